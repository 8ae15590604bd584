/*
 * Binds the fragment's relation grid and Next button from the inflated view by id, failing if
 * either is missing or of another type, and sets both to null again on unbind.
 */
package com.taltalio.jyt.family.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class AddMemberMainFragment_ViewBinding implements Unbinder {
  private AddMemberMainFragment target;

  public AddMemberMainFragment_ViewBinding(AddMemberMainFragment target, View source) {
    this.target = target;

    target.mFamilyRelations = Utils.findRequiredViewAsType(source, R.id.gv_family_relations,
        "field 'mFamilyRelations'", GridView.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'mNext'", Button.class);
  }

  @Override
  public void unbind() {
    AddMemberMainFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFamilyRelations = null;
    target.mNext = null;
  }
}
