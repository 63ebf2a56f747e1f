/*
 * Adapts a list of PanelTerBean2 rows into a table whose rows scroll sideways together. Each row
 * holds a horizontal RecyclerView of cells inside a CustomHorizontalScrollView. Scrolling any row
 * pushes the same x offset to every other known row holder and to an optional
 * OnContentScrollListener. The shared offset is stored in offestX, and a newly laid-out holder
 * starts at that offset. Cell taps are reported as a row and cell pair through
 * OnContentRecyListener.
 */
package com.selvizo.gis.portvisible.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvizo.gis.R;
import com.selvizo.gis.portvisible.bean.PanelTerBean2;
import com.selvizo.gis.portvisible.beannew.CustomHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter2 extends RecyclerView.Adapter<ContentAdapter2.ItemViewHolder> {

    private List<PanelTerBean2> datas;
    private Context context;
    /**
     * Every holder that has been bound at least once; scroll sync walks this list.
     */
    private List<ItemViewHolder> mViewHolderList = new ArrayList<>();
    private OnContentScrollListener onContentScrollListener;

    /**
     * 记录当前RecyclerView的偏移位置
     */
    private int offestX = 0;

    public ContentAdapter2(Context context) {
        this.context = context;
    }

    public void setOnContentScrollListener(OnContentScrollListener onContentScrollListener) {
        this.onContentScrollListener = onContentScrollListener;
    }

    /**
     * Replaces the whole list and redraws all rows; passing null shows an empty table.
     */
    public void setDatas(List<PanelTerBean2> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_content, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentAdapter2.ItemViewHolder itemViewHolder, int position) {
        // A fresh layout manager and cell adapter are built on every bind, so a recycled holder
        // never shows the cells of its previous row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemViewHolder.rvItemRight.setLayoutManager(layoutManager);
        itemViewHolder.rvItemRight.setHasFixedSize(true);

        RightScrollAdapter2 rightAdapter = new RightScrollAdapter2(R.layout.layout_item_scroll2, datas.get(position).getRows(), position);
        itemViewHolder.rvItemRight.setAdapter(rightAdapter);

        // The click listener captures this bind's position, so a tap on cell 3 of row 5 arrives as
        // onChildItemClick(5, 3).
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int childPosition) {
                if (null != mOnContentRecyclerListener) {
                    mOnContentRecyclerListener.onChildItemClick(position, childPosition);
                }
            }
        });


        // The contains check keeps a recycled holder from being added twice; nothing in this class
        // removes entries, so the list grows to the number of holders ever created.
        if (!mViewHolderList.contains(itemViewHolder)) {
            mViewHolderList.add(itemViewHolder);
        }

        itemViewHolder.horItemScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //同步滚动
                for (int i = 0; i < mViewHolderList.size(); i++) {
                    ItemViewHolder holder = mViewHolderList.get(i);
                    if (holder != itemViewHolder) {
                        holder.horItemScrollview.scrollTo(scrollX, 0);
                    }
                }
                if (onContentScrollListener != null) {
                    onContentScrollListener.onScroll(scrollX);
                }
                offestX = scrollX;
            }
        });

        // Runs once, after the holder's first layout. It applies the stored offset so a row that
        // appears mid-scroll lines up with the rest, then removes itself.
        itemViewHolder.horItemScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(!itemViewHolder.isLayoutFinish()) {
                    itemViewHolder.horItemScrollview.scrollTo(offestX, 0);
                    itemViewHolder.setLayoutFinish(true);
                }
                itemViewHolder.horItemScrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setDatas is called, so nothing is bound against a null list.
        return datas == null ? 0 : datas.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_item_right)
        RecyclerView rvItemRight;
        @BindView(R.id.hor_item_scrollview)
        public CustomHorizontalScrollView horItemScrollview;

        /**
         * Set after the first layout pass has applied offestX. It is never reset, so later binds
         * of the same holder rely on the scroll sync list instead.
         */
        private boolean isLayoutFinish;

        public boolean isLayoutFinish() {
            return isLayoutFinish;
        }

        public void setLayoutFinish(boolean layoutFinish) {
            isLayoutFinish = layoutFinish;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding to fill rvItemRight and horItemScrollview; the returned
            // unbinder is discarded.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnContentScrollListener {
        /**
         * Receives the horizontal offset of the row that was scrolled.
         */
        void onScroll(int offestX);
    }

    public List<ItemViewHolder> getViewHolderCacheList() {
        // Returns the live list itself, so changes made by callers affect scroll syncing.
        return mViewHolderList;
    }

    public int getOffestX() {
        // The x offset from the most recent row scroll, or 0 before any scroll.
        return offestX;
    }

    // 设置表格内容行点击事件
    public void setOnContentRecyListener(OnContentRecyListener listener) {
        mOnContentRecyclerListener = listener;
    }

    public OnContentRecyListener mOnContentRecyclerListener;

    // 添加行点击事件
    public interface OnContentRecyListener {
        /**
         * 行单击事件
         * @param sectionPosition row position
         * @param position item position
         */
        void onChildItemClick(int sectionPosition, int position);
    }
}
