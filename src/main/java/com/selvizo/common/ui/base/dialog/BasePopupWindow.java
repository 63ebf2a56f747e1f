/*
 * Dims by lowering the alpha of the host Activity's window: showAsDropDown sets it to 1 minus the
 * dim amount, and the dismiss listener installed in the constructor restores 1 and then notifies
 * every listener added with addOnDismissListener. The Builder gathers content, size, animation,
 * dim amount and dismiss listeners, and create applies them to a new popup that is focusable,
 * closes on outside touches and has a transparent background. The one-argument and three-argument
 * showAsDropDown reach the overridden four-argument form and so dim too; showAtLocation is not
 * overridden and does not dim.
 */
package com.selvizo.common.ui.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's popup; while it shows, the screen behind it is dimmed by the dim amount.
 */
public class BasePopupWindow extends PopupWindow {

    public interface OnDismissListener {
        void onDismiss(BasePopupWindow popupWindow);
    }

    private final Context mContext;
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    private float mBackgroundDimAmount;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        // This takes PopupWindow's single dismiss slot; calling setOnDismissListener later would
        // replace it and leave the screen dimmed, so extra listeners go through
        // addOnDismissListener.
        super.setOnDismissListener(() -> {
            // Alpha goes back to 1 before the listeners run, so they see the screen undimmed.
            setScreenAlpha(1f);
            // Iterates over a copy, so a listener may add listeners during dismissal without a
            // ConcurrentModificationException.
            for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
                listener.onDismiss(this);
            }
        });
    }

    public void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    public void setBackgroundDimAmount(float dimAmount) {
        mBackgroundDimAmount = dimAmount;
        // While showing, the new amount applies at once, e.g. 0.4 sets the window alpha to 0.6;
        // otherwise it waits for the next showAsDropDown.
        if (isShowing()) {
            setScreenAlpha(1f - dimAmount);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Dims before super shows the popup; the default amount 0 leaves alpha at 1.
        setScreenAlpha(1f - mBackgroundDimAmount);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    private void setScreenAlpha(float alpha) {
        // A non-Activity context has no window to change, so the popup then shows without dimming.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Alpha on the whole activity window fades everything behind the popup, which lives in its
        // own window.
        params.alpha = alpha;
        window.setAttributes(params);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> implements View.OnClickListener {

        private final Context mContext;
        private BasePopupWindow mPopupWindow;
        private View mContentView;
        private int mAnimStyle;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float mBackgroundDimAmount;
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int layoutId) {
            return setContentView(LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false));
        }

        /**
         * The root's layout_width and layout_height become the popup's size unless set otherwise.
         */
        public B setContentView(View view) {
            mContentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // Only a size still at WRAP_CONTENT is replaced, so setWidth called before this
                // wins over the layout's width.
                if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mWidth = params.width;
                }
                if (mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mHeight = params.height;
                }
            }
            return (B) this;
        }

        /**
         * The popups are shown as drop-downs under their anchor, where a gravity has no effect;
         * subclasses pick their animation by it.
         */
        public B setGravity(int gravity) {
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        public B setBackgroundDimAmount(float dimAmount) {
            mBackgroundDimAmount = dimAmount;
            // If create has already run, the amount also goes to that popup, applying at once if
            // it is showing.
            if (mPopupWindow != null) {
                mPopupWindow.setBackgroundDimAmount(dimAmount);
            }
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            mDismissListeners.add(listener);
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        @Override
        public void onClick(View v) {
        }

        public BasePopupWindow create() {
            // Each call builds a new popup and mPopupWindow then points to it, so dismiss and
            // getPopupWindow act on the newest one.
            mPopupWindow = new BasePopupWindow(mContext);
            mPopupWindow.setContentView(mContentView);
            mPopupWindow.setWidth(mWidth);
            mPopupWindow.setHeight(mHeight);
            mPopupWindow.setAnimationStyle(mAnimStyle);
            // Focusable and outside-touchable with a non-null background let an outside touch or
            // the back key dismiss the popup; the transparent drawable adds no visible backdrop.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The popup is not showing yet, so this only stores the amount for showAsDropDown.
            mPopupWindow.setBackgroundDimAmount(mBackgroundDimAmount);
            // Listeners are copied at create time; ones added to the Builder afterwards do not
            // reach this popup.
            for (OnDismissListener listener : mDismissListeners) {
                mPopupWindow.addOnDismissListener(listener);
            }
            return mPopupWindow;
        }

        public void dismiss() {
            // Does nothing before create.
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }

        public BasePopupWindow getPopupWindow() {
            return mPopupWindow;
        }
    }
}
