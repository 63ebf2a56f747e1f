package cn.com.ixvodor.extapi.model;

import cn.com.ixvodor.extapi.universal.WwCommon;

/**
 * Text in a maxW x maxH box (mm), fontSize mm high, lineOffset mm added between lines. With the
 * shrink format, lines that wrap are indented to just after shrinkIdentify.
 */
public class TextBlock extends Block {
    public String content;
    public float fontSize;
    public float maxW;
    public float maxH;
    public float lineOffset;
    public WwCommon.HorizontalAlignment horizontalAlignment;
    public WwCommon.VerticalAlignment verticalAlignment;
    public WwCommon.WwTextFormat textFormat;
    public String shrinkIdentify;
}
