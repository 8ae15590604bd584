/*
 * Registers one activity route, "/familyDoctor/SignSummaryActivity", into the supplied map when
 * loadInto runs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valterio.plugin.familyDoctor.activity.SignSummaryActivity;

import java.util.Map;

public class ARouter$$Group$$familyDoctor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument is "familydoctor" in lower case, while the root class registers this
    // group under "familyDoctor".
    atlas.put("/familyDoctor/SignSummaryActivity", RouteMeta.build(RouteType.ACTIVITY, SignSummaryActivity.class, "/familydoctor/signsummaryactivity", "familydoctor", null, -1, -2147483648));
  }
}
