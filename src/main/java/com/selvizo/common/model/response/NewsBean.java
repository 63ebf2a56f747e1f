/*
 * A news item for a multi-layout list, carrying a title, read count, publish time, display URL and
 * a list of images.
 */
package com.selvizo.common.model.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * itemType: 1 text only, 2 with image, 3 video (the layouts of Tab2NewsListAdapter).
 */
public class NewsBean implements MultiItemEntity {

    private int itemType;
    private String title;
    private int readCount;
    private long publishTime;
    private String displayUrl;
    private List<Img> imgList;

    /**
     * Implements MultiItemEntity, whose adapter picks a layout from this value; a value outside
     * the documented ones has no matching layout here.
     */
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public int getReadCount() {
        return readCount;
    }

    /**
     * A raw long with no unit stated in this class.
     */
    public long getPublishTime() {
        return publishTime;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    /**
     * May be null, and text-only items need not have any images.
     */
    public List<Img> getImgList() {
        return imgList;
    }

    public static class Img {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
