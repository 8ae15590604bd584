/*
 * Paged list of one doctor's articles with pull-to-refresh and load-more. The doctor passed in the
 * Intent supplies the staff id for every presenter request, and mCurrentPage holds the page. The
 * onRefresh and onLoadmore flags record which kind of request is outstanding, so loadArticle and
 * onError know whether to append, replace or roll back. The first response creates the adapter,
 * and tapping an item opens ArticleDetailActivity with that article and the same doctor.
 */
package com.taltalio.jyt.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.adapter.ArticleAdapter;
import com.taltalio.jyt.doctor.bean.ArticleResponseEntity;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.mvp_p.ArticleSummaryPresenter;
import com.taltalio.jyt.doctor.mvp_v.ArticleSummaryView;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.List;

public class ArticleSummaryActivity extends BaseActivity<ArticleSummaryPresenter> implements ArticleSummaryView,
        OnRefreshLoadMoreListener, MultiItemTypeAdapter.OnItemClickListener<ArticleResponseEntity.ArticleBean> {

    /**
     * The extra stored under this key is the whole doctor object, not just an id.
     */
    private static String KEY_DOCTOR = "doctorId";

    public static Intent getIntent(ConsultDoctorResponse.ResponseResult doctorDetail) {
        Intent mIntent = new Intent(Utils.getApp(), ArticleSummaryActivity.class);
        mIntent.putExtra(KEY_DOCTOR, doctorDetail);
        return mIntent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("医生科普", R.color.topbar_text_color_black))
                .build();
        mArticleSummary.setOnRefreshLoadMoreListener(this);
        showDialog();
        // Pages are 1-based, and the first request asks for page 1.
        mCurrentPage = 1;
        mDoctorDetail = (ConsultDoctorResponse.ResponseResult) getIntent().getSerializableExtra(KEY_DOCTOR);
        getPresenter().requestArticleSummary(mDoctorDetail.getStaffId(),mCurrentPage);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(msg);
        dismissDialog();
        // A failed load-more steps mCurrentPage back, so a failure on page 3 returns the counter
        // to 2 and the next attempt refetches page 3. A failed refresh only clears its flag, since
        // the page is already 1. Both branches stop the refresh layout.
        if (onLoadmore) {
            onLoadmore = false;
            mCurrentPage--;
            mArticleSummary.doFinish();
        } else if (onRefresh) {
            onRefresh = false;
            mArticleSummary.doFinish();
        }
    }

    @BindView(R.id.rv_article_summary)
    RecyclerViewWithRefresh mArticleSummary;

    private int mCurrentPage;

    private ArticleAdapter mArticleAdapter;

    /**
     * Each flag is set before its request and cleared when that request's result or error arrives,
     * and it blocks duplicate requests of the same kind.
     */
    private volatile boolean onLoadmore;
    private volatile boolean onRefresh;

    private ConsultDoctorResponse.ResponseResult mDoctorDetail;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_article_summary;
    }

    @Override
    public void loadArticle(List<ArticleResponseEntity.ArticleBean> articles) {
        dismissDialog();
        int len = articles.size();

        mLoadService.showSuccess();

        // The first response builds the adapter from the returned list and shows the empty-data
        // page if that list is empty; later responses edit the adapter's list through getDatas.
        if (mArticleAdapter == null) {
            mArticleAdapter = new ArticleAdapter(this, R.layout.item_article, articles);
            mArticleSummary.setAdapter(mArticleAdapter);
            mArticleAdapter.setOnItemClickListener(this);
            if (len == 0) {
                mLoadService.showCallback(EmptyDataCallback.class);
            }
        } else {
            // When neither flag is set, a later response changes no rows.
            if (onLoadmore) {
                onLoadmore = false;
                mArticleSummary.doFinish();
                if (len > 0) {
                    // New rows are announced as a range starting at the old size; 10 shown rows
                    // plus 5 new ones insert positions 10 to 14.
                    int lastIndex = mArticleAdapter.getDatas().size();
                    mArticleAdapter.getDatas().addAll(articles);
                    mArticleAdapter.notifyItemRangeInserted(lastIndex, len);
                } else {
                    // An empty load-more page means there is no more data, so a hint toast
                    // replaces any insertion.
                    ToastUtils.showHint("已全部加载");
                }
            } else if (onRefresh) {
                // Refresh replaces every row, then shows the empty-data page if page 1 came back
                // empty.
                mArticleAdapter.getDatas().clear();
                mArticleAdapter.getDatas().addAll(articles);
                mArticleAdapter.notifyDataSetChanged();
                onRefresh = false;
                mArticleSummary.doFinish();
                if (len == 0) {
                    mLoadService.showCallback(EmptyDataCallback.class);
                }
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ignored while a load-more is outstanding; otherwise the page number advances before the
        // request is made.
        if (!onLoadmore) {
            onLoadmore = true;
            mCurrentPage++;
            getPresenter().requestArticleSummary(mDoctorDetail.getStaffId(),mCurrentPage);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ignored while a refresh is outstanding; otherwise paging restarts from page 1.
        if (!onRefresh) {
            onRefresh = true;
            mCurrentPage = 1;
            getPresenter().requestArticleSummary(mDoctorDetail.getStaffId(),mCurrentPage);
        }
    }

    @Override
    public void onItemClick(View view, ArticleResponseEntity.ArticleBean data, int position) {
        Intent mIntent = ArticleDetailActivity.getIntent(data,mDoctorDetail);
        AppManager.getInstance().startActivity(this, mIntent);
    }
}
