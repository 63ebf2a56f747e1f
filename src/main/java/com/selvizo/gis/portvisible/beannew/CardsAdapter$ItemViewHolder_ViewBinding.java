/*
 * Binds a CardsAdapter row holder's terminal list and horizontal scroll view from its inflated
 * layout, then clears them on unbind; the constructor binds once, and unbind can run only once per
 * binding.
 */
package com.selvizo.gis.portvisible.beannew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.gis.R;

public class CardsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private CardsAdapter.ItemViewHolder target;

    public CardsAdapter$ItemViewHolder_ViewBinding(CardsAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails right here if the layout lacks the id or the view has
        // another type, instead of leaving a null field.
        target.rvItemRight = Utils.findRequiredViewAsType(source, R.id.rv_item_right, "field 'rvItemRight'", RecyclerView.class);
        target.horItemScrollview = Utils.findRequiredViewAsType(source, R.id.hor_item_scrollview, "field 'horItemScrollview'", CustomHorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        CardsAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the exception above.
        this.target = null;

        target.rvItemRight = null;
        target.horItemScrollview = null;
    }
}
