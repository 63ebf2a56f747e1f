/*
 * Response holding a list of output_data entries, each exposing a single logic_ret string. The
 * list and its entries are Serializable.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;
import java.util.List;

public class AiDumbResourceBean implements Serializable {

    private List<OutputDataBean> output_data;

    public List<OutputDataBean> getOutput_data() {
        return output_data;
    }

    public static class OutputDataBean implements Serializable {

        private String logic_ret;

        public String getLogic_ret() {
            return logic_ret;
        }
    }
}
