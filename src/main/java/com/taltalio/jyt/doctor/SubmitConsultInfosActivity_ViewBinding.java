/*
 * Connects the consultation form's view fields to views by id, and clears them again. Each
 * findRequiredViewAsType lookup fails at bind time, naming the field, when the id is missing or
 * the view has another type. Layout ids and field types must therefore match the activity's
 * @BindView fields. The one-argument constructor searches the window's decor view. unbind nulls
 * every field and forgets the target, so a second call throws.
 */
package com.taltalio.jyt.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class SubmitConsultInfosActivity_ViewBinding implements Unbinder {
  private SubmitConsultInfosActivity target;

  public SubmitConsultInfosActivity_ViewBinding(SubmitConsultInfosActivity target) {
    // The decor view is searched, so the content layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitConsultInfosActivity_ViewBinding(SubmitConsultInfosActivity target, View source) {
    this.target = target;

    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_consult_info_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_consult_info_user_name, "field 'mUserName'", TextView.class);
    target.mUserInfos = Utils.findRequiredViewAsType(source, R.id.tv_consult_info_sex_age_phone, "field 'mUserInfos'", TextView.class);
    target.mConsultDesc = Utils.findRequiredViewAsType(source, R.id.et_consult_info_desc, "field 'mConsultDesc'", EditText.class);
    target.mConsultDescCount = Utils.findRequiredViewAsType(source, R.id.et_consult_info_desc_count, "field 'mConsultDescCount'", TextView.class);
    target.mConsultPicSummary = Utils.findRequiredViewAsType(source, R.id.rv_consult_info_pic_summary, "field 'mConsultPicSummary'", RecyclerView.class);
    target.mConsultInfoSubmit = Utils.findRequiredViewAsType(source, R.id.bt_consult_info_submit, "field 'mConsultInfoSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    SubmitConsultInfosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, which marks this binding as used for the
    // guard above.
    this.target = null;

    target.mUserIcon = null;
    target.mUserName = null;
    target.mUserInfos = null;
    target.mConsultDesc = null;
    target.mConsultDescCount = null;
    target.mConsultPicSummary = null;
    target.mConsultInfoSubmit = null;
  }
}
