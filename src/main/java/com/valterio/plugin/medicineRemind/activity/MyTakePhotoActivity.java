/*
 * Opens the camera once on first creation, then turns the result's bitmap extra into a JPEG in a
 * cache subfolder and posts that file's path on the default EventBus. Cancelling, a missing image
 * and a failed save all end the screen the same way, with no event posted; only a failed save
 * shows a warning.
 */
package com.valterio.plugin.medicineRemind.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.valterio.plugin.medicineRemind.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 给药品拍照：打开系统相机，拍好的照片存为 jpg 后以 MSG_EVENT_TAKE_PHOTO_SUCCESS 事件（携带文件路径）
 * 发给编辑药品页，然后关闭。
 */
public class MyTakePhotoActivity extends BaseActivity {

    /**
     * Results with any other request code are ignored.
     */
    private static final int RC_TAKE_PHOTO = 114;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // After recreation the camera was already launched by the first instance, so it is not
        // started again. Its result still arrives through onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showWarn("未找到可用的相机");
            finish();
        }
    }

    @Override
    protected boolean isIgnoreRegister() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called first so the base class still sees every result, including ones that are ignored
        // below.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_TAKE_PHOTO) {
            return;
        }
        // With no output URI given, ACTION_IMAGE_CAPTURE returns a small thumbnail in the data
        // extra. A cancel or a missing extra leaves photo null.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo != null) {
            String path = savePhoto(photo);
            if (path != null) {
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.MSG_EVENT_TAKE_PHOTO_SUCCESS, path));
            } else {
                ToastUtils.showWarn("照片保存失败");
            }
        }
        // Runs for every result with this request code, including cancels and failed saves.
        finish();
    }

    private String savePhoto(Bitmap photo) {
        File dir = new File(getCacheDir(), "drug_photo");
        // Returns null when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Each save creates a new file named by the current time in milliseconds. Earlier photos
        // are not removed here.
        File file = new File(dir, "drug_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. Try-with-resources closes the stream whether or not compress
            // succeeds.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
