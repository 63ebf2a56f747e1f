package com.selvizo.common.model.response;

public class ShelfCardsBean {

    public static class DataBean {
    }
}
