package com.selvizo.common.model.response;

/**
 * The count of resources waiting to be withdrawn (api/siteGuest/withdrawResNum).
 */
public class WithdrawResBean {

    private int num;

    public int getNum() {
        return num;
    }
}
