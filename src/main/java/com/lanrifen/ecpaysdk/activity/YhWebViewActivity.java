package com.lanrifen.ecpaysdk.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.net.StringUtil;
import com.lanrifen.ecpaysdk.utils.SPHelper;
import com.lanrifen.ecpaysdk.weight.commonTitle.CommonTitleBarManager;
import com.lanrifen.ecpaysdk.weight.commonTitle.TitleMiddlerViewUtil;

/**
 * 描述：银联支付操作界面
 */
public class YhWebViewActivity extends NhsaBaseActivity {

    private String mContent;

    private String mBankNo;

    private WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yh_web_view);
    }

    @Override
    protected void doInitView() {
        super.doInitView();
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.title_bar_back) //左侧返回按钮
                .setBackgroundColor(R.color.white) //背景颜色
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "", R.color.color_303133))//中间标题
                .setLeftClickListener(new View.OnClickListener() {  //返回按钮
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();

        // Must be present. It is used below without a null check, so a missing "content" extra
        // throws before anything loads.
        mContent = getIntent().getStringExtra("content");
        mBankNo = getIntent().getStringExtra("bankno");
        mWebView = findViewById(R.id.web_view);
        setWebSetting();
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append("<html>\n" +
                "<head>\n" +
                "\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "</body>\n" +
                "<script type=\"text/javascript\">\n" +
                "  var div = document.createElement(\"div\");\n" +
                "  var form = ");

        //表单内容放入js单引号字符串，需转义反斜杠和单引号
        urlBuffer
                .append("'" + mContent.replaceAll("\r|\n", "").replace("\\", "\\\\").replace("'", "\\'") + "'\n" +
                        " div.innerHTML = form\n" +
                        "  document.body.insertBefore(div, document.body.firstElementChild);\n" +
                        "  document.forms[0].submit()//这一行是自动提交form表单的\n" +
                        "</script>\n" +
                        "</html>\n");
        // A null base URL loads the page as in-memory data. The form's own action URL then decides
        // where the submission goes.
        mWebView.loadDataWithBaseURL(null, urlBuffer.toString(), "text/html", "utf-8", null);

    }

    /**
     * webview配置
     */
    private void setWebSetting() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        // Required, because the wrapper page relies on script both to insert the form and to
        // submit it.
        webSettings.setJavaScriptEnabled(true);//是否允许执行js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebView.setWebViewClient(webViewClient);
    }

    //页面加载监听
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This check runs before any load, so the marker URL itself is never fetched. The bank
            // number is stored only on this path.
            if (url.contains("app://sueccss")) {
                if (!StringUtil.isEmpty(mBankNo)) {
                    SPHelper.setPayBankNo(mBankNo);
                }
                setResult(RESULT_OK);
                finish();
                return true;
            }
            // Loading the URL here and returning true keeps every redirect inside this WebView
            // rather than handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every page, so the title bar always shows the latest page's title. Its
            // back arrow only finishes the activity without setting a result.
            String title = view.getTitle();
            //以页面标题作为标题栏
            new CommonTitleBarManager.Builder(getRootView())
                    .setLeftDrawable(R.drawable.title_bar_back) //左侧返回按钮
                    .setBackgroundColor(R.color.white) //背景颜色
                    .setMiddlerView(TitleMiddlerViewUtil.createTextView(YhWebViewActivity.this, title, R.color.color_303133))//中间标题
                    .setLeftClickListener(new View.OnClickListener() {  //返回按钮
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .build();
        }
    };

}
