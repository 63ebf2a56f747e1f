/*
 * Wraps a list of terminal or port records: a status code and msg at the top, and a list of
 * DataBean entries, one per record. Both classes are plain holders with no logic. Values come in
 * through setters and go out through getters, which return the stored references as they are.
 */
package com.selvizo.common.model.response;

import java.util.List;

public class TerminalsBean {

    /**
     * Message text that goes with the code; null until set.
     */
    private String msg;
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    /**
     * A primitive int, so it reads 0 until set and can never be null. A caller cannot tell a
     * missing code from a real 0.
     */
    private int code;
    /**
     * May be null, not just empty, until set. getData returns this very list, so a caller that
     * adds to it changes the bean.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One terminal or port record. Ids and names are kept as strings, counts and type ids as
     * primitive ints, and fields with no fixed value type are declared Object.
     */
    public static class DataBean {
        /**
         * The Object-typed fields have no fixed type. A caller must test the runtime class before
         * treating col_num, row_num, pos_x, pos_y and the others as a number or as text, and must
         * allow for null.
         */
        private Object col_num;
        /**
         * The int fields (jump_count, mode_type_id, opr_state_id, port_type_id, purpose and
         * res_type_id) default to 0 rather than null, so a 0 here may mean the value was never
         * set.
         */
        private int jump_count;
        private Object mnt_state_id;
        private int mode_type_id;
        private int opr_state_id;
        private Object port_rate;
        private Object port_rate_name;
        private int port_type_id;
        private String port_type_name;
        private Object pos_x;
        private Object pos_y;
        private String position;
        private int purpose;
        /**
         * Identifiers such as res_id, sub_id and super_res_id are strings, so they compare as text
         * and keep any leading zeros or long digit runs intact.
         */
        private String res_id;
        private String res_name;
        private String res_no;
        private String res_type;
        private int res_type_id;
        private Object row_num;
        private String sub_code;
        private String sub_id;
        private String sub_name;
        private String super_res_id;
        private Object super_res_type;
        private String voip_addr;

        /**
         * card_id and sub_spec_id are declared apart from the other fields but are plain string
         * holders like them.
         */
        private String card_id;
        private String sub_spec_id;

        public String getSub_spec_id() {
            return sub_spec_id;
        }

        public void setSub_spec_id(String sub_spec_id) {
            this.sub_spec_id = sub_spec_id;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        /**
         * Returns the stored Object unchanged. For example, a col_num held as the boxed value 12.0
         * comes back as that same value, and any conversion to int is the caller's job.
         */
        public Object getCol_num() {
            return col_num;
        }

        public void setCol_num(Object col_num) {
            this.col_num = col_num;
        }

        public int getJump_count() {
            return jump_count;
        }

        public void setJump_count(int jump_count) {
            this.jump_count = jump_count;
        }

        public Object getMnt_state_id() {
            return mnt_state_id;
        }

        public void setMnt_state_id(Object mnt_state_id) {
            this.mnt_state_id = mnt_state_id;
        }

        public int getMode_type_id() {
            return mode_type_id;
        }

        public void setMode_type_id(int mode_type_id) {
            this.mode_type_id = mode_type_id;
        }

        public int getOpr_state_id() {
            return opr_state_id;
        }

        public void setOpr_state_id(int opr_state_id) {
            this.opr_state_id = opr_state_id;
        }

        public Object getPort_rate() {
            return port_rate;
        }

        public void setPort_rate(Object port_rate) {
            this.port_rate = port_rate;
        }

        public Object getPort_rate_name() {
            return port_rate_name;
        }

        public void setPort_rate_name(Object port_rate_name) {
            this.port_rate_name = port_rate_name;
        }

        public int getPort_type_id() {
            return port_type_id;
        }

        public void setPort_type_id(int port_type_id) {
            this.port_type_id = port_type_id;
        }

        public String getPort_type_name() {
            return port_type_name;
        }

        public void setPort_type_name(String port_type_name) {
            this.port_type_name = port_type_name;
        }

        public Object getPos_x() {
            return pos_x;
        }

        public void setPos_x(Object pos_x) {
            this.pos_x = pos_x;
        }

        public Object getPos_y() {
            return pos_y;
        }

        public void setPos_y(Object pos_y) {
            this.pos_y = pos_y;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getPurpose() {
            return purpose;
        }

        public void setPurpose(int purpose) {
            this.purpose = purpose;
        }

        public String getRes_id() {
            return res_id;
        }

        public void setRes_id(String res_id) {
            this.res_id = res_id;
        }

        public String getRes_name() {
            return res_name;
        }

        public void setRes_name(String res_name) {
            this.res_name = res_name;
        }

        public String getRes_no() {
            return res_no;
        }

        public void setRes_no(String res_no) {
            this.res_no = res_no;
        }

        public String getRes_type() {
            return res_type;
        }

        public void setRes_type(String res_type) {
            this.res_type = res_type;
        }

        public int getRes_type_id() {
            return res_type_id;
        }

        public void setRes_type_id(int res_type_id) {
            this.res_type_id = res_type_id;
        }

        public Object getRow_num() {
            return row_num;
        }

        public void setRow_num(Object row_num) {
            this.row_num = row_num;
        }

        public String getSub_code() {
            return sub_code;
        }

        public void setSub_code(String sub_code) {
            this.sub_code = sub_code;
        }

        public String getSub_id() {
            return sub_id;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getSuper_res_id() {
            return super_res_id;
        }

        public void setSuper_res_id(String super_res_id) {
            this.super_res_id = super_res_id;
        }

        /**
         * super_res_type is Object while res_type is String, so the two cannot be compared
         * directly without a runtime type check.
         */
        public Object getSuper_res_type() {
            return super_res_type;
        }

        public void setSuper_res_type(Object super_res_type) {
            this.super_res_type = super_res_type;
        }

        public String getVoip_addr() {
            return voip_addr;
        }

        public void setVoip_addr(String voip_addr) {
            this.voip_addr = voip_addr;
        }
    }
}
