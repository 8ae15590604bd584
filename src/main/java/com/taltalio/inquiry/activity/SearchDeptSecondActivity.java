/*
 * Runs a department search screen that opens a department list, or a doctor list when exactly one
 * department is passed in the intent, and lets the user narrow departments by keyword. Setup reads
 * the intent extras, builds the title bar and chooses the first request; when the resource flag is
 * on, a category tab list is fetched first and the selected tab's key filters every department
 * request. Network callbacks pass their results to the load methods, which either create the
 * matching adapter or append to or replace its rows. Three lists page independently, each with its
 * own page counter and in-flight flag. The load-more listeners set the flag and advance the
 * counter, and the load methods or onRespError clear the flag and roll the counter back on an
 * empty or failed page.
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
 * 搜索界面
 *
 */
public class SearchDeptSecondActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener,
 TextWatcher, BaseQuickAdapter.OnItemClickListener, TabLayout.BaseOnTabSelectedListener {

    /**
     * Intent extra keys; the static getIntent factory writes under the same keys that
     * onInitialization reads.
     */
    private final static String KEY_DEPT_ID = "deptId";
    private final static String KEY_HSOP_ID = "hospId";
    private final static String KEY_RECENT = "recent";
    private final static String KEY_RETREAT = "retreat";
    private final static String KEY_DEPT_TYPE = "deptType";
    private final static String KEY_SEARCH_KEY_WORD = "searchKeyWord";

    /**
     * Passed unchanged to every KeyWordAdapter this screen creates and never reassigned here.
     */
    private int searchType=4;

    private String deptId;
    private String hospId;
    private String deptType;

    private TabLayout mDeptTables;
    EditText mSearchInput;
    LinearLayout KeyWordLayout;
    RecyclerView keyWordRawSummary;
    RecyclerView keyWordFilterSummary;
    RecyclerView doctorResultSummary;

    TextView mCleanHistory;

    private KeyWordAdapter mRawKeyWordAdapter;
    private KeyWordAdapter mFilterKeyWordAdapter;
    private DoctorAdapter mDoctorAdapter;
    /**
     * Set by a load-more listener before it advances its page counter and cleared when the
     * response or error arrives, so a second scroll can't start a parallel page and the load
     * methods know to append rather than replace.
     */
    private volatile boolean keywordRawOnloadmore;
    private volatile boolean keywordFilterOnloadmore;
    private volatile boolean doctorResultOnloadmore;

    /**
     * One-based page counters, set to 1 in onInitialization, advanced by the load-more listeners
     * and decremented when a page comes back empty or fails.
     */
    private int keywordRawCurrentPageNo;
    private int keywordFilterCurrentPageNo;
    private int mDoctorResultCurrentPageNo;
    private CommonTitleBarManager mCommonTitleBarManager;
    private boolean isRecent;
    private boolean isRetreat;


    /**
     * Set only when the intent carries exactly one department; the doctor load-more listener needs
     * it and cancels paging when it is null.
     */
    private Depart mLastDeptEntity;
    /**
     * Filled by requestDeptTables in the same order the tabs are added, so the selected tab
     * position indexes the matching entry here.
     */
    private List<DeptTable> deptTables;
    private String phospDeptId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_search_dept);
        onInitialization();
    }


    private void onInitialization() {
        // Must run first, because the listener setup and inflateInfoByType below use the views it
        // looks up.
        initView();
        deptId = getIntent().getStringExtra(KEY_DEPT_ID);
        hospId = getIntent().getStringExtra(KEY_HSOP_ID);
        isRecent = getIntent().getBooleanExtra(KEY_RECENT, false);
        isRetreat  =getIntent().getBooleanExtra(KEY_RETREAT, false);
        deptType = getIntent().getStringExtra(KEY_DEPT_TYPE);
        // Read under a literal key and sent as parentId with every department request.
        phospDeptId = getIntent().getStringExtra("phospDeptId");

        mCommonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, getTitleByType(), R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();

        // All three lists start at page 1; load-more listeners move from here.
        mDoctorResultCurrentPageNo = 1;
        keywordRawCurrentPageNo = 1;
        keywordFilterCurrentPageNo = 1;

        mSearchInput.setOnEditorActionListener(this);
        // Clearing the box switches the screen back to the unfiltered department list (see
        // onTextChanged).
        mSearchInput.addTextChangedListener(this);

        inflateInfoByType();
    }

    private void initView() {
        this.KeyWordLayout = (LinearLayout) findViewById(R.id.ll_search_doctor_key_word_record);

        this.doctorResultSummary = (RecyclerView) findViewById(R.id.rv_search_doctor_result_summary);
        this.doctorResultSummary.setLayoutManager(new LinearLayoutManager(this));

       this.keyWordRawSummary = (RecyclerView) findViewById(R.id.rv_search_doctor_key_word_raw_record);
        this.keyWordRawSummary.setLayoutManager(new LinearLayoutManager(this));

        this.keyWordFilterSummary = (RecyclerView) findViewById(R.id.rv_search_doctor_key_word_filter_record);
        this.keyWordFilterSummary.setLayoutManager(new LinearLayoutManager(this));

        mCleanHistory =  (TextView) findViewById(R.id.tv_history_record_clean);
        mSearchInput = (EditText) findViewById(R.id.et_search_input);
        mDeptTables = (TabLayout) findViewById(R.id.tl_dept_tables);

    }

    private void inflateInfoByType() {
        ArrayList<Parcelable> departLit = getIntent().getParcelableArrayListExtra(KEY_SEARCH_KEY_WORD);
        // Exactly one passed item shows that department and loads its doctors directly; null,
        // empty or multi-item extras fall through to the department list. The cast below assumes
        // the item is a Depart.
        if (departLit!=null && departLit.size()==1){
            mRawKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_jdy_item_second_search_key_word,  departLit, searchType);
            keyWordRawSummary.setAdapter(mRawKeyWordAdapter);
            // Marks this one-item list as fully loaded so scrolling it never asks for more pages.
            mRawKeyWordAdapter.loadMoreEnd(false);
            mRawKeyWordAdapter.setOnItemClickListener(this);

            Depart depart  = (Depart)departLit.get(0);
            mLastDeptEntity = depart;

            // The first doctor page uses the deptId extra, while later pages use mLastDeptEntity's
            // id.
            requestDoctorSummary(null, deptId, mDoctorResultCurrentPageNo);
            // setText fires onTextChanged, but a non-empty name leaves the visible lists
            // unchanged; the cursor is then moved to the end of the name.
            mSearchInput.setText(depart.getDeptName());
            mSearchInput.setSelection(mSearchInput.getText().length());
        }else{
            // A boolean resource decides whether category tabs are fetched before the first
            // department page.
            if (getResources().getBoolean(R.bool.inquiry_show_dept_tables)){
                requestDeptTables();
            }else{
                requestConsultDepart(null, keywordRawCurrentPageNo);
            }
        }
        mSearchInput.setHint("搜索科室");
    }


    /**
     * Posts without parameters; on success adds one tab per returned entry, selecting the first,
     * then loads the first department page.
     */
    private void requestDeptTables(){
        showDialog();
        NetRequest.doPostRequest("/hospInfo/getPubCodeList", null, new Callback() {
            @Override
            public void onResponse(XBaseResponse resp) {
                dismissDialog();
                deptTables = (List<DeptTable>)resp.getParam();
                if (deptTables!=null && deptTables.size()>0){
                    mDeptTables.setVisibility(View.VISIBLE);
                    mCommonTitleBarManager.hidenTitleLine(true);
                    for (int i = 0; i < deptTables.size(); i++) {
                        DeptTable item = deptTables.get(i);
                        mDeptTables.addTab(mDeptTables.newTab().setText(item.getValue()), i==0);
                    }

                    // The listener is attached only after all tabs are added, so selecting the
                    // first tab inside addTab does not fire onTabSelected and start a second
                    // department request on top of the one below.
                    mDeptTables.addOnTabSelectedListener(SearchDeptSecondActivity.this);
                }
                // Runs whether or not any tabs came back; with no tabs no tagKey is sent.
                requestConsultDepart(null, keywordRawCurrentPageNo);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On failure no department request follows, so the list stays empty until a tab or
                // search triggers one.
                onRespError(errorMsg);
            }
        },true, DeptTable.class);
    }



    /**
     * 请求医生列表
     */
    public void requestDoctorSummary(final String content , String deptId, int currentPageNo) {
        // Empty content, hospId or deptId values are left out of the request rather than sent
        // blank; 20 rows are asked for per page.
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        if (!TextUtils.isEmpty(content)) params.put("content", content);
        if (!StringUtil.isEmpty(hospId)) params.put("phospId", hospId);
        if (!TextUtils.isEmpty(deptId)) params.put("deptId",  deptId);

        params.put("pageNo", currentPageNo);
        params.put("rows", 20);
        // Nurse entry sends staffType "3", pharmacist entry "2", and any other role sends none.
        if (UserHelper.getInstance().isNurseEntry()){
            params.put("staffType", "3");
        }else if (UserHelper.getInstance().isPharmacistEntry()){
            params.put("staffType", "2");
        }
        String url="";
        // The recent flag wins over retreat when both are set; with neither, the general
        // consult-doctor endpoint is used.
        if(isRecent){
            url="/consult/queryInquiryDoctor";
        }else if (isRetreat){
            url="/hospInfo/queryDoctorRetreat";
        }
        else {
            url="/hospInfo/queryConsultDoctor";

        }
        NetRequest.doPostRequest(url, params, new Callback() {
            @Override
            public void onResponse(XBaseResponse resp) {
                dismissDialog();
                List<Doctor> result= (List<Doctor>) resp.getParam();
                    // loadDoctorSummary decides from doctorResultOnloadmore whether this page is
                    // appended or replaces the list.
                    loadDoctorSummary(result);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                onRespError(errorMsg);
            }
        },true, Doctor.class);

    }



    /**
     * 请求科室查询
     */
    private void requestConsultDepart(final String content, int currentPageNo) {
        // A non-empty content marks a keyword search, and its result goes to the filter list; null
        // content loads the unfiltered list.
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        if (!TextUtils.isEmpty(content))
            map.put("content",content);

        String deptKey = "";
        // With tabs present, the selected tab's key narrows the departments; for example, the
        // second tab sends deptTables.get(1).getKey() as tagKey.
        if (deptTables!=null && deptTables.size()>0){
            int position = mDeptTables.getSelectedTabPosition();
            deptKey = deptTables.get(position).getKey();
        }
        if (!TextUtils.isEmpty(deptKey))
            map.put("tagKey", deptKey);

        map.put("pageNo", currentPageNo);
        map.put("parentId", phospDeptId);
        map.put("rows", 20);
        // The hospital id here comes from a constant, not from the hospId extra used for doctor
        // requests.
        map.put("phospId", UrlConstant.PHOS_PID);

        NetRequest.doPostRequest("/hospInfo/findConsultDepart", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse resp) {
                dismissDialog();
                List<Depart> departs = (List<Depart>) resp.getParam();
                // Routing uses the content captured when the request was made, not the current
                // text in the box.
                if (!TextUtils.isEmpty(content)) {
                    loadFilterConsultDepartSummary(departs);
                } else {
                    loadRawConsultDepartSummary(departs);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                onRespError(errorMsg);
            }
        },true, Depart.class);
    }



    private String getTitleByType(){
        return "科室筛选";
    }

    /**
     * Builds the intent whose extras onInitialization reads; a datas list with exactly one Depart
     * opens straight to that department's doctors.
     */
    public static Intent getIntent(Context context, ArrayList datas, String deptId, String hospId,  boolean recent,boolean retreat, String deptType) {
        Intent intent = new Intent(context, SearchDeptSecondActivity.class);
        intent.putExtra(KEY_DEPT_ID, deptId);
        intent.putExtra(KEY_RECENT, recent);
        intent.putExtra(KEY_RETREAT, retreat);
        intent.putExtra(KEY_HSOP_ID, hospId);
        intent.putExtra(KEY_SEARCH_KEY_WORD, datas);
        intent.putExtra(KEY_DEPT_TYPE, deptType);
        return intent;
    }

    @Override
    public void onClick(View view) {
        // Clears stored search history, hides the keyword area and empties the raw adapter's
        // backing list without notifying it.
        if (view.getId() ==R.id.tv_history_record_clean) {
            SPHelperUtil.cleanSearchHistory();
            KeyWordLayout.setVisibility(View.GONE);
            mRawKeyWordAdapter.getData().clear();
        }
    }

    private void closeIME(EditText view) {

        // Hides the soft keyboard using the search box's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void onRespError(String errorMsg) {
        // Shows the server message and closes the progress dialog before resetting the lists.
        ToastUtils.showWarn(SearchDeptSecondActivity.this, errorMsg);
        dismissDialog();
        // Stops any load-more spinner and rolls back any in-flight load-more, so each list can be
        // scrolled for more again.
        if (mDoctorAdapter != null) mDoctorAdapter.loadMoreComplete();
        if (mRawKeyWordAdapter != null) mRawKeyWordAdapter.loadMoreComplete();
        if (mFilterKeyWordAdapter != null) mFilterKeyWordAdapter.loadMoreComplete();
        // For example, a failed doctor request for page 3 sets the counter back to 2, so the next
        // scroll asks for page 3 again.
        if (doctorResultOnloadmore) { doctorResultOnloadmore = false; mDoctorResultCurrentPageNo--; }
        if (keywordRawOnloadmore) { keywordRawOnloadmore = false; keywordRawCurrentPageNo--; }
        if (keywordFilterOnloadmore) { keywordFilterOnloadmore = false; keywordFilterCurrentPageNo--; }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action is handled; a blank or whitespace-only keyword returns
        // false and leaves the event to the system.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String inputKeyword = mSearchInput.getText().toString().trim();
            if (TextUtils.isEmpty(inputKeyword)) return false;
            SPHelperUtil.putSearchHistory(inputKeyword);
            closeIME(mSearchInput);
            showDialog();
            // Resetting to page 1 makes updateFilterSummary clear the previous search's rows
            // before showing the new ones.
            keywordFilterCurrentPageNo = 1;
            requestConsultDepart(inputKeyword, 1);
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the whole field, trimmed, so deleting the last character or leaving only spaces
        // returns to the unfiltered list; typing text does nothing until search is pressed.
        String inputKeyword = mSearchInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputKeyword)) {
            updateKeywordSummary();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Shows the unfiltered department list, hides the filtered and doctor lists, and empties
     * doctor results so stale doctors don't reappear later.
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
     * 展示医生列表
     */
    public void loadDoctorSummary(List<Doctor> doctorResults) {
        // The first call creates the adapter, wires item and child clicks, and loads the page;
        // later calls append during a load-more and replace the list otherwise.
        dismissDialog();
        KeyWordLayout.setVisibility(View.GONE);
        doctorResultSummary.setVisibility(View.VISIBLE);

        if (mDoctorAdapter == null) {
            mDoctorAdapter = new DoctorAdapter( R.layout.inquiry_item_doctor_list,new ArrayList<Doctor>());
            mDoctorAdapter.setOnLoadMoreListener(new DoctorResultLoadmorelistener(), doctorResultSummary);
            DataLoadTemplateUtil.loadData(doctorResultSummary, mDoctorAdapter, doctorResults);
            mDoctorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()  {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the doctor's detail using the row's doctor, passing the retreat flag
                    // through.
                    Doctor doctor= mDoctorAdapter.getData().get(position);
                    Intent intent = DoctorDetailActivity.getIntent(SearchDeptSecondActivity.this, doctor.getStaffId(),doctor.getDeptId(),isRetreat);
                    startActivity(intent);
                }
            });
            mDoctorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The child click reads its Doctor from the clicked view's tag rather than
                    // from the position.
                    Doctor doctor =(Doctor) view.getTag();
                    if (view.getId() == R.id.tv_image) {
                        // Only a status of "1" lets the image consultation go ahead; any other
                        // value, including null, shows a not-yet-opened hint.
                        if (!"1".equals(doctor.getStatusImage())){
                            ToastUtils.showHint(SearchDeptSecondActivity.this, "暂未开通");
                            return;
                        }
                        // The retreat flag selects the repeat-visit consultation type instead of
                        // the regular one; the video branch below follows the same rule.
                        if (isRetreat){
                            ConsultTypeUtil.checkUserConsultInfo(SearchDeptSecondActivity.this, GlobalConstant.READVICE_IMAGE, doctor.getStaffId(),doctor);
                        }else {
                            ConsultTypeUtil.checkUserConsultInfo(SearchDeptSecondActivity.this, GlobalConstant.ADVICE_IMAGE, doctor.getStaffId(),doctor);
                        }
                    } else if (view.getId() == R.id.tv_video) {
                        if (!"1".equals(doctor.getStatusVideo())){
                            ToastUtils.showHint(SearchDeptSecondActivity.this, "暂未开通");
                            return;
                        }
                        if (isRetreat){
                            ConsultTypeUtil.checkUserConsultInfo(SearchDeptSecondActivity.this, GlobalConstant.READVICE_VIDEO, doctor.getStaffId(),doctor);
                        }else {
                            ConsultTypeUtil.checkUserConsultInfo(SearchDeptSecondActivity.this, GlobalConstant.ADVICE_VIDEO, doctor.getStaffId(),doctor);
                        }
                    }
                }
            });
        } else {
            if (doctorResultOnloadmore) {
                doctorResultOnloadmore = false;
                // An empty extra page shows a hint and rolls the counter back, e.g. from 4 to 3,
                // so the counter stays on the last page that had data.
                if (doctorResults.size() == 0) {
                    ToastUtils.showHint(this, "暂无更多数据");
                    mDoctorResultCurrentPageNo--;
                    mDoctorAdapter.loadMoreComplete();
                    return;
                }
                DataLoadTemplateUtil.loadData(doctorResultSummary, mDoctorAdapter, doctorResults);
            } else {
                // A non-paging response is a fresh result and replaces the current doctors.
                mDoctorAdapter.getData().clear();
                DataLoadTemplateUtil.loadData(doctorResultSummary, mDoctorAdapter, doctorResults);
            }
        }
    }





    /**
     * Handles four cases: first response creates the adapter, a load-more response appends, any
     * other non-null response loads into the existing adapter, and a null response empties the
     * list.
     */
    private void loadRawConsultDepartSummary(List<Depart> deptEntities) {
        dismissDialog();
        if (mRawKeyWordAdapter == null) {
            // The Depart list is copied into a List<Parcelable> because the adapter is typed on
            // Parcelable.
            List<Parcelable> tranDept = new ArrayList<>();
            tranDept.addAll(deptEntities);
            mRawKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_jdy_item_second_search_key_word,  new ArrayList<Parcelable>(), searchType);
            mRawKeyWordAdapter.setOnLoadMoreListener(new KeywordRawLoadmoreListener(), keyWordRawSummary);
            DataLoadTemplateUtil.loadData(keyWordRawSummary, mRawKeyWordAdapter, tranDept);
            mRawKeyWordAdapter.setOnItemClickListener(this);
            keyWordRawSummary.setAdapter(mRawKeyWordAdapter);
        } else if (keywordRawOnloadmore) {
            keywordRawOnloadmore = false;
            mRawKeyWordAdapter.loadMoreComplete();
            // An empty extra page only shows a hint; the page counter is not rolled back here.
            if (deptEntities.size() == 0) {
                ToastUtils.showHint(this, "暂无更多数据");
                return;
            }
            DataLoadTemplateUtil.loadData(keyWordRawSummary, mRawKeyWordAdapter, deptEntities);
        } else if (deptEntities != null) {
            DataLoadTemplateUtil.loadData(keyWordRawSummary, mRawKeyWordAdapter, deptEntities);
        } else {
            mRawKeyWordAdapter.getData().clear();
            mRawKeyWordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the filter adapter on first use and attaches it before any rows arrive, so the
     * empty-result path below has an adapter to stop.
     */
    public void loadFilterConsultDepartSummary(List<Depart> filterDeptSummary) {
        dismissDialog();
        if (mFilterKeyWordAdapter == null) {
            mFilterKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_jdy_item_second_search_key_word,  new ArrayList<Parcelable>(), searchType);
            keyWordFilterSummary.setAdapter(mFilterKeyWordAdapter);
            mFilterKeyWordAdapter.setOnLoadMoreListener(new KeywordFilterLoadmoreListener(), keyWordFilterSummary);
            mFilterKeyWordAdapter.setOnItemClickListener(this);
        }

        // An empty result shows a hint and leaves the views and any earlier rows as they are;
        // during a load-more it also rolls the page back, e.g. from 2 to 1.
        if (filterDeptSummary.size() == 0) {
            ToastUtils.showHint(this, "暂无数据");
            mFilterKeyWordAdapter.loadMoreComplete();
            if (keywordFilterOnloadmore) {
                keywordFilterOnloadmore = false;
                keywordFilterCurrentPageNo--;
            }
            return;
        }
        // Copied into a Parcelable list for the adapter's element type.
        List<Parcelable> tranDept = new ArrayList<>();
        tranDept.addAll(filterDeptSummary);

        updateFilterSummary(tranDept);
    }

    private void updateFilterSummary(List<Parcelable> filterDatas) {

        // Shows only the filtered list inside the keyword area, hiding the unfiltered and doctor
        // lists.
        keyWordFilterSummary.setVisibility(View.VISIBLE);
        KeyWordLayout.setVisibility(View.VISIBLE);
        keyWordRawSummary.setVisibility(View.GONE);
        doctorResultSummary.setVisibility(View.GONE);


        if (mFilterKeyWordAdapter == null) {
            mFilterKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_jdy_item_second_search_key_word,  new ArrayList<Parcelable>(), searchType);
            mFilterKeyWordAdapter.setOnLoadMoreListener(new KeywordFilterLoadmoreListener(), keyWordFilterSummary);
            mFilterKeyWordAdapter.setOnItemClickListener(this);
        } else if (keywordFilterOnloadmore) {
            mFilterKeyWordAdapter.loadMoreComplete();
            keywordFilterOnloadmore = false;
        }

        // The filtered list is cleared when its first page loads, so a new search replaces the
        // rows and each later page is appended.
        if (keywordFilterCurrentPageNo == 1) mFilterKeyWordAdapter.getData().clear();
        DataLoadTemplateUtil.loadData(keyWordFilterSummary, mFilterKeyWordAdapter, filterDatas);
    }




    /**
     * 点击科室进入医生列表
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shared by the raw and filtered department lists, so every row is cast to Depart.
        Object data = adapter.getData().get(position);
        Depart deptEntity = (Depart) data;
        // The title passed on is the fixed repeat-visit text when retreat is set, otherwise the
        // user's role name followed by the consult suffix.
        Intent intent  = DoctorListActivity.getIntent(this,null,"",isRetreat,isRetreat ? "在线复诊" : UserHelper.getInstance().getRoleName() +"咨询",false, deptType);
        // The department filter travels as a query-style string, e.g. a department id 12 gives
        // "deptId=12".
        intent.putExtra("param", String.format("deptId=%s", deptEntity.getDeptId()));
        startActivity(intent);
    }



    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Clearing the box fires onTextChanged, which switches back to the unfiltered list before
        // it is emptied and reloaded from page 1 with the new tab's key.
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


    /**
     * 科室医生列表加载更多
     */
    private class DoctorResultLoadmorelistener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            // The flag blocks repeated triggers while a page is in flight; the counter is advanced
            // before the request so the next page is asked for.
            if (!doctorResultOnloadmore) {
                doctorResultOnloadmore = true;
                mDoctorResultCurrentPageNo++;
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("pageNo", String.valueOf(mDoctorResultCurrentPageNo));
                params.put("rows", String.valueOf(20));

                // Without a single selected department there is nothing to page, so the spinner
                // stops and the flag and counter are restored.
                if (mLastDeptEntity == null) {
                    mDoctorAdapter.loadMoreComplete();
                    doctorResultOnloadmore = false;
                    mDoctorResultCurrentPageNo--;
                    return;
                }
                params.put("deptId", mLastDeptEntity.getDeptId());
                // Requests the next page of doctors for the department the screen was opened with.
                requestDoctorSummary(null, mLastDeptEntity.getDeptId(), mDoctorResultCurrentPageNo);
            }
        }
    }

    /**
     * 原关键字加载更多
     */
    private class KeywordRawLoadmoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            // Advances the unfiltered page and requests it without a keyword, so the response is
            // appended through loadRawConsultDepartSummary.
            if (!keywordRawOnloadmore) {
                keywordRawOnloadmore = true;
                keywordRawCurrentPageNo++;
                requestConsultDepart(null, keywordRawCurrentPageNo);
            }
        }
    }

    /**
     * 过搜关键字加载更多
     */
    private class KeywordFilterLoadmoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            // Pages the filtered list with the text currently in the box; an empty box only stops
            // the spinner and sends nothing.
            String keyword = mSearchInput.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                mFilterKeyWordAdapter.loadMoreComplete();
                return;
            }
            // Guards against overlapping pages, then requests the next page, whose result
            // updateFilterSummary appends.
            if (!keywordFilterOnloadmore) {
                keywordFilterOnloadmore = true;
                keywordFilterCurrentPageNo++;
                requestConsultDepart(keyword, keywordFilterCurrentPageNo);
            }
        }
    }



}
