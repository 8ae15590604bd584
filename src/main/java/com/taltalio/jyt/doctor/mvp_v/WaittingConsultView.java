package com.taltalio.jyt.doctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.doctor.bean.ConsultInfoResponseEntity;

/**
 * @description: 等待问诊界面视图
 */
public interface WaittingConsultView extends BaseView {

    //加载当前患者问诊信息
    void loadConsultInfo(ConsultInfoResponseEntity.ConsultInfoEntity data);
}
