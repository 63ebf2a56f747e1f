/*
 * Lists nearby GisAroundItemBean results as a name line prefixed by the item's type name, with the
 * type part highlighted in blue. A distance text is shown only when the distance is positive.
 */
package com.selvizo.gis.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.location.AMapUtil;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.utils.StringUtil;
import com.selvizo.gis.R;

import java.util.List;

public class GisAroundAdapter extends BaseQuickAdapter<GisAroundItemBean, BaseViewHolder> {
    public GisAroundAdapter(List<GisAroundItemBean> data) {
        super(R.layout.gis_around_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GisAroundItemBean item) {
        // Builds the text as the type and the name with one space between them. For type "Pole"
        // and name "A1" the text is "Pole A1", and with an empty type it is just "A1".
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(item.getTypeName())) {
            sb.append(item.getTypeName());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(item.getName())) {
            sb.append(item.getName());
        }
        if (!TextUtils.isEmpty(item.getTypeName())) {
            // StringUtil.highlight colours the type-name part of the text; without a type name,
            // the plain text is set instead.
            helper.setText(R.id.tv_name, StringUtil.highlight(sb.toString(), item.getTypeName(), mContext.getResources().getColor(R.color.color3F6CFA), 0, 0, true));
        } else helper.setText(R.id.tv_name, sb.toString());
        //距离 0 ，不显示
        if (item.getDistance() > 0) {
            // The distance is turned into a string and passed to AMapUtil.getKm for formatting.
            helper.setText(R.id.tv_distance, AMapUtil.getKm(String.valueOf(item.getDistance())));
        } else {
            helper.setText(R.id.tv_distance, "");
        }
    }
}
