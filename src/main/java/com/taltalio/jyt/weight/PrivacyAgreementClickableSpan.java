package com.taltalio.jyt.weight;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;

/**
 * Link of the agreement texts: shown in the theme colour without underline, and a tap opens the
 * agreement page (a relative address is completed with the server root) in ShareWebViewActivity.
 */
public class PrivacyAgreementClickableSpan extends ClickableSpan {

    private final Context mContext;
    private final String mUrl;

    public PrivacyAgreementClickableSpan(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(mContext, ShareWebViewActivity.class);
        intent.putExtra("url", UrlConfig.getRootUrl(mUrl));
        intent.putExtra("isNeedShare", false);
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(mContext, R.color.theme));
        ds.setUnderlineText(false);
    }
}
