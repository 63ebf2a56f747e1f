package com.brabevia.kmlib.kmcommon.helper;

/** What the printer answered to a page. */
public enum PrinterRespond {
    PageDone
}
