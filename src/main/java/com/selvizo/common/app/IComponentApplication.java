package com.selvizo.common.app;

import android.app.Application;

/**
 * A module's start-up hook. App creates each class named in CommonConfig.MODULE_APPIDS and calls
 * init once, in the main process.
 */
public interface IComponentApplication {

    void init(Application application);
}
