/*
 * Assigns PosterShareActivity's five bound view fields by required id lookups under a source view,
 * and routes save-button clicks to savePoster. unbind clears those fields and the listener. It
 * works once; a second call throws IllegalStateException because target is already null.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class PosterShareActivity_ViewBinding implements Unbinder {
    private PosterShareActivity target;

    /**
     * Keeps the save button so unbind can detach its listener.
     */
    private View view7f090173;

    public PosterShareActivity_ViewBinding(PosterShareActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set,
        // because every lookup is required.
        this(target, target.getWindow().getDecorView());
    }

    public PosterShareActivity_ViewBinding(final PosterShareActivity target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mTvName'", TextView.class);
        target.mDoctorIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_icon, "field 'mDoctorIcon'", ImageView.class);
        target.mTvDoctorInfo = Utils.findRequiredViewAsType(source, R.id.tv_doctor_info, "field 'mTvDoctorInfo'", TextView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_doctor_qr, "field 'mIvQrCode'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.rl_poster_content, "field 'mContent'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_save_poster, "method 'savePoster'");
        view7f090173 = view;
        // ButterKnife's debouncing listener drops taps that arrive before the previous one has
        // been handled, so one burst of taps saves once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.savePoster();
            }
        });
    }

    @Override
    public void unbind() {
        PosterShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeat call fails at the null check instead of
        // running again.
        this.target = null;

        target.mTvName = null;
        target.mDoctorIcon = null;
        target.mTvDoctorInfo = null;
        target.mIvQrCode = null;
        target.mContent = null;

        view7f090173.setOnClickListener(null);
        view7f090173 = null;
    }
}
