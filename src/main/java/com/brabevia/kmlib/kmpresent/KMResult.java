package com.brabevia.kmlib.kmpresent;

/**
 * How a print through KMPrintHelper ended, or where it stands.
 */
public enum KMResult {
    SUCCESS, FAIL, PRINTCANCEL, NOPAPER, HEADOPENED, OTHERERR, NODATA, NOFILE, PRINTEXCEPTION, CONNECTING,
    PROGRESSING, PAUSE, BLUETOOTHERROR, NOPRINTER, CONNECT_FAILURE
}
