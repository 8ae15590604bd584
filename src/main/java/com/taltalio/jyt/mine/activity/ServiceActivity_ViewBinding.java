/*
 * Looks up ServiceActivity's two LinearLayout rows by id and stores them in its fields, then nulls
 * them in unbind. A missing or wrongly typed view fails the lookup at once, and the target is
 * cleared on the first unbind, so a second call throws.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    target.mOnline = Utils.findRequiredViewAsType(source, R.id.service_online, "field 'mOnline'", LinearLayout.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.service_call, "field 'mCall'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnline = null;
    target.mCall = null;
  }
}
