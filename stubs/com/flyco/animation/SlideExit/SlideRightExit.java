/* Stand-in for FlycoAnimation (com.flyco.animation), which no registry serves: the view slides out to the right edge of the screen. */
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideRightExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        float width = view.getResources().getDisplayMetrics().widthPixels;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, width),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
