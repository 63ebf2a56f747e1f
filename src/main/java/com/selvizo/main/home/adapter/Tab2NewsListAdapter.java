/*
 * Shows tab 2 news in three layouts, chosen by each NewsBean's item type: 1 for text, 2 for an
 * image with title, read count and date, and 3 for video. The adapter starts with no data, so the
 * list is filled later.
 */
package com.selvizo.main.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.NewsBean;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.common.utils.TimeUtil;
import com.selvizo.main.R;

public class Tab2NewsListAdapter extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {

    public Tab2NewsListAdapter() {
        // null gives an empty starting list.
        super(null);
        addItemType(1, R.layout.item_tab2_news_common_text);
        addItemType(2, R.layout.item_tab2_news_common);
        addItemType(3, R.layout.item_tab2_news_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsBean item) {
        // The view type is the type registered in the constructor for this item, so only types 1
        // to 3 have layouts here.
        switch (holder.getItemViewType()) {
            case 1:
                // Binds nothing; the text layout shows its own content.
                break;
            case 2:
                // Type 2 items need at least one image, since the first entry of getImgList is
                // read without a check.
                GlideUtil.loadImage(item.getImgList().get(0).getUrl(), (ImageView) holder.getView(R.id.image), 14);
                holder.setText(R.id.content, item.getTitle())
                        .setText(R.id.readNum, "阅读次数 " + item.getReadCount() + "次")
                        .setText(R.id.time, TimeUtil.getFormatTimeString(item.getPublishTime(), "yyyy年MM月dd日"));
                break;
            case 3:
                // Video rows always show a fixed drawable instead of an image from the item.
                GlideUtil.loadImage(R.drawable.bg_temp_news2, (ImageView) holder.getView(R.id.image), 14);
                break;
            default:
                break;
        }


    }
}
