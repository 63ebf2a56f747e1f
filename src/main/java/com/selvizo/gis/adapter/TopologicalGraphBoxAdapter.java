/*
 * Binds TopologicalGraphBoxData tree nodes to cards inflated from item_topological_graph_pos, each
 * showing the node's address and one coloured label per named entry in its list, placed in a
 * FlowLayout. A single listener, set through setOnItemListener, receives card clicks as type "box"
 * with facilityId and address, and label clicks as type "pos" with posId and name. After binding,
 * a delayed task resizes cards with more than two entries so the card height follows the flow
 * layout. onDrawLine returns null rather than a line.
 */
package com.selvizo.gis.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvalin.treeview.adapter.DrawInfo;
import com.dorvalin.treeview.adapter.TreeViewAdapter;
import com.dorvalin.treeview.adapter.TreeViewHolder;
import com.dorvalin.treeview.line.BaseLine;
import com.dorvalin.treeview.model.NodeModel;
import com.selvizo.common.view.FlowLayout;
import com.selvizo.gis.R;
import com.selvizo.gis.bean.TopologicalGraphBoxData;

public class TopologicalGraphBoxAdapter extends TreeViewAdapter<TopologicalGraphBoxData> {

    /**
     * Read when a click happens, not when the card is bound, so setting the listener after binding
     * still reaches handlers already attached.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * id and facilityName are facilityId and address when type is "box", and posId and the
         * item name when type is "pos".
         */
        void onItemClick(View view, NodeModel<TopologicalGraphBoxData> model, String id, String type, String facilityName);
    }

    public void setOnItemListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public TreeViewHolder<TopologicalGraphBoxData> onCreateViewHolder(ViewGroup parent, NodeModel<TopologicalGraphBoxData> model) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topological_graph_pos, parent, false);
        // The view is inflated with attachToRoot false, so it has no parent and getRootView
        // returns the inflated view itself.
        return new TreeViewHolder<>(view.getRootView(), model);
    }

    @Override
    public void onBindViewHolder(TreeViewHolder<TopologicalGraphBoxData> treeViewHolder) {
        View view = treeViewHolder.getView();
        NodeModel<TopologicalGraphBoxData> model = treeViewHolder.getNode();
        TextView name = view.findViewById(R.id.name);
        FlowLayout flowLayout = view.findViewById(R.id.flow);
        ImageView protrait = view.findViewById(R.id.portrait);
        TopologicalGraphBoxData data = model.value;
        // Only hierarchy 0 changes the background, shows the portrait and whitens the text; other
        // levels are left as the layout inflates them.
        if (data.hierarchy == 0) {
            view.setBackgroundResource(R.drawable.card_background_one);
            protrait.setVisibility(View.VISIBLE);
            name.setTextColor(view.getContext().getResources().getColor(R.color.white));
        }
        // A null or empty address leaves whatever text the name view already has.
        if (!TextUtils.isEmpty(data.address)) {
            name.setText(data.address);
        }
        // One LayoutParams instance is shared by every label on this card; the 35 px top margin
        // separates label rows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 35;
        // Clears labels from an earlier bind so rebinding does not duplicate them.
        if (flowLayout != null) flowLayout.removeAllViews();
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, model, data.facilityId, "box", data.address);
            }
        });
        // Entries with null or empty names are skipped, so there can be fewer labels than entries:
        // three entries with one blank name give two labels.
        for (int i = 0; i < data.list.size(); i++) {
            if (TextUtils.isEmpty(data.list.get(i).getName())) {
                continue;
            }
            TextView text = new TextView(view.getContext());
            text.setPadding(28, 20, 28, 20);
            text.setText(data.list.get(i).getName() );
            text.setTextSize(20f);
            text.setTextColor(Color.parseColor("#ffffff"));
            text.setBackgroundResource(R.drawable.card_background_orange);
            // mutate() lets setColor change only this label's drawable, not state shared with
            // other uses of the resource; the cast requires the background to be a
            // GradientDrawable. Every label on the card takes the same data.color, and
            // Color.parseColor throws IllegalArgumentException on a malformed string.
            GradientDrawable gradientDrawable = (GradientDrawable) text.getBackground().mutate();
            gradientDrawable.setColor(Color.parseColor(data.color));
            text.setLayoutParams(layoutParams);
            flowLayout.addView(text, layoutParams);
            // Copied into locals so each click lambda keeps its own item's id and name.
            String posId = data.list.get(i).getPosId();
            String fullName = data.list.get(i).getName();
            text.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, model, posId,"pos", fullName);

                }
            });

        }

        // Waits 100 ms so the flow layout's height includes the labels just added. The test counts
        // list entries, not labels, so three entries with one blank name still resize. Example: a
        // flow height of 300 plus a name height of 50 plus 100 gives a 450 px card, 1080 px wide.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (data.list.size() > 2) {
                    view.setLayoutParams(new LinearLayout.LayoutParams(1080, flowLayout.getHeight() + name.getMeasuredHeight() + 100));
                }
            }
        }, 100);
    }

    @Override
    public BaseLine onDrawLine(DrawInfo drawInfo) {
        return null;
    }
}
