package cn.com.ixvodor.extapi.imp;

/**
 * Hears the text of a code that ScanCodeDialog decoded.
 */
public interface IScanCodeCallback {
    void scanResult(String result);
}
