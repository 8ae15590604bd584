package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Drug-use audit orders of a consult that a pharmacist may still open.
 */
public class ExistDrugUseOrderEntity implements Serializable {

    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
