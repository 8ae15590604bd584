/*
 * Maps the group name "familyDoctor" to its group class; only the Class is stored, so no route
 * entries load here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$familyDoctor implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("familyDoctor", ARouter$$Group$$familyDoctor.class);
  }
}
