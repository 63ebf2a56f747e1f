package com.brabevia.kmlib.kmprintsdk.entity.labelEntity.elementEntity;

import android.graphics.Canvas;

import com.brabevia.kmlib.kmprintsdk.annotation.LabelAnnotation;
import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.LabelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of a label template: its box in mm, its turn, and where its value comes from (the
 * record's columns, optionally put into formatContent as {{column}}, or its own content).
 * FollowPos places it under the element of that Title; m_realtop and m_realheight are where it
 * ended up, in dots.
 */
public abstract class KmElementBase {

    public enum ELEMENTTYPE {
        TEXT, IMAGE, QRCODE
    }

    public ELEMENTTYPE type;

    @LabelAnnotation(name = "Title", type = "String")
    public String Title;
    @LabelAnnotation(name = "FollowPos", type = "String")
    public String FollowPos;
    @LabelAnnotation(name = "FollowFont", type = "String")
    public String FollowFont;
    @LabelAnnotation(name = "content", type = "String")
    public String content;
    @LabelAnnotation(name = "formatContent", type = "String")
    public String formatContent;
    @LabelAnnotation(name = "dataSourceColName", type = "ListString")
    public List<String> dataSourceColName = new ArrayList<>();
    @LabelAnnotation(name = "ElementLeft", type = "Float", def = "0")
    public float ElementLeft;
    @LabelAnnotation(name = "ElementTop", type = "Float", def = "0")
    public float ElementTop;
    @LabelAnnotation(name = "ElementWidth", type = "Float", def = "0")
    public float ElementWidth;
    @LabelAnnotation(name = "ElementHeight", type = "Float", def = "0")
    public float ElementHeight;
    /** Degrees clockwise: 0, 90, 180 or 270. */
    @LabelAnnotation(name = "Rotation", type = "Integer", def = "0")
    public int Rotation;

    public int m_realtop;
    public int m_realheight;

    public boolean isVertical() {
        return Rotation == 90 || Rotation == 270;
    }

    /** Draws the element with this value onto the label canvas (8 dots per mm). */
    public abstract void drawPreView(Canvas canvas, String value, LabelEntity labelEntity);
}
