package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One extra action of the chat input panel as the server lists it for an order's consult type,
 * e.g. id "IM_004" 处方开单.
 */
public class MessageAction implements Serializable {

    private String id;
    private String name;
    private String icon;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
