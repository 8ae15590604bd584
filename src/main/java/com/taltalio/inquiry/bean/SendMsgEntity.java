package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One gift a doctor can give (赠送): a count of replies (type "01") or a time in seconds; ids "98" and "99" let the doctor enter the value.
 */
public class SendMsgEntity implements Serializable {

    private String id;
    private String name;
    private String type;
    private String value;
    private String remark;
    private boolean choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
