/* Stand-in for RadiusView (com.aries.ui.view.radius), which no registry serves: paints a view's background colour as a rounded rectangle. */
package com.aries.ui.view.radius.delegate;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RadiusViewDelegate {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    /** Rounds the view's corners by 4 dp and takes over a plain colour background it already has. */
    public RadiusViewDelegate(View view) {
        this.view = view;
        background.setCornerRadius(4 * view.getResources().getDisplayMetrics().density);
        Drawable current = view.getBackground();
        if (current instanceof ColorDrawable) {
            setBackgroundColor(((ColorDrawable) current).getColor());
        }
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
        view.setBackground(background);
    }
}
