/*
 * Describes a role by id with a nested ListBean whose item list holds further RoleBean entries, so
 * roles can nest to any depth.
 */
package com.selvizo.common.model.response;

import java.util.List;

public class RoleBean {

    private String roleId;
    private ListBean list;

    public String getRoleId() {
        return roleId;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<RoleBean> item;

        public List<RoleBean> getItem() {
            return item;
        }
    }
}
