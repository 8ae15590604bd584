package com.taltalio.inquiry.uikit.business.session.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.business.session.fragment.MessageFragment;
import com.taltalio.inquiry.uikit.common.activity.ToolBarOptions;

/**
 * A chat screen: its own toolbar (title, back arrow, menu) over the message fragment the
 * subclass builds. The other side of the session comes in the "account" extra.
 */
public abstract class BaseMessageActivity extends BaseActivity {

    /** The other side of the session. */
    protected String sessionId;

    protected SessionCustomization customization;

    private MessageFragment messageFragment;
    private Toolbar toolbar;

    /** The message fragment, built once and put into its container view. */
    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    /** Whether the proximity sensor switches audio to the earpiece (no audio messages here). */
    protected abstract boolean enableSensor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen draws its own toolbar, so the window has no action bar of its own.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        doInit();
    }

    /**
     * Reads the session from the intent and shows the message fragment.
     */
    protected void doInit() {
        sessionId = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        messageFragment = fragment();
        if (messageFragment != null && !messageFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(messageFragment.getContainerId(), messageFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * Uses the toolbar with id toolbarId as this screen's action bar, set up as options say.
     */
    public void setToolBar(int toolbarId, ToolBarOptions options) {
        toolbar = findViewById(toolbarId);
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        if (options.titleString != null) {
            toolbar.setTitle(options.titleString);
        }
        if (options.logoId != 0) {
            toolbar.setLogo(options.logoId);
        }
        setSupportActionBar(toolbar);
        if (options.isNeedNavigate) {
            if (options.navigateId != 0) {
                toolbar.setNavigationIcon(options.navigateId);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    public void setSubTitle(String subTitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subTitle);
        }
    }

    /**
     * Puts a taken-back text into the input box again.
     */
    public void reeditMsg(String text) {
        if (messageFragment != null) {
            messageFragment.reEditMessage(text);
        }
    }

    @Override
    public void onBackPressed() {
        if (messageFragment != null && messageFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
