/*
 * Module init hook for the IM component; its init does nothing.
 */
package com.selvizo.im;

import android.app.Application;

import com.selvizo.common.app.IComponentApplication;

public class ImApp implements IComponentApplication {

    @Override
    public void init(Application application) {
    }
}
