/* Stand-in for FlycoDialog (com.flyco.dialog.widget.base), which no registry serves: an android.app.Dialog that shows the view from onCreateView() inside mLlTop, calls setUiBeforShow() before each showing, sizes the view by widthScale and plays the show and dismiss animations on it. */
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    /** Fills the window and holds the created view at contentGravity; a tap beside the view cancels. */
    protected LinearLayout mLlTop;

    private final int contentGravity;
    private float mWidthScale;
    private View mOnCreateView;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mCancelOutside = true;
    private boolean mDismissing;

    public BaseDialog(Context context) {
        this(context, Gravity.CENTER, 0.88f);
    }

    BaseDialog(Context context, int contentGravity, float widthScale) {
        super(context);
        this.mContext = context;
        this.contentGravity = contentGravity;
        this.mWidthScale = widthScale;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mLlTop = new LinearLayout(mContext);
        mLlTop.setGravity(contentGravity);
        mLlTop.setOnClickListener(v -> {
            if (mCancelOutside) {
                cancel();
            }
        });
        mOnCreateView = onCreateView();
        // Taps on the view itself must not reach mLlTop.
        mOnCreateView.setClickable(true);
        mLlTop.addView(mOnCreateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mLlTop, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        ViewGroup.LayoutParams params = mOnCreateView.getLayoutParams();
        params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthScale);
        mOnCreateView.setLayoutParams(params);
        // A dismiss animation leaves the view moved out and transparent.
        mOnCreateView.setTranslationX(0);
        mOnCreateView.setAlpha(1);
        if (mShowAnim != null) {
            mShowAnim.playOn(mOnCreateView, null);
        }
    }

    /** The view made by onCreateView(), or null before the first show(). */
    public View getCreateView() {
        return mOnCreateView;
    }

    /** The share of the screen width the view takes. */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        this.mShowAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.mDismissAnim = dismissAnim;
        return (T) this;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.mCancelOutside = cancel;
    }

    /** Plays the dismiss animation, if any, and then closes the dialog. */
    @Override
    public void dismiss() {
        if (mDismissAnim == null || mOnCreateView == null || !isShowing()) {
            superDismiss();
            return;
        }
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        mDismissAnim.playOn(mOnCreateView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDismissing = false;
                superDismiss();
            }
        });
    }

    /** Closes the dialog at once, without the dismiss animation. */
    public void superDismiss() {
        super.dismiss();
    }
}
