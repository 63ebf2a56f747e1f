/*
 * Defers lazyLoad until the view exists and the user-visible hint is true, checking both whenever
 * either one changes. It runs at most once per view; onDestroyView clears both flags so that a
 * recreated view loads again.
 */
package com.selvizo.common.ui.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

/**
 * A page that loads its data (lazyLoad) only once it is both created and shown to the user.
 */
public abstract class LazyFragment<V extends IBaseView, P extends IBasePresenter<V>> extends BaseFragment<V, P> {

    private boolean isPrepared;
    private boolean isLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // setUserVisibleHint can arrive before the view exists; isPrepared keeps lazyLoad from
        // running before the views are created.
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }
}
