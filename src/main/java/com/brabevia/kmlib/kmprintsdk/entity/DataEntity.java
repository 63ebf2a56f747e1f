package com.brabevia.kmlib.kmprintsdk.entity;

import java.util.List;

/**
 * One record to print: its cells in document order.
 */
public class DataEntity {
    public List<DataCell> attrs;

    /** The value of the first cell of that name, "" when there is none. */
    public String getAttrsValue(String name) {
        if (attrs != null) {
            for (DataCell cell : attrs) {
                if (cell.getName().equals(name)) {
                    return cell.getValue() == null ? "" : cell.getValue();
                }
            }
        }
        return "";
    }
}
