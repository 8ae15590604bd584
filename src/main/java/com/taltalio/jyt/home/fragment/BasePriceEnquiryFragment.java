/*
 * Shows a paged list of price-enquiry results for one type string; each subclass picks the
 * presenter that does the query. onInitView reads the type from the arguments (or uses "0") and
 * asks the presenter for page 1. The presenter answers with loadPriceEnquirySummary or onError.
 * The flags doLoadMore and doRefrshing record which gesture started the pending request, so the
 * callback knows whether to append or replace rows and when to call doFinish. Both callbacks clear
 * the flag, which lets the next gesture through.
 */
package com.taltalio.jyt.home.fragment;

import android.os.Bundle;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.PriceEnquiryAdapter;
import com.taltalio.jyt.home.bean.PriceEnquiryResponseEntity;
import com.taltalio.jyt.home.mvp_p.BasePriceEnquiryPresenter;
import com.taltalio.jyt.home.mvp_v.BasePriceEnquiryView;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.List;

public abstract class BasePriceEnquiryFragment<T extends BasePriceEnquiryPresenter>
        extends BaseFragment<T>
        implements BasePriceEnquiryView, OnRefreshLoadMoreListener {
    private RecyclerViewWithRefresh mRv;
    private String         type;
    /**
     * 1-based page sent to the presenter; a load-more raises it before the request and onError
     * lowers it again if that request fails.
     */
    private int            currenPage;
    private PriceEnquiryAdapter mPriceEnquiryAdapter;
    private volatile boolean    doLoadMore, doRefrshing;
    protected static final String PARAM_TYPE = "paramType";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_price_enquiry;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        currenPage = 1;
        if (getArguments() != null) {
            type = getArguments().getString(PARAM_TYPE);
        }
        // A missing or empty argument gives the type "0", so the presenter never gets an empty
        // type.
        if (StringUtils.isEmpty(type))
            type = "0";
        mRv = (RecyclerViewWithRefresh) rootView.findViewById(R.id.rv_price_enquiry_result_content);
        mRv.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh is off here, so only load-more gestures reach this listener.
        mRv.setEnableRefresh(false);
        doQueryMedicalPrice();
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        ToastUtils.showWarn(msg);
        // The first query and onLoadRefresh show only the dialog, so doFinish is needed only when
        // a gesture is pending.
        if (doLoadMore || doRefrshing) {
            // If a load-more of page 3 fails, the page goes back to 2, so the next load-more asks
            // for page 3 again; the page never drops below 1.
            if (doLoadMore && currenPage > 1)
                currenPage--;
            doLoadMore = false;
            doRefrshing = false;
            mRv.doFinish();
        }
    }

    @Override
    protected void onLoadRefresh() {
        doQueryMedicalPrice();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showHint(msg);
    }

    @Override
    public void loadPriceEnquirySummary(List<PriceEnquiryResponseEntity.PriceInfo> entity) {
        dismissDialog();
        // The first result builds the adapter from the list it received; later results go through
        // the flag checks below.
        if (mPriceEnquiryAdapter == null) {
            mPriceEnquiryAdapter = new PriceEnquiryAdapter(getContext(), R.layout.item_price_enquiry, entity);
            mRv.setAdapter(mPriceEnquiryAdapter);
        } else {
            if (doLoadMore) {
                // With 20 rows shown and 10 arriving, rows 20 to 29 are announced as inserted.
                int startIndex = mPriceEnquiryAdapter.getDatas().size();
                mPriceEnquiryAdapter.getDatas().addAll(entity);
                mPriceEnquiryAdapter.notifyItemRangeInserted(startIndex, entity.size());
                mRv.doFinish();
                doLoadMore = false;
            } else if (doRefrshing) {
                mPriceEnquiryAdapter.getDatas().clear();
                mPriceEnquiryAdapter.getDatas().addAll(entity);
                mPriceEnquiryAdapter.notifyDataSetChanged();
                mRv.doFinish();
                doRefrshing = false;
            } else {
                mPriceEnquiryAdapter.getDatas().clear();
                mPriceEnquiryAdapter.getDatas().addAll(entity);
                mPriceEnquiryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!this.doLoadMore) {
            currenPage++;
            this.doLoadMore = true;
            doQueryMedicalPrice();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page is reset even while a refresh is already pending.
        currenPage = 1;
        if (!this.doRefrshing) {
            this.doRefrshing = true;
            doQueryMedicalPrice();
        }
    }

    private void doQueryMedicalPrice() {
        // The dialog is dismissed in loadPriceEnquirySummary or onError.
        showDialog();
        getPresenter().queryMedicalPrice(currenPage, type);
    }
}
