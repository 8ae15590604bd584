/*
 * Searches medical prices by keyword and drug type, one page at a time. doSearch shows a dialog
 * and asks the presenter for the current page, and the presenter answers through
 * loadPriceEnquirySummary or onError. Later pages come from the list's load-more gesture and are
 * appended to what is already shown. mCurrentPageNo, mKeyword and mDrugType form the shared search
 * state that onLoadMore, onError and updateKey adjust before each request.
 */
package com.taltalio.jyt.home.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.PriceEnquiryAdapter;
import com.taltalio.jyt.home.bean.PriceEnquiryResponseEntity;
import com.taltalio.jyt.home.mvp_p.SearchMedicalPricePresenter;
import com.taltalio.jyt.home.mvp_v.SearchMedicalPriceView;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.List;

public class SearchMedicalPriceFragment extends BaseFragment<SearchMedicalPricePresenter> implements
        OnLoadMoreListener, SearchMedicalPriceView {
    private static final String PARAM_KEYWORD = "keyword";
    private static final String PARAM_DRUG_TYPE = "drugType";

    private RecyclerViewWithRefresh mSearchResultRv;
    private PriceEnquiryAdapter mPriceEnquiryAdapter;
    private int mCurrentPageNo;
    private String mKeyword;
    private String mDrugType;

    public static SearchMedicalPriceFragment getInstance(String keyWord, String drugType) {
        SearchMedicalPriceFragment fragment = new SearchMedicalPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_KEYWORD, keyWord);
        bundle.putString(PARAM_DRUG_TYPE, drugType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_medical_price;
    }

    @Override
    protected Object registerTarget() {
        return mSearchResultRv;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mSearchResultRv = rootView.findViewById(R.id.rv_medical_price_search_result);
        mPriceEnquiryAdapter = new PriceEnquiryAdapter(getContext(), R.layout.item_price_enquiry,
                new ArrayList<>());
        mSearchResultRv.setOnLoadMoreListener(this);
        mSearchResultRv.setAdapter(mPriceEnquiryAdapter);
        // Pull-to-refresh is off, so only load-more triggers further requests.
        mSearchResultRv.setEnableRefresh(false);
        mKeyword = getArguments().getString(PARAM_KEYWORD);
        mDrugType = getArguments().getString(PARAM_DRUG_TYPE);
        // Pages are numbered from 1.
        mCurrentPageNo = 1;
        doSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If onResume runs before onInitView has built the adapter, there is nothing to show yet.
        if (mPriceEnquiryAdapter == null) {
            return;
        }
        // Picks the empty-data screen or the content from what the adapter already holds, so
        // returning to the fragment restores the matching state.
        if (mPriceEnquiryAdapter.getDatas().size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
        } else {
            mLoadService.showSuccess();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showHint(msg);
    }

    /**
     * 高亮关键字
     */
    private List<PriceEnquiryResponseEntity.PriceInfo> highlightKeyword(List<PriceEnquiryResponseEntity.PriceInfo> list) {
        // With a null list or an empty keyword this returns a new empty list, so
        // loadPriceEnquirySummary then adds no rows.
        if (null == list || TextUtils.isEmpty(mKeyword)) {
            return new ArrayList<>();
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme));
        int len = mKeyword.length();
        if (null != list && list.size() > 0) {
            for (PriceEnquiryResponseEntity.PriceInfo priceInfo : list) {
                int index = -1;
                if (!StringUtils.isEmpty(priceInfo.getDrugName())) {
                    priceInfo.setDrugName(priceInfo.getDrugName());
                    // indexOf is case-sensitive and finds only the first match. For keyword "mox"
                    // in "Amoxicillin" the index is 1, and the span covers characters 1 to 4, end
                    // exclusive.
                    index = priceInfo.getDrugName().indexOf(mKeyword);
                }
                // Items with no match or an empty name get no span set.
                if (index != -1) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(priceInfo.getDrugName());
                    spannableString.setSpan(colorSpan, index, index + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    priceInfo.setDrugName2Span(spannableString);
                }
            }
        }
        return list;
    }

    private void doSearch() {
        showDialog();
        getPresenter().queryMedicalPriceByKeyword(mKeyword, mCurrentPageNo, mDrugType);
    }

    @Override
    public void loadPriceEnquirySummary(List<PriceEnquiryResponseEntity.PriceInfo> list) {
        dismissDialog();
        // An empty page during load-more marks the end of the data, so a toast says all is loaded.
        // On a fresh search it shows the empty-data screen instead.
        if (list.size() == 0) {
            if (mSearchResultRv.isLoading()) {
                showToast("已全部加载");
                mSearchResultRv.doFinish();
            } else {
                mLoadService.showCallback(EmptyDataCallback.class);
            }
            return;
        }
        mLoadService.showSuccess();
        // A short page is taken as the last one. For example, 7 items on page 3 turn load-more
        // off, while exactly 10 leave it on and the next request may return 0.
        if (list.size() < 10) {
            mSearchResultRv.setEnableLoadMore(false);
        }
        List<PriceEnquiryResponseEntity.PriceInfo> newList = highlightKeyword(list);
        // During load-more the new items are appended and announced as a range starting at the old
        // size, so 10 old items and 10 new announce positions 10 to 19. Otherwise the whole list
        // is redrawn.
        if (mSearchResultRv.isLoading()) {
            int oldSize = mPriceEnquiryAdapter.getDatas().size();
            mPriceEnquiryAdapter.notifyItemRangeInserted(oldSize, newList.size());
            mPriceEnquiryAdapter.getDatas().addAll(newList);
            mSearchResultRv.doFinish();
        } else {
            mPriceEnquiryAdapter.getDatas().addAll(newList);
            mPriceEnquiryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Without a keyword, load-more is closed and the page number stays unchanged.
        if (TextUtils.isEmpty(mKeyword)) {
            mSearchResultRv.doFinish();
            return;
        }
        mCurrentPageNo++;
        doSearch();
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        // A failed load-more steps the page back, so the next load-more asks for the same page
        // again. A failed first search leaves the page unchanged.
        if (mSearchResultRv.isLoading()) {
            mCurrentPageNo--;
            mSearchResultRv.doFinish();
        }
        ToastUtils.showWarn(msg);
    }

    public void updateKey(String mKeyword, String durgTypeById) {
        // Starts a new search from page 1, clearing old rows before the request. It also
        // re-enables load-more, which a short page may have turned off.
        this.mCurrentPageNo = 1;
        this.mKeyword = mKeyword;
        this.mDrugType = durgTypeById;
        mSearchResultRv.setEnableLoadMore(true);
        mPriceEnquiryAdapter.getDatas().clear();
        mPriceEnquiryAdapter.notifyDataSetChanged();
        doSearch();
    }
}
