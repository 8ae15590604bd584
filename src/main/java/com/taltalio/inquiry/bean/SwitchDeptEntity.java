/*
 * Plain Serializable bean for one department entry: an id, a display name and a checked flag that
 * screens set to mark the chosen entry. Being Serializable, it can travel in a Bundle or Intent
 * extra.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One department a doctor works in and may switch the session list to.
 */
public class SwitchDeptEntity implements Serializable {

    private String switchId;
    private String switchName;
    private boolean checked;

    public String getSwitchId() {
        return switchId;
    }

    public void setSwitchId(String switchId) {
        this.switchId = switchId;
    }

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
