/*
 * Holds one menu cell for the transformers layout. initView caches the icon and label views, and
 * onBind fills them from a MainMenuItem. It loads the icon from the API host with the item's img
 * path appended and sets the name. A null item returns early and leaves the cell showing whatever
 * it showed before.
 */
package com.selvizo.main.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.model.response.MainMenuItem;
import com.selvizo.common.ui.view.transformerslayout.holder.Holder;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.main.R;

import java.util.List;

public class MainMenuViewHolder extends Holder<MainMenuItem> {
    private TextView text;
    private ImageView icon;

    public MainMenuViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        icon = itemView.findViewById(R.id.imageView);
        text = itemView.findViewById(R.id.textView);
    }

    @Override
    public void onBind(Context context, List<MainMenuItem> menuItems, MainMenuItem item, int pos) {
        if (item == null) {
            return;
        }


        GlideUtil.loadImage(UrlConstant.getApiHost() + item.getImg(), icon);
        text.setText(item.getName());
    }


}
