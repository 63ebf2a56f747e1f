/*
 * The outer class has no members; DataBean describes a card by its name and its ports, each a
 * TerminalsBean.DataBean.
 */
package com.selvizo.common.model.response;

import java.util.List;

public class ShelfCardsBean {

    public static class DataBean {

        private String cardId;
        private String name;
        private List<TerminalsBean.DataBean> ports;

        public String getName() {
            return name;
        }

        public List<TerminalsBean.DataBean> getPorts() {
            return ports;
        }
    }
}
