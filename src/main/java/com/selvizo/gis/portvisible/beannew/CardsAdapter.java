/*
 * Shows a list of rows, each holding a horizontal RecyclerView of terminals inside a horizontal
 * scroll view, and keeps every bound row at the same horizontal offset. Data arrives through
 * setDatas, and onBindViewHolder gives each row a TerminalsAdapter for that row's getRows() and
 * records the holder in a shared list. When any row scrolls, the other recorded rows follow, the
 * scroll listener gets the offset, and offestX keeps it so rows laid out later start there too.
 * Terminal clicks are reported with both the row and the terminal index.
 */
package com.selvizo.gis.portvisible.beannew;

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
import com.selvizo.gis.R2;

import java.util.ArrayList;
import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.ItemViewHolder> {

    private List<CardsTerBean> datas;
    private Context context;
    /**
     * Every holder bound so far, used to sync scrolling; each is added once and never removed, so
     * recycled holders stay listed.
     */
    private List<ItemViewHolder> mViewHolderList = new ArrayList<>();
    private OnContentScrollListener onContentScrollListener;
    /**
     * Last offset reported by any row; a row scrolls to it after its first layout.
     */
    private int offestX = 0;
    /**
     * Row count, handed to each TerminalsAdapter to choose head, foot or middle frames.
     */
    private int count;

    public CardsAdapter(Context context,int count) {
        this.context = context;
        this.count = count;
    }

    public void setOnContentScrollListener(OnContentScrollListener onContentScrollListener) {
        this.onContentScrollListener = onContentScrollListener;
    }

    public void setDatas(List<CardsTerBean> datas) {
        // Keeps the caller's list reference and redraws all rows; a null list shows nothing,
        // because getItemCount returns 0.
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_item_content, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        // A new layout manager and adapter are built on every bind, so a recycled holder shows
        // only its new row's terminals.
        LinearLayoutManager layout=new LinearLayoutManager(this.context);
        layout.setOrientation(RecyclerView.HORIZONTAL);
        itemViewHolder.rvItemRight.setLayoutManager(layout);
        itemViewHolder.rvItemRight.setHasFixedSize(true);
        TerminalsAdapter adapter=new TerminalsAdapter(R.layout.layout_item_scroll2,datas.get(position).getRows(),position,count);//终端适配器
        itemViewHolder.rvItemRight.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int childPosition) {
                if (mOnContentRecyclerListener != null) {
                    // position is the row captured at bind time; childPosition is the terminal's
                    // index inside that row.
                    mOnContentRecyclerListener.onChildItemClick(position,childPosition);
                }
            }
        });

        // The contains check keeps a holder that is rebound for another position from being listed
        // twice.
        if(!this.mViewHolderList.contains(itemViewHolder)) { //这个代码是吧所有的hor(一个终端适配器就是一个hor)
            this.mViewHolderList.add(itemViewHolder);
        }

        itemViewHolder.horItemScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {//scrollView滚动的hor scrollX滚动距离
                // Moves every other listed row to the same X; the row that scrolled is skipped
                // because it is already there.
                for(int i = 0; i < mViewHolderList.size(); ++i) {
                    ItemViewHolder holder = mViewHolderList.get(i);
                    if(holder != itemViewHolder) {
                        holder.horItemScrollview.scrollTo(scrollX, 0);
                    }
                }

                if(onContentScrollListener != null) {
                    onContentScrollListener.onScroll(scrollX);
                }
                // Saved so rows that are laid out later can be restored to this offset.
                offestX = scrollX;
            }
        });
        itemViewHolder.horItemScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once per holder: after setLayoutFinish(true), later binds of the same
                // holder skip the restore.
                if(!itemViewHolder.isLayoutFinish()) { //恢复设置过的位置
                    itemViewHolder.horItemScrollview.scrollTo(offestX, 0);
                    itemViewHolder.setLayoutFinish(true);
                }
                // Removed on the first layout pass either way, so each bind reacts to one layout
                // only.
                itemViewHolder.horItemScrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.datas == null?0: this.datas.size();
    }

    public List<ItemViewHolder> getViewHolderCacheList() {
        // Returns the live list, not a copy, so callers work on the same holders the adapter
        // syncs.
        return this.mViewHolderList;
    }

    public int getOffestX() {
        return offestX;
    }

    public interface OnContentScrollListener {
        void onScroll(int scrollX);
    }

    /**
     * isLayoutFinish records whether the saved offset was already applied to this holder's scroll
     * view.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rv_item_right)
        RecyclerView rvItemRight;
        @BindView(R2.id.hor_item_scrollview)
        public CustomHorizontalScrollView horItemScrollview;
        private boolean isLayoutFinish;

        public boolean isLayoutFinish() {
            return this.isLayoutFinish;
        }

        public void setLayoutFinish(boolean layoutFinish) {
            this.isLayoutFinish = layoutFinish;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Callback carrying the row position and the index of the clicked terminal inside that row.
     */
    public  interface OnContentRecyListener{
        void onChildItemClick(int parentPosition,int childPosition);
    }

    public OnContentRecyListener mOnContentRecyclerListener;

    public void setOnContentRecyListener(OnContentRecyListener onContentRecyListener){
        this.mOnContentRecyclerListener=onContentRecyListener;
    }
}
