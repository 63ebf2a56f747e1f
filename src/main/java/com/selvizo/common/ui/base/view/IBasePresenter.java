package com.selvizo.common.ui.base.view;

import android.content.Context;

/**
 * A presenter is attached to its view when the screen starts and detached when it ends.
 */
public interface IBasePresenter<V extends IBaseView> {

    void attachView(V view);

    void detachView();

    void setContext(Context context);
}
