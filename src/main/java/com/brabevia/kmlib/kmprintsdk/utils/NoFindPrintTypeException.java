package com.brabevia.kmlib.kmprintsdk.utils;

/** No label type matches a record. */
public class NoFindPrintTypeException extends Exception {
    public NoFindPrintTypeException(String message) {
        super(message);
    }
}
