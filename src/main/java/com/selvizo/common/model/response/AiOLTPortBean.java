/*
 * Models a response made of a message, a code and a result whose ret_data is a list of records
 * holding counts and nested integer lists. The outer class and both nested classes implement
 * Serializable, so a whole response can be written as one serialized object graph. Nothing here
 * checks that the list depths or lengths agree with one another, so callers index them as they
 * find them.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;
import java.util.List;

public class AiOLTPortBean implements Serializable {

    private String msg;
    private ResultBean result;
    private String code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class ResultBean implements Serializable {

        /**
         * Null when absent and possibly empty, so reading element 0 needs a null and size check
         * first.
         */
        private List<RetDataBean> ret_data;

        public List<RetDataBean> getRet_data() {
            return ret_data;
        }

        public void setRet_data(List<RetDataBean> ret_data) {
            this.ret_data = ret_data;
        }

        public static class RetDataBean implements Serializable {

            /**
             * Boxed Integer rather than int, so a missing key stays null instead of reading as 0,
             * and unboxing it into an int throws when it is null.
             */
            private Integer load_success;
            private Integer pon_num;
            /**
             * Two levels deep: each inner list is one group of integers, for example
             * [[10,20,30,40]] holds a single group of four values, and nothing fixes the group
             * length.
             */
            private List<List<Integer>> pon_position;
            private List<List<Integer>> port;
            /**
             * Three levels deep, one more than port, so each entry of the outer list is itself a
             * list of integer groups; no code here ties its shape to port or pon_position.
             */
            private List<List<List<Integer>>> port_position;

            public Integer getLoad_success() {
                return load_success;
            }

            public void setLoad_success(Integer load_success) {
                this.load_success = load_success;
            }

            public Integer getPon_num() {
                return pon_num;
            }

            public void setPon_num(Integer pon_num) {
                this.pon_num = pon_num;
            }

            public List<List<Integer>> getPon_position() {
                return pon_position;
            }

            public void setPon_position(List<List<Integer>> pon_position) {
                this.pon_position = pon_position;
            }

            public List<List<Integer>> getPort() {
                return port;
            }

            public void setPort(List<List<Integer>> port) {
                this.port = port;
            }

            public List<List<List<Integer>>> getPort_position() {
                return port_position;
            }

            public void setPort_position(List<List<List<Integer>>> port_position) {
                this.port_position = port_position;
            }
        }
    }
}
