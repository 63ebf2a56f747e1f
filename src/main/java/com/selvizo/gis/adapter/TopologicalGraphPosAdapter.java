/*
 * Binds TopologicalGraphPosData tree nodes to cards from the same layout as the box adapter: the
 * address plus one label per named list entry, each label filled with that entry's own colour.
 * Tapping a label opens resource details through ShopUtils.goResDetails. The resource type is OLT
 * when the card is at hierarchy 0 and FGQ otherwise, and the entry id is passed along. No click
 * listener is set on the card itself. A delayed task resizes cards with more than two entries, and
 * onDrawLine returns null.
 */
package com.selvizo.gis.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvalin.treeview.adapter.DrawInfo;
import com.dorvalin.treeview.adapter.TreeViewAdapter;
import com.dorvalin.treeview.adapter.TreeViewHolder;
import com.dorvalin.treeview.line.BaseLine;
import com.dorvalin.treeview.model.NodeModel;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.view.FlowLayout;
import com.selvizo.gis.R;
import com.selvizo.gis.bean.TopologicalGraphPosData;

public class TopologicalGraphPosAdapter extends TreeViewAdapter<TopologicalGraphPosData> {


    @Override
    public TreeViewHolder<TopologicalGraphPosData> onCreateViewHolder(ViewGroup parent, NodeModel<TopologicalGraphPosData> model) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topological_graph_pos, parent, false);
        return new TreeViewHolder<>(view.getRootView(), model);
    }

    @Override
    public void onBindViewHolder(TreeViewHolder<TopologicalGraphPosData> treeViewHolder) {
        View view = treeViewHolder.getView();
        NodeModel<TopologicalGraphPosData> model = treeViewHolder.getNode();
        TextView name = view.findViewById(R.id.name);
        FlowLayout flowLayout  = view.findViewById(R.id.flow);
        TopologicalGraphPosData data = model.value;
        // Only hierarchy 0 gets card_background_two; the portrait and text colour are left as
        // inflated.
        if (data.hierarchy == 0){
            view.setBackgroundResource(R.drawable.card_background_two);
        }
        // Set without an empty check, so a null address clears the text.
        name.setText(data.address);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 35;
        // Clears labels from a previous bind to avoid duplicates when the holder is rebound.
        if(flowLayout != null)flowLayout.removeAllViews();
        for (int i = 0; i < data.list.size(); i++) {
            // Blank-named entries get no label but still count toward the size test in the delayed
            // resize.
            if (TextUtils.isEmpty(data.list.get(i).getName())){
                continue;
            }
            TextView text = new TextView(view.getContext());
            text.setPadding(28,20,28,20);
            text.setText(data.list.get(i).getName() );

            text.setTextSize(20f);
            text.setTextColor(Color.parseColor("#ffffff"));
            text.setBackgroundResource(R.drawable.card_background_change);
            // Mutated so each label's fill colour stays independent; the colour comes from the
            // entry, not the card, and must parse with Color.parseColor.
            GradientDrawable gradientDrawable = (GradientDrawable) text.getBackground().mutate();
            gradientDrawable.setColor(Color.parseColor(data.list.get(i).color));
            text.setLayoutParams(layoutParams);
            flowLayout.addView(text,layoutParams);
            String id = data.list.get(i).getId();
            text.setOnClickListener(v -> {
                // The type depends on the card's hierarchy, not on the entry, so every label on
                // one card opens the same type.
                if (data.hierarchy == 0){
                    ShopUtils.goResDetails(GisConstant.TYPE_OLT, id);
                }else {
                    ShopUtils.goResDetails(GisConstant.TYPE_FGQ, id);
                }
            });

        }


        // After 100 ms the flow layout has laid out its labels, and the card becomes 1080 px wide
        // and flow height + name height + 100 px tall; for example, 200 + 40 + 100 = 340.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            public void run() {
                if (data.list.size() > 2) {
                    view.setLayoutParams(new LinearLayout.LayoutParams(1080, flowLayout.getHeight() + name.getMeasuredHeight()+100));
                }
            }
         },100);
    }

    @Override
    public BaseLine onDrawLine(DrawInfo drawInfo) {
        return null;
    }
}
