/*
 * Shows a hospital's introduction screen. The photo, name, level, phone and address come from a
 * MedicalGuideDTO in the launching Intent, and the HTML intro text is fetched from the server by
 * the "medicalId" extra. onInitialization reads both extras, loads the photo, fills the text views
 * once through onLoadRefresh, then starts getHospitalDetail. That request's callback stores the
 * first MedicalIntroDTO in mMedicalIntroDTO and calls onLoadRefresh again, and this second pass
 * fills the intro view.
 */
package com.taltalio.jyt.guide.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.glide.GlideUtil;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.MedicalIntroDTO;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HospitalIntroActivity extends BaseActivity {


    @BindView(R.id.hospital_intro_img)
    ImageView mIntroImg;
    @BindView(R.id.hospital_intro_name)
    TextView mIntroName;
    @BindView(R.id.hospital_intro_grade)
    TextView mIntroGrade;
    @BindView(R.id.hospital_intro_tel)
    TextView mIntroTel;
    @BindView(R.id.hospital_intro_address)
    TextView mIntroAddress;
    @BindView(R.id.hospital_intro_intro)
    TextView mIntroIntro;

    /**
     * Read from the "medicalId" Intent extra; when it is empty, getHospitalDetail shows a warning
     * and sends no request.
     */
    String mMedicalId; //医院ID

    public MedicalGuideDTO medicalGuideDTO;

    /**
     * Stays null until the detail request returns a non-empty list; while it is null,
     * onLoadRefresh leaves the intro view untouched.
     */
    MedicalIntroDTO mMedicalIntroDTO; //医院详情

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("医院介绍", R.color.topbar_text_color_black)).build();
        mMedicalId = getIntent().getStringExtra("medicalId");
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        if (medicalGuideDTO != null) {
            // The stored photo path becomes a full URL through UrlConfig.getRootUrl, and
            // hospital_intro_image is passed along with it to GlideUtil.
            GlideUtil.getInstance().load(mIntroImg, UrlConfig.getRootUrl(medicalGuideDTO.getMedicalPhoto()), false, R.drawable.hospital_intro_image);
        }
        // The guide DTO fields are shown now; the success callback calls onLoadRefresh again to add the intro.
        onLoadRefresh();
        getHospitalDetail();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hospital_intro;
    }


    @Override
    public void onLoadRefresh() {
        if (medicalGuideDTO != null) {
            if (!StringUtil.isEmpty(medicalGuideDTO.getFullName())) {
                mIntroName.setText(medicalGuideDTO.getFullName());
            }
            if (!StringUtil.isEmpty(medicalGuideDTO.getHospLevel())) {
                mIntroGrade.setText(medicalGuideDTO.getHospLevel());
            }
            if (!StringUtil.isEmpty(medicalGuideDTO.getTel())) {
                mIntroTel.setText(medicalGuideDTO.getTel());
            }
            if (!StringUtil.isEmpty(medicalGuideDTO.getAddress())) {
                mIntroAddress.setText(medicalGuideDTO.getAddress());
            }
        }

        if (mMedicalIntroDTO != null && !StringUtil.isEmpty(mMedicalIntroDTO.getMedicalIntro())) {
            mIntroIntro.setText(Html.fromHtml(mMedicalIntroDTO.getMedicalIntro()));
        }
    }


    /**
     * Posts medicalId to "portal.app.medicalIntroService" behind a progress dialog, which each
     * callback dismisses unless the activity is already destroyed.
     */
    public void getHospitalDetail() {
        if (StringUtil.isEmpty(mMedicalId)) {
            ToastUtils.showWarn("医院ID为空");
            return;
        }
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("medicalId", mMedicalId);
        HttpConfig.doPostRequest("portal.app.medicalIntroService", map, true, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A callback can arrive after the activity is destroyed; returning early keeps it
                // from touching views and the dialog at that point.
                if (isDestroyed()) {
                    return;
                }
                e.printStackTrace();
                ToastUtils.showWarn("获取医院信息失败");
                dismissDialog();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                // Only a respCode of "000000" changes the screen; with any other code the dialog
                // closes and nothing else happens.
                if ("000000".equals(response.getRespCode())) {
                    List<MedicalIntroDTO> mList = DealJson.toList(response, MedicalIntroDTO.class);
                    if (mList != null && mList.size() > 0) {
                        // Only the first element is used. An empty or null list shows a warning,
                        // yet onLoadRefresh below still runs and rewrites the guide fields.
                        mMedicalIntroDTO = mList.get(0);
                    } else {
                        ToastUtils.showWarn("获取医院信息失败");
                    }
                    onLoadRefresh();
                }
            }
        });
    }


}
