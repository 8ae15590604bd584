/*
 * Shows one article. The header (title, doctor avatar and info, release date, read count) is
 * filled from the article and doctor objects passed as Intent extras, while the body HTML is
 * fetched by the presenter using the article id. onInitialization fills the header, shows a
 * progress dialog and starts the request; the presenter then calls back loadArticleDetail or
 * onError, and each of them dismisses the dialog. Links in the body with http-prefixed URLs open
 * in ShareWebViewActivity instead of this WebView.
 */
package com.taltalio.jyt.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lorvivan.ehui.image.utils.GlideUtils;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.safeWebview.CustomX5WebView;
import com.lorvivan.ehui.utils.SizeUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.doctor.bean.ArticleDetailResponseEntity;
import com.taltalio.jyt.doctor.bean.ArticleResponseEntity;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.mvp_p.ArticleDetailPresenter;
import com.taltalio.jyt.doctor.mvp_v.ArticleDetailView;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.util.List;

public class ArticleDetailActivity extends BaseActivity<ArticleDetailPresenter> implements ArticleDetailView {

    /**
     * Extra keys shared by getIntent and onInitialization; both sides must use the same strings.
     */
    private static String KEY_ARTICLE = "article";
    private static String KEY_DOCTOR = "docotr";

    /**
     * Both objects travel as Serializable extras and must be non-null, because onInitialization
     * dereferences them without checks.
     */
    public static Intent getIntent(ArticleResponseEntity.ArticleBean article, ConsultDoctorResponse.ResponseResult docotr) {
        Intent mIntent = new Intent(Utils.getApp(), ArticleDetailActivity.class);
        mIntent.putExtra(KEY_ARTICLE, article);
        mIntent.putExtra(KEY_DOCTOR, docotr);
        return mIntent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("科普详情", R.color.topbar_text_color_black))
                .build();
        ArticleResponseEntity.ArticleBean article = (ArticleResponseEntity.ArticleBean) getIntent().getSerializableExtra(KEY_ARTICLE);
        ConsultDoctorResponse.ResponseResult docotr = (ConsultDoctorResponse.ResponseResult) getIntent().getSerializableExtra(KEY_DOCTOR);
        mArticleTitle.setText(article.getArticleTitle());
        // The fallback avatar is chosen from the doctor's gender through HeadUtil.
        GlideUtils.getInstance().load(mDoctorIcon, docotr.getImgUrl(), true,
                HeadUtil.getDoctortDefaultHeadBySex(docotr.getGender()));
        // Name, department and post are joined into a single line such as "A | B | C".
        String infos = String.format("%s | %s | %s", docotr.getName(), docotr.getDeptName(), docotr.getPostName());
        mDoctorInfo.setText(infos);
        // Dashes in the date become slashes and the time follows after a space, so yyyy-MM-dd with
        // hh:mm displays as yyyy/MM/dd hh:mm.
        String releaseDate = article.getReleaseDate().replace("-","/");
        StringBuilder sb = new StringBuilder(releaseDate);
        sb.append(" ");
        sb.append(article.getReleaseTime());
        mPublicDate.setText(sb.toString());
        mReadCount.setText(String.valueOf(article.getReadNum()));
        // The dialog stays up until loadArticleDetail or onError runs.
        showDialog();
        getPresenter().requestArticleDetail(article.getArticleId());
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        // On failure the empty-data page is shown and the message appears as a warning toast.
        mLoadService.showCallback(EmptyDataCallback.class);
        ToastUtils.showWarn(msg);
    }

    @BindView(R.id.tv_article_detail_title)
    TextView mArticleTitle;

    @BindView(R.id.iv_article_detail_doctor_icon)
    ImageView mDoctorIcon;

    @BindView(R.id.iv_article_detail_doctor_info)
    TextView mDoctorInfo;

    @BindView(R.id.tv_article_public_date)
    TextView mPublicDate;

    @BindView(R.id.tv_article_read_count)
    TextView mReadCount;

    @BindView(R.id.wv_article_content)
    CustomX5WebView mArticleContent;

    @Override
    protected Object registerTarget() {
        return mArticleContent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void loadArticleDetail(List<ArticleDetailResponseEntity.ResultBean> details) {
        dismissDialog();
        // An empty result shows the empty-data page and leaves the WebView untouched; otherwise
        // only the first entry's content is used.
        if(details.size()==0){
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        String detailContent = details.get(0).getArticleContent();
        // The font size is converted from sp to pixels before it becomes the WebView's default
        // size.
        mArticleContent.getSettings().setDefaultFontSize(SizeUtils.sp2px(28));
        // With a null base URL and a null history URL, the HTML string is loaded directly as
        // UTF-8.
        mArticleContent.loadDataWithBaseURL(null, detailContent, "text/html", "utf-8", null);
        mArticleContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Any URL starting with "http", which also covers "https", opens a new
                // ShareWebViewActivity and is consumed by returning true; other schemes fall
                // through to the default handling.
                if(url.startsWith("http")){
                    Intent intent = ShareWebViewActivity.getIntent(url);
                    AppManager.getInstance().startActivity(ArticleDetailActivity.this,intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }
}
