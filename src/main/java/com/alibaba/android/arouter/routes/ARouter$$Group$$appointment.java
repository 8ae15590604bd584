/*
 * Maps four appointment screen paths to activity route entries in the "appointment" group by
 * filling the map a caller passes to loadInto. The matching root class stores only this class, not
 * an instance, under the name "appointment", so these entries are added only when this loadInto
 * runs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.module.appointment.activity.AppointmentSummaryActivity;
import com.module.appointment.activity.DepartmentChoiceActivity;
import com.module.appointment.activity.HospitalChoiceActivity;
import com.module.appointment.activity.PayActivity;

import java.util.Map;

public class ARouter$$Group$$appointment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps its mixed case, while the path given to RouteMeta.build is the same text in
    // lower case. The other arguments are the same in every entry: a null parameter map, then -1
    // and -2147483648 (Integer.MIN_VALUE).
    atlas.put("/appointment/AppointmentSummaryActivity", RouteMeta.build(RouteType.ACTIVITY, AppointmentSummaryActivity.class, "/appointment/appointmentsummaryactivity", "appointment", null, -1, -2147483648));
    atlas.put("/appointment/DepartmentChoiceActivity", RouteMeta.build(RouteType.ACTIVITY, DepartmentChoiceActivity.class, "/appointment/departmentchoiceactivity", "appointment", null, -1, -2147483648));
    atlas.put("/appointment/HospitalChoiceActivity", RouteMeta.build(RouteType.ACTIVITY, HospitalChoiceActivity.class, "/appointment/hospitalchoiceactivity", "appointment", null, -1, -2147483648));
    atlas.put("/appointment/PayActivity", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/appointment/payactivity", "appointment", null, -1, -2147483648));
  }
}
