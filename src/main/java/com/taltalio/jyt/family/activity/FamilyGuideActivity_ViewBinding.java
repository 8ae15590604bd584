/*
 * Binds the guide activity's views. The constructor looks up each id in the source view, which
 * defaults to the window's decor view, and stores the result in the matching field; unbind clears
 * those fields and the held target.
 */
package com.taltalio.jyt.family.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.barrage.BarrageView;

public class FamilyGuideActivity_ViewBinding implements Unbinder {
  private FamilyGuideActivity target;

  public FamilyGuideActivity_ViewBinding(FamilyGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyGuideActivity_ViewBinding(FamilyGuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mStartUse = Utils.findRequiredViewAsType(source, R.id.bt_start_use, "field 'mStartUse'", Button.class);
    target.mBarrageView = Utils.findRequiredViewAsType(source, R.id.barrage, "field 'mBarrageView'", BarrageView.class);
    target.mGrandma = Utils.findRequiredViewAsType(source, R.id.iv_family_grandma, "field 'mGrandma'", ImageView.class);
    target.mFather = Utils.findRequiredViewAsType(source, R.id.iv_family_father, "field 'mFather'", ImageView.class);
    target.mMother = Utils.findRequiredViewAsType(source, R.id.iv_family_mother, "field 'mMother'", ImageView.class);
    target.mBaby = Utils.findRequiredViewAsType(source, R.id.iv_family_baby, "field 'mBaby'", ImageView.class);
  }

  @Override
  public void unbind() {
    FamilyGuideActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartUse = null;
    target.mBarrageView = null;
    target.mGrandma = null;
    target.mFather = null;
    target.mMother = null;
    target.mBaby = null;
  }
}
