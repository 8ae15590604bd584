/*
 * Models the payment channels offered for an order, each Param giving an identifier, a display
 * name and an icon path, all as strings.
 */
package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 支付渠道
 */
public class PayChannelEntity extends BaseEntity<List<PayChannelEntity.Param>> {

    public static class Param {
        /**
         * 渠道id：微信 WX_APP，支付宝 ALI_APP
         */
        private String channelId;
        /**
         * 渠道名称
         */
        private String channelName;
        /**
         * 渠道图标
         */
        private String channelIcon;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        /**
         * The icon may be a full address or a relative path. UrlUtils.departmentUrl turns either
         * into a full address and maps null or empty to an empty string.
         */
        public String getChannelIcon() {
            return channelIcon;
        }

        public void setChannelIcon(String channelIcon) {
            this.channelIcon = channelIcon;
        }
    }
}
