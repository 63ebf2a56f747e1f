package com.dorvalin.treeview.adapter;

import android.view.View;

import com.dorvalin.treeview.model.NodeModel;

/**
 * The view made for one node, kept with that node.
 */
public class TreeViewHolder<T> {

    private final View view;
    private final NodeModel<T> node;

    public TreeViewHolder(View view, NodeModel<T> node) {
        this.view = view;
        this.node = node;
    }

    public View getView() {
        return view;
    }

    public NodeModel<T> getNode() {
        return node;
    }
}
