/*
 * Links the group name "appointment" to ARouter$$Group$$appointment by putting the class object,
 * not an instance, into the supplied routes map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$appointment implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("appointment", ARouter$$Group$$appointment.class);
  }
}
