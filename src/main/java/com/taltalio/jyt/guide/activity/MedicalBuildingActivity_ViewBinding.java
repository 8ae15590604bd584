/*
 * Assigns MedicalBuildingActivity's two list views and search field from views found by id, with
 * the window's decor view as the default root. unbind nulls them and throws if it is called a
 * second time.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class MedicalBuildingActivity_ViewBinding implements Unbinder {
  private MedicalBuildingActivity target;

  public MedicalBuildingActivity_ViewBinding(MedicalBuildingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalBuildingActivity_ViewBinding(MedicalBuildingActivity target, View source) {
    this.target = target;

    target.mBuildList = Utils.findRequiredViewAsType(source, R.id.medical_building_build, "field 'mBuildList'", ListView.class);
    target.mFloorList = Utils.findRequiredViewAsType(source, R.id.medical_building_floor, "field 'mFloorList'", ListView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.medical_building_search, "field 'mSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    MedicalBuildingActivity target = this.target;
    // A second unbind fails here, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuildList = null;
    target.mFloorList = null;
    target.mSearch = null;
  }
}
