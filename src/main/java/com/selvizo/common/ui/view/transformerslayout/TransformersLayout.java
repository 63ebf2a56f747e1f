/*
 * Lays out cells in a five-column grid, using a RecyclerView held inside a FrameLayout. load
 * copies the data, keeps the creator and installs a fresh adapter. That adapter inflates the
 * creator's layout for each cell, lets the creator wrap it in a Holder and binds items by
 * position. Clicks go to the listener with the cell's current adapter position.
 */
package com.selvizo.common.ui.view.transformerslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.ui.view.transformerslayout.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of menu cells; each cell is made by the caller's HolderCreator.
 */
public class TransformersLayout<T> extends FrameLayout {

    /**
     * Column count: for example, 12 items make three rows of 5, 5 and 2.
     */
    private static final int SPAN_COUNT = 5;

    /**
     * getLayoutId is inflated for every cell, and createHolder wraps the inflated view.
     */
    public interface HolderCreator<T> {
        int getLayoutId();

        Holder<T> createHolder(View itemView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final RecyclerView mRecyclerView;
    /**
     * A private copy, so later changes to the caller's list are not seen until load is called
     * again.
     */
    private final List<T> mData = new ArrayList<>();
    private HolderCreator<T> mCreator;
    private OnItemClickListener mListener;

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // The grid is sized by wrap_content and does not scroll on its own, so inside a scrolling
        // parent the whole page scrolls as one.
        mRecyclerView.setNestedScrollingEnabled(false);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TransformersLayout<T> setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Null data gives an empty grid. The creator is used as soon as cells are made, so it must not
     * be null when there is data.
     */
    public void load(List<T> data, HolderCreator<T> creator) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mCreator = creator;
        // A new adapter each time rebuilds every cell, so a second load fully replaces the first.
        mRecyclerView.setAdapter(new CellAdapter());
    }

    private final class CellAdapter extends RecyclerView.Adapter<Holder<T>> {

        @NonNull
        @Override
        public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            return mCreator.createHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
            // The holder also receives the whole list, for cells whose look depends on their
            // neighbours.
            holder.onBind(getContext(), mData, mData.get(position), position);
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    // The listener is read at click time, so it may be set after load. The
                    // position is read at click time too, rather than captured at bind, because
                    // recycled holders are rebound; it is -1 if the cell is being removed.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
