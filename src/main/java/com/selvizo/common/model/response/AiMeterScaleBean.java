/*
 * Response whose result object carries year, isChinaMobile, length, label and type.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;

public class AiMeterScaleBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Every field is a String, including year, length and the isChinaMobile flag, so callers
         * must parse them to get numbers or booleans.
         */
        private String year;
        private String isChinaMobile;
        private String length;
        private String label;
        private String type;

        public String getYear() {
            return year;
        }

        public String getIsChinaMobile() {
            return isChinaMobile;
        }

        public String getLength() {
            return length;
        }

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }
    }
}
