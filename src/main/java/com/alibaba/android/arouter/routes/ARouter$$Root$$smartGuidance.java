/*
 * Records the smartGuidance group class under "smartGuidance"; a later put with the same key in
 * the same map would replace it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$smartGuidance implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("smartGuidance", ARouter$$Group$$smartGuidance.class);
  }
}
