/*
 * Wraps a list of QuerySSCardEntity results from a card query; the list is stored and returned
 * without copying.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询就诊卡
 */
public class QuerySSCardVO implements Serializable {
    /**
     * Null until set; an empty or null list both mean no cards were found.
     */
    private List<QuerySSCardEntity> entity;

    public List<QuerySSCardEntity> getEntity() {
        return entity;
    }

    public void setEntity(List<QuerySSCardEntity> entity) {
        this.entity = entity;
    }
}
