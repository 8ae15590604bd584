/*
 * Models message notification settings as a two-level tree: each MessageManagementVO is a titled
 * section holding a list of SettingsDTO items. Each item carries a message type, description, send
 * type, an enable flag and per-channel flags in SendTypeEnablesDTO. Sections report TYPE_TITLE and
 * items TYPE_ITEM, so both can sit in one list typed by the shared base class.
 */
package com.taltalio.jyt.mine.bean;

import com.taltalio.jyt.base.BaseBean;

import java.util.List;

public class MessageManagementVO extends MessageManagementBaseEntity {
    /**
     * Null until set; the getter returns this same list, so changes made through it change this
     * section.
     */
    private List<SettingsDTO> settings;
    private String partitionName;

    public List<SettingsDTO> getSettings() {
        return settings;
    }

    public void setSettings(List<SettingsDTO> settings) {
        this.settings = settings;
    }

    public String getPartitionName() {
        return partitionName;
    }

    public void setPartitionName(String partitionName) {
        this.partitionName = partitionName;
    }

    /**
     * Fixed value: every section is a title entry, whatever its settings.
     */
    @Override
    public int getItemType() {
        return TYPE_TITLE;
    }

    public static class SettingsDTO extends MessageManagementBaseEntity {
        private String messageType;
        private String messageDesc;
        private String sendType;
        /**
         * Stored separately from the per-channel flags; nothing here keeps the two consistent.
         */
        private boolean enable;
        private SendTypeEnablesDTO sendTypeEnables;

        public String getSendType() {
            return sendType;
        }

        public void setSendType(String sendType) {
            this.sendType = sendType;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getMessageDesc() {
            return messageDesc;
        }

        public void setMessageDesc(String messageDesc) {
            this.messageDesc = messageDesc;
        }

        public SendTypeEnablesDTO getSendTypeEnables() {
            return sendTypeEnables;
        }

        public void setSendTypeEnables(SendTypeEnablesDTO sendTypeEnables) {
            this.sendTypeEnables = sendTypeEnables;
        }

        /**
         * Fixed value: every setting is an item entry.
         */
        @Override
        public int getItemType() {
            return TYPE_ITEM;
        }

        /**
         * Three independent booleans, one per channel name; all default to false until set.
         */
        public static class SendTypeEnablesDTO extends BaseBean{
            private boolean sms;
            private boolean internal;
            private boolean app;

            public boolean isApp() {
                return app;
            }

            public void setApp(boolean app) {
                this.app = app;
            }

            public boolean isInternal() {
                return internal;
            }

            public void setInternal(boolean internal) {
                this.internal = internal;
            }

            public boolean isSms() {
                return sms;
            }

            public void setSms(boolean sms) {
                this.sms = sms;
            }
        }
    }
}
