/*
 * Fills the activity's annotated view fields by looking up each id in a root view, and clears them
 * again on unbind. Each lookup goes through findRequiredViewAsType, which fails when the view is
 * absent or of another type.
 */
package com.taltalio.jyt.family.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.SwitchButton;

public class PrivacyAuthorizationActivity_ViewBinding implements Unbinder {
  private PrivacyAuthorizationActivity target;

  public PrivacyAuthorizationActivity_ViewBinding(PrivacyAuthorizationActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyAuthorizationActivity_ViewBinding(PrivacyAuthorizationActivity target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvBindTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'mTvBindTip'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mRvFamily = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'mRvFamily'", RecyclerView.class);
    target.mSbBind = Utils.findRequiredViewAsType(source, R.id.sb_bind, "field 'mSbBind'", SwitchButton.class);
    target.mRlBindInfo = Utils.findRequiredViewAsType(source, R.id.rl_bind_info, "field 'mRlBindInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrivacyAuthorizationActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbound.
    target.mTvName = null;
    target.mTvGender = null;
    target.mTvAge = null;
    target.mTvId = null;
    target.mTvBindTip = null;
    target.mIvAvatar = null;
    target.mRvFamily = null;
    target.mSbBind = null;
    target.mRlBindInfo = null;
  }
}
