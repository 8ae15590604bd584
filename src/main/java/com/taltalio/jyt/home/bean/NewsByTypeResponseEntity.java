/*
 * Response wrapper whose BaseEntity payload is a list of HealthInfoDTO items.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.news.bean.HealthInfoDTO;

import java.util.List;

public class NewsByTypeResponseEntity extends BaseEntity<List<HealthInfoDTO>> {

}
