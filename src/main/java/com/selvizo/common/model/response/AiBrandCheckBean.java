package com.selvizo.common.model.response;

import java.io.Serializable;
import java.util.Map;

public class AiBrandCheckBean implements Serializable {

    private RetDataBean ret_data;

    public RetDataBean getRet_data() {
        return ret_data;
    }

    public void setRet_data(RetDataBean ret_data) {
        this.ret_data = ret_data;
    }

    public static class RetDataBean implements Serializable {

        private Map<String, String> label_content;

        public Map<String, String> getLabel_content() {
            return label_content;
        }

        public void setLabel_content(Map<String, String> label_content) {
            this.label_content = label_content;
        }
    }
}
