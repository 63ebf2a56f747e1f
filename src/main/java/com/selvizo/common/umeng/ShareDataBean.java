package com.selvizo.common.umeng;

/**
 * What the share dialog offers: a screen to put on the home screen as a shortcut (aClass, with its
 * icon and name).
 */
public class ShareDataBean {

    private Class aClass;
    private int launcherIconRes;
    private String launcherName;

    public Class getaClass() {
        return aClass;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }

    public int getLauncherIconRes() {
        return launcherIconRes;
    }

    public void setLauncherIconRes(int launcherIconRes) {
        this.launcherIconRes = launcherIconRes;
    }

    public String getLauncherName() {
        return launcherName;
    }

    public void setLauncherName(String launcherName) {
        this.launcherName = launcherName;
    }
}
