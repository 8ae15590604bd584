/*
 * Puts a single activity route, "/smartGuidance/HomePageActivity", into the map passed to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalio.smartguidance.activity.HomePageActivity;

import java.util.Map;

public class ARouter$$Group$$smartGuidance implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path and group inside RouteMeta are in lower case ("smartguidance"), unlike the key and
    // the root's "smartGuidance" entry.
    atlas.put("/smartGuidance/HomePageActivity", RouteMeta.build(RouteType.ACTIVITY, HomePageActivity.class, "/smartguidance/homepageactivity", "smartguidance", null, -1, -2147483648));
  }
}
