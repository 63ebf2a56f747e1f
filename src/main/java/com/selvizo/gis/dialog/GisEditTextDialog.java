/*
 * Prompts for one line of text. Confirm trims the input, keeps the dialog open with a toast when
 * the result is empty, and otherwise dismisses and passes the trimmed text to the listener. The
 * getters let a caller restyle the title, input and confirm button, but they return null until
 * onCreateView has run.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.gis.R;

public final class GisEditTextDialog extends BaseDialog<GisEditTextDialog> {
    private TextView sureRt;
    private TextView cancelRt;
    private EditText contentTv;
    private TextView tv_title;

    /** dialog监听器 */
    private OnListener mListener;

    public GisEditTextDialog(Context context, OnListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_et, null);
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        sureRt = (TextView) inflate.findViewById(R.id.sure_rt);
        cancelRt = (TextView) inflate.findViewById(R.id.cancel_rt);
        contentTv = (EditText) inflate.findViewById(R.id.etContent);
        sureRt.setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty, so "  " is rejected and " ab "
            // is returned as "ab".
            String s = contentTv.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                ToastUtil.show("不能为空");
                return;
            }
            GisEditTextDialog.this.dismiss();
            if (mListener != null) {
                mListener.onSure(s);
            }
        });
        // Cancel always closes, whatever was typed.
        cancelRt.setOnClickListener(v -> {
            GisEditTextDialog.this.dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });

        return inflate;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public EditText getContentTv() {
        return contentTv;
    }

    public TextView getSureRt() {
        return sureRt;
    }

    @Override
    public void setUiBeforShow() {

    }

    public interface OnListener {
        void onSure(String text);
        void onCancel();
    }
}
