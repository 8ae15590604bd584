/*
 * ButterKnife binder for AboutActivity: it finds six required views and assigns them to the
 * activity's @BindView fields, and unbind sets them back to null. A missing id or a view of the
 * wrong class makes the constructor throw, and unbind throws if called a second time.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Searches the whole window through the decor view, so the activity's layout must already be
   * set.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersion'", TextView.class);
    target.mWx = Utils.findRequiredViewAsType(source, R.id.about_wx, "field 'mWx'", LinearLayout.class);
    target.mAli = Utils.findRequiredViewAsType(source, R.id.about_ali, "field 'mAli'", LinearLayout.class);
    target.mAbout = Utils.findRequiredViewAsType(source, R.id.about_service, "field 'mAbout'", LinearLayout.class);
    target.ivQR = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQR'", ImageView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // this.target is nulled right after this check, so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;
    target.mWx = null;
    target.mAli = null;
    target.mAbout = null;
    target.ivQR = null;
    target.tvProtocol = null;
  }
}
