/* Stand-in for FlycoDialog (com.flyco.dialog.widget.base), which no registry serves: a BaseDialog whose view spans the screen width at the bottom. */
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomBaseDialog<T extends BaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context, Gravity.BOTTOM, 1f);
    }
}
