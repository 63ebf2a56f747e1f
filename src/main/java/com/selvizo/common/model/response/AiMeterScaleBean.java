package com.selvizo.common.model.response;

import java.io.Serializable;

public class AiMeterScaleBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String year;
        private String isChinaMobile;
        private String length;
        private String label;
        private String type;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getIsChinaMobile() {
            return isChinaMobile;
        }

        public void setIsChinaMobile(String isChinaMobile) {
            this.isChinaMobile = isChinaMobile;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
