/*
 * Supplies NetLevelBean names to a Spinner by implementing SpinnerAdapter directly over the given
 * list. getView draws the closed spinner's text and getDropDownView draws each row of the open
 * list. Both build a new TextView on every call instead of reusing the passed view, and both index
 * straight into the list, so positions must lie within its size.
 */
package com.selvizo.gis.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.selvizo.common.model.response.NetLevelBean;
import com.selvizo.common.utils.DimenUtil;
import com.selvizo.gis.R;

import java.util.List;

public class OCNetLevelSpinnerAdapter implements SpinnerAdapter {

    private Context context;
    /**
     * Held by reference, not copied, and read on every call.
     */
    private List<NetLevelBean> netLevelBeans;


    public OCNetLevelSpinnerAdapter(Context context, List<NetLevelBean> netLevelBeans) {
        this.context = context;
        this.netLevelBeans = netLevelBeans;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // Drop-down rows use 16sp text in font_color2, with 12dp padding on every side converted
        // to pixels for the screen density.
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(context.getResources().getColor(R.color.font_color2));
        textView.setText(netLevelBeans.get(i).getName());
        int padding = DimenUtil.dp2px(context, 12);
        textView.setPadding(padding, padding, padding, padding);
        return textView;

    }

    @Override
    public int getCount() {
        return netLevelBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return netLevelBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The closed spinner's view uses the same 16sp size but font_color1 and no padding.
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(context.getResources().getColor(R.color.font_color1));
        textView.setText(netLevelBeans.get(i).getName());
        return textView;
    }

    @Override
    public int getItemViewType(int i) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
