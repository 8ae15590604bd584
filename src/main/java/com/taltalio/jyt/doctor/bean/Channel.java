/*
 * Holds one payment channel entry. Only check has a setter, so only the selection can change
 * through this class; the id, name, icon path and both remarks are exposed through getters alone.
 */
package com.taltalio.jyt.doctor.bean;

/**
 * @Description: 支付渠道（portal.app.chargeChannel 列表中的一项）
 * check 只表示界面上的选中状态。
 */
public class Channel {

    private String channelId; // 渠道id，如 WX_APP
    private String channelName; // 渠道名称
    private String channelIcon; // 渠道图标路径
    private String remark; // 说明
    private String importRemark; // 重要说明，有时代替普通说明显示
    private boolean check; // 是否选中

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public String getRemark() {
        return remark;
    }

    public String getImportRemark() {
        return importRemark;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Sets the flag on this one channel only. Other channels are not cleared, so the caller must
     * keep single selection if the list needs it.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
