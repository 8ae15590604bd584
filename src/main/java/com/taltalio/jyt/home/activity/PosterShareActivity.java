/*
 * Shows a doctor's poster built from intent extras: the name, a title line, the avatar, and a QR
 * code made from the homepage string with the launcher icon passed in. Tapping save checks both
 * storage permissions through EasyPermissions. If they are held, createPoster runs at once; if
 * not, they are requested and createPoster runs later through the RC_SDCARD annotation.
 * createPoster takes a bitmap snapshot of the poster container, and savePicture writes it as a PNG
 * under a "jyt" folder on external storage. The QR bitmap is kept in a field so onDestroy can
 * recycle it.
 */
package com.taltalio.jyt.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xys.libzxing.zxing.encoding.EncodingUtils;
import com.lorvivan.ehui.image.utils.GlideUtils;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.utils.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PosterShareActivity extends BaseActivity {


    @BindView(R.id.tv_doctor_name)
    TextView mTvName;

    @BindView(R.id.iv_doctor_icon)
    ImageView mDoctorIcon;

    @BindView(R.id.tv_doctor_info)
    TextView mTvDoctorInfo;

    @BindView(R.id.iv_doctor_qr)
    ImageView mIvQrCode;

    @BindView(R.id.rl_poster_content)
    RelativeLayout mContent;


    /**
     * Stays null until onInitialization runs; onDestroy recycles it and clears it.
     */
    private Bitmap mQRBitmap;

    /**
     * hasPermissions needs every entry granted, so losing either one sends the user back to the
     * request.
     */
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static final int RC_SDCARD = 1;


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setMiddlerView(ViewCreateUtils.createTextView("海报分享", R.color.color_333333))
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white).build();
        // Neither extra is checked. The caller must supply "doctorHomePage" and a serializable
        // "doctorDetail", because doctorDetail is dereferenced straight away.
        String doctorHomepage = getIntent().getStringExtra("doctorHomePage");
        ConsultDoctorResponse.ResponseResult doctorDetail = (ConsultDoctorResponse.ResponseResult) getIntent().getSerializableExtra("doctorDetail");

        mTvName.setText(doctorDetail.getName());

        // Example: post "Chief", position "Dean", dept "Cardiology" gives "Chief | Dean |
        // Cardiology". An empty position gives "Chief | Cardiology". The separator before the
        // department is always added.
        StringBuilder stringBuilder = new StringBuilder(doctorDetail.getPostName());
        if (!TextUtils.isEmpty(doctorDetail.getAdministrativePosition())) {
            stringBuilder.append(" | ");
            stringBuilder.append(doctorDetail.getAdministrativePosition());
        }
        stringBuilder.append(" | ");
        stringBuilder.append(doctorDetail.getDeptName());

        mTvDoctorInfo.setText(stringBuilder.toString());

        GlideUtils.getInstance().load(mDoctorIcon, doctorDetail.getImgUrl(),
                true, HeadUtil.getDoctortDefaultHeadBySex(doctorDetail.getGender()));

        Bitmap qrBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo_launcher);
        // The QR code is square, 218 dp per side converted to pixels for this screen's density.
        mQRBitmap = EncodingUtils.createQRCode(doctorHomepage, DensityUtil.dip2px(this, 218), DensityUtil.dip2px(this, 218), qrBitmap);
        mIvQrCode.setImageBitmap(mQRBitmap);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_poster_share;
    }


    @Override
    protected void onDestroy() {
        // Recycled before super.onDestroy and then nulled, so a second pass skips it.
        if (mQRBitmap != null) {
            mQRBitmap.recycle();
            mQRBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passing the result to EasyPermissions is what lets it call the RC_SDCARD-annotated
        // createPoster after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick(R.id.bt_save_poster)
    void savePoster() {
        if (EasyPermissions.hasPermissions(this, BASIC_PERMISSIONS)) {
            createPoster();
        } else {
            // Uses RC_SDCARD as the request code so the grant leads back to createPoster.
            EasyPermissions.requestPermissions(this, "保存海报需要存储权限，请前往授权。",
                    RC_SDCARD, BASIC_PERMISSIONS);
        }
    }

    @AfterPermissionGranted(RC_SDCARD)
    private void createPoster() {
        // The drawing cache is enabled and built here, before the Observable, so getDrawingCache
        // can return the container's rendered pixels.
        mContent.setDrawingCacheEnabled(true);
        mContent.buildDrawingCache();
        Observable.create(emitter -> {
            Bitmap bitmap = mContent.getDrawingCache();
            // When no cache is available, an ARGB_8888 bitmap the size of the container is made
            // instead. The container is re-measured with EXACTLY specs at its current width and
            // height, laid out at its current x/y, and drawn onto that bitmap.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(mContent.getWidth(),
                        mContent.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                mContent.measure(View.MeasureSpec.makeMeasureSpec(mContent.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(mContent.getHeight(), View.MeasureSpec.EXACTLY));
                mContent.layout((int) mContent.getX(), (int) mContent.getY(), (int) mContent.getX() + mContent.getMeasuredWidth(),
                        (int) mContent.getY() + mContent.getMeasuredHeight());
                mContent.draw(canvas);
            }
            // The name is the current time in milliseconds plus ".png", so each save gets a new
            // file unless two saves fall in the same millisecond.
            savePicture(bitmap, System.currentTimeMillis() + ".png");
            // The cache is released only after the bitmap has been written.
            mContent.destroyDrawingCache();
        }).observeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Returns silently on a null bitmap. It creates the folder and file if they are absent, writes
     * the PNG, asks the media scanner to index it and shows the saved path. Any exception is
     * printed and swallowed, so no toast appears on failure.
     */
    private void savePicture(Bitmap bm, String fileName) {
        if (bm == null) {
            return;
        }

        // The target is the "jyt" directory directly under the external storage root, matching the
        // path shown in the toast.
        File foder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jyt");
        if (!foder.exists()) {
            foder.mkdirs();
        }
        File myCaptureFile = new File(foder, fileName);
        try {
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            // PNG is lossless, so the quality value of 90 does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, 90, bos);
            bos.flush();
            bos.close();
            Uri uri = Uri.fromFile(myCaptureFile);
            // The scan broadcast makes the new file visible to gallery apps without waiting for a
            // full media rescan.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            ToastUtils.show("海报已保存至\nsdcard/jyt/" + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
