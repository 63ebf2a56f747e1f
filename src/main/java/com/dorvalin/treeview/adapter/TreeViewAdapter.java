package com.dorvalin.treeview.adapter;

import android.view.ViewGroup;

import com.dorvalin.treeview.line.BaseLine;
import com.dorvalin.treeview.model.NodeModel;

/**
 * Makes and fills the view of each node of a tree, and may give the line between two nodes
 * (null: GysoTreeView draws its own).
 */
public abstract class TreeViewAdapter<T> {

    private NodeModel<T> rootNode;
    private Runnable dataSetObserver;

    public abstract TreeViewHolder<T> onCreateViewHolder(ViewGroup parent, NodeModel<T> node);

    public abstract void onBindViewHolder(TreeViewHolder<T> holder);

    public abstract BaseLine onDrawLine(DrawInfo drawInfo);

    public NodeModel<T> getRootNode() {
        return rootNode;
    }

    /**
     * Sets the tree to show (null: nothing) and tells the view.
     */
    public void setRootNode(NodeModel<T> rootNode) {
        this.rootNode = rootNode;
        notifyDataSetChange();
    }

    public void notifyDataSetChange() {
        if (dataSetObserver != null) {
            dataSetObserver.run();
        }
    }

    public void setDataSetObserver(Runnable dataSetObserver) {
        this.dataSetObserver = dataSetObserver;
    }
}
