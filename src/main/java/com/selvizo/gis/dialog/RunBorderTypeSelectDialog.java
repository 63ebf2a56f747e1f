/*
 * Dialog with two choices. Each tap closes the dialog and calls ActivityJumper.toBordergis with
 * either XIAO_QU_TYPE or LOU_YU_TYPE and an empty second argument.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.gis.R;

/**
 * 小区/楼宇边界类型选择dialog
 */
public final class RunBorderTypeSelectDialog extends BaseDialog<RunBorderTypeSelectDialog> {

    private RadiusTextView xiaoqu_rt;
    private RadiusTextView louyu_rt;

    public RunBorderTypeSelectDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // 绑定View
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_run_border_type, null);
        // 获取子View
        xiaoqu_rt = inflate.findViewById(R.id.xiaoqu_rt);
        louyu_rt = inflate.findViewById(R.id.louyu_rt);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        xiaoqu_rt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ActivityJumper.toBordergis("XIAO_QU_TYPE", "");
            }
        });
        louyu_rt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ActivityJumper.toBordergis("LOU_YU_TYPE", "");
            }
        });
    }
}
