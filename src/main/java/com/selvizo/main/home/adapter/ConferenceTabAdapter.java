/*
 * Shows the conference tab names from Datas as a horizontal list where one tab is highlighted. The
 * highlight follows checkPosition, which starts at 0 so the first tab is selected, and calling
 * check moves it.
 */
package com.selvizo.main.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.main.Datas;
import com.selvizo.main.R;

/**
 * 分会场选项适配器
 */
public class ConferenceTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Adapter position of the highlighted tab; only one tab is highlighted at a time.
     */
    private int checkPosition = 0;

    public ConferenceTabAdapter() {
        super(R.layout.main_item_conference_tab, Datas.getConferenceTab());

    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.text, item);
        if (holder.getAdapterPosition() == checkPosition) {
            holder.setBackgroundRes(R.id.text, R.drawable.ic_conference_tab_bg);
        } else {
            // Resource 0 removes the background, so a reused row drops the highlight it had
            // before.
            holder.setBackgroundRes(R.id.text, 0);
        }
    }

    public void check(int position) {
        this.checkPosition = position;
        // Redraws every row, because both the old and the new tab change their background.
        notifyDataSetChanged();
    }
}
