/*
 * Shows the image at the path passed in the "imagePath" extra in a zoomable PhotoView, loading it
 * with Glide. The retake button checks camera and storage permissions through EasyPermissions.
 * When all are granted it moves to MyTakePhotoActivity through AppManager's
 * startActivityWithFinish; otherwise it requests them, and after a grant the annotation runs
 * showCamera again.
 */
package com.valterio.plugin.medicineRemind.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.Utils;
import com.valterio.plugin.medicineRemind.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The one extra key shared by getIntent and onInitialization.
     */
    private static final String KEY_IMG_PATH = "imagePath";
    private static final int RC_CAMERA = 113;

    @Override
    protected int getLayoutResource() {
        return R.layout.medicine_activity_photo_view_child;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        String imagePath = getIntent().getStringExtra(KEY_IMG_PATH);
        PhotoView photoView = findViewById(R.id.photo_view);
        // The custom target sets the drawable only once Glide delivers it.
        Glide.with(photoView.getContext()).load(imagePath).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                photoView.setImageDrawable(resource);
            }
        });
        findViewById(R.id.btn_photo_view_retake).setOnClickListener(this);
    }

    public static Intent getIntent(String imgPath) {
        Intent intent = new Intent(Utils.getApp(), PhotoViewActivity.class);
        intent.putExtra(KEY_IMG_PATH, imgPath);
        return intent;
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_photo_view_retake == v.getId()) {
            showCamera();
        }
    }

    /**
     * 打开拍照页
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void showCamera() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // All three permissions must be held; if any one is missing, all of them are requested
        // again.
        if (EasyPermissions.hasPermissions(this, perms)) {
            AppManager.getInstance().startActivityWithFinish(this, MyTakePhotoActivity.class);
        } else {
            // After a grant, EasyPermissions calls showCamera again for RC_CAMERA, and that run
            // takes the first branch.
            EasyPermissions.requestPermissions(this, "需要打开相机拍照，请允许授权。", RC_CAMERA, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result must be forwarded, or EasyPermissions never sees the grant and never re-runs
        // showCamera.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
