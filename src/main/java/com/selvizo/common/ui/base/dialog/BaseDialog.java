/*
 * Builds a dialog in two steps: a Builder collects the content view, size, gravity, window
 * animation and outside-touch cancelling, and create copies them onto a new BaseDialog and its
 * window attributes. show creates the dialog on first use and reuses it afterwards, so setters
 * called after the first show do not reach it. Builder methods return B so subclass chains keep
 * their own type, and onClick is an empty hook for views passed to setOnClickListener.
 */
package com.selvizo.common.ui.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.selvizo.common.R;
import com.selvizo.common.ui.base.action.AnimAction;

/**
 * The app's dialog; Builder subclasses give it its content and window settings.
 */
public class BaseDialog extends AppCompatDialog implements AnimAction {

    public BaseDialog(Context context) {
        // Uses the BaseDialogStyle theme when no theme is given.
        this(context, R.style.BaseDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> implements View.OnClickListener {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;
        private int mAnimStyle;
        /**
         * Defaults: centred, sized to wrap content, and cancelled by a touch outside.
         */
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCanceledOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int layoutId) {
            // Inflating into a throwaway FrameLayout without attaching keeps the root's layout
            // params, which the other overload reads for the size.
            return setContentView(LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false));
        }

        /**
         * The root's layout_width and layout_height become the dialog's size unless set otherwise.
         */
        public B setContentView(View view) {
            mContentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // Only a size still at WRAP_CONTENT is replaced, so setHeight called before this
                // wins; e.g. a root with layout_width match_parent makes mWidth MATCH_PARENT.
                if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mWidth = params.width;
                }
                if (mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mHeight = params.height;
                }
            }
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Needs setContentView first; before it mContentView is null.
            return mContentView.findViewById(id);
        }

        /**
         * Each view reports its clicks to this Builder's onClick, which subclasses override to
         * tell the views apart.
         */
        public void setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
        }

        public Context getContext() {
            return mContext;
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public <S> S getSystemService(Class<S> serviceClass) {
            return ContextCompat.getSystemService(mContext, serviceClass);
        }

        public boolean post(Runnable r) {
            return mContentView.post(r);
        }

        public BaseDialog create() {
            // Every call makes a fresh dialog and mDialog then points to it, so dismiss and
            // getDialog act on the newest one.
            mDialog = new BaseDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            Window window = mDialog.getWindow();
            // getWindow can return null, in which case size, gravity and animation are not
            // applied.
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                params.windowAnimations = mAnimStyle;
                window.setAttributes(params);
            }
            return mDialog;
        }

        public BaseDialog show() {
            // Creates the dialog lazily on the first show; later shows reuse it as it was first
            // built.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            // Does nothing before create or show.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public BaseDialog getDialog() {
            return mDialog;
        }
    }
}
