/*
 * Models a group of design-menu types: an id and name, a checked flag, an optional ConditionBean,
 * and a list of ListBean items. getListByTypeId filters that list by typeid. ConditionBean carries
 * its own list of simple type options plus the currently chosen option in checkBean. The outer
 * ListBean holds the per-item data that callers update through setImg and setChoose.
 */
package com.selvizo.common.model.entity;

import java.util.ArrayList;
import java.util.List;

public class DesignTypeBean {

    private String typeid;
    private String typename;
    private boolean checked;
    private ConditionBean condition;
    /**
     * Starts as an empty list, but setList can replace it with null, which getListByTypeId checks
     * for.
     */
    private List<ListBean> list = new ArrayList<>();

    public String getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ConditionBean getCondition() {
        return condition;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The items of this group whose typeid equals the given one (the condition chosen in the design
     * menu).
     */
    public List<ListBean> getListByTypeId(String typeid) {
        // A new list is returned each time, so callers may change it without touching the group's
        // list.
        List<ListBean> result = new ArrayList<>();
        // A null list gives an empty result rather than an exception.
        if (list == null) {
            return result;
        }
        for (ListBean bean : list) {
            // Null items are skipped, and a null typeid matches nothing. With item typeids "a",
            // "b", "a" and a query of "a", two items come back in their original order.
            if (bean != null && typeid != null && typeid.equals(bean.getTypeid())) {
                result.add(bean);
            }
        }
        return result;
    }

    public static class ConditionBean {

        private String field;
        private String colname;
        private List<ListBean> list;
        /**
         * The selected option, stored separately from list. It is not checked to be one of list's
         * entries.
         */
        private ListBean checkBean;

        public String getField() {
            return field;
        }

        public String getColname() {
            return colname;
        }

        public List<ListBean> getList() {
            return list;
        }

        public ListBean getCheckBean() {
            return checkBean;
        }

        public void setCheckBean(ListBean checkBean) {
            this.checkBean = checkBean;
        }

        /**
         * A lighter option type with only typeid and typename, unlike the outer ListBean.
         */
        public static class ListBean {

            private String typeid;
            private String typename;

            public String getTypeid() {
                return typeid;
            }

            public String getTypename() {
                return typename;
            }
        }
    }

    public static class ListBean {

        private String typeid;
        private String typename;
        private String inst_desc;
        private String inst_id;
        private String upId;
        private String eqp_model_id;
        private String img;
        /**
         * A settable int, defaulting to 0 until setChoose is called.
         */
        private int choose;

        public String getTypeid() {
            return typeid;
        }

        public String getTypename() {
            return typename;
        }

        public String getInst_desc() {
            return inst_desc;
        }

        public String getInst_id() {
            return inst_id;
        }

        public String getUpId() {
            return upId;
        }

        public String getEqp_model_id() {
            return eqp_model_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getChoose() {
            return choose;
        }

        public void setChoose(int choose) {
            this.choose = choose;
        }
    }
}
