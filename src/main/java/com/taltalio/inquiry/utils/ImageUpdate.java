/*
 * Classifies a batch of upload items, then compresses and uploads the ones that still need it,
 * reporting running counts to a listener after every status change. update stores the list and
 * listener, and settles each item at once or hands it to luban. On success luban passes the
 * compressed path to updateImage, which uploads on a new thread. pushCallback recounts the whole
 * stored list on each call, so status "1" means done, "2" means failed and anything else means in
 * progress, and the listener must be set before update runs.
 */
package com.taltalio.inquiry.utils;

import android.content.Context;
import android.text.TextUtils;

import com.taltalio.inquiry.bean.UpdateImage;
import com.taltalio.inquiry.bean.UploadFiles;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.LoadCallback;
import com.taltalio.inquiry.net.NetUtils;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @Description
 *  图片上传
 *  1、已有远程地址的，视为上传成功
 *  2、没有本地路径的，视为失败
 *  3、已在处理中的，标记为上传中
 *  4、其余的先压缩再上传，压缩或上传失败都标记为失败
 *
 */
public class ImageUpdate {

    /**
     * Context handed to Luban for compression; it is fixed at construction.
     */
    Context mContext;

    OnImageUpdateListener onImageUpdateListener;

    public ImageUpdate(Context context){
        mContext = context;
    }

    /**
     * Batch from the most recent update call; pushCallback counts this list even when the callback
     * comes from an item of an earlier call still in flight.
     */
    List<UploadFiles> mUploadFiles;

    /**
     * 上传对象
     * @param uploadFiles
     */
    public void update(List<UploadFiles> uploadFiles, OnImageUpdateListener onImageUpdateListener){

        this.mUploadFiles = uploadFiles;

        this.onImageUpdateListener = onImageUpdateListener;

        // A null or empty list still produces exactly one callback, with every count at zero.
        if (uploadFiles != null && uploadFiles.size() > 0)
        {
            for (int i = 0; i < uploadFiles.size(); i++) {
                // The order of checks matters: an item that already has a remote path counts as
                // done even if it also has a local path, so it is never uploaded again.
                if (!StringUtil.isEmpty(uploadFiles.get(i).getRemotePath()))
                {
                    uploadFiles.get(i).setStatus("1");//已上传
                    // The listener fires once for each item settled here, so one update call can
                    // produce many callbacks before any upload finishes.
                    pushCallback();
                }
                else if (StringUtil.isEmpty(uploadFiles.get(i).getPath()))
                {
                    uploadFiles.get(i).setStatus("2");//无法上传失败
                    pushCallback();
                }
                else if (uploadFiles.get(i).getProgress() > 0 && !"2".equals(uploadFiles.get(i).getStatus()))
                {
                    // A positive progress means an earlier call already started this file, since
                    // luban() sets it to 1. Unless it failed, the file is not compressed or uploaded
                    // a second time.
                    uploadFiles.get(i).setStatus("0");//上传中
                    pushCallback();
                }
                else
                {
                    // luban returns at once; this item's final status arrives later through the
                    // compression or upload callbacks.
                    luban(uploadFiles.get(i));

                }
            }
        }
        else
        {
            pushCallback();
        }
    }

    /**
     * 压缩图片
     * @param uploadFiles
     */
    private void luban(final UploadFiles uploadFiles){

        if (uploadFiles != null)
        {
            try
            {
                // Marks the item as started before compression; update reads this value to skip
                // items that are already running.
                uploadFiles.setProgress(1);

                Luban.with(mContext)
                        .load(uploadFiles.getPath())
                        .ignoreBy(1000)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and GIFs are excluded from compression; the path is
                                // lower-cased first, so "A.GIF" is excluded too.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {

                                // The upload sends this compressed copy, not the original path.
                                uploadFiles.setLubanPath(file.getPath());

                                updateImage(uploadFiles);

                            }

                            @Override
                            public void onError(Throwable e) {
                                //压缩失败
                                uploadFiles.setStatus("2");

                                // Progress stays at 1 with status "2", so a later update call
                                // sends this item through luban again.
                                pushCallback();
                            }
                        }).launch();
            }
            catch (Exception ex)
            {
                // Covers only exceptions thrown while setting up compression; errors during
                // compression come through onError instead.
                ex.printStackTrace();
                //压缩失败
                uploadFiles.setStatus("2");

                pushCallback();
            }
        }

    }

    private void updateImage(final UploadFiles uploadFiles){

        if (uploadFiles != null)
        {
            try
            {
                // The upload runs off the caller's thread; this try/catch only covers starting the
                // thread, and upload failures arrive through onError.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        //压缩后的本地路径
                        NetUtils.uploadFile("/file/upload", uploadFiles.getLubanPath(),
                                new LoadCallback() {
                                    @Override
                                    public void onProgress(int progress, int total) {

                                        // The item's progress and its image view get the same
                                        // value, and total sets the view's full scale.
                                        uploadFiles.setProgress(progress);

                                        uploadFiles.getProgressImageView().setTotalProgress(total);

                                        uploadFiles.getProgressImageView().setProgress(progress);
                                    }

                                    @Override
                                    public void onSuccess(XBaseResponse body) {

                                        // A response counts as success only if it parses to an
                                        // UpdateImage with a non-empty url.
                                        UpdateImage updateImage = DealJson.toObject(body, UpdateImage.class);
                                        if(updateImage != null  && !StringUtil.isEmpty(updateImage.getUrl())) {
                                            //显示图片地址后面发信息使用
                                            uploadFiles.setRemotePath(updateImage.getUrl());

                                            uploadFiles.setStatus("1");

                                            pushCallback();

                                        }else{
                                            // The request succeeded but no url came back, so the
                                            // item is marked failed.
                                            uploadFiles.setStatus("2");

                                            pushCallback();
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {

                                        uploadFiles.setStatus("2");

                                        pushCallback();
                                    }
                                });

                    }
                }).start();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                //上传失败
                uploadFiles.setStatus("2");

                pushCallback();
            }
        }

    }

    /**
     * 设置上传状态监听
     * @param onImageUpdateListener
     */
    public void setOnImageUpdateListener(OnImageUpdateListener onImageUpdateListener){

        // update also sets this field, so whichever of the two is called last decides the
        // listener.
        this.onImageUpdateListener = onImageUpdateListener;
    }

    private void pushCallback(){

        // yes counts status "1", no counts "2", and ing counts any other value, null included.
        int yes = 0, no = 0, count = 0, ing = 0;

        if (mUploadFiles != null && mUploadFiles.size() > 0)
        {
            count = mUploadFiles.size();
            for (int i = 0; i < mUploadFiles.size(); i++)
            {
                if ("1".equals(mUploadFiles.get(i).getStatus()))
                {
                    yes++;
                }
                else if ("2".equals(mUploadFiles.get(i).getStatus()))
                {
                    no++;
                }
                else
                {
                    // Each item adds to exactly one counter, so count always equals yes + no +
                    // ing; for example statuses "1", "2", null, "0" give 4, 1, 1, 2.
                    ing++;
                }
            }
        }

        onImageUpdateListener.onUpdate(count,yes,no,ing);


    }

    /**
     * Callers receive the counts recomputed over the whole stored batch, not just the item that
     * changed.
     */
    public static interface OnImageUpdateListener{

        /**
         * 上传状态变化
         * @param count 上传总数
         * @param yes  成功的数量
         * @param no   失败的数量
         * @param ing  上传中
         */
        public void onUpdate(int count, int yes, int no, int ing);
    }
}
