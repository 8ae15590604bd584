/*
 * Connects the activity's four annotated view fields to the views with the matching ids, and
 * disconnects them again. The one-argument constructor searches the window's decor view. Each
 * lookup finds the view by id and casts it to the given type, using the quoted field name in its
 * error message. unbind clears its target reference before nulling the fields, so a second call
 * throws IllegalStateException.
 */
package com.taltalio.jyt.family.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class FamilyRelationModifyActivity_ViewBinding implements Unbinder {
  private FamilyRelationModifyActivity target;

  public FamilyRelationModifyActivity_ViewBinding(FamilyRelationModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyRelationModifyActivity_ViewBinding(FamilyRelationModifyActivity target,
      View source) {
    this.target = target;

    target.mOldRelation = Utils.findRequiredViewAsType(source, R.id.tv_old_relation, "field 'mOldRelation'", TextView.class);
    target.mNewRelation = Utils.findRequiredViewAsType(source, R.id.tv_new_relation, "field 'mNewRelation'", TextView.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'mCommit'", Button.class);
    target.mFamilyRelations = Utils.findRequiredViewAsType(source, R.id.gv_family_relations, "field 'mFamilyRelations'", GridView.class);
  }

  @Override
  public void unbind() {
    FamilyRelationModifyActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldRelation = null;
    target.mNewRelation = null;
    target.mCommit = null;
    target.mFamilyRelations = null;
  }
}
