/*
 * Response nesting a result that holds a list of ret_data entries.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;
import java.util.List;

public class AiOLTBoardBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<RetDataBean> ret_data;

        public List<RetDataBean> getRet_data() {
            return ret_data;
        }

        public static class RetDataBean implements Serializable {

            /**
             * Boxed Integer rather than int, so a missing value stays null instead of 0.
             */
            private Integer pon_num;
            /**
             * A list of integer lists, one inner list per position, read as given with no size
             * check.
             */
            private List<List<Integer>> pon_position;

            public Integer getPon_num() {
                return pon_num;
            }

            public List<List<Integer>> getPon_position() {
                return pon_position;
            }
        }
    }
}
