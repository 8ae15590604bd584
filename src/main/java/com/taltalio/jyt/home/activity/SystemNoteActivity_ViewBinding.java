/*
 * Binds SystemNoteActivity's RecyclerView field to the view with id rv_error_content, searching
 * the window's decor view unless a source view is passed. Unbind nulls the field once.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class SystemNoteActivity_ViewBinding implements Unbinder {
  private SystemNoteActivity target;

  public SystemNoteActivity_ViewBinding(SystemNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemNoteActivity_ViewBinding(SystemNoteActivity target, View source) {
    this.target = target;

    target.mSystemNoteContent = Utils.findRequiredViewAsType(source, R.id.rv_error_content, "field 'mSystemNoteContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemNoteActivity target = this.target;
    // A repeated unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSystemNoteContent = null;
  }
}
