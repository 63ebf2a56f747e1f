/*
 * Connects PersonnalInfoActivity's ten view fields to views in its layout and clears them again.
 * The constructor looks up each id under the source view and assigns it to its field. unbind drops
 * the activity reference and nulls every field, and it can run only once.
 */
package com.selvizo.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.user.R;

public class PersonnalInfoActivity_ViewBinding implements Unbinder {
  private PersonnalInfoActivity target;

  public PersonnalInfoActivity_ViewBinding(PersonnalInfoActivity target) {
    // With no source given, the lookup searches the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonnalInfoActivity_ViewBinding(PersonnalInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or its view is not of the given type,
    // and the string names the field in that message.
    target.lineAvatar = Utils.findRequiredViewAsType(source, R.id.line_avatar, "field 'lineAvatar'", RelativeLayout.class);
    target.lineNickname = Utils.findRequiredViewAsType(source, R.id.line_nickname, "field 'lineNickname'", RelativeLayout.class);
    target.lineGender = Utils.findRequiredViewAsType(source, R.id.line_gender, "field 'lineGender'", RelativeLayout.class);
    target.lineBirth = Utils.findRequiredViewAsType(source, R.id.line_birth, "field 'lineBirth'", RelativeLayout.class);
    target.lineUid = Utils.findRequiredViewAsType(source, R.id.line_uid, "field 'lineUid'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonnalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails the check above.
    this.target = null;

    // Nulling the fields means the activity no longer holds its views.
    target.lineAvatar = null;
    target.lineNickname = null;
    target.lineGender = null;
    target.lineBirth = null;
    target.lineUid = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvGender = null;
    target.tvBirth = null;
    target.tvUid = null;
  }
}
