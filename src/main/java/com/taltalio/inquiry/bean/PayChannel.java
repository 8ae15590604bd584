/*
 * Stores a payment channel as three strings, its id, name and icon, through plain accessors with
 * no checks.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One way to pay a consult.
 */
public class PayChannel implements Serializable {

    /**
     * A String, so a selected channel is matched with equals.
     */
    private String channelId;
    private String channelName;
    /**
     * An icon given as text rather than an int value.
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

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }
}
