package com.dorvalin.treeview.model;

import java.util.LinkedList;

/**
 * One node of the tree that GysoTreeView draws: its value, its parent and its children in order.
 */
public class NodeModel<T> {

    public T value;
    public NodeModel<T> parentNode;
    public LinkedList<NodeModel<T>> childNodes = new LinkedList<>();

    public NodeModel(T value) {
        this.value = value;
    }

    @SafeVarargs
    public final void addChildNodes(NodeModel<T>... children) {
        for (NodeModel<T> child : children) {
            child.parentNode = this;
            childNodes.add(child);
        }
    }

    public LinkedList<NodeModel<T>> getChildNodes() {
        return childNodes;
    }
}
