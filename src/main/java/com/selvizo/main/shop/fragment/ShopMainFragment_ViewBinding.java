/*
 * Connects a ShopMainFragment to the views of its inflated layout. The constructor looks up each
 * id under source and writes the view into the matching field of the fragment. unbind later sets
 * those same fields back to null. Each binding object serves one fragment and can be unbound only
 * once, so the fields hold views only between the two calls.
 */
package com.selvizo.main.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.selvizo.common.ui.view.CircularProgressView;
import com.selvizo.common.ui.view.transformerslayout.TransformersLayout;
import com.selvizo.main.R;
import com.youth.banner.Banner;

public class ShopMainFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. The constructor sets it, and unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    private ShopMainFragment target;

    /**
     * Every lookup is required: Utils.findRequiredViewAsType throws IllegalStateException when the
     * id is absent from source or the view is not of the given class. The quoted field name in
     * each call is what that message reports, so a layout change that drops or retypes one of
     * these ids fails here at bind time rather than later.
     */
    public ShopMainFragment_ViewBinding(ShopMainFragment target, View source) {
        this.target = target;

        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.mainBanner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'mainBanner'", Banner.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        target.scanIv = Utils.findRequiredViewAsType(source, R.id.scan_iv, "field 'scanIv'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", RadiusLinearLayout.class);
        target.workRecyclerView = Utils.findRequiredViewAsType(source, R.id.work_recyclerView, "field 'workRecyclerView'", RecyclerView.class);
        target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.circularProgressView, "field 'circularProgressView'", CircularProgressView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
        target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
        target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
        target.tv21 = Utils.findRequiredViewAsType(source, R.id.tv21, "field 'tv21'", TextView.class);
        target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
        target.tv23 = Utils.findRequiredViewAsType(source, R.id.tv23, "field 'tv23'", TextView.class);
        // These four are fetched with findRequiredView, which checks only that the view exists,
        // not its class, and returns it as a plain View.
        target.layoutAnalysic = Utils.findRequiredView(source, R.id.layoutAnalysic, "field 'layoutAnalysic'");
        target.transformersLayout = Utils.findRequiredViewAsType(source, R.id.transformersLayout, "field 'transformersLayout'", TransformersLayout.class);
        target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tvNotice1, "field 'tvNotice1'", TextView.class);
        target.tipNotice1 = Utils.findRequiredView(source, R.id.tipNotice1, "field 'tipNotice1'");
        target.tvNotice2 = Utils.findRequiredViewAsType(source, R.id.tvNotice2, "field 'tvNotice2'", TextView.class);
        target.tipNotice2 = Utils.findRequiredView(source, R.id.tipNotice2, "field 'tipNotice2'");
        target.layoutNotice = Utils.findRequiredView(source, R.id.layoutNotice, "field 'layoutNotice'");
    }

    @Override
    public void unbind() {
        // The reference is copied to a local before this.target is cleared, so the field resets
        // below still reach the fragment while the binding already reads as cleared.
        ShopMainFragment target = this.target;
        // A second call, or any call after the target was cleared, fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the view tree, so the fragment
        // object can outlive its views without holding them. Any fragment code that touches these
        // fields after this point sees null.
        target.refreshView = null;
        target.scrollView = null;
        target.mainBanner = null;
        target.cityTv = null;
        target.scanIv = null;
        target.ivSearch = null;
        target.workRecyclerView = null;
        target.circularProgressView = null;
        target.tvProgress = null;
        target.tv11 = null;
        target.tv12 = null;
        target.tv13 = null;
        target.tv21 = null;
        target.tv22 = null;
        target.tv23 = null;
        target.layoutAnalysic = null;
        target.transformersLayout = null;
        target.tvNotice1 = null;
        target.tipNotice1 = null;
        target.tvNotice2 = null;
        target.tipNotice2 = null;
        target.layoutNotice = null;
    }
}
