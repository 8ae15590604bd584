/*
 * Adds two activity routes, the drug remind and push plan info screens, to the supplied map under
 * the "medicineRemind" path prefix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valterio.plugin.medicineRemind.activity.DrugRemindActivity;
import com.valterio.plugin.medicineRemind.activity.PushPlanInfoActivity;

import java.util.Map;

public class ARouter$$Group$$medicineRemind implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path and group given to RouteMeta.build are lower case, while the map key and the root's
    // group name use "medicineRemind".
    atlas.put("/medicineRemind/DrugRemindActivity", RouteMeta.build(RouteType.ACTIVITY, DrugRemindActivity.class, "/medicineremind/drugremindactivity", "medicineremind", null, -1, -2147483648));
    atlas.put("/medicineRemind/PushPlanInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PushPlanInfoActivity.class, "/medicineremind/pushplaninfoactivity", "medicineremind", null, -1, -2147483648));
  }
}
