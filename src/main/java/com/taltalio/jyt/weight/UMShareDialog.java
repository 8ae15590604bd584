/*
 * Bottom-anchored dialog fragment that shares a doctor's home page. getInstance packs the URL and
 * the doctor detail into the arguments bundle, and onInitialization reads them back into fields
 * before wiring the five clickable views. Every click first dismisses the dialog, then branches.
 * The two WEIXIN choices send a web card through the Umeng ShareAction, the poster choice routes
 * to the poster screen via ARouter carrying the same two values, and the copy choice puts the URL
 * on the system clipboard.
 */
package com.taltalio.jyt.weight;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;

import java.io.Serializable;

/**
 * 友盟分享弹窗
 */
public class UMShareDialog extends BaseDialogFragment implements View.OnClickListener {

    private String mDoctorHomePage;
    private ConsultDoctorResponse.ResponseResult mDoctorDetail;

    public static final String KEY_DOCTOR_HOME_PAGE_URL = "doctorHomePage";

    public static final String KEY_DOCTOR_DETAIL = "doctorDetail";


    /**
     * doctorDetail must really be a ConsultDoctorResponse.ResponseResult, because onInitialization
     * casts it back and any other Serializable fails there with a ClassCastException.
     */
    public static UMShareDialog getInstance(String url, Serializable doctorDetail) {
        UMShareDialog dialog = new UMShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DOCTOR_HOME_PAGE_URL, url);
        bundle.putSerializable(KEY_DOCTOR_DETAIL, doctorDetail);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitialization(View rootView, Bundle savedInstanceState) {
        mDoctorHomePage = getArguments().getString(KEY_DOCTOR_HOME_PAGE_URL);
        // Both fields are read here and nowhere else, so they stay null until the fragment is
        // initialised from its arguments.
        mDoctorDetail = (ConsultDoctorResponse.ResponseResult) getArguments().getSerializable(KEY_DOCTOR_DETAIL);
        initView(rootView);
    }

    private void initView(View rootView) {
        rootView.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_wechat_friend).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_poster).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_copy_url).setOnClickListener(this);
    }

    /**
     * The dialog can be cancelled by back or by touching outside, and it sits at the bottom of the
     * screen.
     */
    @Override
    protected Builder build(Builder builder) {
        return builder.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setView(R.layout.dialog_um_share)
                .setGravity(Gravity.BOTTOM);
    }

    /**
     * 打开友盟分享
     *
     * @param media 分享类型，朋友圈，微信好友等
     */
    private void openUMShare(SHARE_MEDIA media) {
        // The thumbnail is the doctor's image URL when present. Otherwise it is the default head
        // chosen by HeadUtil from the doctor's gender.
        UMImage image;
        if (!TextUtils.isEmpty(mDoctorDetail.getImgUrl())) {
            image = new UMImage(getContext(), mDoctorDetail.getImgUrl());
        } else {
            image = new UMImage(getContext(), HeadUtil.getDoctortDefaultHeadBySex(mDoctorDetail.getGender()));
        }
        UMWeb web = new UMWeb(mDoctorHomePage);
        // The title joins the two values with " | ", so "A" and "B" give "A | B".
        web.setTitle(String.format("%s | %s", mDoctorDetail.getPhospName(), mDoctorDetail.getName()));
        web.setThumb(image);
        String description;
        // The description prefers the skill text, prefixed with "擅长："; it only falls back to the
        // introduction when the skill is empty.
        if (!TextUtils.isEmpty(mDoctorDetail.getDoctorSkill())) {
            description = String.format("擅长：%s", mDoctorDetail.getDoctorSkill());
        } else {
            description = mDoctorDetail.getIntroduce();
        }
        web.setDescription(description);
        // The share is launched from the hosting activity, not from the dialog's own context.
        new ShareAction(getActivity()).setPlatform(media)
                .withMedia(web)
                .share();
    }

    @Override
    public void onClick(View v) {
        // 关闭dialog
        dismiss(getActivity());
        // Clicks on iv_close_dialog match no branch below, so they only dismiss.
        int i = v.getId();
        if (i == R.id.tv_share_wechat) {// 分享微信好友
            openUMShare(SHARE_MEDIA.WEIXIN);
        } else if (i == R.id.tv_share_wechat_friend) {// 分享朋友圈
            openUMShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (i == R.id.tv_share_poster) {// 生成分享海报
            // Only the poster and copy branches check for an empty URL; the two WEIXIN branches
            // pass mDoctorHomePage to UMWeb as it is.
            if (TextUtils.isEmpty(mDoctorHomePage)) {
                ToastUtils.show("无效链接");
                return;
            }
            // The extras are stored under the same key names this dialog uses for its arguments.
            ARouter.getInstance().build("/jyt/PosterShareActivity")
                    .withString(KEY_DOCTOR_HOME_PAGE_URL, mDoctorHomePage)
                    .withSerializable(KEY_DOCTOR_DETAIL, mDoctorDetail)
                    .navigation();
        } else if (i == R.id.tv_share_copy_url) {// 拷贝至剪贴板
            if (TextUtils.isEmpty(mDoctorHomePage)) {
                ToastUtils.show("无效链接");
                return;
            }
            ClipboardManager myClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip gets a null label and the URL as its plain text.
            ClipData myClip = ClipData.newPlainText(null, mDoctorHomePage);
            myClipboard.setPrimaryClip(myClip);
            ToastUtils.show("复制成功");
        }
    }

}
