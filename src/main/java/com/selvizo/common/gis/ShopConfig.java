/*
 * Process-wide static cache of the staff list and the chosen staff item. The chosen item is loaded
 * from persisted storage only on first read.
 */
package com.selvizo.common.gis;

import com.selvizo.common.model.response.StaffItemBean;
import com.selvizo.common.utils.SpUtils;

import java.util.List;

public class ShopConfig {
    public static List<StaffItemBean> staffItemBeanList;


    public static StaffItemBean chooseStaffItemBean;

    public static StaffItemBean getStaffItemBean() {
        if (chooseStaffItemBean == null) {
            // Loads the value stored under "StaffItem" only while the cached value is null, so a
            // null result is retried on the next call.
            chooseStaffItemBean = SpUtils.decodeParcelable("StaffItem", StaffItemBean.class);
        }
        return chooseStaffItemBean;
    }

    public static void setChooseStaffItemBean(StaffItemBean chooseStaffItemBean) {
        ShopConfig.chooseStaffItemBean = chooseStaffItemBean;
    }

}
