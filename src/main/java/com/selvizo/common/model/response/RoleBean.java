package com.selvizo.common.model.response;

import java.util.List;

public class RoleBean {

    private String roleId;
    private ListBean list;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        private List<RoleBean> item;

        public List<RoleBean> getItem() {
            return item;
        }

        public void setItem(List<RoleBean> item) {
            this.item = item;
        }
    }
}
