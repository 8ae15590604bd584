package com.taltalio.inquiry.avchatkit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.task.BaseActivity;

/**
 * The call screen of an inquiry's audio or video consult: it shows whom is being called and how,
 * and hangs up on the button. Connecting the call is the calling service's work, which this
 * build has none of, so the call stays in "calling".
 */
public class AVChatActivity extends BaseActivity {

    /** A call started from inside the app (not from an incoming notification). */
    public static final int FROM_INTERNAL = 1;
    public static final int FROM_BROADCASTRECEIVER = 0;

    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    private static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_ORDER = "KEY_ORDER";

    /**
     * Calls account (shown as displayName); callType is AVChatType's value.
     */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source,
                                    InquiryOrder order) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_DISPLAY_NAME, displayName);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_ORDER, order);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_avchat_activity);
        String name = getIntent().getStringExtra(KEY_DISPLAY_NAME);
        boolean audio = getIntent().getIntExtra(KEY_CALL_TYPE, AVChatType.VIDEO.getValue()) == AVChatType.AUDIO.getValue();
        ((TextView) findViewById(R.id.avchat_name)).setText(name);
        ((TextView) findViewById(R.id.avchat_state)).setText(audio ? "正在发起语音通话..." : "正在发起视频通话...");
        findViewById(R.id.avchat_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public String getAccount() {
        return getIntent().getStringExtra(KEY_ACCOUNT);
    }
}
