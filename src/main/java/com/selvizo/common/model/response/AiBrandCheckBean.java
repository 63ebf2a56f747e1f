/*
 * Response holding ret_data, whose label_content is a string-to-string map. Both levels are
 * Serializable so the whole object serializes together.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;
import java.util.Map;

public class AiBrandCheckBean implements Serializable {

    private RetDataBean ret_data;

    public RetDataBean getRet_data() {
        return ret_data;
    }

    public static class RetDataBean implements Serializable {

        private Map<String, String> label_content;

        public Map<String, String> getLabel_content() {
            return label_content;
        }
    }
}
