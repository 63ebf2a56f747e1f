package com.selvizo.ai;

import android.app.Application;

import com.selvizo.common.app.IComponentApplication;

/**
 * 智能助手组件
 */
public class AiApp implements IComponentApplication {

    @Override
    public void init(Application application) {
        // the answer sounds load in the background, ready before the first command
        MusicUtil.getInstance(application);
    }
}
