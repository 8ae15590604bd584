/*
 * Response wrapper whose BaseEntity payload is a list of HealthInfoPro items.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.news.bean.HealthInfoPro;

import java.util.List;

public class HomeDataResponseEntity extends BaseEntity<List<HealthInfoPro>> {
}
