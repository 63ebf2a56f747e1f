/*
 * Holds a pair of resource records, a start and an end, each carrying a number, name, id, type and
 * type id as strings. Gson fills the nested beans from JSON whose keys are upper case with
 * underscores, matching them through @SerializedName while the Java fields use a lower-first
 * spelling. Neither end is required: a missing object leaves its field null. The two nested
 * classes have identical fields but are separate types, so an instance of one cannot be assigned
 * to the other.
 */
package com.selvizo.common.model.response;

import com.google.gson.annotations.SerializedName;

public class AZBean {

    private StartResBean startRes;
    private EndResBean endRes;

    public StartResBean getStartRes() {
        return startRes;
    }

    public void setStartRes(StartResBean startRes) {
        this.startRes = startRes;
    }

    public EndResBean getEndRes() {
        return endRes;
    }

    public void setEndRes(EndResBean endRes) {
        this.endRes = endRes;
    }

    /**
     * End-side record whose five fields mirror StartResBean key for key, so a change to the JSON
     * shape has to be made in both classes.
     */
    public static class EndResBean {

        /**
         * The annotation binds the JSON key RES_NO to this field; without it Gson would look for a
         * key spelled rES_NO and leave the field null.
         */
        @SerializedName("RES_NO")
        private String rES_NO;
        @SerializedName("RES_NAME")
        private String rES_NAME;
        @SerializedName("RES_ID")
        private String rES_ID;
        @SerializedName("RES_TYPE")
        private String rES_TYPE;
        @SerializedName("RES_TYPE_ID")
        private String rES_TYPE_ID;

        public String getRES_NO() {
            return rES_NO;
        }

        public void setRES_NO(String rES_NO) {
            this.rES_NO = rES_NO;
        }

        public String getRES_NAME() {
            return rES_NAME;
        }

        public void setRES_NAME(String rES_NAME) {
            this.rES_NAME = rES_NAME;
        }

        public String getRES_ID() {
            return rES_ID;
        }

        public void setRES_ID(String rES_ID) {
            this.rES_ID = rES_ID;
        }

        public String getRES_TYPE() {
            return rES_TYPE;
        }

        public void setRES_TYPE(String rES_TYPE) {
            this.rES_TYPE = rES_TYPE;
        }

        public String getRES_TYPE_ID() {
            return rES_TYPE_ID;
        }

        public void setRES_TYPE_ID(String rES_TYPE_ID) {
            this.rES_TYPE_ID = rES_TYPE_ID;
        }
    }

    public static class StartResBean {

        @SerializedName("RES_NO")
        private String rES_NO;
        @SerializedName("RES_NAME")
        private String rES_NAME;
        @SerializedName("RES_ID")
        private String rES_ID;
        @SerializedName("RES_TYPE")
        private String rES_TYPE;
        @SerializedName("RES_TYPE_ID")
        private String rES_TYPE_ID;

        public String getRES_NO() {
            return rES_NO;
        }

        public void setRES_NO(String rES_NO) {
            this.rES_NO = rES_NO;
        }

        public String getRES_NAME() {
            return rES_NAME;
        }

        public void setRES_NAME(String rES_NAME) {
            this.rES_NAME = rES_NAME;
        }

        public String getRES_ID() {
            return rES_ID;
        }

        public void setRES_ID(String rES_ID) {
            this.rES_ID = rES_ID;
        }

        public String getRES_TYPE() {
            return rES_TYPE;
        }

        public void setRES_TYPE(String rES_TYPE) {
            this.rES_TYPE = rES_TYPE;
        }

        public String getRES_TYPE_ID() {
            return rES_TYPE_ID;
        }

        public void setRES_TYPE_ID(String rES_TYPE_ID) {
            this.rES_TYPE_ID = rES_TYPE_ID;
        }
    }
}
