/*
 * Records ARouter$$Group$$medicineRemind under the key "medicineRemind"; this call does not add
 * the group's two routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$medicineRemind implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("medicineRemind", ARouter$$Group$$medicineRemind.class);
  }
}
