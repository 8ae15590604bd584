/*
 * Hosts an X5 web view for a chat page and links its file-upload requests to the camera and
 * gallery. loadUrl waits until PatientTask has a session id, then builds the page address.
 * initWebView connects the JS bridge, the progress bar, page titles and the header layout, which
 * depends on whether the page has back history. When the page asks for a file, the fragment stores
 * the callback and runs choosePicture, which checks permissions and opens a chooser. The result
 * comes back through onActivityResult or onRequestPermissionsResult, which answer whichever
 * callback is pending and then clear it.
 */
package com.taltalio.jyt.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.YHStringUtils;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.xys.libzxing.zxing.utils.Utils;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.R;
import com.taltalio.jyt.customView.CustomX5WebView;
import com.taltalio.jyt.js.ExtendChromeClient;
import com.taltalio.jyt.js.HFAndroidApp;
import com.taltalio.jyt.utils.WebViewSetting;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

public class IndexWebviewFragment extends BaseFragment implements FragmentBackHandler, ExtendChromeClient.WebFileChooserListener {
    @BindView(R.id.index_webview)
    CustomX5WebView webView;

    @BindView(R.id.share_webview_progress)
    ProgressBar mProgressBar;

    @BindView(R.id.rl_common_title_bar)
    RelativeLayout titleContentView;

    @BindView(R.id.home_index_title)
    TextView homeIndexTitle;

    @BindView(R.id.v_head_space)
    View mHeadSpace;

