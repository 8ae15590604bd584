/*
 * Binds the six views of ArticleDetailActivity to its fields by id and clears them again. Each
 * lookup goes through findRequiredViewAsType, which fails with a message naming the field when the
 * view is missing or has another type. unbind works once: a second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.taltalio.jyt.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.ehui.ui.safeWebview.CustomX5WebView;
import com.taltalio.jyt.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  /**
   * Without an explicit root, views are searched in the window's decor view, so the activity's
   * layout must already be set.
   */
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    target.mArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_title, "field 'mArticleTitle'", TextView.class);
    target.mDoctorIcon = Utils.findRequiredViewAsType(source, R.id.iv_article_detail_doctor_icon, "field 'mDoctorIcon'", ImageView.class);
    target.mDoctorInfo = Utils.findRequiredViewAsType(source, R.id.iv_article_detail_doctor_info, "field 'mDoctorInfo'", TextView.class);
    target.mPublicDate = Utils.findRequiredViewAsType(source, R.id.tv_article_public_date, "field 'mPublicDate'", TextView.class);
    target.mReadCount = Utils.findRequiredViewAsType(source, R.id.tv_article_read_count, "field 'mReadCount'", TextView.class);
    target.mArticleContent = Utils.findRequiredViewAsType(source, R.id.wv_article_content, "field 'mArticleContent'", CustomX5WebView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mArticleTitle = null;
    target.mDoctorIcon = null;
    target.mDoctorInfo = null;
    target.mPublicDate = null;
    target.mReadCount = null;
    target.mArticleContent = null;
  }
}
