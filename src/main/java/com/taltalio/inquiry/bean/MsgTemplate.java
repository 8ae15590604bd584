/*
 * Pairs an int capacity, max, with a list of templates, each a name and a content string with its
 * id. The class only stores both values and never checks one against the other.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The doctor's message templates and how many may be kept.
 */
public class MsgTemplate implements Serializable {

    /**
     * Starts at 0 until set. It is never compared with list here, so a list longer than max is
     * stored as is; any limit has to be enforced by comparing list.size() with max.
     */
    private int max;
    /**
     * Stored by reference without a copy, and may be null.
     */
    private List<ListBean> list;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One message template: its name and text.
     */
    public static class ListBean implements Serializable {

        /**
         * A String id, so templates are matched with equals.
         */
        private String id;
        private String name;
        private String content;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
