/*
 * Lists the doctors the user follows and opens a doctor's web profile when one is tapped. onCreate
 * sets up the title bar and an empty adapter, then loads the list once with a progress dialog
 * showing. The response list is handed to DataLoadTemplateUtil together with the RecyclerView and
 * adapter. The activity is the adapter's item-click listener and builds the profile URL from the
 * tapped item.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.DoctorFollowAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.bean.DoctorFollow;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DoctorFollowListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mFollowDoctor;
    private DoctorFollowAdapter mAdapter;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, DoctorFollowListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_doctor_follow_list);
        doInitView();
    }

    public void doInitView() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "关注的医生", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();

        mFollowDoctor = findViewById(R.id.rv_follow_doctor);
        // The adapter starts with an empty list, which the load callback later fills.
        mAdapter = new DoctorFollowAdapter(R.layout.inquiry_item_doctor_follow_list, new ArrayList<>());
        mAdapter.setOnItemClickListener(this);
        mFollowDoctor.setAdapter(mAdapter);

        // The dialog opened here is closed by getFollowDoctorList's callbacks, both on success and
        // on error.
        showDialog();
        getFollowDoctorList();
    }

    /**
     * Requests page 1 with 1000 rows in a single call, so at most 1000 followed doctors are shown
     * and no further pages are ever loaded.
     */
    public void getFollowDoctorList() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageNo", "1");
        map.put("rows", "1000");
        NetRequest.doPostRequest("/user/follow/doctors", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // With the element class DoctorFollow.class and the true argument, the param is
                // cast to a List of DoctorFollow. A null param leaves the adapter empty.
                if (response.getParam() != null) {
                    List<DoctorFollow> doctors = (List<DoctorFollow>) response.getParam();
                    DataLoadTemplateUtil.loadData(mFollowDoctor, mAdapter, doctors);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }
        }, true, DoctorFollow.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DoctorFollow doctorFollow = (DoctorFollow) adapter.getData().get(position);
        StringBuilder url = new StringBuilder("/ihp/consult/index.html#/");
        url.append(String.format("doctorInfo?staffId=%s&deptId=%s&platId=%s&sessionId=%s", doctorFollow.getDoctorId(), doctorFollow.getDeptId(), UrlConstant.PLAT_ID,
                UserHelper.getInstance().getSessionId()));
        // Opening the page needs an inquiry listener registered on PatientTask; without one the
        // tap has no effect.
        if (PatientTask.getInstance().getInquiryListener() != null) {
            PatientTask.getInstance().getInquiryListener().openH5(url.toString(), "医生主页");
        }
    }
}
