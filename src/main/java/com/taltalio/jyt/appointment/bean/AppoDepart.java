/*
 * Read-only holder for one bookable department; it has getters only, so nothing can change its
 * values.
 */
package com.taltalio.jyt.appointment.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 可预约科室（portal.app.getDeptList 列表中的一项）
 */
public class AppoDepart extends BaseBean {

    private String id; // 科室id
    private String name; // 科室名称

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
