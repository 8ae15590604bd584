/*
 * Shows a department picker that either lists departments or, when started with exactly one
 * department, goes straight to that department's doctors. Each list is paged, and each has its own
 * page counter and in-flight flag: the load-more listeners advance them, while the load and error
 * paths consume or undo them. The raw department grid, a keyword-filtered grid and the doctor list
 * share one screen, and the load methods switch their visibility. When a resource flag is on,
 * server-provided tabs are loaded first and the selected tab's key narrows every department
 * request. Tapping a department opens either a second-level department screen or a doctor list.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.DoctorAdapter;
import com.taltalio.inquiry.adapter.KeyWordAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.DeptTable;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.constant.UrlConstant;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The activity is its own listener for clicks, the search key, text changes, keyword-grid item
 * taps and tab changes, so both keyword adapters route taps to the same onItemClick.
 */
public class SearchDeptActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, BaseQuickAdapter.OnItemClickListener, TabLayout.BaseOnTabSelectedListener {

    /**
     * Passed unchanged to every KeyWordAdapter created here; nothing in this class changes it from
     * 3.
     */
    private int searchType = 3;
    /**
     * Extra keys written by the static getIntent factory and read back in onInitialization and
     * inflateInfoByType, so both sides must keep the same strings.
     */
    private static final String KEY_SEARCH_KEY_WORD = "searchKeyWord";
    private static final String KEY_RECENT = "recent";
    private static final String KEY_RETREAT = "retreat";
    private static final String KEY_DEPT_ID = "deptId";
    private static final String KEY_HSOP_ID = "hospId";
    private static final String KEY_DEPT_TYPE = "deptType";
    /**
     * View fields are bound in initView, which must run before any listener or load method touches
     * them.
     */
    EditText mSearchInput;
    LinearLayout KeyWordLayout;
    RecyclerView keyWordRawSummary, keyWordFilterSummary, doctorResultSummary;
    TextView mCleanHistory;

