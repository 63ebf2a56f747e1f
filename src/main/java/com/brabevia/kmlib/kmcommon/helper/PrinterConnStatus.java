package com.brabevia.kmlib.kmcommon.helper;

public enum PrinterConnStatus {
    Connected, Disconnected
}
