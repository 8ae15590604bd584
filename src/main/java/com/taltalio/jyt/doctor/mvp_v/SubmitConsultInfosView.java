/*
 * Callbacks for the consult application screen: image upload success with its result entity,
 * application success, and upload failure with a message.
 */
package com.taltalio.jyt.doctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.doctor.bean.UploadConsultImgResponseEntity;

/**
 * description 患者申请问诊View类
 */
public interface SubmitConsultInfosView extends BaseView {
    /**
     * 文件上传成功后显示图片
     */
    void uploadConsultSuccess(UploadConsultImgResponseEntity.UploadConsultImgEntity s);

    void applyConsultSuccess();

    void onUploadFail(String errorMsg);
}
