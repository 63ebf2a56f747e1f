package com.dorvalin.treeview.line;

import com.dorvalin.treeview.adapter.DrawInfo;

/**
 * A line style an adapter can hand GysoTreeView for one parent-child pair.
 */
public abstract class BaseLine {

    public abstract void draw(DrawInfo drawInfo);
}
