/*
 * Butter Knife binder for the location screen: it looks up four required views in a source view,
 * stores them in the activity's fields, and clears those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the source, and unbind works only once, because a
 * second call throws IllegalStateException.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class MedicalLocationActivity_ViewBinding implements Unbinder {
    private MedicalLocationActivity target;

    public MedicalLocationActivity_ViewBinding(MedicalLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MedicalLocationActivity_ViewBinding(MedicalLocationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.mLocationImg = Utils.findRequiredViewAsType(source, R.id.medical_location_img, "field 'mLocationImg'", ImageView.class);
        target.mLocationLoad = Utils.findRequiredViewAsType(source, R.id.medical_location_load, "field 'mLocationLoad'", TextView.class);
        target.mLocationFloor = Utils.findRequiredViewAsType(source, R.id.medical_location_floor, "field 'mLocationFloor'", LinearLayout.class);
        target.mLocationPlant = Utils.findRequiredViewAsType(source, R.id.medical_location_plant, "field 'mLocationPlant'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is nulled, so its fields can still be
        // cleared here, and any repeat call fails at the null check.
        MedicalLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLocationImg = null;
        target.mLocationLoad = null;
        target.mLocationFloor = null;
        target.mLocationPlant = null;
    }
}
