/*
 * Wraps the response that returns a session id in BaseEntity. Param holds only that id, which
 * stays null if the response omits it.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 换取问诊服务的 sessionId 返回数据
 */
public class NetSessionResponseEntity extends BaseEntity<NetSessionResponseEntity.Param> {

    public static class Param {
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
