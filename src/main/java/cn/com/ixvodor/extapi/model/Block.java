package cn.com.ixvodor.extapi.model;

import cn.com.ixvodor.extapi.universal.WwCommon;

/**
 * Something drawn on a label, placed at x, y (mm) and turned by oritention inside its box.
 * needResize lets the printer fit the content to the box.
 */
public abstract class Block {
    public float x;
    public float y;
    public WwCommon.Oritention oritention;
    public boolean needResize;
}
