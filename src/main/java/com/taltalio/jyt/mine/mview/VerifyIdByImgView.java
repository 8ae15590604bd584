/*
 * Callbacks that VerifyIdByImgPresenter invokes: upload progress, success and error, the OCR and
 * account-recovery results, and success signals for adding a family member.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.IdCertificationVONew;

/**
 * 认证信息界面的view层接口
 */
public interface VerifyIdByImgView extends BaseView {
    void findBackAccound(IdCertificationVONew idCertificationVO);

    void ocrVerifySuccess(IdCertificationVONew idCertificationVO);

    void ocrVerifyByFamilySuccess();

    void uploadSuccess(String url, String fileType);

    /**
     * fileType is the caller's upload tag, or "OCR_VERIFY" or "CREATE_FAMILY_BY_BIRTH" for
     * failures outside uploading.
     */
    void uploadError(String errMsg, String fileType);

    void createFamilyByBirthSuccess();
    //进度
    void inProgress(String progress, String fileType);
}
