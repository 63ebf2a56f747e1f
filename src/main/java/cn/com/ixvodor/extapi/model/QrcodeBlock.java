package cn.com.ixvodor.extapi.model;

/**
 * A QR code of content, width mm square.
 */
public class QrcodeBlock extends Block {
    public String content;
    public float width;
}
