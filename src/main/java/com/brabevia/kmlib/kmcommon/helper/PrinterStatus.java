package com.brabevia.kmlib.kmcommon.helper;

public enum PrinterStatus {
    IsOK, Printing, Disconnected, Other, NoRespond, Fail, KMIP_NOPAPER, KMIP_TPHOPENED, ERR_BTADAPTER,
    ERR_BTNOFOUND, ERR_NOTSUPPORT, ERR_NOPRINTER
}
