/*
 * Pairs an online user link with a mutable checked flag for selection lists, without changing the
 * link itself.
 */
package com.taltalio.jyt.mine.bean;

/**
 * 对OnlineUserLinkDTO的包装,增加checked字段
 */
public class WrapOnlineUserLinkDTO {
    private OnlineUserLinkDTO onlineUserLink;
    private boolean checked;

    /**
     * Both values are stored as given; a null link is accepted here.
     */
    public WrapOnlineUserLinkDTO(OnlineUserLinkDTO onlineUserLinkDTO, boolean isChecked) {
        this.onlineUserLink = onlineUserLinkDTO;
        this.checked = isChecked;
    }

    public OnlineUserLinkDTO getOnlineUserLink() {
        return onlineUserLink;
    }

    public void setOnlineUserLink(OnlineUserLinkDTO onlineUserLink) {
        this.onlineUserLink = onlineUserLink;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
