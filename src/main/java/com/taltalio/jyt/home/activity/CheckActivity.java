/*
 * Shows a paged bill list for one selected hospital, filtered by month and by a type code. Startup
 * sets the month to now and asks the presenter for the hospital list. loadHospitalSummary then
 * picks the first hospital and requests page 1. Later month, type, hospital, pull-to-refresh and
 * load-more actions all call requestBillSummary with the page, type code, hospital merchant id and
 * date. The flags mDoRefresh and mDoLoadMore record which kind of request is pending, and
 * loadBillSummary and onError read them to replace rows, append rows or roll back the page number.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.adapter.CheckNewAdapter;
import com.taltalio.jyt.home.bean.BaseCheck;
import com.taltalio.jyt.home.bean.CheckContent;
import com.taltalio.jyt.home.bean.CheckHead;
import com.taltalio.jyt.home.mvp_p.CheckPresenter;
import com.taltalio.jyt.home.mvp_v.CheckView;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.ChangeBottomDialog;
import com.taltalio.jyt.weight.dialog.MonthSelectDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves both as the presenter's view and as the refresh layout's listener, so network results and
 * swipe gestures work on the same page and flag fields.
 */
public class CheckActivity extends BaseActivity<CheckPresenter> implements CheckView, OnRefreshLoadMoreListener {

    /**
     * The bill list is also returned from registerTarget, and mLoadService later shows its empty
     * or success state.
     */
    @BindView(R.id.bill_recycler)
    RecyclerViewWithRefresh mBillRecycler;

    //当前页
    private int mCurrentPageNo = 1;
    /**
     * Created on the first bill result, so a null adapter is what sends loadBillSummary down its
     * first-load path.
     */
    private CheckNewAdapter mAdapter;
    @BindView(R.id.change_hospital)
    TextView mChangeHosp;

    //得到时间的弹窗
    private MonthSelectDialog mMonthSelect;
    //选中的时间
    private Date mSelectDate;

    /**
     * Set while a page-1 request from a month, type or hospital choice or a pull-to-refresh is
     * pending; those choices return early while it is set, so two page-1 requests never overlap.
     */
    private boolean mDoRefresh;

    /**
     * Set while a next-page request is pending; onError reads it to undo the page increment made
     * by onLoadMore.
     */
    private boolean mDoLoadMore;

    /**
     * Type code sent with every bill request: empty for the first option and "01" or "02" for the
     * other two.
     */
    private String mChangeTypeStr = "";
    @BindView(R.id.change_type)
    TextView mChangeType;

    /**
     * Both dialogs are built on first use and then reused.
     */
    ChangeBottomDialog changeHospDialog;
    ChangeBottomDialog changeTypeDialog;

