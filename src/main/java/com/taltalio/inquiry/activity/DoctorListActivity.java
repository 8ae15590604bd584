/*
 * Shows a pageable list of doctors that can be consulted for a hospital and department, with a
 * header of tips, filters and common departments, and sends taps to doctor detail, consultation
 * checks or search screens. doInitView reads the launch extras and an optional "param" query
 * string into fields and mParamsMap, and values from the query string override the extras.
 * initHeadView and requestDoctorSummary then read those fields. requestDoctorSummary posts the
 * filters and mPageNo to one of three endpoints, replacing the list on page 1 and appending on
 * later pages. doInitView must run first, because it creates mParamsMap and mAdapter, which the
 * other methods use.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.ConsultDoctorDeptAdapter;
import com.taltalio.inquiry.adapter.DoctorAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.Hospital;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.ConsultTypeUtil;
import com.taltalio.inquiry.utils.SPHelperUtil;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 医生咨询列表
 */
public class DoctorListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    private CommonTitleBarManager mCommonTitleBarManager;

    private Hospital hospital;
    private String title;
    /**
     * Only read from the launch extra and only forwarded to search screens; the doctor query takes
     * its deptType from mParamsMap instead.
     */
    private String deptType;
    /**
     * Backing list handed to DoctorAdapter; item clicks look up the tapped doctor in it by
     * position.
     */
    List<Doctor> mSearchResultDoctors = new ArrayList<>();
    DoctorAdapter mAdapter;
    RecyclerView mDoctorContent;
    private View emptyDataView;
    private TextView mTvHint;
    private LinearLayout mLlConsultDoctorTip;
    /**
     * 1-based number of the page last requested; reset to 1 on a new intent and stepped back after
     * a later page fails.
     */
    private int mPageNo = 1;
    /**
     * When true, the doctor query goes to the recent-inquiry endpoint whatever isRetreat holds.
     */
    private boolean isRecent;

    /**
     * Chooses the retreat doctor endpoint and the READVICE consultation types, and is passed on to
     * detail and search screens.
     */
    private boolean isRetreat;
    private RecyclerView mCommonDeptSummary;
    private ConsultDoctorDeptAdapter mConsultDoctorDeptAdapter;
    /**
     * Hospital id sent with every doctor and department request; replaced by the Hospital extra's
     * id whenever that extra is present.
     */
    private String mPhospId;
    private Depart mDepart;
    /**
     * Department id handed to search screens, resolved in initHeadView.
     */
    private String mDepartId;

    private LinearLayout mConsultDoctorTip;


    /**
     * Pairs parsed from the "param" extra, so every value is a String; rebuilt on each doInitView.
     */
    private HashMap<String, Object> mParamsMap;


    /**
     * Delegates with an empty deptType.
     */
    public static Intent getIntent(Context mContext, Depart depart, String phospId, boolean isRetreat, String title, boolean isRecent) {
        return getIntent(mContext, depart, phospId, isRetreat, title, isRecent, "");
    }

    /**
     * Stores each argument under the key that doInitView reads back.
     */
    public static Intent getIntent(Context mContext, Depart depart, String phospId, boolean isRetreat, String title, boolean isRecent, String deptType) {

        Intent intent = new Intent(mContext, DoctorListActivity.class);
        intent.putExtra("depart", depart);
        intent.putExtra("phospId", phospId);
        intent.putExtra("retreat", isRetreat);
        intent.putExtra("title", title);
        intent.putExtra("recent", isRecent);
        intent.putExtra("deptType", deptType);
        return intent;
    }


    /**
     * Stores the whole Hospital and neither phospId nor deptType; doInitView takes the hospital id
     * from it, and only this extra makes initHeadView show the hospital and department chooser.
     */
    public static Intent getIntent(Context mContext, Depart depart, Hospital hospital, boolean isRetreat, String title, boolean isRecent) {
        Intent intent = new Intent(mContext, DoctorListActivity.class);
        intent.putExtra("depart", depart);
        intent.putExtra("hospital", hospital);
        intent.putExtra("retreat", isRetreat);
        intent.putExtra("title", title);
        intent.putExtra("recent", isRecent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_doctor_list);
        doInitView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets doInitView read the new extras, and the page reset makes the next
        // response clear the old rows.
        setIntent(intent);
        mPageNo = 1;
        doInitView();
    }

    public void doInitView() {
        // A fresh map stops keys from a previous intent's param from carrying over.
        mParamsMap = new HashMap<>();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        String param = intent.getStringExtra("param");
        if (!TextUtils.isEmpty(param)) {
            // parseParams may replace title, so it has to run before the title bar is built from
            // it.
            parseParams(param);
        }
        mCommonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, TextUtils.isEmpty(title) ? "" : title, R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();
        mDepart = (Depart) intent.getParcelableExtra("depart");
        hospital = (Hospital) getIntent().getSerializableExtra("hospital");

        isRetreat = intent.getBooleanExtra("retreat", false);
        // A consultCateType of "1" turns retreat on, and any other string turns it off, overriding
        // the extra.
        if (mParamsMap.containsKey("consultCateType") && mParamsMap.get("consultCateType") instanceof String) {
            isRetreat = TextUtils.equals(((String) mParamsMap.get("consultCateType")), "1");
        }
        isRecent = intent.getBooleanExtra("recent", false);
        mPhospId = intent.getStringExtra("phospId");
        deptType = intent.getStringExtra("deptType");
        // The Hospital's id takes priority over the phospId extra.
        if (hospital != null) {
            mPhospId = hospital.getPhospId();
        }

        mDoctorContent = (RecyclerView) findViewById(R.id.rc_hosp);
        emptyDataView = findViewById(R.id.emptyDataView);
        mDoctorContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DoctorAdapter(R.layout.inquiry_item_doctor_list, mSearchResultDoctors);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Doctor doctor = mSearchResultDoctors.get(position);
                // Passes isRetreat so the detail screen keeps the same kind of consultation.
                Intent intent = DoctorDetailActivity.getIntent(DoctorListActivity.this, doctor.getStaffId(), doctor.getDeptId(), isRetreat);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The Doctor comes from the tapped view's tag, not from the position.
                Doctor doctor = (Doctor) view.getTag();
                if (view.getId() == R.id.tv_image) {
                    // Only a status of "1" counts as open; any other value, null included, shows
                    // the hint and stops.
                    if (!"1".equals(doctor.getStatusImage())) {
                        ToastUtils.showHint(DoctorListActivity.this, "暂未开通");
                        return;
                    }
                    // Retreat mode picks the READVICE type, otherwise the ADVICE type, for the
                    // same doctor.
                    if (isRetreat) {
                        ConsultTypeUtil.checkUserConsultInfo(DoctorListActivity.this, GlobalConstant.READVICE_IMAGE, doctor.getStaffId(), doctor);
                    } else {
                        ConsultTypeUtil.checkUserConsultInfo(DoctorListActivity.this, GlobalConstant.ADVICE_IMAGE, doctor.getStaffId(), doctor);
                    }
                } else if (view.getId() == R.id.tv_video) {
                    // Same open-status rule as the image button, applied to the video status.
                    if (!"1".equals(doctor.getStatusVideo())) {
                        ToastUtils.showHint(DoctorListActivity.this, "暂未开通");
                        return;
                    }
                    if (isRetreat) {
                        ConsultTypeUtil.checkUserConsultInfo(DoctorListActivity.this, GlobalConstant.READVICE_VIDEO, doctor.getStaffId(), doctor);
                    } else {
                        ConsultTypeUtil.checkUserConsultInfo(DoctorListActivity.this, GlobalConstant.ADVICE_VIDEO, doctor.getStaffId(), doctor);
                    }
                }
            }
        });
        // Makes the adapter call onLoadMoreRequested when the list reaches its end.
        mAdapter.setOnLoadMoreListener(this, mDoctorContent);
        mDoctorContent.setAdapter(mAdapter);
        initHeadView();
        // First page with no keyword.
        requestDoctorSummary("");
    }


    /**
     * Builds the list header: a tip chosen by title, a hospital and department chooser, a search
     * box, common departments and a department filter, each shown according to extras, params or
     * boolean resources.
     */
    private void initHeadView() {
        View root = View.inflate(this, R.layout.inquiry_activity_doctor_list_head, null);
        View hospDeptHead = root.findViewById(R.id.rg_hosp_dept_head);
        mTvHint = (TextView) root.findViewById(R.id.tv_consult_doctor_tip);
        mLlConsultDoctorTip = (LinearLayout) root.findViewById(R.id.ll_consult_doctor_tip);
        // The tip shows only for these two exact titles; an empty or any other title hides it.
        if (TextUtils.isEmpty(title)) {
            mLlConsultDoctorTip.setVisibility(View.GONE);
        } else {
            if (title.equals("医生咨询")) {
                mLlConsultDoctorTip.setVisibility(View.VISIBLE);
                mTvHint.setText("医生咨询不能在线复诊续方与开方");
            } else if (title.equals("在线复诊")) {
                mLlConsultDoctorTip.setVisibility(View.VISIBLE);
                mTvHint.setText("在线复诊可向医生申请续方、开方、开检查");
            } else {
                mLlConsultDoctorTip.setVisibility(View.GONE);
            }
        }
        // The header is shown only when the Hospital extra exists, and its name fills the chooser.
        Serializable hospitalSerial = getIntent().getSerializableExtra("hospital");
        if (hospitalSerial != null) {
            hospital = (Hospital) hospitalSerial;
            hospDeptHead.setVisibility(View.VISIBLE);
            TextView choiceHospRb = (TextView) hospDeptHead.findViewById(R.id.rb_choice_hosp);
            RelativeLayout relChoiceHospRb = (RelativeLayout) hospDeptHead.findViewById(R.id.rel_rb_choice_hosp);
            choiceHospRb.setText(hospital.getName());
            relChoiceHospRb.setOnClickListener(this);
            TextView view = (TextView) hospDeptHead.findViewById(R.id.rb_choice_dept);
            RelativeLayout relChoiceDeptRb = (RelativeLayout) hospDeptHead.findViewById(R.id.rel_rb_choice_dept);
            relChoiceDeptRb.setOnClickListener(this);
        } else {
            hospDeptHead.setVisibility(View.GONE);
        }


        mAdapter.setHeaderView(root);
        mConsultDoctorTip = ((LinearLayout) root.findViewById(R.id.ll_consult_doctor_tip));
        // This is the same view as mLlConsultDoctorTip, so a true flag shows it even when the
        // title check hid it; the close button hides it again.
        if (getResources().getBoolean(R.bool.inquiry_show_consult_doctor_tip)) {
            mConsultDoctorTip.setVisibility(View.VISIBLE);
        }
        root.findViewById(R.id.iv_consult_pay_timeout_tip_close).setOnClickListener(this);
        root.findViewById(R.id.tv_search_key).setOnClickListener(this);
        // The search hint follows the nurse or pharmacist entry flag; otherwise the layout's hint
        // stays.
        if (UserHelper.getInstance().isNurseEntry()) {
            ((TextView) root.findViewById(R.id.tv_search_key)).setHint("搜索护士名称");
        } else if (UserHelper.getInstance().isPharmacistEntry()) {
            ((TextView) root.findViewById(R.id.tv_search_key)).setHint("搜索药师名称");

        }
        // Precedence is the param deptId, then the Depart's id, then null.
        if (mParamsMap.containsKey("deptId")) {
            mDepartId = String.valueOf(mParamsMap.get("deptId"));
        } else if (mDepart != null) {
            mDepartId = mDepart.getPhospDeptId();
        } else {
            mDepartId = null;
        }
        // 发烧门诊不显示常见科室筛选view
        if (mParamsMap.containsKey("deptId") && isFeverClinic(String.valueOf(mParamsMap.get("deptId")))) {
            root.findViewById(R.id.ll_common_departs).setVisibility(View.GONE);
        } else {
            if (mDepart != null && isFeverClinic(mDepart.getPhospDeptId())) {
                root.findViewById(R.id.ll_common_departs).setVisibility(View.GONE);
            }
        }
        // Runs after the hiding above and sets the row visible whenever the flag is true; a
        // 4-column grid with the 8 requested departments fills two rows.
        if (getResources().getBoolean(R.bool.inquiry_show_common_dept_view)) {
            root.findViewById(R.id.ll_common_departs).setVisibility(View.VISIBLE);
            root.findViewById(R.id.rl_consult_doctor_depart_more).setOnClickListener(this);
            mCommonDeptSummary = ((RecyclerView) root.findViewById(R.id.id_rv_consult_doctor_dept_summary));
            mCommonDeptSummary.setLayoutManager(new GridLayoutManager(this, 4));
            requestConsultDepart();
        }
        // The filter label shows the chosen department's name, or a default prompt when there is
        // none.
        if (getResources().getBoolean(R.bool.inquiry_show_common_drop_view)) {
            root.findViewById(R.id.menu_select_view).setVisibility(View.VISIBLE);
            root.findViewById(R.id.menu_select_view).setOnClickListener(this);
            TextView mDepartView = (TextView) root.findViewById(R.id.ll_depart_select);
            mDepartView.setText(mDepart == null ? "科室筛选" : mDepart.getDeptName());
        }
    }

    /**
     * Compares only against "203"; a null id gives false.
     */
    private boolean isFeverClinic(String departId) {
        return "203".equals(departId);
    }


    /**
     * Splits on "&" and then on "=": "title=A&deptId=5&x" stores title "A" and deptId "5" and
     * skips "x"; "a=b=c" stores "b", "a=" is skipped, and a repeated key keeps its last value.
     */
    private void parseParams(String params) {
        if (TextUtils.isEmpty(params)) return;
        String paramsEntityArray[] = params.split("&");

        for (String paramsEntity : paramsEntityArray) {
            if (paramsEntity.contains("=")) {
                String[] entityArray = paramsEntity.split("=");
                if (entityArray.length >= 2) {
                    mParamsMap.put(entityArray[0], entityArray[1]);
                }
            }
        }

        // A title from the params overrides the title extra.
        if (mParamsMap.containsKey("title")) {
            title = (String) mParamsMap.get("title");
        }

    }

    /**
     * Posts the current filters for page mPageNo, 20 rows per page, and updates the list and empty
     * view from the reply.
     */
    public void requestDoctorSummary(String content) {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        // The keyword is sent only when non-empty; every call in this class passes "".
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        // Falls back to the Hospital's id when mPhospId is empty.
        if (!StringUtil.isEmpty(mPhospId)) {
            params.put("phospId", mPhospId);

        } else if (hospital != null) {
            params.put("phospId", hospital.getPhospId());
        }
        if (mDepart != null && !StringUtil.isEmpty(mDepart.getPhospDeptId())) {
            params.put("deptId", mDepart.getPhospDeptId());
        }

        // TreeMap.put replaces the key, so a param deptId wins over the Depart's id set just
        // above.
        if (mParamsMap.containsKey("deptId")) {
            params.put("deptId", mParamsMap.get("deptId"));
        }

        if (mParamsMap.containsKey("deptType")) {
            params.put("deptType", mParamsMap.get("deptType"));
        }

        // Each page holds 20 rows.
        params.put("pageNo", mPageNo);
        params.put("rows", 20);
        // Nurse entry sends "3" and pharmacist entry sends "2"; a staffType in the params
        // overrides either.
        if (UserHelper.getInstance().isNurseEntry()) {
            params.put("staffType", "3");
        } else if (UserHelper.getInstance().isPharmacistEntry()) {
            params.put("staffType", "2");
        }
        if (mParamsMap.containsKey("staffType")) {
            params.put("staffType", mParamsMap.get("staffType"));
        }
        String url = "/hospInfo/queryConsultDoctor";
        // isRecent is checked before isRetreat, so it wins when both are true.
        if (isRecent) {
            url = "/consult/queryInquiryDoctor";
        } else if (isRetreat) {
            url = "/hospInfo/queryDoctorRetreat";
        }
        NetRequest.doPostRequest(url, params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                List<Doctor> doctors = (List<Doctor>) response.getParam();
                // Page 1 clears the old rows before the empty check, so an empty first page shows
                // the empty view even if rows were shown before.
                if (mPageNo == 1) mAdapter.getData().clear();
                // A later page that returns nothing keeps the list visible, because earlier rows
                // remain.
                if ((doctors != null && doctors.size() > 0) || !mAdapter.getData().isEmpty()) {
                    emptyDataView.setVisibility(View.GONE);
                    mDoctorContent.setVisibility(View.VISIBLE);
                } else {
                    emptyDataView.setVisibility(View.VISIBLE);
                    mDoctorContent.setVisibility(View.GONE);
                }
                DataLoadTemplateUtil.loadData(mDoctorContent, mAdapter, doctors);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissDialog();
                showToast(errorMessage);
                // A failed later page steps the page back and marks the load-more as failed, so
                // the next attempt asks for the same page; a failed first page shows the empty
                // view.
                if (mPageNo > 1) {
                    mPageNo--;
                    mAdapter.loadMoreFail();
                    return;
                }
                emptyDataView.setVisibility(View.VISIBLE);
                mDoctorContent.setVisibility(View.GONE);
            }
        }, true, Doctor.class);

    }

    //科室列表
    private void requestConsultDepart() {
        // Always the first page of 8 departments with deptType "1"; mPhospId is sent even when it
        // is null.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("phospId", mPhospId);
        map.put("selectType", "1");
        map.put("content", "");
        map.put("pageNo", 1);
        map.put("rows", 8);
        map.put("deptType", "1");
        NetRequest.doPostRequest("/hospInfo/findConsultDepart", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                List<Depart> departs = ((List<Depart>) (response.getParam()));
                loadConsultDepartSummary(departs);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast(errorMessage);
            }
        }, true, Depart.class);
    }

    private void loadConsultDepartSummary(List<Depart> depts) {
        // Each reply builds a new adapter, replacing any previous one on the grid.
        mConsultDoctorDeptAdapter = new ConsultDoctorDeptAdapter(depts, R.layout.inquiry_item_consult_depart);
        mConsultDoctorDeptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens search in mode 2 with a one-element list holding the tapped department.
                Depart depart = (Depart) mConsultDoctorDeptAdapter.getData().get(position);
                ArrayList<Depart> list = new ArrayList<>();
                list.add(depart);
                startActivity(SearchDoctorOrDeptActivity.getIntent(DoctorListActivity.this, 2,
                        list, depart.getDeptId(), mPhospId, isRecent, isRetreat, ""));
            }
        });
        mCommonDeptSummary.setAdapter(mConsultDoctorDeptAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The nurse and pharmacist entry flags on the shared UserHelper are cleared here, so they
        // only last as long as this screen.
        NetRequest.cleanTask();
        UserHelper.getInstance().setNurseEntry(false);
        UserHelper.getInstance().setPharmacistEntry(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting; onError steps back if that page fails.
        mPageNo++;
        requestDoctorSummary("");
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_consult_pay_timeout_tip_close) {
            mConsultDoctorTip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_search_key) {
            // Mode 1 opens keyword search seeded with the saved search history.
            startActivity(SearchDoctorOrDeptActivity.getIntent(this, 1,
                    SPHelperUtil.getSearchHistory(), mDepartId, mPhospId, isRecent, isRetreat, deptType));
        } else if (v.getId() == R.id.rl_consult_doctor_depart_more || v.getId() == R.id.rel_rb_choice_dept) {
            // Mode 2 opens department search with no preset list.
            startActivity(SearchDoctorOrDeptActivity.getIntent(this, 2,
                    null, mDepartId, mPhospId, isRecent, isRetreat, deptType));
        } else if (v.getId() == R.id.rel_rb_choice_hosp) {
            // Opens hospital selection, passing the retreat flag along.
            Intent intent = HospitalListActivity.getIntent(this, isRetreat, "选择医院", true);
            startActivity(intent);
        } else if (v.getId() == R.id.menu_select_view) {
            startActivity(DepartListActivity.getIntent(this, "", "搜索科室"));
        }
    }
}
