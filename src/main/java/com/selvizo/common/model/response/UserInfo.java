/*
 * Holds a token string together with a user_id and user_name, all read-only with no setters.
 */
package com.selvizo.common.model.response;

public class UserInfo {

    private String token;
    private String user_id;
    private String user_name;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }
}
