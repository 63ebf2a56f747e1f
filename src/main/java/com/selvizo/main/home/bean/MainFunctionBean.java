package com.selvizo.main.home.bean;

/**
 * A home tile or news block: a background or icon drawable, an optional text image and a label.
 */
public class MainFunctionBean {

    private int iconRes;
    private int iconTextRes;
    private String name;

    public MainFunctionBean(int iconRes, int iconTextRes, String name) {
        this.iconRes = iconRes;
        this.iconTextRes = iconTextRes;
        this.name = name;
    }

    public MainFunctionBean(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIconTextRes() {
        return iconTextRes;
    }

    public String getName() {
        return name;
    }
}
