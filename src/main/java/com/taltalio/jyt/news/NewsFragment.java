/*
 * Shows a health-news home screen with a two-column encyclopedia grid, a headline list and up to
 * four hot-news text rows, all filled from one portal request. onInitView attaches the two
 * RecyclerViews to adapters built over lists the fragment owns, registers the click handlers, and
 * then calls getHomeData. The request callback stores the parsed HealthInfoPro and calls setData,
 * which refills those lists and notifies the adapters. The click handlers then read the same
 * stored state: hot rows index into mHotData, the banner reads the slideshow, and load-more or
 * ad-text clicks open NewsCenterActivity with a type code.
 */
package com.taltalio.jyt.news;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.news.activity.NewsCenterActivity;
import com.taltalio.jyt.news.adapter.BaiKeAdapter;
import com.taltalio.jyt.news.adapter.HealthInfoLoadMoreAdapter;
import com.taltalio.jyt.news.bean.HealthInfoDTO;
import com.taltalio.jyt.news.bean.HealthInfoPro;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.scrollview.MaxRecyclerView;
import com.taltalio.jyt.weight.textview.ADTextView;
import com.taltalio.jyt.weight.viewpager.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsFragment extends BaseFragment implements OnBannerListener, ADTextView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.rc_head_news)
    MaxRecyclerView mHeadNews;
    @BindView(R.id.rc_head_baike)
    MaxRecyclerView mHeadBaike;
    @BindView(R.id.head_news_load_more)
    View headNewsLoadMore;
    @BindView(R.id.news_hot_1)
    TextView hot1;
    @BindView(R.id.news_hot_2)
    TextView hot2;
    @BindView(R.id.news_hot_3)
    TextView hot3;
    @BindView(R.id.news_hot_4)
    TextView hot4;

    //百科
    private BaiKeAdapter mBaikeAdapter;

    /**
     * mBaikeData and mHealthNewsData are given to the adapters in onInitView, and setData clears
     * and refills them before notifying those adapters; mHotData is instead reassigned from each
     * response and can become null.
     */
    private List<HealthInfoDTO> mBaikeData = new ArrayList<>();
    private List<HealthInfoDTO> mHotData = new ArrayList<>();
    private List<HealthInfoDTO> mHealthNewsData = new ArrayList<>();

    private HealthInfoLoadMoreAdapter mHealthInfoAdapter;
    /**
     * Last parsed response: null until a request parses, and set back to null when a parse fails;
     * setData and the banner handler check it for null first.
     */
    private HealthInfoPro mHealthInfoPro;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Both adapters receive the fragment's own lists, so later changes must go through those
        // same list objects.
        mBaikeAdapter = new BaiKeAdapter(getContext(), R.layout.item_news_baike, mBaikeData);
        mHealthInfoAdapter = new HealthInfoLoadMoreAdapter(R.layout.item_health_info, mHealthNewsData);
        mHeadNews.setLayoutManager(new LinearLayoutManager(getContext()));
        mHeadNews.setAdapter(mHealthInfoAdapter);
        // Two columns for the encyclopedia grid.
        mHeadBaike.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mHeadBaike.setAdapter(mBaikeAdapter);

        // All four hot rows share onClick below, which tells them apart by view id.
        hot1.setOnClickListener(this);
        hot2.setOnClickListener(this);
        hot3.setOnClickListener(this);
        hot4.setOnClickListener(this);

        // Load-more opens the news center with type code "09", the same code used when opening a
        // headline item or a slideshow entry.
        headNewsLoadMore.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                openMore("09");
            }
        });

        //百科点击
        mBaikeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<HealthInfoDTO>() {
            @Override
            public void onItemClick(View view, HealthInfoDTO data, int position) {
                // The tapped item's url is passed under the key "url" to the web view screen.
                ContentValues mParam = new ContentValues();
                mParam.put("url", data.getUrl());
                IntentUtil.startActivity(NewsFragment.this.getActivity(), ShareWebViewActivity.class, mParam);
            }
        });

        mHealthInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HealthInfoDTO healthInfoDTO = mHealthInfoAdapter.getItem(position);
                // A null item ends the click with no navigation.
                if (healthInfoDTO == null)
                    return;
                CommonUtil.openMsgContent(getActivity(), healthInfoDTO, "09");
            }
        });


        // Loading starts only after the adapters and listeners are in place, because the response
        // path reaches setData, whose last two lines notify both adapters without null checks.
        getHomeData();
    }

    /**
     * Bound in the view binding class; each of the three health-tool buttons opens the web view on
     * its own fixed page.
     */
    @OnClick(R.id.health_test_hepat)
    public void doHepat() {
        Intent intent = new Intent(getActivity(), ShareWebViewActivity.class);
        intent.putExtra("url", "http://health-tools.example:11402/healthToolWeb/normal/enterHepatEvalu.html");
        AppManager.getInstance().startActivity(getActivity(), intent);
    }

    @OnClick(R.id.health_test_due)
    public void doDue() {
        Intent intent = new Intent(getActivity(), ShareWebViewActivity.class);
        intent.putExtra("url", "http://health-tools.example:11402/healthToolWeb/normal/enterDueEvalu.html");
        AppManager.getInstance().startActivity(getActivity(), intent);
    }

    @OnClick(R.id.health_test_bmi)
    public void doBmi() {
        Intent intent = new Intent(getActivity(), ShareWebViewActivity.class);
        intent.putExtra("url", "http://health-tools.example:11402/healthToolWeb/normal/enterBmiEvalu.html");
        AppManager.getInstance().startActivity(getActivity(), intent);
    }

    public void getHomeData() {
        HttpConfig.doPostRequest("portal.app.getHealthInfoHome", null, true, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only printed, so the screen keeps whatever data it already had.
                e.printStackTrace();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // The callback can arrive after the fragment has left its activity or while that
                // activity is finishing; the response is dropped then so no views are touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A failed parse stores null over any earlier result, shows the server's message
                // as a warning, and makes setData return at once.
                mHealthInfoPro = DealJson.toObject(response, HealthInfoPro.class);
                if (mHealthInfoPro == null && response != null) {
                    ToastUtils.showWarn(getContext(), response.getRespMsg());
                }
                setData();
            }
        });
    }

    private void setData() {
        if (mHealthInfoPro == null)
            return;
        mBaikeData.clear();
        // Unlike the other lists, the hot list is swapped for the response's own list, which
        // onClick later reads by index.
        mHotData = mHealthInfoPro.getHotNews();
        // When the hot list is null the four rows keep their previous text and visibility.
        if (mHotData != null) {
            String content = "";
            // Row i is shown only when the list has more than i items, and a null title shows as
            // empty text; with 2 items, rows 1 and 2 are shown and rows 3 and 4 are hidden.
            if (mHotData.size() > 0) {
                content = mHotData.get(0).getTitle() != null ? mHotData.get(0).getTitle() : "";
                hot1.setText(content);
                hot1.setVisibility(View.VISIBLE);
            } else {
                hot1.setVisibility(View.GONE);
            }
            if (mHotData.size() > 1) {
                content = mHotData.get(1).getTitle() != null ? mHotData.get(1).getTitle() : "";
                hot2.setText(content);
                hot2.setVisibility(View.VISIBLE);
            } else {
                hot2.setVisibility(View.GONE);
            }
            if (mHotData.size() > 2) {
                content = mHotData.get(2).getTitle() != null ? mHotData.get(2).getTitle() : "";
                hot3.setText(content);
                hot3.setVisibility(View.VISIBLE);
            } else {
                hot3.setVisibility(View.GONE);
            }
            if (mHotData.size() > 3) {
                hot4.setVisibility(View.VISIBLE);
                content = mHotData.get(3).getTitle() != null ? mHotData.get(3).getTitle() : "";
                hot4.setText( content);
            } else {
                hot4.setVisibility(View.GONE);
            }

        }

        // The grid list was cleared at the top, so a null encyclopedia list in the response leaves
        // the grid empty.
        if (mHealthInfoPro.getHealthInfoBaike() != null)
            mBaikeData.addAll(mHealthInfoPro.getHealthInfoBaike());

        if (mBaikeAdapter != null) mBaikeAdapter.notifyDataSetChanged();

        List<HealthInfoDTO> slideshow = mHealthInfoPro.getSlideshow();
        if (slideshow != null) {
            List<String> imgUrlList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            for (HealthInfoDTO index : slideshow) {
                imgUrlList.add(UrlConfig.getRootUrl(index.getImgUrl()));
                titleList.add(index.getTitle());
            }
        }

        List<HealthInfoDTO> healthHeadline = mHealthInfoPro.getHealthHeadline();
        // Headlines are replaced only when present; a null list keeps the previous headlines.
        if (healthHeadline != null) {
            mHealthNewsData.clear();
            mHealthNewsData.addAll(healthHeadline);
        }


        List<HealthInfoDTO> notice = mHealthInfoPro.getNotice();
        if (notice != null && notice.size() > 0) {
            List<String> stringList = new ArrayList<>(notice.size());
            for (HealthInfoDTO healthInfoDTO : notice) {
                stringList.add(healthInfoDTO.getTitle());
            }
        }

        mBaikeAdapter.notifyDataSetChanged();
        mHealthInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBannerClick(int position) {
        if (mHealthInfoPro == null)
            return;
        List<HealthInfoDTO> slideshow = mHealthInfoPro.getSlideshow();
        CommonUtil.openMsgContent(getActivity(), slideshow.get(position), "09");
    }

    @Override
    public void onADTextClick(String str, int pos) {
        openMore("08");
    }

    private void openMore(String type) {
        Intent intent = NewsCenterActivity.getIntent(getContext(), type);
        IntentUtil.startActivity(getActivity(),intent);
    }

    @Override
    public void onClick(View v) {
        // the hot list can be null when the response carries no hot news
        if (mHotData == null)
            return;
        HealthInfoDTO healthInfoDTO = null;
        // The view id picks the index, and the size check keeps a tap on a row past the list's end
        // from indexing out of range; with 3 items a tap on row 4 leaves healthInfoDTO null and
        // nothing opens.
        switch (v.getId()) {
            case R.id.news_hot_1:
                if (mHotData.size() > 0)
                    healthInfoDTO = mHotData.get(0);
                break;
            case R.id.news_hot_2:
                if (mHotData.size() > 1)
                    healthInfoDTO = mHotData.get(1);
                break;
            case R.id.news_hot_3:
                if (mHotData.size() > 2)
                    healthInfoDTO = mHotData.get(2);
                break;
            case R.id.news_hot_4:
                if (mHotData.size() > 3)
                    healthInfoDTO = mHotData.get(3);
                break;
        }

        if (healthInfoDTO != null) {
            // Hot items open with type code "0", unlike the "09" used for headlines and slideshow
            // entries.
            CommonUtil.openMsgContent(getActivity(), healthInfoDTO, "0");
        }
    }

    @Override
    public void showToast(String msg) {
        com.lorvivan.ehui.utils.ToastUtils.showHint(msg);
    }
}
