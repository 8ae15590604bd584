/*
 * ButterKnife binder for MineFragment. The constructor looks up each view in the given root,
 * assigns it to the fragment's fields, and attaches click handlers that forward to four fragment
 * methods; unbind undoes all of this. Every lookup is required, so a layout missing any of these
 * ids makes the constructor throw. The binder keeps the fragment and the four clickable views so
 * that unbind can later null the fields and detach the listeners, and unbind may run only once.
 */
package com.taltalio.jyt.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a second call.
   */
  private MineFragment target;

  /**
   * The four clickable views are kept here only so unbind can clear their listeners; the fragment
   * has no fields for them.
   */
  private View mineAboutView;

  private View llFollowDoctorView;

  private View llMyFamilyView;

  private View mineVersionView;

  /**
   * source is the root view to search, normally the fragment's inflated layout. The string passed
   * to each lookup is used only in the exception message when the id is missing or the view has
   * the wrong type.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts, so a view of another class under this id fails with an
    // exception naming the field.
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source,
            R.id.mine_userinfo_layout, "field 'mUserInfoLayout'", LinearLayout.class);
    target.mUserInfoLayout2 = Utils.findRequiredViewAsType(source,
            R.id.mine_userinfo_layout2, "field 'mUserInfoLayout2'", LinearLayout.class);
    target.mSettlementLayout = Utils.findRequiredViewAsType(source,
            R.id.ll_settlement_layout, "field 'mSettlementLayout'", LinearLayout.class);
    target.mUserPhoto = Utils.findRequiredViewAsType(source,
            R.id.mine_user_photo, "field 'mUserPhoto'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source,
            R.id.mine_user_name, "field 'mUserName'", TextView.class);
    target.mMinePrompt = Utils.findRequiredViewAsType(source,
            R.id.tv_mine_prompt, "field 'mMinePrompt'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source,
            R.id.user_level_img, "field 'mUserLevel'", TextView.class);
    // Plain findRequiredView keeps the result as a View, so only presence is checked, not type.
    target.mRedDot = Utils.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
    target.mineId = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'mineId'", TextView.class);
    target.mineBalance = Utils.findRequiredViewAsType(source,
            R.id.tv_mine_balance, "field 'mineBalance'", TextView.class);
    target.mineBookView = Utils.findRequiredView(source, R.id.mine_book, "field 'mineBookView'");
    target.huMineBookView = Utils.findRequiredView(source, R.id.hu_mine_book, "field 'huMineBookView'");
    target.minePlaceholderView = Utils.findRequiredView(source,
            R.id.placeholder_options, "field 'minePlaceholderView'");
    target.mineRegisterView = Utils.findRequiredView(source,
            R.id.mine_register, "field 'mineRegisterView'");
    target.mineBillView = Utils.findRequiredView(source, R.id.mine_bill, "field 'mineBillView'");
    target.minePatientRecordView = Utils.findRequiredView(source,
            R.id.mine_patient_record, "field 'minePatientRecordView'");
    target.mineCardView = Utils.findRequiredView(source, R.id.mine_card, "field 'mineCardView'");
    target.mineCardRecordView = Utils.findRequiredView(source,
            R.id.mine_card_record, "field 'mineCardRecordView'");
    target.mineSettingView = Utils.findRequiredView(source,
            R.id.mine_setting, "field 'mineSettingView'");
    target.mineServiceView = Utils.findRequiredView(source,
            R.id.mine_service, "field 'mineServiceView'");
    target.consultOrderView = Utils.findRequiredView(source,
            R.id.ll_consult_order_layout, "field 'consultOrderView'");
    target.mineAdviceView = Utils.findRequiredView(source, R.id.mine_advice, "field 'mineAdviceView'");
    target.mineHelpView = Utils.findRequiredView(source, R.id.mine_help, "field 'mineHelpView'");
    target.mineMoreView = Utils.findRequiredView(source, R.id.mine_more, "field 'mineMoreView'");
    target.mineInvoiceView = Utils.findRequiredView(source,
            R.id.mine_e_invoice, "field 'mineInvoiceView'");
    target.mLlToMyFamily = Utils.findRequiredViewAsType(source,
            R.id.ll_to_my_family, "field 'mLlToMyFamily'", LinearLayout.class);
    target.mTvFamilyCount = Utils.findRequiredViewAsType(source,
            R.id.tv_family_count, "field 'mTvFamilyCount'", TextView.class);
    target.minePrivacyAuthorizationView = Utils.findRequiredView(source,
            R.id.mine_privacy_authorization, "field 'minePrivacyAuthorizationView'");
    // One local is reused for every clickable view; each value is copied into its field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.mine_about, "method 'toAbout'");
    mineAboutView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // released on the next main-thread pass, so a quick double tap calls toAbout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_doctor, "method 'openFollowDoctor'");
    llFollowDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFollowDoctor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_family, "method 'openMyFamily'");
    llMyFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMyFamily();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_version, "method 'toVersion'");
    mineVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVersion();
      }
    });
  }

  /**
   * Clears the target first so any later call throws. It then nulls every bound field so the
   * fragment stops holding views from a destroyed layout. Last, it detaches the listeners, whose
   * anonymous classes capture the fragment.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserInfoLayout = null;
    target.mUserInfoLayout2 = null;
    target.mSettlementLayout = null;
    target.mUserPhoto = null;
    target.mUserName = null;
    target.mMinePrompt = null;
    target.mUserLevel = null;
    target.mRedDot = null;
    target.mineId = null;
    target.mineBalance = null;
    target.mineBookView = null;
    target.huMineBookView = null;
    target.minePlaceholderView = null;
    target.mineRegisterView = null;
    target.mineBillView = null;
    target.minePatientRecordView = null;
    target.mineCardView = null;
    target.mineCardRecordView = null;
    target.mineSettingView = null;
    target.mineServiceView = null;
    target.consultOrderView = null;
    target.mineAdviceView = null;
    target.mineHelpView = null;
    target.mineMoreView = null;
    target.mineInvoiceView = null;
    target.mLlToMyFamily = null;
    target.mTvFamilyCount = null;
    target.minePrivacyAuthorizationView = null;

    // Each listener is removed before its field is nulled, because these fields are the binder's
    // only references to the views.
    mineAboutView.setOnClickListener(null);
    mineAboutView = null;
    llFollowDoctorView.setOnClickListener(null);
    llFollowDoctorView = null;
    llMyFamilyView.setOnClickListener(null);
    llMyFamilyView = null;
    mineVersionView.setOnClickListener(null);
    mineVersionView = null;
  }
}
