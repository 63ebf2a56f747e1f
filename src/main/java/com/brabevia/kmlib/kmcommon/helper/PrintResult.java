package com.brabevia.kmlib.kmcommon.helper;

public enum PrintResult {
    /** The printer is open and ready. */
    IsOK,
    /** The job was printed. */
    Success,
    ConnectFail,
    NotConnected,
    PrintFail
}
