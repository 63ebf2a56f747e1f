/*
 * Holds the attached view, a context and a lazily created CompositeDisposable. Subclasses register
 * each request with addTask. detachView clears the view and disposes every registered request, so
 * getMvpView returns null afterwards and callers must check it.
 */
package com.selvizo.common.ui.base.presenter;

import android.content.Context;

import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the view and the running requests; the requests are disposed when the view detaches.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private V mMvpView;
    private Context mContext;
    private CompositeDisposable mDisposables;

    @Override
    public void attachView(V view) {
        mMvpView = view;
    }

    @Override
    public void detachView() {
        mMvpView = null;
        if (mDisposables != null) {
            mDisposables.dispose();
            // Dropping the disposed container lets addTask create a fresh one after a later
            // attach, since a disposed CompositeDisposable disposes anything added to it.
            mDisposables = null;
        }
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    protected V getMvpView() {
        return mMvpView;
    }

    protected void addTask(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }
}
