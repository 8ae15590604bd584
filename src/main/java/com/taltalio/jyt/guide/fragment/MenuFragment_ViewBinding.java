/*
 * Binds MenuFragment's menu RecyclerView from the layout by id, then releases it on unbind.
 */
package com.taltalio.jyt.guide.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    target.mMenuRecycle = Utils.findRequiredViewAsType(source, R.id.index_menu, "field 'mMenuRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // Unbinding is allowed only once, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuRecycle = null;
  }
}
