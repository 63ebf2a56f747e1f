package com.brabevia.kmlib.kmcommon.device;

import com.brabevia.kmlib.kmcommon.helper.PrinterConnStatus;
import com.brabevia.kmlib.kmcommon.helper.PrinterType;

/**
 * A Bluetooth printer by name and address, its model family and whether it is connected.
 */
public class PrinterDevice {
    private String name;
    private String addr;
    private PrinterType type;
    private PrinterConnStatus connStatus = PrinterConnStatus.Disconnected;

    public PrinterDevice() {
    }

    public PrinterDevice(String name, String addr) {
        this.name = name;
        this.addr = addr;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public PrinterType getType() {
        return type;
    }

    public void setType(PrinterType type) {
        this.type = type;
    }

    public PrinterConnStatus getConnStatus() {
        return connStatus;
    }

    public void setConnStatus(PrinterConnStatus connStatus) {
        this.connStatus = connStatus;
    }

    /** No printer: neither name nor address. */
    public boolean isNull() {
        return name == null && addr == null;
    }

    /** The model family from the name: T10 printers name themselves so, the others print like a T20. */
    public void checkType() {
        type = name != null && name.toUpperCase().contains("T10") ? PrinterType.T10 : PrinterType.T20;
    }

    public void assign(PrinterDevice other) {
        name = other.name;
        addr = other.addr;
        type = other.type;
        connStatus = other.connStatus;
    }

    public String getDesp() {
        return name + "[" + addr + "] " + type;
    }
}
