/*
 * Shows one FAQ entry: the question in a TextView, the answer HTML in the com.tencent.smtt
 * WebView, and a radio group for rating the answer. Callers build the launch intent with the
 * static getIntent, whose three extras onInitialization reads back. A rating is sent through
 * AnswerPresenter.commitFeedback together with faqId, after which every option in the group is
 * disabled so further taps are blocked. When the page finishes loading, a script scales its images
 * to the page width.
 */
package com.taltalio.jyt.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.mpresenter.AnswerPresenter;
import com.taltalio.jyt.mine.mview.AnswerView;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

public class AnswerActivity extends BaseActivity<AnswerPresenter>
        implements RadioGroup.OnCheckedChangeListener, AnswerView {

    private static final String KEY_ANSWER = "answer";
    private static final String KEY_FAQ_ID = "faqId";
    private static final String KEY_QUESTION = "question";

    /**
     * Read from the launching intent and passed with each feedback call.
     */
    private String faqId;

    @BindView(R.id.tv_answer_title)
    TextView mQuestion;
    @BindView(R.id.wv_answer_content)
    WebView mAnswerContent;
    @BindView(R.id.rg_answer_feedback)
    RadioGroup feedback;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        new CommonTitleBarManager.Builder(this.getRootView())
                .setLeftDrawable(R.drawable.arrow_white_back)
                .setBackgroundColor(R.color.theme)
                .hidenTitleLine()
                .hidenSpliteLine()
                .setLeftClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        doBack();
                    }
                })
                .build();
        String question = getIntent().getStringExtra(KEY_QUESTION);
        String answer = getIntent().getStringExtra(KEY_ANSWER);
        faqId = getIntent().getStringExtra(KEY_FAQ_ID);
        feedback.setOnCheckedChangeListener(this);
        WebSettings webSettings = mAnswerContent.getSettings();
        // JavaScript must be on for the javascript: URL run by imgReset to execute.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mQuestion.setText(question);
        mAnswerContent.setWebViewClient(new MyWebViewClient());
        // The answer is loaded as an HTML string with no base URL; MyWebViewClient.onPageFinished
        // then runs imgReset on it.
        mAnswerContent.loadDataWithBaseURL(null, answer, "text/html", "UTF-8", null);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_answer;
    }

    /**
     * Builds the launch intent with the application context from Utils.getApp, so callers need no
     * Activity to create it; the keys match the ones read in onInitialization.
     */
    public static Intent getIntent(String faqId, String question, String answer) {
        Intent intent = new Intent(Utils.getApp(), AnswerActivity.class);
        intent.putExtra(KEY_FAQ_ID, faqId);
        intent.putExtra(KEY_QUESTION, question);
        intent.putExtra(KEY_ANSWER, answer);
        return intent;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both options show the same toast and differ only in the constant sent; any other
        // checkedId sends nothing, but the loop below still disables the group.
        switch (checkedId) {
            case R.id.rb_answer_enable:
                getPresenter().commitFeedback(faqId, Constant.ANSWER_FEED_BACK_ENABLE);
                ToastUtils.showHint("感谢您的反馈，我们会再接再厉");
                break;
            case R.id.rb_answer_useless:
                ToastUtils.showHint("感谢您的反馈，我们会再接再厉");
                getPresenter().commitFeedback(faqId, Constant.ANSWER_FEED_BACK_USELESS);
                break;
        }
        // Disabling every child after the first change keeps the user from sending a second,
        // different rating.
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * The injected script sets each img to max-width 100% and height auto, so wide images shrink
     * to the WebView width while keeping their aspect ratio.
     */
    private void imgReset() {
        mAnswerContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" + "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" + "})()");
    }

    private class MyWebViewClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        /**
         * Loads each clicked URL inside this same WebView and returns true to mark the navigation
         * as handled here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
