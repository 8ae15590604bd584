/*
 * Binds the hospital list's refreshable recycler view to its field and clears it on unbind. The
 * one-argument constructor searches the window's decor view, and lookup fails if the id is absent
 * or the view is of another type. unbind may be called only once.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class HospitalActivity_ViewBinding implements Unbinder {
    private HospitalActivity target;

    public HospitalActivity_ViewBinding(HospitalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HospitalActivity_ViewBinding(HospitalActivity target, View source) {
        this.target = target;

        target.mHospList = Utils.findRequiredViewAsType(source, R.id.guide_list, "field 'mHospList'", RecyclerViewWithRefresh.class);
    }

    @Override
    public void unbind() {
        HospitalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHospList = null;
    }
}
