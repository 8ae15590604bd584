/*
 * Response entity for a token request. The BaseEntity payload holds three strings (baseToken,
 * token and userId), each with a plain getter and setter and no validation or defaults.
 */
package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * @Description: 获取token 的接口返回实体
 */
public class RTTokenResponseEntity extends BaseEntity<RTTokenResponseEntity.RTTokenEntity> {

    /**
     * All three fields stay null until they are set or filled from the response.
     */
    public static class RTTokenEntity {
        private String baseToken;

        private String token;

        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBaseToken() {
            return baseToken;
        }

        public void setBaseToken(String baseToken) {
            this.baseToken = baseToken;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
