package cn.com.ixvodor.extapi.model;

/**
 * A Code 128 barcode of content filling width x height mm.
 */
public class BarcodeBlock extends Block {
    public String content;
    public float width;
    public float height;
}
