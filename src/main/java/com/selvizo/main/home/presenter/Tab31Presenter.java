/*
 * Presenter for the Tab31 screen with no requests of its own; it only ties Tab31Contract.View to
 * BasePresenter.
 */
package com.selvizo.main.home.presenter;

import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.main.home.contract.Tab31Contract;

public class Tab31Presenter extends BasePresenter<Tab31Contract.View> implements Tab31Contract.Presenter {
}
