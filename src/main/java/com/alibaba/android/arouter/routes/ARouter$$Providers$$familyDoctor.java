/*
 * familyDoctor's provider group registers nothing: loadInto has an empty body and never touches
 * the map it receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$familyDoctor implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
  }
}
