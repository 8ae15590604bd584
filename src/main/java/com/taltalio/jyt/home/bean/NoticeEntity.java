/*
 * Response wrapper carrying a list of MessageEntity objects as its payload.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.inquiry.bean.MessageEntity;

import java.util.List;

public class NoticeEntity extends BaseEntity<List<MessageEntity>> {

}