    private HFAndroidApp mHFAndroidApp;
    /**
     * 通用title
     */
    protected CommonTitleBarManager titleManager;
    private final static int FILE_CHOOSER_REQUEST_CODE = 102;
    /**
     * Callback from openFileChooser that takes a single Uri; it is answered and set back to null
     * in onActivityResult, or with null when permission is denied.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser that takes an array; onActivityResult checks it first, so it
     * takes priority over uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Target Uri passed to camera apps as EXTRA_OUTPUT; it is reset on every choosePicture call.
     */
    private Uri imageUri;
    /**
     * Backing file of imageUri; onActivityResultAboveL checks that it exists to decide whether the
     * camera saved a photo.
     */
    private File file;
    private final static int RC_CAMERA_BY_CHOOSE_PICTURE = 111;   // 选择拍照

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index_webview;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The left arrow goes through onBackPressed, so it steps back in web history instead of
        // closing the fragment.
        titleManager = new CommonTitleBarManager.Builder(rootView)
                .setBackgroundColor(R.color.white)
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setLeftClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        onBackPressed();
                    }
                })
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("原创科普", R.color.topbar_text_color_black))
                .build();
        titleManager.hidenContentView();
        // initWebView runs before loadUrl so the bridge and both clients are in place before the
        // first page starts loading.
        initWebView();
        loadUrl();
    }


    /**
     * The query is appended to the base from UrlManager.local; with session id "abc" on a test
     * build the tail becomes
     * "/ihp/consult/index.html#/robotChat?sessionId=abc&platId=TEST_PLAT_ID".
     */
    public void loadUrl() {
        if (!TextUtils.isEmpty(PatientTask.getInstance().getSessionId())) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(UrlManager.local("https://doc.hospital.example"));
            stringBuilder.append("/ihp/consult/index.html#/robotChat?");
            stringBuilder.append("sessionId=").append(PatientTask.getInstance().getSessionId());
            stringBuilder.append("&platId=");
            if (UrlManager.getInstance().isTest()) {
                stringBuilder.append("TEST_PLAT_ID");
            } else {
                stringBuilder.append("PROD_PLAT_ID");
            }
            webView.loadUrl(stringBuilder.toString());
        } else {
            // With no session id yet, the method calls itself again after 1000 ms through the web
            // view's handler, and keeps doing so until an id appears.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadUrl();
                }
            }, 1000);
        }
    }

    public void initWebView() {
        mHFAndroidApp = new HFAndroidApp();
        mHFAndroidApp.handleJsBridge(webView, getActivity());
        WebViewSetting.setCommonWebView(webView);
        ExtendChromeClient mChromeClient = new ExtendChromeClient(null, "", HFAndroidApp.class);
        // Progress 0 shows the bar and 100 hides it, with values in between only moving it; the
        // null check covers callbacks that arrive after the bound views have been cleared.
        mChromeClient.setOnProgressChangedListener((webView, newprogress) -> {
            if (mProgressBar != null) {
                if (newprogress == 0) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newprogress);
                if (newprogress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        //title显示注册
        mChromeClient.setOnReceivedTitleListener((tile) -> {
            // Replaces the fixed title text given to the title bar's middle view with the title
            // reported by each page.
            titleManager.getMiddlerView(TextView.class).setText(tile);
        });
        webView.setWebChromeClient(mChromeClient);
        // Extends BridgeWebViewClient and calls super so the JS bridge keeps its own handling of
        // page loads.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // With back history the common title bar and head space are shown and the home
                // title is hidden; on the first page the reverse applies.
                titleContentView.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
                homeIndexTitle.setVisibility(view.canGoBack() ? View.GONE : View.VISIBLE);
                mHeadSpace.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Returns true only when it went back one page; it returns false when nothing has loaded or
     * there is no history, so the caller handles the back press itself.
     */
    @Override
    public boolean onBackPressed() {
        String url = webView.getUrl();
        if (YHStringUtils.isEmpty(url)) {
            return false;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        this.uploadMessage = valueCallback;
        choosePicture();
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        uploadMessageAboveL = filePathCallback;
        choosePicture();
    }

    /**
     * The annotation makes EasyPermissions call this method again once both permissions are
     * granted, so the chooser opens without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA_BY_CHOOSE_PICTURE)
    public void choosePicture() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Photos go into an "mytH5ChoiceImg" folder under the public Pictures directory, and
            // the folder is created if missing.
            String imageStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "mytH5ChoiceImg";

            File storageDir = new File(imageStorageDir);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            // Create camera captured image file path and name
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The name uses the current millisecond time, e.g. IMG_1000.jpg for time 1000, so each
            // capture gets a new file.
            file = new File(imageStorageDir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
            imageUri = Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= 24) {
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
            }
            // Create camera intent
            final List<Intent> cameraIntents = new ArrayList<>();
            //get相机
            List<ResolveInfo> listCam = getActivity().getPackageManager().queryIntentActivities(takePictureIntent, 0);
            // Builds one explicit copy of the capture intent for each camera activity found, each
            // with the output Uri, so the chooser can list them next to the gallery.
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(takePictureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(intent);
            }
            // Filesystem.
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");
            // Chooser of filesystem options.
            final Intent chooserIntent = Intent.createChooser(galleryIntent, "图片选择");
            // Add the camera options.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            // The pick or capture result comes back to onActivityResult with
            // FILE_CHOOSER_REQUEST_CODE.
            startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
        } else {
            EasyPermissions.requestPermissions(IndexWebviewFragment.this,
                    "需要使用相机拍照，请前往授权。", RC_CAMERA_BY_CHOOSE_PICTURE, perms);
        }
    }

    /**
     * On denial both callbacks get null, so the page's pending file request is still answered and
     * cleared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_CAMERA_BY_CHOOSE_PICTURE && !EasyPermissions.hasPermissions(getActivity(),
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // Null unless the result is RESULT_OK and carries an intent; a camera capture usually
            // comes back with no data.
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            if (uploadMessageAboveL != null) {
                // This path receives the raw intent and works out the camera fallback itself.
                onActivityResultAboveL(data);
            } else if (uploadMessage != null) {
                // A gallery pick is turned into a file Uri through its path. With no data, the
                // camera target imageUri is sent only when the request succeeded.
                if (result != null) {
                    String path = Utils.getPath(getActivity().getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    uploadMessage.onReceiveValue(uri);
                } else {
                    uploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK ? imageUri : null);
                }
                // Cleared so a later result does not answer an old request.
                uploadMessage = null;
            }
        }
    }

    /**
     * Builds the Uri list for the array callback. When clipData and a data string are both
     * present, the single data string wins. With no Uri from the intent, the captured photo is used
     * only if the file exists.
     */
    private void onActivityResultAboveL(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                // A multi-select with three items fills an array of three Uris.
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // With no Uri from the intent, the photo is used only if the camera actually wrote the
        // file; after a cancel the file is absent and results stays null.
        if (results == null && null != file && file.exists()) {
            results = new Uri[]{imageUri};
        }

        // Only the first Uri is resolved to a path and given to Luban with ignoreBy 500; if
        // compression returns a file, that single file replaces every picked Uri.
        try {
            String rawPath = Utils.getPath(getActivity(), results[0]);
            List<File> compressFiles = Luban.with(getActivity()).load(rawPath).ignoreBy(500).get();
            if (null != compressFiles && compressFiles.size() > 0) {
                File compressFile = compressFiles.get(0);
                results = new Uri[]{Uri.parse(compressFile.toString())};
            }
        } catch (Exception e) {
            // Any exception here, including indexing a null results array, keeps results as it was
            // built above, so the callback may get null.
            e.printStackTrace();
        }

        // The callback is answered exactly once here and then cleared.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
}
