/*
 * Connects the doctor detail screen's three annotated fields to their views and clears them again.
 * The one-argument constructor searches the window's decor view, so it only finds the views once
 * the content view is set. A missing id or a wrong type fails at lookup. unbind may run only once,
 * because the target field also serves as the already-cleared flag.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class AppoDoctorDetailActivity_ViewBinding implements Unbinder {
    private AppoDoctorDetailActivity target;

    public AppoDoctorDetailActivity_ViewBinding(AppoDoctorDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppoDoctorDetailActivity_ViewBinding(AppoDoctorDetailActivity target, View source) {
        this.target = target;

        target.mDoctorImage = Utils.findRequiredViewAsType(source, R.id.appo_doctor_image, "field 'mDoctorImage'", ImageView.class);
        target.mDoctorTitle = Utils.findRequiredViewAsType(source, R.id.appo_doctor_title, "field 'mDoctorTitle'", TextView.class);
        target.mDoctorIntro = Utils.findRequiredViewAsType(source, R.id.appo_doctor_intro, "field 'mDoctorIntro'", TextView.class);
    }

    @Override
    public void unbind() {
        AppoDoctorDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDoctorImage = null;
        target.mDoctorTitle = null;
        target.mDoctorIntro = null;
    }
}
