/*
 * Lists the conference tab data strings from Datas in the main_item_conference_tab_data layout;
 * convert sets no view values, so each row shows the layout's own content.
 */
package com.selvizo.main.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.main.Datas;
import com.selvizo.main.R;

public class ConferenceTabDataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ConferenceTabDataAdapter() {
        super(R.layout.main_item_conference_tab_data, Datas.getConferenceTabData());

    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }

}