    private KeyWordAdapter mRawKeyWordAdapter, mFilterKeyWordAdapter;
    /**
     * Each flag is true while a load-more request for its list is pending. The flag stops a second
     * scroll from sending a duplicate request, and tells the load method whether to append a page
     * or replace the list.
     */
    private volatile boolean keywordRawOnloadmore, keywordFilterOnloadmore, doctorResultOnloadmore;
    /**
     * Page numbers start at 1 in onInitialization. A load-more listener raises one before its
     * request, and an error or empty page lowers it again, so a failed page is asked for again on
     * the next scroll.
     */
    private int keywordRawCurrentPageNo, keywordFilterCurrentPageNo, mDoctorResultCurrentPageNo;
    private DoctorAdapter mDoctorAdapter;
    private String hospId;
    private String deptId;
    private boolean isRecent;
    private boolean isRetreat;
    private String deptType;
    private CommonTitleBarManager mCommonTitleBarManager;
    /**
     * Set only in the single-department path; the doctor load-more listener refuses to page while
     * it is null.
     */
    private Depart mLastDeptEntity;
    private TabLayout mDeptTables;
    /**
     * Filled from the tab response in the same order as the tabs are added, so a tab position
     * indexes straight into this list.
     */
    private List<DeptTable> deptTables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.inquiry_activity_search_dept);

        onInitialization();

    }

    /**
     * Views are bound first, then extras are read, because the title bar, the input listeners and
     * inflateInfoByType all depend on both.
     */
    private void onInitialization() {
        initView();
        deptId = getIntent().getStringExtra(KEY_DEPT_ID);
        hospId = getIntent().getStringExtra(KEY_HSOP_ID);
        isRecent = getIntent().getBooleanExtra(KEY_RECENT, false);
        isRetreat = getIntent().getBooleanExtra(KEY_RETREAT, false);
        deptType = getIntent().getStringExtra(KEY_DEPT_TYPE);

        // The left arrow only finishes the activity; the middle view is a text title from
        // getTitleByType.
        mCommonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, getTitleByType(), R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchDeptActivity.this.finish();
                    }
                })
                .build();


        // All three counters are reset here because inflateInfoByType may send the first request,
        // which reads them, straight away.
        mDoctorResultCurrentPageNo = 1;
        keywordRawCurrentPageNo = 1;
        keywordFilterCurrentPageNo = 1;


        // These listeners are registered before inflateInfoByType, so its setText in the
        // single-department path runs through onTextChanged, which acts only on empty text.
        mSearchInput.setOnEditorActionListener(this);
        mSearchInput.addTextChangedListener(this);
        inflateInfoByType();
    }

    private void initView() {
        KeyWordLayout = (LinearLayout) findViewById(R.id.ll_search_doctor_key_word_record);
        doctorResultSummary = (RecyclerView) findViewById(R.id.rv_search_doctor_result_summary);
        // Doctors are shown in a vertical list; both department grids use three columns.
        doctorResultSummary.setLayoutManager(new LinearLayoutManager(this));
        keyWordRawSummary = (RecyclerView) findViewById(R.id.rv_search_doctor_key_word_raw_record);
        keyWordRawSummary.setLayoutManager(new GridLayoutManager(this, 3));
        keyWordFilterSummary = (RecyclerView) findViewById(R.id.rv_search_doctor_key_word_filter_record);
        keyWordFilterSummary.setLayoutManager(new GridLayoutManager(this, 3));

        mCleanHistory = (TextView) findViewById(R.id.tv_history_record_clean);

        mSearchInput = (EditText) findViewById(R.id.et_search_input);

        mDeptTables = (TabLayout) findViewById(R.id.tl_dept_tables);

    }

    /**
     * Exactly one parcelable extra is taken as a chosen Depart. A null, empty or larger list falls
     * through to the normal department listing.
     */
    private void inflateInfoByType() {
        ArrayList<Parcelable> departLit = getIntent().getParcelableArrayListExtra(KEY_SEARCH_KEY_WORD);
        if (departLit != null && departLit.size() == 1) {
            mRawKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_jdy_item_search_key_word, departLit, searchType);
            keyWordRawSummary.setAdapter(mRawKeyWordAdapter);
            // The one-item raw grid is marked as fully loaded, so no load-more listener runs on
            // it.
            mRawKeyWordAdapter.loadMoreEnd(false);
            mRawKeyWordAdapter.setOnItemClickListener(this);
            Depart depart = (Depart) departLit.get(0);
            mLastDeptEntity = depart;
            // The doctor request uses the deptId extra, not the id inside the passed Depart.
            requestDoctorSummary(null, deptId, mDoctorResultCurrentPageNo);
            mSearchInput.setText(depart.getDeptName());
            // Puts the cursor after the pre-filled department name.
            mSearchInput.setSelection(mSearchInput.getText().length());

        } else {

            // With the tab flag on, the department request is made only after the tab request
            // returns, so the first page can carry the first tab's key.
            if (getResources().getBoolean(R.bool.inquiry_show_dept_tables)) {
                requestDeptTables();
            } else {
                requestConsultDepart(null, keywordRawCurrentPageNo);
            }

        }
        mSearchInput.setHint("搜索科室");
    }

    /**
     * Requests the tab list with no parameters. After a response arrives, with or without tabs, it
     * always goes on to request the first department page. The tabs are added before the selection
     * listener is registered, so selecting tab 0 while adding does not also fire onTabSelected and
     * send a second request.
     */
    private void requestDeptTables() {
        showDialog();
        NetRequest.doPostRequest("/hospInfo/getPubCodeList",null,new Callback(){
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                deptTables = (List<DeptTable>) response.getParam();
                if(deptTables != null && deptTables.size() > 0){
                    mDeptTables.setVisibility(View.VISIBLE);
                    // When tabs are shown, the title bar's bottom line is hidden.
                    mCommonTitleBarManager.hidenTitleLine(true);
                    for (int i = 0; i < deptTables.size(); i++) {
                        DeptTable item  = deptTables.get(i);
                        // Only the first tab is added as selected, so getSelectedTabPosition
                        // returns 0 for the first department request.
                        mDeptTables.addTab(mDeptTables.newTab().setText(item.getValue()),i == 0);
                    }

                    mDeptTables.addOnTabSelectedListener(SearchDeptActivity.this);
                }

                requestConsultDepart(null, keywordRawCurrentPageNo);
            }

            @Override
            public void onError(String code, String message) {
                onRespError(message);
            }
        },true,DeptTable.class);
    }


    /**
     * Builds sorted parameters and leaves out empty content, hospital id and department id. It
     * always sends pageNo and 20 rows. staffType is "3" for the nurse entry, "2" for the
     * pharmacist entry, and absent otherwise. The response list goes to loadDoctorSummary, which
     * decides whether to append or replace.
     */
    public void requestDoctorSummary(String content, String deptId, int currentPageNo) {

        showDialog();

        TreeMap<String, Object> params = new TreeMap<>();
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!StringUtil.isEmpty(hospId)) {
            params.put("phospId", hospId);
        }
        if (!TextUtils.isEmpty(deptId)) {
            params.put("deptId", deptId);
        }
        params.put("pageNo", currentPageNo);
        params.put("rows", 20);
        //药师护士入口
        if(UserHelper.getInstance().isNurseEntry()){
            params.put("staffType", "3");
        }else if(UserHelper.getInstance().isPharmacistEntry()){
            params.put("staffType", "2");
        }

        // isRecent is checked before isRetreat, so with both true the inquiry-doctor endpoint is
        // used.
        String url= "";
        if (isRecent){
           url = "/consult/queryInquiryDoctor";
        }else if(isRetreat){
           url = "/hospInfo/queryDoctorRetreat";
        }else{
           url = "/hospInfo/queryConsultDoctor";
        }

        NetRequest.doPostRequest(url, params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                List<Doctor> result = (List<Doctor>) response.getParam();
                loadDoctorSummary(result);
            }

            @Override
            public void onError(String code, String message) {
                onRespError(message);
            }
        },true,Doctor.class);
    }

    /**
     * Asks for one page of departments. The content argument picks the target: non-empty content
     * fills the filter grid and null or empty content fills the raw grid. The callback reads the
     * same captured content, so a response always returns to the grid that asked for it.
     */
    private void requestConsultDepart(String content, int currentPageNo) {

        showDialog();

        TreeMap<String, Object> map = new TreeMap<>();
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        String deptKey = "";
        if(deptTables != null && deptTables.size() > 0){
            // The selected tab is read at request time, so a tab change followed by this call
            // sends the new tab's key.
            int position = mDeptTables.getSelectedTabPosition();
            DeptTable table = deptTables.get(position);
            deptKey = table.getKey();
        }
        if(!TextUtils.isEmpty(deptKey)){
            map.put("tagKey", deptKey);
        }
        map.put("pageNo", currentPageNo);
        map.put("parentId", "0");
        // The hospital id here is the constant from UrlConstant, not the hospId extra used for
        // doctor queries.
        map.put("phospId", UrlConstant.PHOS_PID);
        map.put("rows", 20);

        NetRequest.doPostRequest("/hospInfo/findConsultDepart", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                List<Depart> departs = (List<Depart>) response.getParam();
                if (!TextUtils.isEmpty(content)) {
                    loadFilterConsultDepartSummary(departs);
                } else {
                    loadRawConsultDepartSummary(departs);
                }
            }

            @Override
            public void onError(String code, String message) {
                onRespError(message);
            }
        },true,Depart.class);
    }

    /**
     * The title text is fixed for this screen.
     */
    private String getTitleByType() {

        return  "科室筛选";
    }

    /**
     * Packs the extras read in onInitialization and inflateInfoByType. Passing exactly one Depart
     * in datas makes the screen open on that department's doctors.
     */
    public static Intent getIntent(Context context, ArrayList datas, String deptId, String hospId, boolean isRecent, boolean isRetreat, String deptType) {
        Intent intent = new Intent(context, SearchDeptActivity.class);
        intent.putExtra(KEY_DEPT_ID, deptId);
        intent.putExtra(KEY_RECENT, isRecent);
        intent.putExtra(KEY_RETREAT, isRetreat);
        intent.putExtra(KEY_HSOP_ID, hospId);
        intent.putExtra(KEY_SEARCH_KEY_WORD, datas);
        intent.putExtra(KEY_DEPT_TYPE, deptType);
        return intent;
    }


    @Override
    public void onClick(View v) {
        // Clears the stored search history and hides the keyword area. It assumes the raw adapter
        // already exists.
        if (v.getId() == R.id.tv_history_record_clean) {
            SPHelperUtil.cleanSearchHistory();
            KeyWordLayout.setVisibility(View.GONE);
            mRawKeyWordAdapter.getData().clear();
        }
    }

    private void closeIME(EditText view) {
        // Hides the soft keyboard from the search box's window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The footers and in-flight flags are reset here, and the page counter of a failed load-more
     * is stepped back, so the doctor, raw and filter lists can request that page again.
     */
    private void onRespError(String msg) {
        ToastUtils.showWarn(this, msg);
        dismissDialog();
        // Each flag is checked separately because only a list with a pending load-more advanced
        // its counter. For example, a failing raw page 3 returns the counter to 2, so the next
        // scroll asks for page 3 again.
        if (doctorResultOnloadmore) {
            doctorResultOnloadmore = false;
            mDoctorResultCurrentPageNo--;
        }
        if (keywordRawOnloadmore) {
            keywordRawOnloadmore = false;
            keywordRawCurrentPageNo--;
        }
        if (keywordFilterOnloadmore) {
            keywordFilterOnloadmore = false;
            keywordFilterCurrentPageNo--;
        }
        // An adapter that has not been created yet is skipped.
        if (mFilterKeyWordAdapter != null)
            mFilterKeyWordAdapter.loadMoreComplete();
        if (mDoctorAdapter != null)
            mDoctorAdapter.loadMoreComplete();
        if (mRawKeyWordAdapter != null)
            mRawKeyWordAdapter.loadMoreComplete();

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is handled. Blank or whitespace-only input returns false and sends
        // nothing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String inputKeyword = mSearchInput.getText().toString().trim();
            if (TextUtils.isEmpty(inputKeyword))
                return false;
            SPHelperUtil.putSearchHistory(inputKeyword);
            closeIME(mSearchInput);
            showDialog();
            // The filter page goes back to 1 so that updateFilterSummary clears the previous
            // keyword's results instead of appending to them.
            keywordFilterCurrentPageNo = 1;
            requestConsultDepart(inputKeyword, 1);
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Typing alone never searches. Only when the trimmed text becomes empty, for example "  ",
     * does the screen go back to the raw grid and drop any doctor results.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputKeyword = mSearchInput.getText().toString().trim();

        if (TextUtils.isEmpty(inputKeyword)) {
            updateKeywordSummary();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shows the raw department grid and hides the filter grid and the doctor list. Doctor data is
     * cleared so stale results are not shown later.
     */
    private void updateKeywordSummary() {

        KeyWordLayout.setVisibility(View.VISIBLE);
        doctorResultSummary.setVisibility(View.GONE);
        keyWordRawSummary.setVisibility(View.VISIBLE);
        keyWordFilterSummary.setVisibility(View.GONE);
        if (mDoctorAdapter != null && mDoctorAdapter.getItemCount() > 0) {
            mDoctorAdapter.getData().clear();
            mDoctorAdapter.notifyDataSetChanged();
        }

    }


    /**
     * The first call creates the adapter and its listeners, then loads the page. Later calls
     * append when a load-more is pending and replace the list otherwise.
     */
    public void loadDoctorSummary(List<Doctor> doctorResults) {
        dismissDialog();
        KeyWordLayout.setVisibility(View.GONE);
        doctorResultSummary.setVisibility(View.VISIBLE);
        if (mDoctorAdapter == null) {
            mDoctorAdapter = new DoctorAdapter(R.layout.inquiry_item_doctor_list, new ArrayList<>());
            mDoctorAdapter.setOnLoadMoreListener(new DoctorResultLoadmorelistener(), doctorResultSummary);
            DataLoadTemplateUtil.loadData(doctorResultSummary, mDoctorAdapter, doctorResults);
            mDoctorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the doctor's detail screen and carries the retreat mode along.
                    Doctor doctor = (Doctor) mDoctorAdapter.getData().get(position);
                    Intent intent = DoctorDetailActivity.getIntent(SearchDeptActivity.this, doctor.getStaffId(), doctor.getDeptId(), isRetreat);
                    startActivity(intent);
                }
            });
            mDoctorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Image and video buttons act only when the matching status equals "1". In
                    // retreat mode the READVICE consult types are used instead of the ADVICE ones.
                    Doctor doctor = (Doctor) view.getTag();
                    if (view.getId() == R.id.tv_image) {
                        if(!"1".equals(doctor.getStatusImage())){
                            ToastUtils.showHint(SearchDeptActivity.this, "暂未开通");
                            return;
                        }
                        if (isRetreat)
                            ConsultTypeUtil.checkUserConsultInfo(SearchDeptActivity.this, GlobalConstant.READVICE_IMAGE, doctor.getStaffId(), doctor);
                        else
                            ConsultTypeUtil.checkUserConsultInfo(SearchDeptActivity.this, GlobalConstant.ADVICE_IMAGE, doctor.getStaffId(), doctor);
                    } else if (view.getId() == R.id.tv_video) {
                        if(!"1".equals(doctor.getStatusVideo())){
                            ToastUtils.showHint(SearchDeptActivity.this, "暂未开通");
                            return;
                        }
                        if (isRetreat)
                            ConsultTypeUtil.checkUserConsultInfo(SearchDeptActivity.this, GlobalConstant.READVICE_VIDEO, doctor.getStaffId(), doctor);
                        else
                            ConsultTypeUtil.checkUserConsultInfo(SearchDeptActivity.this, GlobalConstant.ADVICE_VIDEO, doctor.getStaffId(), doctor);
                    }
                }
            });
        } else {
            if (doctorResultOnloadmore) {
                doctorResultOnloadmore = false;
                // An empty load-more page undoes the counter step: a request for page 2 that
                // returns nothing sets the counter back to 1.
                if (doctorResults.size() == 0) {
                    ToastUtils.showHint(this, "暂无更多数据");
                    mDoctorResultCurrentPageNo--;
                    mDoctorAdapter.loadMoreComplete();
                    return;
                }
                DataLoadTemplateUtil.loadData(doctorResultSummary, mDoctorAdapter, doctorResults);
            } else {
                // A request that is not a load-more, such as a fresh department, replaces the
                // shown doctors.
                mDoctorAdapter.getData().clear();
                DataLoadTemplateUtil.loadData(doctorResultSummary, mDoctorAdapter, doctorResults);
            }
        }

    }


    /**
     * On the first call the Depart list is copied into a Parcelable list for KeyWordAdapter, and
     * the adapter is set on the grid. Later calls add a load-more page or load a fresh list. A
     * null fresh list empties the grid.
     */
    private void loadRawConsultDepartSummary(List<Depart> deptEntities) {

        dismissDialog();
        if (mRawKeyWordAdapter == null) {
            List<Parcelable> tranDept = new ArrayList<>();
            tranDept.addAll(deptEntities);
            mRawKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_jdy_item_search_key_word, new ArrayList<>(), searchType);
            mRawKeyWordAdapter.setOnLoadMoreListener(new KeywordRawLoadmoreListener(), keyWordRawSummary);
            DataLoadTemplateUtil.loadData(keyWordRawSummary, mRawKeyWordAdapter, tranDept);
            mRawKeyWordAdapter.setOnItemClickListener(this);
            keyWordRawSummary.setAdapter(mRawKeyWordAdapter);
        } else {
            if (keywordRawOnloadmore) {
                keywordRawOnloadmore = false;
                mRawKeyWordAdapter.loadMoreComplete();
                // An empty load-more page only shows a hint and returns, with the footer already
                // completed.
                if (deptEntities.size() == 0) {
                    ToastUtils.showHint(this, "暂无更多数据");
                    return;
                }
                DataLoadTemplateUtil.loadData(keyWordRawSummary, mRawKeyWordAdapter, deptEntities);
            } else {
                if (deptEntities != null) {
                    DataLoadTemplateUtil.loadData(keyWordRawSummary, mRawKeyWordAdapter, deptEntities);
                } else {
                    mRawKeyWordAdapter.getData().clear();
                    mRawKeyWordAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Creates the filter adapter once and reuses it for later searches. An empty page shows a hint
     * and, if it came from load-more, steps the filter counter back.
     */
    public void loadFilterConsultDepartSummary(List<Depart> filterDeptSummary) {

        dismissDialog();

        if (mFilterKeyWordAdapter == null) {
            mFilterKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_jdy_item_search_key_word, new ArrayList<>(), searchType);
            keyWordFilterSummary.setAdapter(mFilterKeyWordAdapter);
            mFilterKeyWordAdapter.setOnLoadMoreListener(new KeywordFilterLoadmoreListener(), keyWordFilterSummary);
            mFilterKeyWordAdapter.setOnItemClickListener(this);
        }

        if (filterDeptSummary.size() == 0) {
            ToastUtils.showHint(this, "暂无数据");
            mFilterKeyWordAdapter.loadMoreComplete();
            if (keywordFilterOnloadmore) {
                keywordFilterOnloadmore = false;
                keywordFilterCurrentPageNo--;
            }
            return;
        }

        // Departs are copied into a Parcelable list because the adapter takes Parcelables.
        List<Parcelable> tranDept = new ArrayList<>();
        tranDept.addAll(filterDeptSummary);
        updateFilterSummary(tranDept);
    }

    /**
     * Switches the screen to the filter grid, with the raw grid and doctor list hidden, before it
     * loads the page.
     */
    private void updateFilterSummary(List<Parcelable> filterDatas) {

        keyWordFilterSummary.setVisibility(View.VISIBLE);
        KeyWordLayout.setVisibility(View.VISIBLE);
        keyWordRawSummary.setVisibility(View.GONE);
        doctorResultSummary.setVisibility(View.GONE);

        if (mFilterKeyWordAdapter == null) {
            mFilterKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_jdy_item_search_key_word, new ArrayList<>(), searchType);
            mFilterKeyWordAdapter.setOnLoadMoreListener(new KeywordFilterLoadmoreListener(), keyWordFilterSummary);
            mFilterKeyWordAdapter.setOnItemClickListener(this);
        } else {
            // A pending load-more is finished and its flag cleared before the new page is
            // appended.
            if (keywordFilterOnloadmore) {
                mFilterKeyWordAdapter.loadMoreComplete();
                keywordFilterOnloadmore = false;
            }
        }

        // The data is cleared only for the first page, so a later page is appended to the shown
        // list.
        if (keywordFilterCurrentPageNo == 1) {
            mFilterKeyWordAdapter.getData().clear();
        }
        DataLoadTemplateUtil.loadData(keyWordFilterSummary, mFilterKeyWordAdapter, filterDatas);
    }

    /**
     * Shared by the raw and filter grids. A children value greater than zero opens the
     * second-level screen with phospDeptId. Otherwise a doctor list opens with a param string, for
     * example deptId "12" becomes "deptId=12". A non-numeric children value makes Integer.parseInt
     * throw NumberFormatException.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object data = adapter.getData().get(position);
        Depart deptEntity = (Depart) data;
        Intent intent;
        if (!TextUtils.isEmpty(deptEntity.getChildren()) && Integer.parseInt(deptEntity.getChildren()) > 0) {
            intent = SearchDeptSecondActivity.getIntent(this, null, "", "", false, isRetreat, "1");
            intent.putExtra("phospDeptId", deptEntity.getPhospDeptId());
        } else {
            // The doctor-list title depends on retreat mode; otherwise it is built from the user's
            // role name.
            intent = DoctorListActivity.getIntent(this, null, "", isRetreat,isRetreat?"在线复诊":UserHelper.getInstance().getRoleName() + "咨询", false, deptType);
            intent.putExtra("param", String.format("deptId=%s", deptEntity.getDeptId()));
        }
        startActivity(intent);

    }

    /**
     * Raises the raw page counter before the request so onRespError can step it back. The flag
     * ignores scroll events while a page is pending.
     */
    private class KeywordRawLoadmoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            if (!keywordRawOnloadmore) {
                keywordRawOnloadmore = true;
                keywordRawCurrentPageNo++;
                requestConsultDepart(null, keywordRawCurrentPageNo);
            }
        }
    }

    /**
     * The keyword is read from the box when the scroll happens, so it is whatever the input holds
     * then. An empty box completes the footer without sending a request.
     */
    private class KeywordFilterLoadmoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            String keyword = mSearchInput.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                mFilterKeyWordAdapter.loadMoreComplete();
                return;
            }
            if (!keywordFilterOnloadmore) {
                keywordFilterOnloadmore = true;
                keywordFilterCurrentPageNo++;
                requestConsultDepart(keyword, keywordFilterCurrentPageNo);
            }
        }
    }

    /**
     * Pages doctors only in the single-department path. Without mLastDeptEntity the counter and
     * flag are undone at once. The request uses the deptId extra, like the first page did.
     */
    private class DoctorResultLoadmorelistener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            if (!doctorResultOnloadmore) {
                doctorResultOnloadmore = true;
                mDoctorResultCurrentPageNo++;
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("pageNo", String.valueOf(mDoctorResultCurrentPageNo));
                params.put("rows", String.valueOf(20));
                if (mLastDeptEntity == null) {
                    mDoctorAdapter.loadMoreComplete();
                    doctorResultOnloadmore = false;
                    mDoctorResultCurrentPageNo--;
                    return;
                }
                params.put("deptId", mLastDeptEntity.getDeptId());
                requestDoctorSummary(null, deptId, mDoctorResultCurrentPageNo);
            }
        }
    }

    /**
     * Clearing the input runs onTextChanged, which brings back the raw grid. The raw data is
     * emptied and the page reset to 1, and the next request reads the new selected tab's key.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mSearchInput.setText("");
        if (mRawKeyWordAdapter != null) {
            mRawKeyWordAdapter.getData().clear();
            mRawKeyWordAdapter.notifyDataSetChanged();
        }
        keywordRawCurrentPageNo = 1;
        requestConsultDepart(null, keywordRawCurrentPageNo);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
