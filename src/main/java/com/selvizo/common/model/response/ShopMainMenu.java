package com.selvizo.common.model.response;

import java.util.List;

/**
 * The menus the user's roles may open (api/pub/qryMenuByRole).
 */
public class ShopMainMenu {

    private List<MainMenuItem> menuList;

    public List<MainMenuItem> getMenuList() {
        return menuList;
    }
}
