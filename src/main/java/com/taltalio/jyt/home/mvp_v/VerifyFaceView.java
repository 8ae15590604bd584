package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

/**
 * 人脸验证
 */
public interface VerifyFaceView extends BaseView {

    /**
     * 上传图片进度
     * @param num 进度
     */
    void inProgress(String num);

    /**
     * 上传图片成功
     * @param uploadUrl 远程图片地址
     */
    void uploadSuccess(String uploadUrl);

    /**
     * 人脸照片比对成功
     */
    void faceCompareSuccess();
}
