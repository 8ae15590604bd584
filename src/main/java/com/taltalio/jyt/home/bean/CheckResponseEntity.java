package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * The response data is a list of CheckContent items.
 */
public class CheckResponseEntity extends BaseEntity<List<CheckContent>> {
}
