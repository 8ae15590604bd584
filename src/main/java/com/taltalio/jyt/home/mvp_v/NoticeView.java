/*
 * Receives the loaded message list through a callback with the same signature as ErrorNoteView's.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.inquiry.bean.MessageEntity;

import java.util.List;

public interface NoticeView extends BaseView {
    /**
     * 加载消息列表
     */
    void loadMessageList(List<MessageEntity> mMessageList);
}
