/*
 * Scanner screen that, after CaptureActivity reads a code, either returns it to the caller or
 * routes it by content. Launched with "forResult" true, it puts the raw code under "code" and
 * finishes with RESULT_OK, even when the code is empty. Otherwise it checks, in order, a
 * login-authorization marker, card markers, an http prefix and a fallback, so the first match
 * wins. For example, a link containing "?qrcode=EHCPORTALQRLOGIN" goes to ImpowerActivity even
 * though it starts with http. Page start and end are reported to MobclickAgent on resume and
 * pause.
 */
package com.taltalio.jyt.home.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.ToastUtils;

public class SesActivity extends CaptureActivity {

    boolean isResult;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        isResult = getIntent().getBooleanExtra("forResult", false);
    }

    @Override
    public void readCode(String code) {
        super.readCode(code);
        if (isResult) { // 直接返回扫码结果
            Intent intent = new Intent();
            intent.putExtra("code", code);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showHint(this, "二维码内容为空");
                finish();
                return;
            }
            if (code.contains("?qrcode=EHCPORTALQRLOGIN")) {
                // 授权登录二维码
                String impowerCode = code.split("qrcode=")[1];
                IntentUtil.startActivityWithFinish(this, ImpowerActivity.getIntent(impowerCode));
            } else if (code.contains(":1:") || code.contains(":0:")) {
                // 就诊卡
                IntentUtil.startActivityWithFinish(this, ReadEhCardActivity.getIntent(code));
            } else if (code.startsWith("http")) {
                // 网页链接
                Intent intent = new Intent(this, ShareWebViewActivity.class);
                // Unlike the other branches, this one does not finish, so the scanner stays
                // beneath the web page.
                intent.putExtra("url", code);
                IntentUtil.startActivity(this, intent);
            } else {
                // 其它
                ContentValues contentValues = new ContentValues();
                contentValues.put("content", code);
                IntentUtil.startActivityWithFinish(this, SesResultActivity.class, contentValues);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SesActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SesActivity");
        MobclickAgent.onPause(this);
    }

}
