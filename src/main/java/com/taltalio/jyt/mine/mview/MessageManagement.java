/*
 * A single callback that hands the loaded message-settings entity to the screen.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.mine.bean.MessageManagementEntity;

//MessageManagement.java 消息设置管理
public interface MessageManagement extends BaseView {
    void loadMessageManagement(MessageManagementEntity messageManagementEntity);
}
