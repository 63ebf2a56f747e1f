package com.selvizo.common.ui.base.action;

import com.selvizo.common.R;

/**
 * Window animations for dialogs and popups.
 */
public interface AnimAction {

    /**
     * Scales in and out at the centre.
     */
    int ANIM_SCALE = R.style.ScaleAnimStyle;

    /**
     * Slides up from the bottom and back down.
     */
    int ANIM_BOTTOM = R.style.BottomAnimStyle;
}
