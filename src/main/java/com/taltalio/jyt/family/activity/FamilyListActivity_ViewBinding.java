/*
 * Binds the family list screen's list, add button, privacy row and count label from the source
 * view into the activity's fields, with the window's decor view as the default source; unbind sets
 * those fields and the held target back to null.
 */
package com.taltalio.jyt.family.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class FamilyListActivity_ViewBinding implements Unbinder {
  private FamilyListActivity target;

  public FamilyListActivity_ViewBinding(FamilyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyListActivity_ViewBinding(FamilyListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, and the message names the
    // field.
    target.mFamilyListInfos = Utils.findRequiredViewAsType(source, R.id.lv_family_infos, "field 'mFamilyListInfos'", ListView.class);
    target.mAddMembers = Utils.findRequiredViewAsType(source, R.id.bt_add_members, "field 'mAddMembers'", Button.class);
    target.mLlPrivacyAuthorization = Utils.findRequiredViewAsType(source, R.id.ll_privacy_authorization, "field 'mLlPrivacyAuthorization'", LinearLayout.class);
    target.mAssociatedNum = Utils.findRequiredViewAsType(source, R.id.tv_associated_num, "field 'mAssociatedNum'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyListActivity target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFamilyListInfos = null;
    target.mAddMembers = null;
    target.mLlPrivacyAuthorization = null;
    target.mAssociatedNum = null;
  }
}
