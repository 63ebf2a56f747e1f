/*
 * Stand-in for the copy of ZXing that the printer SDK ships relocated under cn.com.google.zxing, which no
 * registry serves: the same formats as zxing core (com.google.zxing:core), which does the decoding.
 */
package cn.com.google.zxing;

public enum BarcodeFormat {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, MAXICODE, PDF_417,
    QR_CODE, RSS_14, RSS_EXPANDED, UPC_A, UPC_E, UPC_EAN_EXTENSION;

    /** The zxing core format of the same name. */
    public com.google.zxing.BarcodeFormat toCore() {
        return com.google.zxing.BarcodeFormat.valueOf(name());
    }
}
