/*
 * Presenter for the board screen with no requests of its own; it only ties BoardContract.View to
 * BasePresenter.
 */
package com.selvizo.main.home.presenter;

import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.main.home.contract.BoardContract;

public class BoardPresenter extends BasePresenter<BoardContract.View> implements BoardContract.Presenter {
}
