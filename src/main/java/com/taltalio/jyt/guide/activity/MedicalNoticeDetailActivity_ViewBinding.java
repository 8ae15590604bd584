/*
 * Butter Knife binder for the notice detail screen: it finds the image, content and time views in
 * a source view, assigns them to the activity, and nulls them on unbind. The one-argument form
 * searches the window's decor view.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class MedicalNoticeDetailActivity_ViewBinding implements Unbinder {
    private MedicalNoticeDetailActivity target;

    public MedicalNoticeDetailActivity_ViewBinding(MedicalNoticeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MedicalNoticeDetailActivity_ViewBinding(MedicalNoticeDetailActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes this lookup throw.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.medical_notice_detail_img, "field 'mImageView'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.medical_notice_detail_content, "field 'mContent'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.medical_notice_detail_time, "field 'mTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, and a repeat
        // unbind throws.
        MedicalNoticeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mContent = null;
        target.mTime = null;
    }
}
