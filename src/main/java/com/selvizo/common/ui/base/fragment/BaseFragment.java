/*
 * Gives each fragment page a fixed lifecycle. onCreateView inflates getLayoutId. onViewCreated
 * binds ButterKnife views, injects ARouter fields, optionally registers with EventBus, attaches
 * the presenter and runs the three init hooks; onDestroyView undoes these steps. The fragment
 * itself is the IBaseView, so presenters call showProgress, hideProgress and showToast on it, and
 * these route to the shared LoadingDialog and ToastUtil.
 */
package com.selvizo.common.ui.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.ui.base.dialog.LoadingDialog;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;
import com.selvizo.common.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every page: inflates the layout, binds the views, injects the route's extras, attaches the presenter, then calls
 * initViews, initData and initListener in that order.
 */
public abstract class BaseFragment<V extends IBaseView, P extends IBasePresenter<V>> extends Fragment
        implements IBaseView {

    protected Context mContext;
    protected Activity mActivity;
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        ARouter.getInstance().inject(this);
        if (applyEventBus()) {
            // applyEventBus must return the same value here and in onDestroyView, or registration
            // and unregistration fall out of step.
            EventBus.getDefault().register(this);
        }
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // The cast is unchecked: it relies on the subclass implementing its own V, which the
            // generics alone do not enforce.
            mPresenter.attachView((V) this);
            // mContext is already set because onAttach runs before onViewCreated.
            mPresenter.setContext(mContext);
        }
        initViews(view, savedInstanceState);
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected void initViews(View view, Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected boolean applyEventBus() {
        return false;
    }

    protected P getPresenter() {
        return mPresenter;
    }

    /**
     * The activity the page lives in.
     */
    protected Activity getLifecycleActivity() {
        return mActivity;
    }

    @Override
    public void showProgress() {
        // Uses the context captured in onAttach; LoadingDialog shows nothing unless that context
        // is an activity that is not finishing.
        LoadingDialog.show(mContext);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.close();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When a BasePresenter is detached, it disposes its running tasks, so none of them reports
        // to this view once the view is gone.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (applyEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulling the unbinder makes a repeated onDestroyView skip unbinding.
            mUnbinder = null;
        }
    }
}
