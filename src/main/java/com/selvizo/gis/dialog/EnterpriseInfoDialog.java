/*
 * Shows a centred dialog with a four-column table of enterprises, one row per BuildingDetailBean
 * passed to the constructor. setUiBeforShow sets the titles and turns the beans into string rows
 * through getTableData. It hands those rows and the table's column widths to
 * EnterpriseInfoAdapter, and the close view dismisses the dialog.
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.selvizo.common.model.response.BuildingDetailBean;
import com.selvizo.common.ui.view.table.TableView;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.EnterpriseInfoAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnterpriseInfoDialog extends BaseDialog<EnterpriseInfoDialog> {

    /**
     * Held by reference and read only when the table is built, so it must not be null by then.
     */
    private List<BuildingDetailBean> buildingDetailBeans;
    public EnterpriseInfoDialog(Context context, List<BuildingDetailBean> data) {
        super(context);
        buildingDetailBeans = data;
    }

    @Override
    public View onCreateView() {
        getWindow().setGravity(Gravity.CENTER);
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_enterprisen_info, null);
    }

    @Override
    public void setUiBeforShow() {
        TableView tableView = getCreateView().findViewById(R.id.table_view);

        View tvClose = getCreateView().findViewById(R.id.tv_close);

        // The column order here must match the order of the cells built for each row in
        // getTableData.
        tableView.updateTitleView(Arrays.asList("序号", "企业名称", "集团客户编码", "行业分类"), null);
        tableView.updateContentView(new EnterpriseInfoAdapter(getContext(), getTableData(), tableView.getTextViewWidthList()));
        tvClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * The first cell is a 1-based row number, so the bean at index 0 gives "1". The other cells
     * are the bean's customer name, customer code and industry, in the title order.
     */
    private List<List<String>> getTableData() {
        List<List<String>> lists = new ArrayList<>();
        for(int i = 0; i < buildingDetailBeans.size(); i++) {
            lists.add(Arrays.asList((i+1)+"", buildingDetailBeans.get(i).getCust_name(), buildingDetailBeans.get(i).getCustomer_code(), buildingDetailBeans.get(i).getIndustry()));
        }
        return lists;
    }
}
