/*
 * Receives a list of MessageEntity items through a callback with the same signature as
 * NoticeView's.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.inquiry.bean.MessageEntity;

import java.util.List;

public interface ErrorNoteView extends BaseView {
    /**
     * 获取错误原因
     */
    void loadMessageList(List<MessageEntity> mMessageList);
}
