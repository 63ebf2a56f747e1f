/*
 * Shows a grid of FileBean pictures. An item whose url is exactly "add" acts as the add-picture
 * tile, and every other item shows its loaded image, a delete button and an editable description.
 * Typing in a description writes it straight back into that item's bean. Taps on the image or on
 * the delete button are reported through the base adapter's child click listener.
 */
package com.selvizo.gis.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.FileBean;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.common.utils.Utils;
import com.selvizo.gis.R;

public class GisAddPicAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    public GisAddPicAdapter() {
        super(R.layout.item_gis_add_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        // The add tile hides the description and delete button and shows the add icon in its image
        // view.
        if (TextUtils.equals("add", item.getUrl())) {
            helper.setImageResource(R.id.img, R.drawable.ic_add_img);
            helper.setVisible(R.id.et_des, false);
            helper.setVisible(R.id.img_del, false);
        } else {
            helper.setVisible(R.id.img_del, true);
            GlideUtil.loadImage(Utils.getUrl(Utils.getUrl(item.getUrl())), (ImageView) helper.getView(R.id.img), 10);

            //影像说明
            EditText view = helper.getView(R.id.et_des);
            if (view.getTag() instanceof TextWatcher) {
                // The watcher from the previous bind must come off before setText runs; otherwise
                // setting the text would fire it and copy this item's description into the bean
                // the row showed before.
                view.removeTextChangedListener((TextWatcher) view.getTag());
            }
            view.setVisibility(View.VISIBLE);
            // A null or empty description is shown as an empty field.
            view.setText(TextUtils.isEmpty(item.getDesc()) ? "" : item.getDesc());
            TextWatcher mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The watcher captures this bind's item, so edits land only in the bean the
                    // row shows now.
                    item.setDesc(s.toString());
                }
            };
            view.addTextChangedListener(mWatcher);

            //给控件添加一个tag，用于在下一次赋值的时候，优先移除上一次添加的watcher。防止数据显示出错。
            view.setTag(mWatcher);

        }


        // Both views are registered on every tile, including the add tile, so a tap on the add
        // icon also reaches the child click listener.
        helper.addOnClickListener(R.id.img);
        helper.addOnClickListener(R.id.img_del);
    }
}
