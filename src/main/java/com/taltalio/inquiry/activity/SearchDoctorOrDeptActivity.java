/*
 * Provides the search screen for doctors (SEARCH_TYPE_ALL) or departments (SEARCH_TYPE_DEPART),
 * set up from the extras that the static getIntent writes. In doctor mode an IME search action or
 * a history-item click posts a doctor query, and the results replace the keyword lists. In
 * department mode the department list is fetched unfiltered (per selected tab when tabs are
 * enabled), and a search action fetches a filtered list shown in a separate RecyclerView. Each of
 * the three lists keeps a page counter and a volatile in-flight flag: load-more listeners raise
 * the page and set the flag, and the response loaders or onRespError clear the flag and roll the
 * page back on empty or failed pages. Clearing the input switches the view back to the raw keyword
 * list.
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
import com.taltalio.inquiry.bean.HistoryKeywordWrapEntity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The activity itself is the click, editor-action, text-change, item-click and tab listener, so
 * one set of fields is shared by every callback below.
 */
public class SearchDoctorOrDeptActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher,
        BaseQuickAdapter.OnItemClickListener, TabLayout.BaseOnTabSelectedListener {
    /**
     * Extra keys written by getIntent and read back in onInitialization and inflateInfoByType;
     * both sides must use the same constants.
     */
    private static final String KEY_SEARCH_TYPE = "searchType";
    private static final String KEY_SEARCH_KEY_WORD = "searchKeyWord";
    private static final String KEY_DEPT_ID = "deptId";
    private static final String KEY_RECENT = "recent";
    private static final String KEY_RETREAT = "retreat";
    private static final String KEY_HSOP_ID = "hospId";
    private static final String KEY_DEPT_TYPE = "deptType";
    /**
     * Any searchType other than these two falls into the default branches: a generic hint, no
     * initial request and no paging.
     */
    public static final int SEARCH_TYPE_ALL = 1;
    public static final int SEARCH_TYPE_DEPART = 2;

    RecyclerView doctorResultSummary;// 查询医生结果
    RecyclerView keyWordRawSummary;// 查询信息原始记录
    RecyclerView keyWordFilterSummary;// 查询信息筛选
    /**
     * Hidden whenever doctor results are shown, and shown again by updateKeywordSummary or
     * updateFilterSummary.
     */
    LinearLayout KeyWordLayout;// 查询信息:原始信息 + filter信息
    TextView mCleanHistory;
    EditText mSearchInput;
    private TabLayout mDeptTables;
    /**
     * Together with isRetreat this picks the doctor endpoint in requestDoctorSummary; isRecent is
     * checked first, so it wins when both are true.
     */
    private boolean isRecent;
    private boolean isRetreat;

    private int searchType;
    private String deptId;
    private String hospId;
    private String deptType;

    /**
     * 查询医生相关
     */
    private DoctorAdapter mDoctorAdapter;
    /**
     * 科室
     */
    private Depart mLastDeptEntity;

    /**
     * Page counters start at 1, are raised by the load-more listeners and lowered again when a
     * paged request fails or returns nothing.
     */
    private int mDoctorResultCurrentPageNo;
    /**
     * Keyword of the last successful doctor response; doctor load-more reuses it, so later pages
     * follow the search that produced the list even if the input text has since changed.
     */
    private String mDoctorResultKeyword;
    /**
     * True while a doctor next-page request is in flight; loadDoctorSummary reads it to choose
     * between appending and replacing the list.
     */
    private volatile boolean doctorResultOnloadmore;

    /**
     * 查询keyword raw
     */
    private KeyWordAdapter mRawKeyWordAdapter;
    /**
     * 查询keyword过滤
     */
    private KeyWordAdapter mFilterKeyWordAdapter;

    /**
     * Paging state for the filtered department list, driven by KeywordFilterLoadmoreListener and
     * reset to 1 by each new search action.
     */
    private int keywordFilterCurrentPageNo;
    private volatile boolean keywordFilterOnloadmore;

    /**
     * Paging state for the unfiltered department list, reset to 1 when a tab is selected.
     */
    private int keywordRawCurrentPageNo;
    private volatile boolean keywordRawOnloadmore;

    private CommonTitleBarManager mCommonTitleBarManager;
    /**
     * Filled from /hospInfo/getPubCodeList; tabs are added in list order, so a tab position is
     * used directly as an index into this list.
     */
    private List<DeptTable> deptTables;

    /**
     * Builds the launch intent. searchKeyWord is read back with getParcelableArrayListExtra, so
     * its elements are expected to be Parcelable: history entries in doctor mode, or one Depart in
     * department mode to open directly on that department's doctors.
     */
    public static Intent getIntent(Context context, int searchType, ArrayList searchKeyWord, String deptId, String hospId, boolean recent, boolean retreat, String deptType) {
        Intent intent = new Intent(context, SearchDoctorOrDeptActivity.class);
        intent.putExtra(KEY_SEARCH_TYPE, searchType);
        intent.putExtra(KEY_DEPT_ID, deptId);
        intent.putExtra(KEY_RECENT, recent);
        intent.putExtra(KEY_RETREAT, retreat);
        intent.putExtra(KEY_HSOP_ID, hospId);
        intent.putExtra(KEY_SEARCH_KEY_WORD, searchKeyWord);
        intent.putExtra(KEY_DEPT_TYPE, deptType);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_search_doctor_or_dept);
        onInitialization();
    }
    /**
     * Order matters: views are found first, then the extras are read so that getTitleByType and
     * inflateInfoByType see the right searchType.
     */
    private void onInitialization() {
        initView();

        Intent intent = getIntent();
        searchType = intent.getIntExtra(KEY_SEARCH_TYPE, 1);
        deptId = intent.getStringExtra(KEY_DEPT_ID);
        hospId = intent.getStringExtra(KEY_HSOP_ID);
        isRecent = intent.getBooleanExtra(KEY_RECENT, false);
        isRetreat = intent.getBooleanExtra(KEY_RETREAT, false);
        deptType = intent.getStringExtra(KEY_DEPT_TYPE);
        mCommonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, getTitleByType(), R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).build();

        // Counters are set before inflateInfoByType, which may issue the first page-1 requests.
        mDoctorResultCurrentPageNo = 1;
        keywordRawCurrentPageNo = 1;
        keywordFilterCurrentPageNo = 1;
        // Listeners are attached before inflateInfoByType, so its setText in department mode does
        // reach onTextChanged; the text is non-empty there, so the lists are not switched.
        mSearchInput.setOnEditorActionListener(this);
        mSearchInput.addTextChangedListener(this);
        inflateInfoByType();
    }
    private void initView() {
        KeyWordLayout = findViewById(R.id.ll_search_doctor_key_word_record);
        doctorResultSummary = findViewById(R.id.rv_search_doctor_result_summary);
        // Each list gets its own vertical LinearLayoutManager.
        doctorResultSummary.setLayoutManager(new LinearLayoutManager(this));

        keyWordRawSummary = findViewById(R.id.rv_search_doctor_key_word_raw_record);
        keyWordRawSummary.setLayoutManager(new LinearLayoutManager(this));

        keyWordFilterSummary = findViewById(R.id.rv_search_doctor_key_word_filter_record);
        keyWordFilterSummary.setLayoutManager(new LinearLayoutManager(this));

        mCleanHistory = findViewById(R.id.tv_history_record_clean);
        mSearchInput = findViewById(R.id.et_search_input);
        mDeptTables = findViewById(R.id.tl_dept_tables);
    }
    /**
     * Sets up the initial content and hint for the mode. Doctor mode only shows saved keywords,
     * with a hint chosen by the user's role. Department mode either opens directly on one preset
     * department or loads the department list, optionally preceded by the tab list.
     */
    private void inflateInfoByType() {
        switch (searchType) {
            case SEARCH_TYPE_ALL:
                ArrayList<Parcelable> searchKeyWord = getIntent().getParcelableArrayListExtra(KEY_SEARCH_KEY_WORD);
                // The clear button and its click handler are enabled only when there is history,
                // which guarantees mRawKeyWordAdapter exists when onClick runs.
                if (searchKeyWord != null && searchKeyWord.size() > 0) {
                    mCleanHistory.setVisibility(View.VISIBLE);
                    mCleanHistory.setOnClickListener(this);

                    mRawKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_item_search_key_word, new ArrayList<>(), searchType);
                    mRawKeyWordAdapter.setOnLoadMoreListener(new KeywordRawLoadmoreListener(), keyWordRawSummary);
                    mRawKeyWordAdapter.setOnItemClickListener(this);
                    DataLoadTemplateUtil.loadData(keyWordRawSummary, mRawKeyWordAdapter, searchKeyWord);
                }
                if (UserHelper.getInstance().isNurseEntry()) {
                    mSearchInput.setHint("搜索护士名称");
                } else if (UserHelper.getInstance().isPharmacistEntry()) {
                    mSearchInput.setHint("搜索药师名称");
                } else {
                    mSearchInput.setHint("搜索医生、科室、疾病");
                }
                break;
            case SEARCH_TYPE_DEPART:
                ArrayList<Parcelable> keyWordList = getIntent().getParcelableArrayListExtra(KEY_SEARCH_KEY_WORD);
                // A list of exactly one element is taken as a preset department; the element must
                // be a Depart for the cast below.
                if (keyWordList != null && keyWordList.size() == 1) {
                    mRawKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_item_search_key_word, keyWordList, searchType);
                    keyWordRawSummary.setAdapter(mRawKeyWordAdapter);
                    // The single preset item is the whole list, so load-more is ended here and
                    // scrolling does not page it.
                    mRawKeyWordAdapter.loadMoreEnd(false);
                    mRawKeyWordAdapter.setOnItemClickListener(this);
                    Depart deptEntity = (Depart) keyWordList.get(0);
                    mLastDeptEntity = deptEntity;

                    // Doctors are fetched with the deptId extra, not the Depart's own id; later
                    // pages in DoctorResultLoadmorelistener use the Depart's id.
                    requestDoctorSummary(null, deptId, mDoctorResultCurrentPageNo);
                    mSearchInput.setText(deptEntity.getDeptName());
                    mSearchInput.setSelection(mSearchInput.getText().length());
                } else {
                    // A resource flag decides whether department tabs are fetched first; when they
                    // are, the department request waits for them so it can read the selected tab
                    // key.
                    if (getResources().getBoolean(R.bool.inquiry_show_dept_tables)) {
                        requestDeptTables();
                    } else {
                        requestConsultDepart(null, keywordRawCurrentPageNo);
                    }
                }
                mSearchInput.setHint("搜索科室");
                break;
            default:
                mSearchInput.setHint("搜索");
                break;
        }
    }
    /**
     * Fetches the tab definitions and then the first department page. On error, onRespError runs
     * and no department request follows.
     */
    private void requestDeptTables() {
        showDialog();
        NetRequest.doPostRequest("/hospInfo/getPubCodeList", null, new Callback() {
            @Override
            public void onResponse(XBaseResponse baseResponse) {
                dismissDialog();
                deptTables = (List<DeptTable>) baseResponse.getParam();
                if (deptTables != null && deptTables.size() > 0) {
                    mDeptTables.setVisibility(View.VISIBLE);
                    // Hides the title bar divider while the tab strip is visible below it.
                    mCommonTitleBarManager.hidenTitleLine(true);
                    for (int i = 0; i < deptTables.size(); i++) {
                        DeptTable deptTable = deptTables.get(i);
                        // Passing i == 0 selects the first tab as it is added.
                        mDeptTables.addTab(mDeptTables.newTab().setText(deptTable.getValue()), i == 0);
                    }
                    // Registered only after all tabs exist, so selecting the first tab during
                    // setup does not call onTabSelected and send a duplicate department request.
                    mDeptTables.addOnTabSelectedListener(SearchDoctorOrDeptActivity.this);
                }
                // Runs even when no tabs came back, in which case no tagKey is sent.
                requestConsultDepart(null, keywordRawCurrentPageNo);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                onRespError(errMsg);
            }
        }, true, DeptTable.class);
    }
    /**
     * Posts a doctor query and hands the result to loadDoctorSummary. Optional keys are added only
     * when non-empty; TreeMap keeps keys sorted, e.g. content "x", hospital "h", page 2 gives
     * content, pageNo=2, phospId=h, rows=20.
     */
    public void requestDoctorSummary(String content, String deptId, int pageNo) {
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
        params.put("pageNo", pageNo);
        // Page size is fixed at 20.
        params.put("rows", 20);
        // Nurse and pharmacist entries restrict results by staffType "3" and "2"; other roles send
        // no staffType.
        if (UserHelper.getInstance().isNurseEntry()) {
            params.put("staffType", "3");
        } else if (UserHelper.getInstance().isPharmacistEntry()) {
            params.put("staffType", "2");
        }
        String url;
        if (isRecent) {
            url = "/consult/queryInquiryDoctor";
        } else if (isRetreat) {
            url = "/hospInfo/queryDoctorRetreat";
        } else {
            url = "/hospInfo/queryConsultDoctor";
        }
        NetRequest.doPostRequest(url, params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                List<Doctor> doctorResults = (List<Doctor>) response.getParam();
                // The keyword is stored only on success, so a failed search leaves load-more on
                // the previous keyword.
                mDoctorResultKeyword = content;
                loadDoctorSummary(doctorResults);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                onRespError(errMsg);
            }
        }, true, Doctor.class);
    }
    /**
     * Posts a department query; a non-empty content routes the result to the filtered list,
     * otherwise to the raw list. The page counter to use is chosen by the caller.
     */
    private void requestConsultDepart(String content, int pageNo) {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!TextUtils.isEmpty(hospId)) {
            params.put("phospId", hospId);
        }
        String tagKey = "";
        if (deptTables != null && deptTables.size() > 0) {
            // The selected tab position indexes deptTables, relying on tabs having been added in
            // list order.
            int selecedIndex = mDeptTables.getSelectedTabPosition();
            DeptTable deptTable = deptTables.get(selecedIndex);
            tagKey = deptTable.getKey();
        }
        if (!TextUtils.isEmpty(tagKey)) {
            params.put("tagKey", tagKey);
        }

        if (!TextUtils.isEmpty(deptType)) {
            params.put("deptType", deptType);
        }
        params.put("pageNo", pageNo);
        params.put("rows", 20);

        NetRequest.doPostRequest("/hospInfo/findConsultDepart", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse baseResponse) {
                dismissDialog();
                List<Depart> deptEntities = (List<Depart>) baseResponse.getParam();
                if (!TextUtils.isEmpty(content)) {//过滤
                    loadFilterConsultDepartSummary(deptEntities);
                } else {
                    loadRawConsultDepartSummary(deptEntities);
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                onRespError(errMsg);
            }
        }, true, Depart.class);
    }
    /**
     * Department mode gets its own title; every other type shares the generic one.
     */
    private String getTitleByType() {
        switch (searchType) {
            case SEARCH_TYPE_DEPART:
                return "科室筛选";
            default:
                return "搜索";
        }
    }
    /**
     * Clears the stored history, then hides the whole keyword area and empties the raw list so the
     * cleared entries are not shown.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_history_record_clean) {
            SPHelperUtil.cleanSearchHistory();
            KeyWordLayout.setVisibility(View.GONE);
            mRawKeyWordAdapter.getData().clear();
            mRawKeyWordAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Hides the soft keyboard using the given field's window token.
     */
    private void closeIME(EditText requestFocusEt) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(requestFocusEt.getWindowToken(), 0);
    }
    /**
     * Shared failure path for every request. Every in-flight flag is cleared and its page rolled
     * back, so the next load-more asks for the same page again: a failed page 3 sets the counter
     * back to 2, and the retry requests 3. Each existing adapter's load-more is also completed so
     * its footer stops loading.
     */
    private void onRespError(String errMsg) {
        ToastUtils.showWarn(this, errMsg);
        dismissDialog();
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
        if (mDoctorAdapter != null) {
            mDoctorAdapter.loadMoreComplete();
        }
        if (mRawKeyWordAdapter != null) {
            mRawKeyWordAdapter.loadMoreComplete();
        }
        if (mFilterKeyWordAdapter != null) {
            mFilterKeyWordAdapter.loadMoreComplete();
        }
    }
    /**
     * Handles only the keyboard search action; returning true consumes it, while false for other
     * actions or empty input leaves them to the default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean doSearch = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String inputKeyword = mSearchInput.getText().toString().trim();
                //not search null or space key word
                if (TextUtils.isEmpty(inputKeyword)) {
                    return doSearch;
                }
                // Saves the keyword to history before the request, so it is stored even if the
                // search fails.
                SPHelperUtil.putSearchHistory(inputKeyword);
                closeIME(mSearchInput);//关闭键盘
                showDialog();
                switch (searchType) {
                    case SEARCH_TYPE_ALL:
                        // A new search always starts again from page 1.
                        mDoctorResultCurrentPageNo = 1;
                        requestDoctorSummary(inputKeyword, deptId, 1);
                        break;
                    case SEARCH_TYPE_DEPART:
                        keywordFilterCurrentPageNo = 1;
                        requestConsultDepart(inputKeyword, 1);
                        break;
                    default:
                        // No request is made for other types, so the dialog shown above is closed
                        // here.
                        dismissDialog();
                        break;
                }
                doSearch = true;
                break;
            default:
                break;

        }
        return doSearch;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    /**
     * Only an empty or blank input has an effect: it switches back to the raw keyword list. Typing
     * text sends no request; searches start from the search action.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputKeyword = mSearchInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputKeyword)) {
            //update Raw Keyword
            updateKeywordSummary();
        }
    }
    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * Shows the raw keyword list, hides the doctor and filter lists, and empties any doctor
     * results so a later search starts from a blank list.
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
     * Shows doctor results. The first call creates the adapter, registers its listeners and loads
     * the data; later calls append when a next page was requested or replace the list otherwise.
     * An empty next page undoes the page increment, e.g. an empty page 2 returns the counter to 1.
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
                    // The clicked Doctor is taken from the adapter's own data at that position,
                    // and its staff and department ids open the detail screen.
                    Doctor doctor = (Doctor) mDoctorAdapter.getData().get(position);
                    Intent intent = DoctorDetailActivity.getIntent(SearchDoctorOrDeptActivity.this, doctor.getStaffId(), doctor.getDeptId(), isRetreat);
                    startActivity(intent);
                }
            });
            mDoctorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The Doctor comes from the clicked child view's tag, so the adapter must tag
                    // the image and video buttons with their Doctor.
                    Doctor doctor = (Doctor) view.getTag();
                    if (view.getId() == R.id.tv_image) {
                        // Image consult continues only when statusImage is "1"; retreat mode uses
                        // the READVICE constant instead of the ADVICE one.
                        if (!"1".equals(doctor.getStatusImage())) {
                            ToastUtils.showHint(SearchDoctorOrDeptActivity.this, "暂未开通");
                            return;
                        }
                        if (isRetreat) {
                            ConsultTypeUtil.checkUserConsultInfo(SearchDoctorOrDeptActivity.this, GlobalConstant.READVICE_IMAGE, doctor.getStaffId(), doctor);
                        } else {
                            ConsultTypeUtil.checkUserConsultInfo(SearchDoctorOrDeptActivity.this, GlobalConstant.ADVICE_IMAGE, doctor.getStaffId(), doctor);
                        }
                    } else if (view.getId() == R.id.tv_video) {
                        // Same rule for video: statusVideo must be "1".
                        if (!"1".equals(doctor.getStatusVideo())) {
                            ToastUtils.showHint(SearchDoctorOrDeptActivity.this, "暂未开通");
                            return;
                        }
                        if (isRetreat) {
                            ConsultTypeUtil.checkUserConsultInfo(SearchDoctorOrDeptActivity.this, GlobalConstant.READVICE_VIDEO, doctor.getStaffId(), doctor);
                        } else {
                            ConsultTypeUtil.checkUserConsultInfo(SearchDoctorOrDeptActivity.this, GlobalConstant.ADVICE_VIDEO, doctor.getStaffId(), doctor);
                        }
                    }
                }
            });
        } else {
            if (doctorResultOnloadmore) {
                doctorResultOnloadmore = false;
                if (doctorResults.size() == 0) {
                    ToastUtils.showHint(this, "暂无更多数据");
                    mDoctorResultCurrentPageNo--;
                    mDoctorAdapter.loadMoreComplete();
                    return;
                }
                DataLoadTemplateUtil.loadData(doctorResultSummary, mDoctorAdapter, doctorResults);
            } else {
                // A fresh search replaces the previous results instead of adding to them.
                mDoctorAdapter.getData().clear();
                DataLoadTemplateUtil.loadData(doctorResultSummary, mDoctorAdapter, doctorResults);
            }
        }
    }
    /**
     * Shows the unfiltered department list. The first call builds the adapter from a Parcelable
     * copy of the result. Later calls end a pending load-more and append the page, or outside
     * paging append the data (or clear the list when it is null). Appending without clearing works
     * after a tab change because onTabSelected empties the list before requesting.
     */
    private void loadRawConsultDepartSummary(List<Depart> deptEntities) {
        dismissDialog();
        if (mRawKeyWordAdapter == null) {
            List<Parcelable> tranDept = new ArrayList<>();
            tranDept.addAll(deptEntities);
            mRawKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_item_search_key_word, new ArrayList<>(), searchType);
            mRawKeyWordAdapter.setOnLoadMoreListener(new KeywordRawLoadmoreListener(), keyWordRawSummary);
            DataLoadTemplateUtil.loadData(keyWordRawSummary, mRawKeyWordAdapter, tranDept);
            mRawKeyWordAdapter.setOnItemClickListener(SearchDoctorOrDeptActivity.this);
            keyWordRawSummary.setAdapter(mRawKeyWordAdapter);
        } else {
            if (keywordRawOnloadmore) {
                keywordRawOnloadmore = false;
                mRawKeyWordAdapter.loadMoreComplete();
                // An empty next page ends paging with a hint and leaves the list as it is.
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
     * Shows a filtered department result. The adapter is created on first use. An empty result
     * only shows a hint, completes load-more and undoes any paged increment, leaving the currently
     * visible list unchanged.
     */
    public void loadFilterConsultDepartSummary(List<Depart> filterDeptSummary) {
        dismissDialog();
        if (mFilterKeyWordAdapter == null) {
            mFilterKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_item_search_key_word, new ArrayList<>(), searchType);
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
        // The Depart items are copied into a Parcelable list, the type that updateFilterSummary
        // takes.
        List<Parcelable> tranDept = new ArrayList<>();
        tranDept.addAll(filterDeptSummary);
        updateFilterSummary(tranDept);
    }
    /**
     * Switches the screen to the filtered list. During load-more the page is appended and the
     * method returns early; otherwise old results are cleared first, so each new search shows only
     * its own matches.
     */
    private void updateFilterSummary(List<Parcelable> filterDatas) {
        keyWordFilterSummary.setVisibility(View.VISIBLE);
        KeyWordLayout.setVisibility(View.VISIBLE);
        keyWordRawSummary.setVisibility(View.GONE);
        doctorResultSummary.setVisibility(View.GONE);

        if (mFilterKeyWordAdapter == null) {
            mFilterKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_item_search_key_word, new ArrayList<>(), searchType);
            mFilterKeyWordAdapter.setOnLoadMoreListener(new KeywordFilterLoadmoreListener(), keyWordFilterSummary);
            mFilterKeyWordAdapter.setOnItemClickListener(this);
        } else {
            if (keywordFilterOnloadmore) {
                mFilterKeyWordAdapter.loadMoreComplete();
                keywordFilterOnloadmore = false;
                DataLoadTemplateUtil.loadData(keyWordFilterSummary, mFilterKeyWordAdapter, filterDatas);
                return;
            }
        }
        mFilterKeyWordAdapter.getData().clear();
        DataLoadTemplateUtil.loadData(keyWordFilterSummary, mFilterKeyWordAdapter, filterDatas);
    }

    /**
     * Shared by the raw and filtered keyword adapters. In doctor mode the item is a history
     * keyword that starts a page-1 doctor search and fills the input. In department mode the item
     * is a Depart, and the doctor list opens filtered by that department's id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object baseSummaryEntity = adapter.getData().get(position);
        switch (searchType) {
            case SEARCH_TYPE_ALL:
                HistoryKeywordWrapEntity historyKeywordWrapEntity = (HistoryKeywordWrapEntity) baseSummaryEntity;
                closeIME(mSearchInput);
                mDoctorResultCurrentPageNo = 1;
                requestDoctorSummary(historyKeywordWrapEntity.getName(), deptId, mDoctorResultCurrentPageNo);
                // Setting a non-empty text does not reach the empty-text branch of onTextChanged,
                // so the doctor results requested above are not hidden.
                mSearchInput.setText(historyKeywordWrapEntity.getName());
                mSearchInput.setSelection(mSearchInput.getText().length());
                break;
            case SEARCH_TYPE_DEPART:
                Depart deptEntity = (Depart) baseSummaryEntity;
                // The screen title passed on depends on retreat mode, and otherwise uses the
                // user's role name.
                Intent intent = DoctorListActivity.getIntent(this, null, "", isRetreat, isRetreat ? "在线复诊" : UserHelper.getInstance().getRoleName() + "咨询", false, deptType);
                intent.putExtra("param", String.format("deptId=%s", deptEntity.getDeptId()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * Clearing the input also runs onTextChanged, which switches back to the raw list. The raw
     * data is emptied and paging restarts at page 1 for the new tab, whose key
     * requestConsultDepart reads from the selected position.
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
    /**
     * Loads the next doctor page. The in-flight flag blocks repeat triggers until the response or
     * error clears it.
     */
    private class DoctorResultLoadmorelistener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            String inputKeyword = mSearchInput.getText().toString().trim();
            if (!doctorResultOnloadmore) {
                doctorResultOnloadmore = true;
                mDoctorResultCurrentPageNo++;
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("pageNo", String.valueOf(mDoctorResultCurrentPageNo));
                params.put("rows", String.valueOf(20));
                switch (searchType) {
                    case SEARCH_TYPE_ALL:
                        // With an empty input nothing is requested, and the increment and flag are
                        // undone at once.
                        if (TextUtils.isEmpty(inputKeyword)) {
                            mDoctorAdapter.loadMoreComplete();
                            doctorResultOnloadmore = false;
                            mDoctorResultCurrentPageNo--;
                            return;
                        }
                        // The stored keyword from the last successful search is used, not the
                        // current input.
                        params.put("content", mDoctorResultKeyword);
                        requestDoctorSummary(mDoctorResultKeyword, deptId, mDoctorResultCurrentPageNo);
                        break;
                    case SEARCH_TYPE_DEPART:
                        // Department-mode paging needs the preset department; without it the step
                        // is undone.
                        if (mLastDeptEntity == null) {
                            mDoctorAdapter.loadMoreComplete();
                            doctorResultOnloadmore = false;
                            mDoctorResultCurrentPageNo--;
                            return;
                        }
                        params.put("deptId", mLastDeptEntity.getDeptId());
                        requestDoctorSummary(null, mLastDeptEntity.getDeptId(), mDoctorResultCurrentPageNo);
                        break;
                    default:
                        break;
                }

            }
        }
    }
    /**
     * Raw-list paging only requests pages in department mode, without a filter.
     */
    private class KeywordRawLoadmoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            if (!keywordRawOnloadmore) {
                keywordRawOnloadmore = true;
                keywordRawCurrentPageNo++;
                switch (searchType) {
                    case SEARCH_TYPE_ALL:
                        break;
                    case SEARCH_TYPE_DEPART:
                        requestConsultDepart(null, keywordRawCurrentPageNo);
                        break;
                    default:
                        break;
                }

            }
        }
    }
    /**
     * Loads the next filtered department page using the current input text as the filter; an empty
     * input just completes load-more without changing the counter.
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
                switch (searchType) {
                    case SEARCH_TYPE_ALL:
                        break;
                    case SEARCH_TYPE_DEPART:
                        requestConsultDepart(keyword, keywordFilterCurrentPageNo);
                        break;
                    default:
                        break;
                }

            }
        }
    }
}
