/*
 * Response type whose payload is a single message setting item.
 */
package com.taltalio.jyt.mine.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

public class SendTypeEntity extends BaseEntity<MessageManagementVO.SettingsDTO> {
}
