/*
 * Runs the in-app upgrade flow. checkUpdate compares the server Version code with the installed
 * one and shows an update prompt. On confirm, download resolves the final APK address, then
 * initTask and initStatus build and start an OkDownload task that saves into the external APK
 * directory. The task's callbacks report progress, success or failure as Messages to a main-looper
 * Handler, which updates the shared progress dialog and finally offers an install that first
 * checks the APK's signer. The handler is created only in checkUpdate, so download and both
 * sendMsg overloads need checkUpdate to have run first.
 */
package com.taltalio.jyt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;
import com.umeng.analytics.MobclickAgent;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.base.bean.Version;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.permission.FileProviderCompat;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;
import com.taltalio.jyt.weight.dialog.UpdateAlertDialog;
import com.taltalio.jyt.weight.dialog.UpdateDialog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateVersionUtil {
    /**
     * Progress dialog shared by the whole flow. It is built in checkUpdate, shown on confirm,
     * rebuilt in onRefresh if still null, and dismissed by the success and failure messages.
     */
    private SweetAlertDialog mSweetAlertDialog;
    /**
     * Created in checkUpdate; the OkHttp and OkDownload callback threads reach the UI only by
     * posting to it.
     */
    private MyHandler mHandler;
    private Version mVersion;
    private Activity mContext;
    /**
     * Replaced by initTask for each resolved address, then read by initStatus, startTask and the
     * progress handler to get the finished file's name.
     */
    private DownloadTask mDownloadTask;
    /**
     * Message codes: the two REDIRECTED codes report the address lookup, and the other three
     * report the download itself.
     */
    private static final int HANDLER_MESSAGE_LOAD_SUCCESS = 101;
    private static final int HANDLER_MESSAGE_LOAD_FAILURE = 102;
    private static final int HANDLER_MESSAGE_UPDATE_PROGRESS = 103;
    private static final int HANDLER_MESSAGE_REDIRECTED_FAIL = 104;
    private static final int HANDLER_MESSAGE_REDIRECTED_SUCCESS = 105;

    public UpdateVersionUtil(Activity context, Version version) {
        this.mVersion = version;
        this.mContext = context;
    }

    /**
     * Deletes the whole external APK directory, including files and subdirectories. Any exception
     * is only logged, so a failed removal does not reach the caller; onRefresh calls this before
     * downloading again.
     */
    public static void removeApkFile(Context context){
        try {
            File apkFile =  SDDirUtils.getExternalApkDir(context);
            deleteDirWihtFile(apkFile);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    /**
     * 递归删除文件夹
     *
     * @param dir
     */
    private static void deleteDirWihtFile(File dir) {
        // A null, missing or non-directory argument is ignored. Files are deleted before their
        // directory because File.delete fails on a non-empty directory, and per-file delete
        // results are ignored.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    /**
     * Returns true only when the archive parses, declares this app's own package name, and its
     * signature set equals the installed app's set. Comparing HashSets ignores order and repeated
     * entries. An unparseable file, an empty signature list or an unknown package each give false.
     */
    private static boolean hasSameSigner(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        PackageInfo installed;
        try {
            installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (installed == null || installed.signatures == null || installed.signatures.length == 0) {
            return false;
        }
        return new HashSet<>(Arrays.asList(archive.signatures))
                .equals(new HashSet<>(Arrays.asList(installed.signatures)));
    }

    /**
     * Warns and stops unless hasSameSigner passes. Otherwise it opens the system installer through
     * FileProviderCompat with the APK MIME type, so the result returns to the activity's
     * onActivityResult under Constant.INSTALL_APK_REQUEST_CODE. Any exception while building or
     * starting the intent shows the same warning.
     */
    private void installApk(Activity context, String apkPath) {
        try {
            if (!hasSameSigner(context, apkPath)) {
                ToastUtils.showWarn(mContext, "安装失败");
                return;
            }
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FileProviderCompat.setIntentDataAndType(context,
                    installIntent, "application/vnd.android.package-archive",
                    new File(apkPath));
            context.startActivityForResult(installIntent, Constant.INSTALL_APK_REQUEST_CODE);

        } catch (Exception e) {
            ToastUtils.showWarn(mContext, "安装失败");
        }
    }
    /**
     * 检测版本更新
     *
     * @param toast 是否弹出提示
     */
    public void checkUpdate(final boolean toast) {
        // The toast flag only controls the messages for a missing version and for being up to
        // date; the update prompt itself shows whenever a newer code is found.
        if (mVersion == null) {
            if (toast) {
                ToastUtils.showWarn(mContext, "找不到最新版本");
            }
            return;
        }

        // A versionCode that fails to parse leaves updateV at 0, which any installed code
        // satisfies, so the check ends as up to date. For example, installed 12 with server "13"
        // prompts, while server "abc" reports the latest version.
        int currV = DeviceUtil.getCurVersionCode(mContext);
        int updateV = 0;
        // 获取版本code
        try {
            updateV = Integer.parseInt(mVersion.getVersionCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (currV >= updateV) {
            if (toast) {
                ToastUtils.showHint(mContext, "当前已是最新版本");
            }
            return;
        }
        //是否强制更新：[Y：强制更新，N：非强制]
        final boolean forceUpdate = "y".equalsIgnoreCase(mVersion.getRequired());

        // Built now but shown only when the user confirms; onRefresh restores this same
        // non-cancelable type 2 look when retrying.
        mSweetAlertDialog = new SweetAlertDialog.Builder(mContext)
                .setAlertType(2)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setContentText("   更新中...")
                        .build();
        mHandler = new MyHandler(this);

        // For a forced update the prompt cannot be dismissed with back, and its cancel button
        // exits the app. For an optional one, cancel stores the offered version code under
        // IGNORE_UPDATE_VERSION in SPHelper; checkUpdate itself does not read that key.
        new UpdateAlertDialog.Builder(mContext)
                .setCancelable(!forceUpdate)
                .setCancelText(forceUpdate ? "退出程序" : "以后再说")
                .setVersionName(mVersion.getVersionName())
                .setCanceledOnTouchOutside(false)
                .setContentText(StringUtil.handleBr(mVersion.getUpdateMsg()))
                .setCancelClickListener(new UpdateAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(UpdateAlertDialog sweetAlertDialog) {
                        if (forceUpdate) {
                            AppManager.AppExit();
                            // 退出统计页面
                            MobclickAgent.onKillProcess(mContext);
                        }else{//非强制才记住不再弹出
                            SPHelper.put("IGNORE_UPDATE_VERSION", mVersion.getVersionCode());

                        }

                    }
                })
                .setConfirmClickListener(new UpdateAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(UpdateAlertDialog sweetAlertDialog) {
                        // download posts its outcome through mHandler, and MyHandler then updates
                        // or dismisses the dialog shown here.
                        mSweetAlertDialog.show();
                        // 开始下载
                        download(mVersion.getUrl());
                    }
                })
                .show();
    }


    public Version getVersion() {
        return mVersion;
    }

    public void setVersion(Version mVersion) {
        this.mVersion = mVersion;
    }
    /**
     * path must be non-null because endsWith is called on it first. An address ending in ".apk" is
     * used as is. Any other address is requested with GET, and OkHttp, which follows redirects by
     * default, reports the final URL in response.request(). The body is never read, the status
     * code is not checked, and the response is closed. Both callbacks run on OkHttp's thread.
     */
    public void download(String path) {
        if (path.endsWith(".apk")){
            sendMsg(HANDLER_MESSAGE_REDIRECTED_SUCCESS,path);
            return ;
        }
        Request request = new Request.Builder().url(path).get().build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                sendMsg(HANDLER_MESSAGE_REDIRECTED_FAIL,"获取地址失败，请重试");
            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                sendMsg(HANDLER_MESSAGE_REDIRECTED_SUCCESS,response.request().url().toString());
                response.close();
            }
        });
    }
    /**
     * 根据url截取文件名
     * @param url
     * @return fileName
     */
    private String getFileNameByUrl(String url){
        if (StringUtils.isEmpty(url)||!url.endsWith(".apk")){
            String splitStr = "filename%3D";
            if (!url.contains(splitStr)){
                return "";
            }
            int startIndex = url.indexOf(splitStr);
            startIndex+=splitStr.length();
            StringBuilder filterFileName = new StringBuilder();
            for(int i=startIndex;i<url.length();i++){
                char item = url.charAt(i);
                if(String.valueOf(item).equals("&")) {
                    break;
                }else{
                    filterFileName.append(item);
                }
            }
            return filterFileName.toString();
        }
        return url.substring(url.lastIndexOf('/')+1);
    }
    /**
     * fileName must be the name that the download wrote inside the external APK directory; the
     * dialog cannot be dismissed except through its buttons.
     */
    private void showInstallView(final String fileName) {
        UpdateDialog mUpdateDialog = new UpdateDialog(mContext);
        mUpdateDialog.setData("下载完成，请点击安装", "取消", "安装");
        mUpdateDialog.setCanceledOnTouchOutside(false);
        mUpdateDialog.setCancelable(false);
        mUpdateDialog.setOnDialogClickListener(new UpdateDialog.OnDialogClickListener() {
            @Override
            public void onNagetiveClick() {
                //是否强制更新：[Y：强制更新，N：非强制]
                if (mVersion != null && "y".equalsIgnoreCase(mVersion.getRequired())) {
                    AppManager.AppExit();
                }
            }

            @Override
            public void onPositiveClick() {
                // Rebuilds the path in the same directory initTask downloads into, so fileName
                // alone locates the file.
                String apkPath = SDDirUtils.getExternalApkDir(mContext) + "/" + fileName;
                installApk(mContext, apkPath);
            }
            @Override
            public void onRefresh(){
                // Retry path: it restores the progress dialog to the non-cancelable "更新中" state,
                // deletes the APK directory, and downloads the current Version's address again.
                if (mSweetAlertDialog==null){
                    mSweetAlertDialog = new SweetAlertDialog.Builder(mContext).build();
                }
                mSweetAlertDialog.canceledOnTouchOutside(false);
                mSweetAlertDialog.cancelable(false);
                mSweetAlertDialog.setContentText("   更新中...");
                mSweetAlertDialog.showCancelButton(false);
                mSweetAlertDialog.changeAlertType(2);
                mSweetAlertDialog.show();
                removeApkFile(mContext);
                // 开始下载
                download(getVersion().getUrl());
            }
        });
        mUpdateDialog.showProgressDialog();
    }
    /**
     * 发消息
     * @param what
     * @param obj
     */
    private void sendMsg(int what,Object obj) {
        // A null obj leaves msg.obj null, which the handler turns into the string "null" through
        // String.valueOf. The message is queued on the main looper, so callers on any thread may
        // use this.
        Message msg = new Message();
        msg.what = what;
        if (obj != null) {
            msg.obj = obj;
        }

        mHandler.sendMessage(msg);
    }
    /**
     * 进度发消息
     * @param what
     * @param currentOffset
     * @param totalLength
     */
    private void sendMsg(int what,long currentOffset,long totalLength) {
        Message msg = new Message();
        msg.what = what;
        // Message arguments are ints, so both longs are narrowed; byte counts up to
        // Integer.MAX_VALUE pass unchanged.
        msg.arg1 = (int)currentOffset;
        msg.arg2 = (int)totalLength;
        mHandler.sendMessage(msg);
    }

    /**
     * Runs on the main looper, so every dialog and toast change happens on the UI thread. It holds
     * the util only through a SoftReference and drops messages once that reference is cleared.
     */
    private static class MyHandler extends Handler {
        private SoftReference<UpdateVersionUtil> rfUpdateVersionUtil;
        private MyHandler(UpdateVersionUtil updateVersionUtil) {
            super(Looper.getMainLooper());
            rfUpdateVersionUtil = new SoftReference<>(updateVersionUtil);
        }
        @Override
        public void handleMessage(Message msg) {
            UpdateVersionUtil updateVersionUtil = rfUpdateVersionUtil.get();
            if (updateVersionUtil == null) {
                return;
            }
            switch (msg.what) {
                //弹出下载提示对话框

                case HANDLER_MESSAGE_LOAD_SUCCESS:
                    String apkName = String.valueOf(msg.obj);

                    if (updateVersionUtil.mSweetAlertDialog != null) {
                        updateVersionUtil.mSweetAlertDialog.dismiss();
                    }
                    updateVersionUtil.showInstallView(apkName);
                    break;

                //更新进度条
                case HANDLER_MESSAGE_UPDATE_PROGRESS:
                    int totalOffset = msg.arg1;
                    int totalLength = msg.arg2;

                    if (updateVersionUtil.mSweetAlertDialog != null) {
                        updateVersionUtil.mSweetAlertDialog.setProgress(totalOffset,totalLength);
                    }

                    // Completion is detected here from progress. Once a known total is reached,
                    // for example 5242880 of 5242880 bytes, LOAD_SUCCESS is posted with the task's
                    // file name. Downloads of unknown length (total 0 or less) report success from
                    // taskEnd instead.
                    if (updateVersionUtil.mDownloadTask != null) {
                        if (totalLength > 0 && totalOffset >= totalLength) {
                            updateVersionUtil.sendMsg(HANDLER_MESSAGE_LOAD_SUCCESS, updateVersionUtil.mDownloadTask.getFilename());
                        }
                    }

                    break;

                //提示下载失败
                case HANDLER_MESSAGE_LOAD_FAILURE:
                    if (updateVersionUtil.mSweetAlertDialog != null) {
                        updateVersionUtil.mSweetAlertDialog.dismiss();
                    }
                    ToastUtils.showWarn(updateVersionUtil.mContext, "下载失败");
                    break;

                //下载地址获取失败
                case HANDLER_MESSAGE_REDIRECTED_FAIL:
                    if (updateVersionUtil.mSweetAlertDialog != null) {
                        updateVersionUtil.mSweetAlertDialog.dismiss();
                    }
                    ToastUtils.showWarn(updateVersionUtil.mContext, String.valueOf(msg.obj));
                    break;
                //响应地址请求成功
                case HANDLER_MESSAGE_REDIRECTED_SUCCESS:
                    // initStatus reads the task that initTask has just built, so the two must run
                    // in this order.
                    updateVersionUtil.initTask(String.valueOf(msg.obj));
                    updateVersionUtil.initStatus();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 使用OkDownLoad初始化操作
     */
    private void initTask(String realApkUrl){
        // Each call replaces mDownloadTask with a new task for the resolved address. Because
        // pass-if-completed is off, a task that already finished is fetched again once it is
        // started.
        File parentFile = SDDirUtils.getExternalApkDir(mContext);
        mDownloadTask = new DownloadTask.Builder(realApkUrl, parentFile)
                .setFilename(getFileNameByUrl(realApkUrl))
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(100)
                // ignore the same task has already completed in the past.
                .setPassIfAlreadyCompleted(false)
                .build();
    }

    /**
     * 使用OkDownLoad初始化状态
     */
    private void initStatus() {
        // Any saved breakpoint progress is reported first, so the dialog opens at the resumed
        // offset.
        StatusUtil.Status status = StatusUtil.getStatus(mDownloadTask);
        BreakpointInfo info = StatusUtil.getCurrentInfo(mDownloadTask);

        if (info != null) {
            sendMsg(HANDLER_MESSAGE_UPDATE_PROGRESS, info.getTotalOffset(), info.getTotalLength());
        }

        // 当前状态已经完成且文件有效，则直接提示安装
        if (status == StatusUtil.Status.COMPLETED && parseApkFile(mDownloadTask.getFilename())) {
            sendMsg(HANDLER_MESSAGE_LOAD_SUCCESS,mDownloadTask.getFilename());
            return;
        }

        // 当前列表中有正在等待下载的则取消
        if (mDownloadTask.getTag() != null) {
            // A non-null tag means this task object was started and has not yet ended, since
            // taskEnd sets the tag back to null. Cancelling ends in taskEnd with CANCELED, which
            // reports a download failure.
            mDownloadTask.cancel();
        } else {
            startTask();// 开始下载
            // 标记任务已开始
            String fileName = mDownloadTask.getFilename();
            // Marks the task as running for the tag check above; taskEnd clears it.
            mDownloadTask.setTag(fileName + "-started");
        }
    }

    /**
     * 尝试解析File
     *
     * @param fileName 文件名称
     * @return 是否为有效的apk
     */
    private boolean parseApkFile(String fileName) {
        File parentFile = SDDirUtils.getExternalApkDir(mContext);
        File apkFile = new File(parentFile, fileName);

        if (!apkFile.exists()) {
            return false;
        }
        // 解析PackageInfo错误
        final PackageManager pm = mContext.getPackageManager();
        // The file counts as valid only when PackageManager parses it as an archive and its
        // application icon loads without an exception. A missing file, a parse failure or an icon
        // error each give false.
        PackageInfo info = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES);
        if (info == null) {
            return false;
        }
        final ApplicationInfo appInfo = info.applicationInfo;

        try {
            appInfo.loadIcon(pm);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 开始下载任务
     */
    private void startTask() {
        // Without a task built by initTask there is nothing to start.
        if (mDownloadTask == null) {
            return;
        }
        mDownloadTask.enqueue(new DownloadListener4() {
            // Captured in infoReady because progress callbacks give only the current offset; it
            // stays 0 until then.
            private long totalLength;

            @Override
            public void taskStart(DownloadTask task) {

            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode,
                                   Map<String, List<String>> responseHeaderFields) {
            }

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint,
                                  Listener4Assist.Listener4Model model) {
                totalLength = info.getTotalLength();
                sendMsg(HANDLER_MESSAGE_UPDATE_PROGRESS, info.getTotalOffset(), totalLength);
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset) {
            }

            @Override
            public void progress(DownloadTask task, long currentOffset) {
                sendMsg(HANDLER_MESSAGE_UPDATE_PROGRESS, currentOffset, totalLength);
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info) {
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener4Assist.Listener4Model model) {
                // Clearing the tag lets initStatus start this task object again.
                task.setTag(null);
                // Error and cancel post a failure. A completed download posts success here only
                // when its length was unknown, since known lengths already reached success through
                // the progress message. Any other end cause posts nothing.
                if (cause == EndCause.ERROR || cause == EndCause.CANCELED) {
                    sendMsg(HANDLER_MESSAGE_LOAD_FAILURE, null);
                } else if (cause == EndCause.COMPLETED && totalLength <= 0) {
                    sendMsg(HANDLER_MESSAGE_LOAD_SUCCESS, task.getFilename());
                }
            }
        });
    }
}
