/*
 * Callbacks that deliver the index page's data from its presenter: the patient's info, hospital
 * menu entries, the medical guide menu object, and one hospital's info. loadHospitalSummary has
 * the same name and list type as CheckView's callback.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.MedicalGuideMenuPro;
import com.taltalio.jyt.home.bean.IndexHospitalEntity;
import com.taltalio.jyt.home.bean.PatientInfoResponseEntity;

import java.util.List;

public interface IndexView extends BaseView {

    /**
     * 加载个人信息
     */
    void loadPatientInfo(PatientInfoResponseEntity.Infos infos);
    /**
     * 获取医院菜单列表
     */
    void loadHospitalSummary(List<MedicalGuideDTO> medicalGuideDTOS);
    /**
     * 获取医院列表 获取医院介绍列表
     */
    void loadMedicalGuideMenu(MedicalGuideMenuPro medicalGuideMenuPro);

    /**
     * 获取医院信息
     */
    void loadHospitalInfo(IndexHospitalEntity indexHospitalEntities);

}
