/*
 * Binds DocumentSearchActivity's list view and page state view fields to their layout views by id,
 * and sets them back to null on unbind.
 */
package com.taltalio.jyt.documentSearch.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.layout.PageStateView;

public class DocumentSearchActivity_ViewBinding implements Unbinder {
  private DocumentSearchActivity target;

  public DocumentSearchActivity_ViewBinding(DocumentSearchActivity target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentSearchActivity_ViewBinding(DocumentSearchActivity target, View source) {
    this.target = target;

    // The lookup fails if the view is missing or has another type, and names the field in its
    // error message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.document_list, "field 'mListView'", ListView.class);
    target.pageStateView = Utils.findRequiredViewAsType(source, R.id.document_page_state, "field 'pageStateView'", PageStateView.class);
  }

  @Override
  public void unbind() {
    DocumentSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.pageStateView = null;
  }
}
