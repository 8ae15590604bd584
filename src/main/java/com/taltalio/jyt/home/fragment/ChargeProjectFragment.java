/*
 * Shows a paged list of charge projects that match a keyword, using the same request-and-callback
 * flow as the price-enquiry list. The keyword comes from the arguments or from a later updateKey
 * call. queryChargeProject gets the current page and keyword and answers through
 * loadChargeProjectSummary or onError. The flags doLoadMore and doRefrshing mark the pending
 * gesture: they decide whether rows are appended or replaced, and they are cleared when the answer
 * or error comes back. Pull-to-refresh is not turned off here.
 */
package com.taltalio.jyt.home.fragment;

import android.os.Bundle;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.ChargeProjectAdapter;
import com.taltalio.jyt.home.bean.ChargeProjectResponseEntity;
import com.taltalio.jyt.home.mvp_p.ChargeProjectPresenter;
import com.taltalio.jyt.home.mvp_v.ChargeProjectView;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.List;

/**
 * 收费项目
 *
 */
public class ChargeProjectFragment
    extends BaseFragment<ChargeProjectPresenter>
    implements
    ChargeProjectView,
    OnRefreshLoadMoreListener {
  /**
   * Key under which getInstance(String) stores the keyword that onInitView reads.
   */
  private static final String                PARAMS_KEY = "keyWord";
  private RecyclerViewWithRefresh            mRv;
  private int                                currenPage;
  private ChargeProjectAdapter               mPriceEnquiryAdapter;
  /**
   * Stays null when the fragment comes from the no-argument getInstance, and is then passed to the
   * presenter as null.
   */
  private String                             mKeyWord;
  private volatile boolean                   doLoadMore, doRefrshing;

  /**
   * There are no arguments here, so the keyword stays null until updateKey sets one.
   */
  public static ChargeProjectFragment getInstance() {
    ChargeProjectFragment priceEnquiryFragment = new ChargeProjectFragment();
    return priceEnquiryFragment;
  }

  public static ChargeProjectFragment getInstance(String keyWord) {
    ChargeProjectFragment priceEnquiryFragment = new ChargeProjectFragment();
    Bundle bundle = new Bundle();
    bundle.putString(PARAMS_KEY, keyWord);
    priceEnquiryFragment.setArguments(bundle);
    return priceEnquiryFragment;
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_price_enquiry;
  }

  @Override
  protected void onInitView(Bundle savedInstanceState) {
    currenPage = 1;
    mRv = (RecyclerViewWithRefresh) rootView.findViewById(R.id.rv_price_enquiry_result_content);
    mRv.setOnRefreshLoadMoreListener(this);
    // This is read after the listener is set and before the first query, so page 1 already uses
    // the keyword.
    if (getArguments() != null) {
      mKeyWord = getArguments().getString(PARAMS_KEY);
    }
    doQueryMedicalPrice();
  }

  @Override
  public void onError(String msg) {
    dismissDialog();
    ToastUtils.showWarn(msg);
    if (doLoadMore) {
      // onLoadMore raised the page before this request, so lowering it here means the next
      // load-more asks for the same page again, for example 2 back to 1.
      currenPage--;
    }
    if (doLoadMore || doRefrshing) {
      mRv.doFinish();
    }
    // The flags are cleared even when no gesture was pending, so the next gesture is never
    // blocked.
    doLoadMore = false;
    doRefrshing = false;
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
  public void onLoadMore(RefreshLayout refreshLayout) {
    // This blocks a second load-more request while one is pending. The flag is cleared in
    // loadChargeProjectSummary, or in onError when the request fails.
    if (!this.doLoadMore) {
      currenPage++;
      this.doLoadMore = true;
      doQueryMedicalPrice();
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // The page is reset before the guard, so a second refresh gesture still sets page 1.
    currenPage = 1;
    if (!this.doRefrshing) {
      this.doRefrshing = true;
      doQueryMedicalPrice();
    }
  }

  private void doQueryMedicalPrice() {
    showDialog();
    // The keyword is sent as stored; updateKey may have replaced it since the last request.
    getPresenter().queryChargeProject(currenPage, mKeyWord);

  }

  @Override
  public void loadChargeProjectSummary(
      List<ChargeProjectResponseEntity.ChargeProjectEntity> entity) {
    dismissDialog();
    if (mPriceEnquiryAdapter == null) {
      mPriceEnquiryAdapter = new ChargeProjectAdapter(getContext(), R.layout.item_price_enquiry, entity);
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

  /**
   * Empties the shown list at once and then queries page 1 with the new keyword; the answer lands
   * in the plain-replace branch of loadChargeProjectSummary.
   */
  public void updateKey(String keyword) {
    currenPage = 1;
    // The adapter only exists once the first result has arrived
    if (mPriceEnquiryAdapter != null) {
      mPriceEnquiryAdapter.getDatas().clear();
      mPriceEnquiryAdapter.notifyDataSetChanged();
    }
    mKeyWord = keyword;
    doQueryMedicalPrice();
  }
}
