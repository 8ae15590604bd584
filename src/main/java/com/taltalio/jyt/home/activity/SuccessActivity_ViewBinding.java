/*
 * Binds SuccessActivity's title, list and icon fields to the views with ids success_title,
 * success_list and success_icon. Unbind clears all three again.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  public SuccessActivity_ViewBinding(SuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing from source, or is of another type, makes
    // the constructor throw rather than leave a field null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.success_title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.success_list, "field 'mListView'", ListView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.success_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SuccessActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mListView = null;
    target.mIcon = null;
  }
}
