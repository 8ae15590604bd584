/*
 * Finds the two ImageViews with ids my_qrcode_portrait and my_qrcode_qrcode in the source view and
 * stores them in MyQrcodeActivity's fields; a missing view throws. The one-argument constructor
 * uses the window's decor view. unbind nulls both fields; a second call throws
 * IllegalStateException.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

/**
 * 我的二维码
 */
public class MyQrcodeActivity_ViewBinding implements Unbinder {
  private MyQrcodeActivity target;

  public MyQrcodeActivity_ViewBinding(MyQrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQrcodeActivity_ViewBinding(MyQrcodeActivity target, View source) {
    this.target = target;

    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.my_qrcode_portrait, "field 'mPortrait'", ImageView.class);
    target.mQrcode = Utils.findRequiredViewAsType(source, R.id.my_qrcode_qrcode, "field 'mQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyQrcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPortrait = null;
    target.mQrcode = null;
  }
}
