/*
 * Compresses a chosen picture and uploads it as a multipart form part, and separately submits a
 * consultation request, reporting outcomes to SubmitConsultInfosView. compressPicAndUpload is the
 * public entry for images: it runs Luban on an io thread, takes the first output file and calls
 * the private uploadConsultImg. That method builds the part and subscribes to
 * SubmitConsultInfosModel.uploadConsultImg. requestApplyConsult is independent and sends the given
 * map unchanged. Upload problems go to onUploadFail and apply problems to onError, each with
 * either the server message or a fixed text.
 */
package com.taltalio.jyt.doctor.mvp_p;

import android.content.Context;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.doctor.bean.UploadConsultImgResponseEntity;
import com.taltalio.jyt.doctor.mvp_m.SubmitConsultInfosModel;
import com.taltalio.jyt.doctor.mvp_v.SubmitConsultInfosView;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * 提交问诊信息页面的Presenter
 */

public class SubmitConsultInfosPresenter extends BasePresenter<SubmitConsultInfosView> {
    /**
     * 上传问诊图片
     *
     * @param compressImgs
     */
    private void uploadConsultImg(String compressImgs) {
        //builder
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The path is the compressed file produced by compressPicAndUpload, not the original
        // source path.
        File file = new File(compressImgs);
        // The file body is labelled with the form media type string rather than an image type.
        RequestBody fileBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);

        // The server receives the picture under the form field "picPath", with the file's own name
        // as the filename.
        builder.addFormDataPart("picPath", file.getName(), fileBody);

        MultipartBody multipartBody = builder.build();
        // Only the parts are passed to the model. The built body serves just to turn the builder's
        // single form-data entry into a Part list.
        List<MultipartBody.Part> parts = multipartBody.parts();

        Disposable uploadImgSys = new SubmitConsultInfosModel()
                .uploadConsultImg(parts)
                .filter(new Predicate<UploadConsultImgResponseEntity>() {
                    @Override
                    public boolean test(UploadConsultImgResponseEntity response) throws Exception {
                        // Both the code and a non-null param are required, since the success
                        // consumer passes that param to uploadConsultSuccess.
                        if ("000000".equals(response.getRespCode())
                                && response.getParam() != null) {
                            return true;
                        } else {
                            getView().onUploadFail(response.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<UploadConsultImgResponseEntity>() {
                               @Override
                               public void accept(UploadConsultImgResponseEntity response) throws Exception {

                                   getView().uploadConsultSuccess(response.getParam());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().onUploadFail("图片上传失败，请重试");
                            }
                        });
        getView().bind2Lifecycle(uploadImgSys);
    }

    /**
     * 发起咨询申请
     *
     * @param consultInfos
     */
    public void requestApplyConsult(Map<String, String> consultInfos) {
        Disposable initateConsultSystem = new SubmitConsultInfosModel()
                .requestApplyConsult(consultInfos)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity response) throws Exception {
                        // Unlike the upload check, only the code is tested, because success
                        // carries no payload: applyConsultSuccess takes no argument.
                        if ("000000".equals(response.getRespCode())) {
                            return true;
                        } else {
                            getView().onError(response.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                               @Override
                               public void accept(BaseEntity response) throws Exception {
                                   getView().applyConsultSuccess();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().onError("发起问诊失败");
                            }
                        });
        getView().bind2Lifecycle(initateConsultSystem);
    }

    /**
     * 压缩图片并上传
     *
     * @param context
     * @param sourcePath
     */
    public void compressPicAndUpload(final Context context, String sourcePath) {

        // Starts with one path on the caller's thread. observeOn moves the map step onto an io
        // thread, so Luban's synchronous get() does not block the caller.
        Flowable.just(sourcePath)
                .observeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {

                    @Override
                    public List<File> apply(String s) throws Exception {
                        // get() runs the compression synchronously and returns the output files
                        // for the single loaded path.
                        return Luban.with(context)
                                .load(s)
                                .ignoreBy(500)
                                .get();
                    }
                })
                .observeOn(Schedulers.io())
                .filter(new Predicate<List<File>>() {
                    @Override
                    public boolean test(List<File> files) throws Exception {
                        // A null or empty list ends the stream with no upload and no view
                        // callback.
                        return files != null && files.size() > 0;
                    }
                })
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // This runs on an io thread, so uploadConsultImg builds the request,
                        // subscribes and calls bind2Lifecycle from that thread.
                        uploadConsultImg(files.get(0).getPath());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached when compression throws or when uploadConsultImg throws while
                        // building or subscribing. Errors from the upload stream itself are
                        // reported by its own consumer with the same text.
                        getView().onUploadFail("图片上传失败，请重试");
                    }
                });

    }

}
