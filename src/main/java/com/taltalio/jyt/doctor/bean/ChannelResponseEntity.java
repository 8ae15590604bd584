package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * @Description: 通道配置
 */
public class ChannelResponseEntity extends BaseEntity<List<Channel>> {
}
