/*
 * Wraps a MessageEntityPatient, or a header string, as a SectionEntity for sectioned recycler
 * lists, and orders entries by their push time.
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
public class MessageSectionPatient extends SectionEntity<MessageEntityPatient> implements Comparable<SectionEntity> {

    public MessageSectionPatient(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MessageSectionPatient(MessageEntityPatient messageEntity) {
        super(messageEntity);
    }

    /**
     * Passes the other entry's date first, so ordering is reversed and later pushTime values sort
     * ahead of earlier ones. Each call builds its own SimpleDateFormat, and text that does not
     * parse as yyyy-MM-dd HH:mm:ss is reported as equal (0) after the stack trace is printed.
     */
    @Override
    public int compareTo(SectionEntity sectionEntity) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = simpleDateFormat.parse(((MessageEntityPatient) sectionEntity.t).getPushTime());
            Date date2 = simpleDateFormat.parse(this.t.getPushTime());
            return date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
