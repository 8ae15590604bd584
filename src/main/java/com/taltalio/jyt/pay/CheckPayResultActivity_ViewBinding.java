/*
 * Attaches and detaches the views of CheckPayResultActivity. The constructors look up the eight
 * widgets by id in the given root and write them into the activity's package-visible fields, and
 * unbind nulls them again. The one-argument form uses the window's decor view as the root.
 */
package com.taltalio.jyt.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class CheckPayResultActivity_ViewBinding implements Unbinder {
    private CheckPayResultActivity target;

    public CheckPayResultActivity_ViewBinding(CheckPayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CheckPayResultActivity_ViewBinding(CheckPayResultActivity target, View source) {
        this.target = target;

        // Each lookup goes through ButterKnife's required-view helper, which fails with an
        // exception naming the field if the id is absent or the view has another type.
        target.mPaySuccessView = Utils.findRequiredViewAsType(source, R.id.ll_check_result_success, "field 'mPaySuccessView'", LinearLayout.class);
        target.mPayFailView = Utils.findRequiredViewAsType(source, R.id.ll_check_result_fail, "field 'mPayFailView'", LinearLayout.class);
        target.mRetryPay = Utils.findRequiredViewAsType(source, R.id.bt_check_result_retry_pay, "field 'mRetryPay'", Button.class);
        target.mHospName = Utils.findRequiredViewAsType(source, R.id.tv_check_result_hosp_name, "field 'mHospName'", TextView.class);
        target.mTotalFeel = Utils.findRequiredViewAsType(source, R.id.tv_check_result_total_feel, "field 'mTotalFeel'", TextView.class);
        target.mMedcareFeel = Utils.findRequiredViewAsType(source, R.id.tv_check_result_medicare_feel, "field 'mMedcareFeel'", TextView.class);
        target.mSelfFeel = Utils.findRequiredViewAsType(source, R.id.tv_check_result_self_feel, "field 'mSelfFeel'", TextView.class);
        target.mPayType = Utils.findRequiredViewAsType(source, R.id.tv_check_result_pay_type, "field 'mPayType'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckPayResultActivity target = this.target;
        // A binding can be cleared only once: the first unbind drops the target reference, so a
        // second call finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPaySuccessView = null;
        target.mPayFailView = null;
        target.mRetryPay = null;
        target.mHospName = null;
        target.mTotalFeel = null;
        target.mMedcareFeel = null;
        target.mSelfFeel = null;
        target.mPayType = null;
    }
}
