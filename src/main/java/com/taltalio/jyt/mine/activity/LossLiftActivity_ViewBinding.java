/*
 * Binds the ten views of LossLiftActivity's layout to its fields by id and clears them again in
 * unbind. Lookups run under the window decor view or under a given root view. No click listeners
 * are wired here, because the activity registers its own in onInitialization.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.CustomInput;

public class LossLiftActivity_ViewBinding implements Unbinder {
  private LossLiftActivity target;

  @UiThread
  public LossLiftActivity_ViewBinding(LossLiftActivity target) {
    // The decor view lookup needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LossLiftActivity_ViewBinding(LossLiftActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has another type.
    target.loss_main_ll = Utils.findRequiredViewAsType(source, R.id.loss_main_ll, "field 'loss_main_ll'", LinearLayout.class);
    target.loss_iv = Utils.findRequiredViewAsType(source, R.id.loss_iv, "field 'loss_iv'", ImageView.class);
    target.loss_blue_tv = Utils.findRequiredViewAsType(source, R.id.loss_blue_tv, "field 'loss_blue_tv'", TextView.class);
    target.loss_gray_tv = Utils.findRequiredViewAsType(source, R.id.loss_gray_tv, "field 'loss_gray_tv'", TextView.class);
    target.loss_gray_light_tv = Utils.findRequiredViewAsType(source, R.id.loss_gray_light_tv, "field 'loss_gray_light_tv'", TextView.class);
    target.loss_tip_tv = Utils.findRequiredViewAsType(source, R.id.loss_tip_tv, "field 'loss_tip_tv'", TextView.class);
    target.lossSetContent = Utils.findRequiredViewAsType(source, R.id.loss_set_content, "field 'lossSetContent'", LinearLayout.class);
    target.mIdno = Utils.findRequiredViewAsType(source, R.id.loss_set_idno, "field 'mIdno'", CustomInput.class);
    target.mSbCard = Utils.findRequiredViewAsType(source, R.id.loss_set_card, "field 'mSbCard'", CustomInput.class);
    target.loss_bt = Utils.findRequiredViewAsType(source, R.id.loss_bt, "field 'loss_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw; clearing the fields leaves the activity
    // holding no views afterwards.
    LossLiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loss_main_ll = null;
    target.loss_iv = null;
    target.loss_blue_tv = null;
    target.loss_gray_tv = null;
    target.loss_gray_light_tv = null;
    target.loss_tip_tv = null;
    target.lossSetContent = null;
    target.mIdno = null;
    target.mSbCard = null;
    target.loss_bt = null;
  }
}
