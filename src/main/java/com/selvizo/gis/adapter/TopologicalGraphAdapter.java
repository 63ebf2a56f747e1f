/*
 * Renders each node of a tree view of TopologicalGraphData as a card styled by its depth and
 * forwards taps on a card to an optional listener. onCreateViewHolder inflates the card for a
 * node, and onBindViewHolder picks its background, text color, portrait and text from the node's
 * value.
 */
package com.selvizo.gis.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvalin.treeview.adapter.DrawInfo;
import com.dorvalin.treeview.adapter.TreeViewAdapter;
import com.dorvalin.treeview.adapter.TreeViewHolder;
import com.dorvalin.treeview.line.BaseLine;
import com.dorvalin.treeview.model.NodeModel;
import com.selvizo.gis.R;
import com.selvizo.gis.bean.TopologicalGraphData;

public class TopologicalGraphAdapter extends TreeViewAdapter<TopologicalGraphData> {
    @Override
    public TreeViewHolder<TopologicalGraphData> onCreateViewHolder(ViewGroup parent,
                                                                   NodeModel<TopologicalGraphData> node) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topological_graph, parent, false);
        // The view is inflated without attaching, so it has no parent and getRootView() returns
        // the view itself.
        return new TreeViewHolder<>(view.getRootView(), node);
    }

    @Override
    public void onBindViewHolder(TreeViewHolder<TopologicalGraphData> holder) {
        View view = holder.getView();
        final NodeModel node = holder.getNode();
        TextView tvName = view.findViewById(R.id.name);
        ImageView tvPortrait = view.findViewById(R.id.portrait);
        TopologicalGraphData graphData = (TopologicalGraphData) node.value;
        // The portrait is hidden first and shown again only for level 0, so a view bound again
        // does not keep it from an earlier bind.
        tvPortrait.setVisibility(View.GONE);

        // hierarchy 0 gets the first card style with white text, 1 the second style with white
        // text, and any other value the third style with a fixed text color.
        if(graphData.hierarchy == 0){
            view.setBackgroundResource(R.drawable.card_background_one);
            tvPortrait.setVisibility(View.VISIBLE);
            tvName.setTextColor(view.getContext().getResources().getColor(R.color.white));
        }else if(graphData.hierarchy == 1){
            view.setBackgroundResource(R.drawable.card_background_two);
            tvName.setTextColor(view.getContext().getResources().getColor(R.color.white));
        }else {
            view.setBackgroundResource(R.drawable.card_background_three);
            tvName.setTextColor(Color.parseColor("#4C5A75"));
        }

        // An empty or null address leaves whatever text the layout or an earlier bind put in the
        // name view.
        if(!TextUtils.isEmpty(graphData.address)){
            tvName.setText(graphData.address);
        }

        // The listener field is read at click time, so one set after binding still receives taps;
        // with none set, taps are ignored.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, node);
            }
        });
    }

    @Override
    public BaseLine onDrawLine(DrawInfo drawInfo) {
        return null;
    }

    private OnItemClickListener listener;

    public void setOnItemListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the tapped card's view and the tree node it was bound to.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, NodeModel<TopologicalGraphData> node);
    }
}
