/*
 * Response type whose payload is the list of message settings sections.
 */
package com.taltalio.jyt.mine.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

public class MessageManagementEntity extends BaseEntity<List<MessageManagementVO>>{


}
