/*
 * Looks up the list view of MedicalDepartActivity by id, stores it in mListView, and clears that
 * field again on unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class MedicalDepartActivity_ViewBinding implements Unbinder {
  private MedicalDepartActivity target;

  public MedicalDepartActivity_ViewBinding(MedicalDepartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalDepartActivity_ViewBinding(MedicalDepartActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or of another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.medical_depart_list, "field 'mListView'", RecyclerViewWithRefresh.class);
  }

  @Override
  public void unbind() {
    MedicalDepartActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
