package com.taltalio.smartguidance.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 根据部位id查询的下一级部位列表
 */
public class DeepBodyPartEntity extends BaseEntity<List<DeepBodyPart>> {
}
