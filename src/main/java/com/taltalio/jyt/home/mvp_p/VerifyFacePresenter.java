/*
 * Uploads a local face photo and asks the server to compare a face picture, reporting progress,
 * results and errors to a VerifyFaceView. Both calls go through HttpConfig with GenericsCallback
 * handlers rather than Rx streams, so nothing is bound to a lifecycle here. Neither method calls
 * the other, and both treat only "000000" as success.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.UploadFileBean;
import com.taltalio.jyt.home.mvp_v.VerifyFaceView;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;

import java.util.Map;

import okhttp3.Call;

public class VerifyFacePresenter extends BasePresenter<VerifyFaceView> {

    /**
     * 上传人脸比对照片
     * @param path 本地图片路径
     */
    public void uploadFaceFile(String path) {
        HttpConfig.upLoadFile(UrlManager.getInstance().getAppUploadUrl(), path, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                getView().onError("人脸照片上传失败=" + e.getMessage());
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // A null body and a non-success code get the same generic message, without the
                // server's respMsg.
                if (response == null || !"000000".equals(response.getRespCode())) {
                    getView().onError("人脸照片上传失败");
                    return;
                }

                // DealJson converts the response into an UploadFileBean, and only its url reaches
                // the view.
                UploadFileBean uploadBean = DealJson.toObject(response, UploadFileBean.class);
                getView().uploadSuccess(uploadBean.getUrl());
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is scaled by 100 and truncated by the int cast, so 0.456 becomes 45 and
                // is shown as "45%".
                getView().inProgress((int) (progress * 100) + "%");
            }
        });

    }

    /**
     * 开始比对
     */
    public void faceCompare(String url) {
        Map<String, String> args = new ArrayMap<>();
        args.put("facePicPath", url);
        HttpConfig.doPostRequest("portal.app.faceCompare", args, new GenericsCallback<XBaseResponse>(
                IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                getView().onError("人脸比对失败");
                e.printStackTrace();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (response != null && "000000".equals(response.getRespCode())) {
                    getView().faceCompareSuccess();
                } else {
                    // A null response gets fixed text; otherwise the server's own respMsg is
                    // passed on.
                    getView().onError(response == null ? "人脸比对失败" : response.getRespMsg());
                }
            }
        });
    }
}
