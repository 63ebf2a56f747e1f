/*
 * Keeps the item list behind a BaseAdapter; setData swaps it and redraws, and getItem and
 * getItemCount read it.
 */
package com.selvizo.common.ui.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter over a list of items.
 */
public abstract class MyAdapter<T> extends BaseAdapter {

    private List<T> mData = new ArrayList<>();

    public MyAdapter(Context context) {
        super(context);
    }

    public void setData(List<T> data) {
        // Null becomes an empty list, so getItemCount returns 0 instead of throwing.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
