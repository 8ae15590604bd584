/*
 * Maps "jyt" to ARouter$$Group$$jyt.class; the group's ten route entries are not added by this
 * call, only when that class's loadInto runs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$jyt implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("jyt", ARouter$$Group$$jyt.class);
  }
}
