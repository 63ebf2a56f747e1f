/*
 * Backs one page of a paged grid menu. All pages share a single MainMenuItem list, and curIndex
 * and pageSize select a window of it. Page-local positions from the grid are turned into list
 * indexes as position + curIndex * pageSize. getView binds the icon and name at that index. Taps
 * pass the item to ModelClickListener, with repeated taps throttled.
 */
package com.selvizo.main.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.model.response.MainMenuItem;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.main.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ModelMainGridViewAdapter extends BaseAdapter {

    //填充数据的list
    private List<MainMenuItem> mDatas;
    //上下文
    private Context mContext;
    //当前显示第几页
    private int curIndex;
    //每一页中显示几个项目
    private int pageSize;

    /**
     * Receives tapped items; may be null, in which case taps do nothing.
     */
    private ModelClickListener modelClickListener;

    //用来导入布局
    private LayoutInflater inflater = null;

    public ModelMainGridViewAdapter(Context context, List<MainMenuItem> mList, ModelClickListener modelClickListener, int curIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        mDatas = mList;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
        this.modelClickListener = modelClickListener;
    }


    /**
     * For example, with 10 items and pageSize 8, page 0 gives 8 because 10 > 8, and page 1 gives
     * 10 - 8 = 2 because 10 <= 16.
     */
    @Override
    public int getCount() {
        // 最后一页只显示剩余的项目
        return mDatas.size() <= (curIndex + 1) * pageSize ? (mDatas.size() - curIndex * pageSize)
                : pageSize;
    }

    @Override
    public Object getItem(int position) {
        // Adds the page offset so position 0 on page 1 with pageSize 8 reads list index 8.
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Uses the same global index as getItem, so ids are unique across pages.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // 先判断一下convertView是不是为空，再做处理
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridmain, parent, false);
            holder = new ViewHolder();
            //加载item_gridmain中的控件
            holder.tv = (TextView) convertView.findViewById(R.id.textView);
            holder.iv = (ImageView) convertView.findViewById(R.id.imageView);
            holder.ivHot = (ImageView) convertView.findViewById(R.id.imageView_hot);
            holder.imageView_bg = convertView.findViewById(R.id.imageView_bg);

            // The holder is stored on the view so a reused view skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final int toPosition = position + curIndex * pageSize;

        //设置控件的数据
        final MainMenuItem mailItemBean = mDatas.get(toPosition);

        // The image path is appended to the API host to form the URL.
        if (!TextUtils.isEmpty(mailItemBean.getImg())) {
            GlideUtil.loadImage(UrlConstant.getApiHost() + mailItemBean.getImg(), holder.iv);
        } else {
            // Clearing the drawable keeps a reused view from showing the previous item's icon when
            // this item has none.
            holder.iv.setImageDrawable(null);
        }
        holder.tv.setText(mailItemBean.getName());
        // throttleFirst passes the first tap and drops any more within the next 2 seconds, so a
        // quick double tap opens the item once.
        RxView.clicks(convertView).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object aVoid) {
                if (modelClickListener != null) {
                    modelClickListener.onModelClick(mailItemBean);
                }
            }
        });
        return convertView;
    }


    /**
     * Caches the row's views; it is created once per inflated view and reused through the view
     * tag.
     */
    class ViewHolder {
        public TextView tv;
        public ImageView iv;
        public ImageView ivHot;
        public View imageView_bg;
    }

    /**
     * Callback for grid taps; getView calls only onModelClick.
     */
    public interface ModelClickListener {
        void onModelClick(MainMenuItem menuItem);

        void onLongClick(MainMenuItem menuItem);
    }
}
