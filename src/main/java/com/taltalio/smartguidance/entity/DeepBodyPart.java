/*
 * Holds one second-level body part: its id and name, fixed at construction, plus a local selection
 * flag, which is the only field that can change afterwards.
 */
package com.taltalio.smartguidance.entity;

/**
 * 二级部位；selected 为本地选中状态
 */
public class DeepBodyPart {
    // 部位id
    private String id;
    // 部位名称
    private String partName;
    private boolean selected;

    public DeepBodyPart(String id, String partName, boolean selected) {
        this.id = id;
        this.partName = partName;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getPartName() {
        return partName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
