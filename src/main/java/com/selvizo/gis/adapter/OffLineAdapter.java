/*
 * Lists offline records with their resource type, coordinates and photo, and supports a
 * multi-select mode. The state field switches that mode: at 0 checkboxes are hidden and itemClick
 * does nothing, otherwise taps toggle each bean's choose flag. Selection lives on the beans
 * themselves, so chooseAll, cancelChooseAll, getChooseSize and getChoose all work on the same data
 * list.
 */
package com.selvizo.gis.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.db.OffLineBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.gis.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线数据适配器
 */

public class OffLineAdapter extends BaseQuickAdapter<OffLineBean, BaseViewHolder> {

    /**
     * 0 hides the selection checkbox; any other value shows it and lets itemClick toggle.
     */
    private int state;

    public OffLineAdapter() {
        super(R.layout.item_offline);

    }

    /**
     * 设置状态
     * @param state ：0 不显示选中 1 显示选中
     */
    public void setState(int state){
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineBean item) {
        helper.setText(R.id.name_tv, "资源类型：" +item.getTypeName());
        // Coordinates are shown longitude first, as "lon,lat".
        helper.setText(R.id.lat_tv,item.getLon() + "," + item.getLat());
        //图片地址
        if (!TextUtils.isEmpty(item.getPath())) {
            // When the path is empty the drawable is cleared instead, so a recycled row does not
            // keep another record's photo.
            GlideUtil.loadImage(item.getPath(), (ImageView) helper.getView(R.id.img_iv));
        } else {
            ((ImageView) helper.getView(R.id.img_iv)).setImageDrawable(null);
        }

        if (state == 0){
            helper.getView(R.id.choose_iv).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.choose_iv).setVisibility(View.VISIBLE);
            if (item.getChoose() == 0){
                helper.getView(R.id.choose_iv).setBackgroundResource(R.drawable.ic_checkbox_n);
            }else{
                helper.getView(R.id.choose_iv).setBackgroundResource(R.drawable.ic_checkbox_p);
            }
        }
    }

    /**
     * 清空选择
     */
    public void cleanChoose(){
        // Resets every flag to 0 but does not redraw, so rows already bound keep their checkbox
        // until the next notify.
        for (int i =0;i < getData().size();i++){
            getData().get(i).setChoose(0);
        }
    }

    /**
     * 选择全部
     */
    public void chooseAll(){
        for (int i =0 ;i < getData().size();i++){
            getData().get(i).setChoose(1);
        }
        notifyDataSetChanged();
    }

    /**
     * 取消选择全部
     */
    public void cancelChooseAll(){
        for (int i =0 ;i < getData().size();i++){
            getData().get(i).setChoose(0);
        }
        notifyDataSetChanged();
    }

    /**
     * 获得选中列表大小
     */
    public int getChooseSize(){
        // Counts only beans whose choose is exactly 1.
        int choose = 0;
        for (int i =0 ;i < getData().size();i++){
            if (getData().get(i).getChoose() == 1){
                ++choose;
            }
        }
        return choose;
    }

    /**
     * 获得选中列表
     */
    public List<OffLineBean> getChoose(){
        // Returns a new list holding the same bean objects, in display order.
        List<OffLineBean> list = new ArrayList<>();
        for (int i =0 ;i < getData().size();i++){
            OffLineBean bean = getData().get(i);
            if (bean.getChoose() == 1){
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 删除单item
     */
    public void removeBean(OffLineBean bean){
        // List.remove drops the first element equal to bean and leaves the list unchanged if none
        // matches.
        getData().remove(bean);
        notifyDataSetChanged();
    }

    /**
     * Ignored while state is 0; otherwise 0 becomes 1 and any other value becomes 0, then every
     * row redraws.
     */
    public void itemClick(OffLineBean bean){
        if (state == 0){
            return;
        }
        if (bean.getChoose() == 0){
            bean.setChoose(1);
        }else{
            bean.setChoose(0);
        }
        notifyDataSetChanged();
    }

    //图片预览
    public void toPicPreview(String url) {
        // Null or empty URLs are ignored; otherwise a one-element list opens the preview at index
        // 0.
        if (TextUtils.isEmpty(url)) return;
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        ActivityJumper.toPicturePreview(urls, 0);
    }
}
