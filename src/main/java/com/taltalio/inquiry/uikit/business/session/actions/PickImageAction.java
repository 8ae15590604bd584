/*
 * Opens the system image picker, then turns each returned uri into a file and passes it to
 * onPicked, one call per picture. onActivityResult takes only PICK_IMAGE_REQUEST with RESULT_OK
 * and data. It reads several uris from ClipData or one from getData, and copyToCache turns each
 * into a file.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Action that lets the user pick pictures from the phone and hands each picked picture to
 * onPicked as a file of this app.
 */
public abstract class PickImageAction extends BaseAction {

    private static final int PICK_IMAGE_REQUEST = 1;

    private final boolean multiSelect;

    protected PickImageAction(int iconResId, String title, boolean multiSelect) {
        super(iconResId, title);
        this.multiSelect = multiSelect;
    }

    /**
     * A picked picture, copied into the app's cache.
     */
    protected abstract void onPicked(File file);

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // With multiSelect the picker may return several pictures, which then arrive as ClipData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect);
        startActivityForResult(Intent.createChooser(intent, getTitle()), PICK_IMAGE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            return;
        }
        ClipData clip = data.getClipData();
        // ClipData is checked first because multi-selection fills it; a missing or empty clip
        // falls back to the single uri.
        if (clip != null && clip.getItemCount() > 0) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                pick(context, clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            pick(context, data.getData());
        }
    }

    private void pick(Context context, Uri uri) {
        File file = copyToCache(context, uri);
        // A picture that cannot be copied is skipped, and the rest still reach onPicked.
        if (file != null) {
            onPicked(file);
        }
    }

    private static File copyToCache(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri is returned as the file itself, not copied, so onPicked gets the original
        // path.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // A timestamp plus a random UUID keeps the names apart when several pictures are copied in
        // one loop; the .jpg ending is fixed whatever the real format is.
        File file = new File(dir, "img_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; then no file is handed on.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
