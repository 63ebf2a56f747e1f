/*
 * Butter Knife binding for LoginActivity: the constructor assigns each of the twelve bound fields
 * by looking up its id in the source view, and unbind sets them all back to null. Every lookup is
 * required, so a missing id or wrong view type throws when the activity binds rather than later on
 * use.
 */
package com.selvizo.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set when this
   * runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.loginTypeTv = Utils.findRequiredViewAsType(source, R.id.loginType_tv, "field 'loginTypeTv'", TextView.class);
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btnCode, "field 'btnCode'", Button.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verifyCode, "field 'rlVerifyCode'", RelativeLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EditText.class);
    target.ivVerifyCode = Utils.findRequiredViewAsType(source, R.id.iv_verifyCode, "field 'ivVerifyCode'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.submitBt = Utils.findRequiredViewAsType(source, R.id.submit_bt, "field 'submitBt'", Button.class);
    // tvService is declared as a plain View, so the untyped findRequiredView is enough and no cast
    // is checked.
    target.tvService = Utils.findRequiredView(source, R.id.tvService, "field 'tvService'");
    target.forgetpass = Utils.findRequiredViewAsType(source, R.id.forgetpass, "field 'forgetpass'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field nulled before the views are cleared, so a repeated
    // call sees null and throws instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.loginTypeTv = null;
    target.usernameEt = null;
    target.btnCode = null;
    target.pwdEt = null;
    target.rlVerifyCode = null;
    target.etVerifyCode = null;
    target.ivVerifyCode = null;
    target.checkbox = null;
    target.submitBt = null;
    target.tvService = null;
    target.forgetpass = null;
  }
}
