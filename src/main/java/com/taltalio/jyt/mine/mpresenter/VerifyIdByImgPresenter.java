/*
 * Drives the ID verification screen through four requests: uploading a local picture, sending
 * front and back picture URLs for OCR for the user or for a family member given by relationId, and
 * creating a family member from a birth certificate number. Each method sends one request through
 * HttpConfig and reports the result only through the view's callbacks. Every failure goes through
 * uploadError with a tag: the caller's fileType for uploads, "OCR_VERIFY" for both OCR calls and
 * "CREATE_FAMILY_BY_BIRTH" for the birth certificate call.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.util.ArrayMap;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.home.bean.IdCertificationVONew;
import com.taltalio.jyt.home.bean.UploadFileBean;
import com.taltalio.jyt.mine.mview.VerifyIdByImgView;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;

import java.util.Map;

import okhttp3.Call;

/**
 * 认证信息界面的presenter层类
 */
public class VerifyIdByImgPresenter extends BasePresenter<VerifyIdByImgView> {

    /**
     * 上传照片
     * @param localPath     本地路径
     * @param fileType      文件类型，回调时原样返回
     */
    public void uploadIdCard(String localPath, String fileType) {
        // The response body is parsed into XBaseResponse by the shared serializer. fileType is
        // captured by every callback and echoed back unchanged, so the screen can tell which of
        // its pictures a progress, success or error event belongs to.
        HttpConfig.upLoadFile(UrlManager.getInstance().getAppUploadUrl(), localPath, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures pass the exception's message to the view as is.
                getView().uploadError(e.getMessage(), fileType);
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // Only "000000" counts as success; a null response or any other code gives the
                // generic retry message.
                if (response != null && "000000".equals(response.getRespCode())) {
                    // A null parse result is treated as a failure, so uploadSuccess is never
                    // called without a bean.
                    UploadFileBean uploadFileBean = DealJson.toObject(response, UploadFileBean.class);
                    if (uploadFileBean == null) {
                        getView().uploadError("上传失败，请重试", fileType);
                    } else {
                        getView().uploadSuccess(uploadFileBean.getUrl(), fileType);
                    }
                } else {
                    getView().uploadError("上传失败，请重试", fileType);
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress arrives as a fraction, so 0.456 becomes 45 (the int cast truncates) and
                // the view gets "45%".
                int currentProgress = (int)(progress * 100);
                getView().inProgress(currentProgress + "%", fileType);
            }
        });
    }

    /**
     * OCR识别
     * @param positivePicUrl    正面照URL地址
     * @param oppositePicUrl    反面照URL地址
     */
    public void ocrVerify(String positivePicUrl, String oppositePicUrl) {
        Map<String, String> params = new ArrayMap<>();
        params.put("positivePicPath", positivePicUrl);
        params.put("oppositePicPath", oppositePicUrl);
        HttpConfig.doPostRequest("portal.app.idCard", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                getView().uploadError(e.getMessage(), "OCR_VERIFY");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // A null response is reported and the method returns early, so the code checks
                // below can call getRespCode.
                if (response == null) {
                    getView().uploadError("上传失败，请重试", "OCR_VERIFY");
                    return;
                }
                // "050048" hands the parsed object to findBackAccound as it is, null included.
                if (response != null && "050048".equals(response.getRespCode())) {
                    IdCertificationVONew idCertificationVO = DealJson.toObject(response, IdCertificationVONew.class);
                    getView().findBackAccound(idCertificationVO);
                } else if ("000000".equals(response.getRespCode())) {
                    // On "000000" a null parse result is reported as an upload error instead of
                    // reaching ocrVerifySuccess.
                    IdCertificationVONew idCertificationVO = DealJson.toObject(response, IdCertificationVONew.class);
                    if (idCertificationVO == null) {
                        getView().uploadError("上传失败，请重试", "OCR_VERIFY");
                    } else {
                        getView().ocrVerifySuccess(idCertificationVO);
                    }
                } else {
                    // Any other code shows the server's own respMsg.
                    getView().uploadError(response.getRespMsg(), "OCR_VERIFY");
                }
            }
        });
    }

    /**
     * 上传图片之新增家庭
     * @param positivePicUrl    正面照URL地址
     * @param oppositePicUrl    反面照URL地址
     * @param relationId    关系id
     */
    public void ocrVerifyByFamily(String positivePicUrl, String oppositePicUrl, String relationId) {
        Map<String, String> params = new ArrayMap<>();
        params.put("positivePicPath", positivePicUrl);
        params.put("oppositePicPath", oppositePicUrl);
        params.put("relationId", relationId);
        HttpConfig.doPostRequest("portal.app.idCardByFamily", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                getView().uploadError(e.getMessage(), "OCR_VERIFY");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // Success carries no data; the view only learns that it worked.
                if (response != null && "000000".equals(response.getRespCode())) {
                    getView().ocrVerifyByFamilySuccess();
                } else {
                    // The short-circuiting || keeps a null response from being read; for example,
                    // an error code with an empty respMsg shows "上传失败，请重试".
                    getView().uploadError(response == null || StringUtils.isEmpty(response.getRespMsg()) ? "上传失败，请重试" : response.getRespMsg(), "OCR_VERIFY");
                }
            }
        });
    }

    /**
     * 出生证接口
     *
     * @param cszh       出生证号
     * @param relationId 关系id
     */
    public void createFamilyByBirth(String cszh, String relationId) {
        // A non-empty result from the validator is an error message. It is shown as a warning
        // toast and nothing is sent, so in that case no view callback fires.
        String validateResult = ValidateUtil.validateBirthNo(cszh);
        if (!StringUtils.isEmpty(validateResult)) {
            ToastUtils.showWarn(validateResult);
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("cszh", cszh);
        params.put("relationId", relationId);
        HttpConfig.doPostRequest("portal.family.addFamilyFromCszh", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                getView().uploadError(e.getMessage(), "CREATE_FAMILY_BY_BIRTH");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (response != null && "000000".equals(response.getRespCode())) {
                    getView().createFamilyByBirthSuccess();
                } else {
                    // Same fallback as the family OCR call, but with the creation-failed message.
                    getView().uploadError(response == null || StringUtils.isEmpty(response.getRespMsg()) ? "创建失败，请重试" : response.getRespMsg(), "CREATE_FAMILY_BY_BIRTH");
                }
            }
        });
    }

}
