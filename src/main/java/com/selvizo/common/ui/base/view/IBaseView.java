package com.selvizo.common.ui.base.view;

/**
 * What every screen offers its presenter.
 */
public interface IBaseView {

    void showProgress();

    void hideProgress();

    void showToast(String msg);
}
