/*
 * Finds the RecyclerView with id rv_error_content in the source view and stores it in
 * ErrorNoteActivity.mErrorNoteContent, throwing if it is absent. The one-argument constructor uses
 * the window's decor view as the source. unbind nulls the field and may run only once; a second
 * call throws IllegalStateException.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

/**
 * 类的功能说明：错误说明
 */
public class ErrorNoteActivity_ViewBinding implements Unbinder {
  private ErrorNoteActivity target;

  public ErrorNoteActivity_ViewBinding(ErrorNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorNoteActivity_ViewBinding(ErrorNoteActivity target, View source) {
    this.target = target;

    target.mErrorNoteContent = Utils.findRequiredViewAsType(source, R.id.rv_error_content, "field 'mErrorNoteContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ErrorNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorNoteContent = null;
  }
}
