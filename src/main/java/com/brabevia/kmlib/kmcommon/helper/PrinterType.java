package com.brabevia.kmlib.kmcommon.helper;

public enum PrinterType {
    T10, T20, NOPRINTER, CANCEL
}
