/*
 * Response holding a list of ret_data entries, each exposing one category_name string. The list
 * entries are Serializable too.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;
import java.util.List;

public class AiEquipmentBean implements Serializable {

    private List<RetDataBean> ret_data;

    public List<RetDataBean> getRet_data() {
        return ret_data;
    }

    public static class RetDataBean implements Serializable {

        private String category_name;

        public String getCategory_name() {
            return category_name;
        }
    }
}
