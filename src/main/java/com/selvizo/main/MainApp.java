/*
 * Module init hook for the main component; its init does nothing.
 */
package com.selvizo.main;

import android.app.Application;

import com.selvizo.common.app.IComponentApplication;

public class MainApp implements IComponentApplication {

    @Override
    public void init(Application application) {

    }
}
