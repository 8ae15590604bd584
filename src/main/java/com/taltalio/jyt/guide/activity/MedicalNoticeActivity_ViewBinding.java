/*
 * Butter Knife binder for the notice screen: it fills the two mode icons, the list and the grid
 * from a source view, and nulls them on unbind. Without an explicit source, the window's decor
 * view is searched.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class MedicalNoticeActivity_ViewBinding implements Unbinder {
    private MedicalNoticeActivity target;

    public MedicalNoticeActivity_ViewBinding(MedicalNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MedicalNoticeActivity_ViewBinding(MedicalNoticeActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong view type, so the layout must
        // contain all four.
        target.mModeGrid = Utils.findRequiredViewAsType(source, R.id.medical_notice_mode_grid, "field 'mModeGrid'", ImageView.class);
        target.mModeList = Utils.findRequiredViewAsType(source, R.id.medical_notice_mode_list, "field 'mModeList'", ImageView.class);
        target.mNoticeList = Utils.findRequiredViewAsType(source, R.id.medical_notice_list, "field 'mNoticeList'", ListView.class);
        target.mNoticeGrid = Utils.findRequiredViewAsType(source, R.id.medical_notice_grid, "field 'mNoticeGrid'", GridView.class);
    }

    @Override
    public void unbind() {
        // A local copy of the target is kept so its fields can be cleared after this.target is
        // nulled; a second unbind hits the null check and throws.
        MedicalNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mModeGrid = null;
        target.mModeList = null;
        target.mNoticeList = null;
        target.mNoticeGrid = null;
    }
}
