package cn.com.ixvodor.extapi.model;

import cn.com.ixvodor.extapi.universal.WwCommon;

/**
 * One label: its size in mm, paper type, the direction it is printed in on the paper, its blocks
 * (positions in mm from the top left of the upright label), and an optional asset image shown
 * under it in the preview.
 */
public class Label {
    public float labelWidth;
    public float labelHeight;
    public WwCommon.LabelType labelType;
    public WwCommon.Oritention oritention;
    public Block[] blocks;
    public String previewGraphicName;
}
