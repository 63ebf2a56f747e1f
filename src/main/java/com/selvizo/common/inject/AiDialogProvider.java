package com.selvizo.common.inject;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens the AI voice assistant dialog from modules that cannot see the ai module.
 */
public interface AiDialogProvider extends IProvider {

    void showDialog();

    void showDialog(SimpleSpeechListener speechListener);
}
