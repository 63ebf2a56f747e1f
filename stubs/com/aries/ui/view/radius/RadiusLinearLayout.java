/* Stand-in for RadiusView (com.aries.ui.view.radius), which no registry serves: a LinearLayout whose plain colour background gets rounded corners. */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aries.ui.view.radius.delegate.RadiusViewDelegate;

public class RadiusLinearLayout extends LinearLayout {

    public RadiusLinearLayout(Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RadiusViewDelegate(this);
    }
}
