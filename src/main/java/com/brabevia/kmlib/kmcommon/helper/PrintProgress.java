package com.brabevia.kmlib.kmcommon.helper;

/** How far a page got on the printer. */
public enum PrintProgress {
    Printed
}
