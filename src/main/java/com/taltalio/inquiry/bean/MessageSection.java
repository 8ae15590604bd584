/*
 * Wraps a MessageEntity, or a header string, as a SectionEntity for sectioned recycler lists, and
 * orders entries by their push time.
 */
package com.taltalio.inquiry.bean;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.entity.SectionEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能描述:<br> {@link SectionEntity} 的实体定义
 *
 */
public class MessageSection extends SectionEntity<MessageEntity> implements Comparable<SectionEntity> {

    public MessageSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MessageSection(MessageEntity messageEntity) {
        super(messageEntity);
    }

    /**
     * Compares the other entry's pushTime against this one's, which reverses the usual order so
     * that sorting puts the most recent message first. Example: if this entry was pushed later,
     * the other date is earlier, the result is negative and this entry sorts first. A fresh
     * SimpleDateFormat per call shares no formatter state, and text that does not parse as
     * yyyy-MM-dd HH:mm:ss makes the pair compare equal.
     */
    @Override
    public int compareTo(SectionEntity sectionEntity) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = simpleDateFormat.parse(((MessageEntity) sectionEntity.t).getPushTime());
            Date date2 = simpleDateFormat.parse(this.t.getPushTime());
            return date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
