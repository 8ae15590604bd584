/*
 * Describes one recharge or payment channel as plain strings. The class is Serializable, so a
 * channel can be written as part of an object stream.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

/**
 * 充值/支付渠道
 */
public class Channel implements Serializable {
    /**
     * 渠道编码，如 WX_APP、UP_WAP、银行卡
     */
    private String channelId;
    /**
     * Display name shown with channelIcon. The channel is identified by channelId, not by this
     * text.
     */
    private String channelName;
    private String channelIcon;
    /**
     * remark and importRemark are two separate texts. This class keeps them apart and never
     * merges, compares or checks them.
     */
    private String remark;
    private String importRemark;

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

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImportRemark() {
        return importRemark;
    }

    public void setImportRemark(String importRemark) {
        this.importRemark = importRemark;
    }
}
