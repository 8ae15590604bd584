/*
 * Has no layout of its own. onCreate launches the camera at once, and onActivityResult settles the
 * result and finishes, so the activity lives for a single capture. The saved photo is the small
 * bitmap the camera returns in the result extras under "data", re-encoded as JPEG at quality 90.
 */
package com.taltalio.jyt.home.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.baidu.ocr.ui.util.PicFileUtils;
import com.lorvivan.ehui.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 人脸采集：用系统相机拍一张脸部照片，存到 PicFileUtils.getFaceFile 指定的文件后以 RESULT_OK 返回，
 * 调用方从该文件读取照片上传比对。取消或失败时以 RESULT_CANCELED 返回。
 */
public class OfflineFaceLivenessActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the earlier camera request is still pending and its result still
        // arrives in onActivityResult, so launching again would open a second camera.
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra("android.intent.extras.CAMERA_FACING", 1);
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showWarn("未找到可用的相机");
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Bitmap face = null;
        // Any missing piece (a cancelled capture, no intent, no extras, or a non-Bitmap value)
        // leaves face null, which leads to a cancel.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Object extra = data.getExtras().get("data");
            if (extra instanceof Bitmap) {
                face = (Bitmap) extra;
            }
        }
        // RESULT_OK is set only when a bitmap arrived and was written to the face file. Callers
        // should read the file only on RESULT_OK.
        if (face != null && saveFace(face, PicFileUtils.getFaceFile(this))) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean saveFace(Bitmap face, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false if encoding fails, and a FileNotFoundException from opening
            // the file is caught below. Both turn into a cancel.
            return face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            // Closing in finally releases the file even when an exception is thrown. A failure
            // while closing is ignored, since the return value is already decided.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
