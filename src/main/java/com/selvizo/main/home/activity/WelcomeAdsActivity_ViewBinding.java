/*
 * Binds WelcomeAdsActivity's banner and start view by id and nulls them on unbind. This is how
 * mIvStart can be null when onPageSelected checks it.
 */
package com.selvizo.main.home.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.main.R;
import com.youth.banner.Banner;

public class WelcomeAdsActivity_ViewBinding implements Unbinder {
  private WelcomeAdsActivity target;

  @UiThread
  public WelcomeAdsActivity_ViewBinding(WelcomeAdsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeAdsActivity_ViewBinding(WelcomeAdsActivity target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // The start view may be any View type, while the banner must be a Banner.
    target.mIvStart = Utils.findRequiredView(source, R.id.ivStart, "field 'mIvStart'");
  }

  @Override
  public void unbind() {
    WelcomeAdsActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mIvStart = null;
  }
}
