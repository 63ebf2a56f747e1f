package com.selvizo.common.qrcode;

/**
 * Receives the text of a scanned code.
 */
public interface QrResultListener {

    void onScanSuccess(String content);
}
