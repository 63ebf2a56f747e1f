/*
 * Wraps a single list of StaffItemBean entries, exposed read-only through getDataList.
 */
package com.selvizo.common.model.response;

import java.util.List;

public class StaffData {

    private List<StaffItemBean> dataList;

    public List<StaffItemBean> getDataList() {
        return dataList;
    }
}
