/*
 * Pairs a building name with its MedicalBuildingDTO floor entries. Callers must check floors for
 * null or empty before iterating.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;
import java.util.List;

/**
 * @Description: 一栋楼及其各楼层（app.findMedicalBuildingApp 列表中的一项）
 * floors 为空时该楼没有楼层信息。
 */
public class MedicalBuildingListDTO extends BaseBean {

    private String buildingName; // 楼名
    private List<MedicalBuildingDTO> floors; // 各楼层分布

    public String getBuildingName() {
        return buildingName;
    }

    public List<MedicalBuildingDTO> getFloors() {
        return floors;
    }
}
