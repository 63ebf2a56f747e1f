/*
 * Response whose result groups strings into three lists: fr, to and others.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;
import java.util.List;

public class AiPigtailLabelBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * The lists are independent; nothing here keeps fr and to the same length.
         */
        private List<String> fr;
        private List<String> to;
        private List<String> others;

        public List<String> getFr() {
            return fr;
        }

        public List<String> getTo() {
            return to;
        }

        public List<String> getOthers() {
            return others;
        }
    }
}
