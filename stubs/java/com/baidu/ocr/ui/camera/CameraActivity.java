// Stand-in for Baidu OCR's camera screen (com.baidu.ocr.ui.camera.CameraActivity): takes the photo of an ID card
// side or a bank card with the system camera, keeps it in the file PicFileUtils names for the content type, and
// returns RESULT_OK with the content type in the "contentType" extra (RESULT_CANCELED when no photo was taken).
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.baidu.ocr.ui.util.PicFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    public static final String KEY_CONTENT_TYPE = "contentType";
    private static final int REQUEST_CAPTURE = 1;

    private String mContentType;

    /** The camera screen for this content type ("IDCardFront", "IDCardBack", "bankCard"), or null for another type. */
    public static Intent getIntent(Context context, String contentType) {
        if (PicFileUtils.getFile(context, contentType) == null) {
            return null;
        }
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(KEY_CONTENT_TYPE, contentType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未找到可用的相机", Toast.LENGTH_SHORT).show();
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
        Bitmap photo = null;
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Object extra = data.getExtras().get("data");
            if (extra instanceof Bitmap) {
                photo = (Bitmap) extra;
            }
        }
        File file = PicFileUtils.getFile(this, mContentType);
        if (photo != null && file != null && save(photo, file)) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, mContentType));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static boolean save(Bitmap photo, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
