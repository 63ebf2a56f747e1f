/*
 * The outer class has no members; DataBean carries a shelf id and a res_type string, plus a
 * checked flag, its only settable field.
 */
package com.selvizo.common.model.response;

public class ShelfBean {

    public static class DataBean {

        /**
         * Starts false rather than null, but as a Boolean setChecked(null) can still make it null.
         */
        private Boolean checked = false;
        private String res_type;
        private String shelfId;

        public Boolean getChecked() {
            return checked;
        }

        public void setChecked(Boolean checked) {
            this.checked = checked;
        }

        public String getRes_type() {
            return res_type;
        }

        public String getShelfId() {
            return shelfId;
        }
    }
}
