package com.brabevia.kmlib.kmprintsdk.entity.labelEntity.elementEntity;

import android.graphics.Bitmap;

import com.brabevia.kmlib.kmprintsdk.annotation.LabelAnnotation;

/**
 * An element drawn with a font: size in points, styles as 0 or 1, fontWidthScale stretching the
 * glyphs sideways. fontSizeJustified is the size the last drawing used after fitting.
 */
public abstract class KmElementFont extends KmElementBase {
    @LabelAnnotation(name = "fontSize", type = "Float", def = "12")
    public float fontSize = 12;
    @LabelAnnotation(name = "fontBold", type = "Integer", def = "0")
    public int fontBold;
    @LabelAnnotation(name = "fontItalic", type = "Integer", def = "0")
    public int fontItalic;
    @LabelAnnotation(name = "fontUnderline", type = "Integer", def = "0")
    public int fontUnderline;
    @LabelAnnotation(name = "fontWidthScale", type = "Float", def = "1")
    public float fontWidthScale = 1;
    @LabelAnnotation(name = "scale", type = "Float", def = "1")
    public float scale = 1;

    public float fontSizeJustified;
    public int fontIndex;
    public Bitmap originBmp;
    public Bitmap rotatedBmp;
}
