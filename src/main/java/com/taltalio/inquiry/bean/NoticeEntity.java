package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * A command the IM server pushes to the doctor app: QUERY_IM (reload the sessions) or SWITCH_ONLINE_STATUS with the new status.
 */
public class NoticeEntity implements Serializable {

    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * What the command carries.
     */
    public static class DataBean implements Serializable {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