    //选择医院的对象
    MedicalGuideDTO medicalGuideDTO;
    /**
     * Filled only by loadHospitalSummary; the hospital dialog's chosen index is looked up here, in
     * the same order as mHospitalTitles.
     */
    private List<MedicalGuideDTO> mHospitals = new ArrayList<>();
    private List<String> mHospitalTitles = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_check;
    }

    @Override
    protected Object registerTarget() {
        return mBillRecycler;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The title bar's right icon opens the month picker.
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("账单", R.color.topbar_text_color_black))
                .setRightDrawable(R.drawable.title_date_select)
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        //选择日期
                        if (null != mMonthSelect && !mMonthSelect.isShowing()) {
                            mMonthSelect.show();
                        }
                    }
                })
                .hidenTitleLine()
                .build();
        mMonthSelect = new MonthSelectDialog(this);
        mMonthSelect.setOnSelectListener(new MonthSelectDialog.OnSelectListener() {
            @Override
            public void onSelece(Date date) {
                // A month choice is dropped while a page-1 request is pending, or while no
                // hospital is loaded; in either case the previous mSelectDate is kept.
                if (mDoRefresh) {
                    return;
                }
                if (isMedicalGuideDtoEmpty()) {
                    return;
                }
                mSelectDate = date;
                mDoRefresh = true;
                mDoLoadMore = false;
                // Starts the list over at page 1 and clears any load-more state, so its result
                // takes the replace path in loadBillSummary.
                mCurrentPageNo = 1;
                mBillRecycler.scroll2Top();
                showDialog();
                getPresenter().requestBillSummary(mCurrentPageNo, mChangeTypeStr, medicalGuideDTO.getMerchId(), mSelectDate);
            }
        });
        mChangeHosp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换医院
                showChangeHosp();
            }
        });
        // This activity handles both the pull-down and the pull-up gesture of the list.
        mBillRecycler.setOnRefreshLoadMoreListener(this);
        mChangeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeType();
            }
        });
        // The hospital list is requested first because every bill request needs the selected
        // hospital's merchant id.
        mSelectDate = TimeUtils.getNowDate();
        showDialog();
        getPresenter().requestCheckHospitalSummary();
    }

    /**
     * Builds a three-option type dialog once and shows it on each tap.
     */
    private void showChangeType() {
        if (null == changeTypeDialog) {
            final List<String> data = new ArrayList<>();
            data.add("全部");
            data.add("门诊");
            data.add("住院");
            changeTypeDialog = new ChangeBottomDialog()
                    .setData(data)
                    .setTitle("选择类型")
                    .setOnSelectListener(new ChangeBottomDialog.OnSelectListener() {
                        @Override
                        public void onSelece(int index) {
                            // An index outside the three options is ignored.
                            if (index < 0 || index >= data.size()) {
                                return;
                            }
                            if (mDoRefresh) {
                                return;
                            }
                            // For example, index 2 shows "住院" and sets the code to "02"; index 0
                            // clears the code to an empty string.
                            switch (index) {
                                case 0:
                                    mChangeType.setText("全部");
                                    mChangeTypeStr = "";
                                    break;
                                case 1:
                                    mChangeType.setText("门诊");
                                    mChangeTypeStr = "01";
                                    break;

                                case 2:
                                    mChangeType.setText("住院");
                                    mChangeTypeStr = "02";
                                    break;

                            }
                            // The label and code are changed before the hospital check, so with no
                            // hospital loaded the new filter is still kept and is sent later by
                            // loadHospitalSummary.
                            mDoLoadMore = false;
                            mCurrentPageNo = 1;
                            // Ends any running refresh or load-more animation before the list
                            // jumps back to the top.
                            mBillRecycler.doFinish();
                            mBillRecycler.scroll2Top();
                            if (isMedicalGuideDtoEmpty()) {
                                return;
                            }
                            showDialog();
                            mDoRefresh = true;
                            getPresenter().requestBillSummary(mCurrentPageNo, mChangeTypeStr, medicalGuideDTO.getMerchId(), mSelectDate);
                        }
                    });
        }
        changeTypeDialog
                .show(this);
    }

    /**
     * True until loadHospitalSummary stores a hospital; every bill request path checks it first.
     */
    private boolean isMedicalGuideDtoEmpty() {
        return null == medicalGuideDTO;
    }

    /**
     * Shows the hospital names, and maps the chosen index to the hospital at the same position in
     * mHospitals.
     */
    private void showChangeHosp() {
        if (null == changeHospDialog) {
            changeHospDialog = new ChangeBottomDialog()
                    .setData(mHospitalTitles)
                    .setTitle("选择医院")
                    .setOnSelectListener(new ChangeBottomDialog.OnSelectListener() {
                        @Override
                        public void onSelece(int index) {
                            // The index is checked against mHospitals, so while no hospitals are
                            // loaded every choice is ignored.
                            if (index < 0 || index >= mHospitals.size()) {
                                return;
                            }
                            if (mDoRefresh) {
                                return;
                            }
                            // The new hospital replaces the selection and page 1 is requested with
                            // the current type code and month.
                            medicalGuideDTO = mHospitals.get(index);
                            mChangeHosp.setText(medicalGuideDTO.getMerchName());
                            showDialog();
                            mDoRefresh = true;
                            mDoLoadMore = false;
                            mCurrentPageNo = 1;
                            getPresenter().requestBillSummary(mCurrentPageNo, mChangeTypeStr, medicalGuideDTO.getMerchId(), mSelectDate);
                        }
                    });
        }
        changeHospDialog
                .show(this);
    }

    /**
     * Hides the progress dialog, clears both request flags and stops the list animation; a failed
     * next page moves the page number back, e.g. a failed page 3 returns to 2, so the next pull
     * asks for page 3 again.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(msg);
        dismissDialog();
        if (mDoLoadMore) {
            mCurrentPageNo -= 1;
        }
        mDoRefresh = false;
        mDoLoadMore = false;
        mBillRecycler.doFinish();
    }

    /**
     * An empty result first shows the empty state. After that there are four paths: the first
     * result creates the adapter, a refresh replaces the rows, a load-more appends rows, and a
     * result with neither flag set appends non-empty lists only.
     */
    @Override
    public void loadBillSummary(List<BaseCheck> baseChecks) {
        dismissDialog();
        if (baseChecks.size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
        } else {
            mLoadService.showSuccess();
        }
        if (null == mAdapter) {
            mAdapter = new CheckNewAdapter(this, baseChecks);
            mBillRecycler.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<BaseCheck>() {
                @Override
                public void onItemClick(View view, BaseCheck o, int position) {
                    // Only rows of item type 2 react to taps, and they are treated as
                    // CheckContent.
                    int itemType = o.getItemType();
                    switch (itemType) {
                        case 2:
                            CheckContent checkContent = (CheckContent) o;
                            // A row with a non-empty call hand id and trade type "03" opens the
                            // outpatient detail by that id; every other row passes the whole
                            // CheckContent to CheckDetailActivity.
                            if (!StringUtils.isEmpty(checkContent.getCallHandId()) && "03".equals(checkContent.getTradeType())) {
                                Intent outpatientIntent = OutpatientCheckDetailActivity.getIntent(checkContent.getCallHandId());
                                AppManager.getInstance().startActivity(CheckActivity.this, outpatientIntent);
                            } else {
                                Intent intent = CheckDetailActivity.getIntent(checkContent);
                                AppManager.getInstance().startActivity(CheckActivity.this, intent);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            if (mDoRefresh) {
                // The rows are replaced inside the adapter's own list, so the adapter keeps its
                // data and listener.
                mAdapter.getDatas().clear();
                mAdapter.getDatas().addAll(baseChecks);
                mAdapter.notifyDataSetChanged();
                mDoRefresh = false;
                mBillRecycler.doFinish();
            } else if (mDoLoadMore) {
                // This undoes the empty state shown above for an empty page, so existing rows stay
                // visible while the toast reports that everything is loaded.
                mLoadService.showSuccess();
                mDoLoadMore = false;
                mBillRecycler.doFinish();
                if (baseChecks.size() == 0) {
                    ToastUtils.showHint("数据已全部加载");
                    return;
                }
                // The old row count is where the new rows start; e.g. 20 existing rows and 10 new
                // ones give notifyItemRangeInserted(20, 10).
                int refreshIndex = mAdapter.getDatas().size();
                CheckContent lastItem = (CheckContent) (mAdapter.getDatas().get(refreshIndex - 1));
                // When the new page starts with a date header and the last shown row's order time
                // begins with that header's raw date string, the header is dropped, because that
                // date group already has a header above it.
                if (baseChecks.get(0) instanceof CheckHead && lastItem != null) {
                    CheckHead firstHeadItem = (CheckHead) baseChecks.get(0);
                    if (lastItem.getOrderTime().startsWith(firstHeadItem.getRawDateStr())) {
                        baseChecks.remove(0);
                    }
                }

                // The header is removed before the append, so the inserted count passed below
                // matches the rows actually added.
                mAdapter.getDatas().addAll(baseChecks);
                mAdapter.notifyItemRangeInserted(refreshIndex, baseChecks.size());
            } else {
                if (baseChecks.size() == 0) {
                    return;
                }
                mAdapter.getDatas().addAll(baseChecks);
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void loadHospitalSummary(List<MedicalGuideDTO> list) {
        // Both lists are rebuilt from scratch on every result, keeping titles and hospitals in the
        // same order.
        mHospitals.clear();
        mHospitalTitles.clear();
        for (MedicalGuideDTO medicalGuideDTO : list) {
            mHospitalTitles.add(medicalGuideDTO.getMerchName());
        }
        // An empty list leaves no hospital to query, so only the empty state is shown. Otherwise the
        // first hospital becomes the default selection.
        if (list.isEmpty()) {
            dismissDialog();
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        // Does not set mDoRefresh, so this result goes through the first-load path in
        // loadBillSummary or, if an adapter already exists, through the path that appends
        // non-empty lists.
        medicalGuideDTO = list.get(0);
        mHospitals.addAll(list);
        mChangeHosp.setText(medicalGuideDTO.getMerchName());
        getPresenter().requestBillSummary(mCurrentPageNo, mChangeTypeStr, medicalGuideDTO.getMerchId(), mSelectDate);
    }

    /**
     * Does nothing without a hospital. The flag keeps repeated pull-ups from advancing the page
     * more than once while a request is pending.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (isMedicalGuideDtoEmpty()) {
            return;
        }
        if (!mDoLoadMore) {
            mDoLoadMore = true;
            // The page is advanced before the request; onError moves it back if the request fails.
            mCurrentPageNo += 1;
            getPresenter().requestBillSummary(mCurrentPageNo, mChangeTypeStr, medicalGuideDTO.getMerchId(), mSelectDate);
        }
    }

    /**
     * Restarts at page 1 unless a refresh is already pending or no hospital is loaded.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (isMedicalGuideDtoEmpty()) {
            return;
        }
        if (!mDoRefresh) {
            mDoRefresh = true;
            mCurrentPageNo = 1;
            getPresenter().requestBillSummary(mCurrentPageNo, mChangeTypeStr, medicalGuideDTO.getMerchId(), mSelectDate);
        }
    }
}
