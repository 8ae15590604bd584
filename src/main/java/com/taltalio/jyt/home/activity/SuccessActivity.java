/*
 * Shows the outcome of an operation from a Success object passed in the "success" intent extra: an
 * icon, a title-bar text, a headline and a list of message lines through SuccessAdapter. On start
 * it first posts an EVENT_UPDATE_FAMILY_TRANS MessageEvent on the default EventBus, before reading
 * the extra, so subscribers are told even when the extra is missing. Each view update has its own
 * null check, so a missing extra leaves the layout defaults and the title "转账成功".
 */
package com.taltalio.jyt.home.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.SuccessAdapter;
import com.taltalio.jyt.home.bean.Success;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class SuccessActivity extends BaseActivity {

    SuccessAdapter mAdapter;

    @BindView(R.id.success_list)
    ListView mListView;

    @BindView(R.id.success_title)
    TextView mTitle;

    @BindView(R.id.success_icon)
    ImageView mIcon;

    Success mSuccess;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_success;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_UPDATE_FAMILY_TRANS));
        mSuccess = (Success) getIntent().getSerializableExtra("success");
        if(mSuccess != null){
            // A positive icon resource wins. Zero or less falls back to the drawable chosen by
            // isFailure(): for example, icon 0 with isFailure() true shows icon_failure.
            if(mSuccess.getIcon() > 0){
                mIcon.setImageResource(mSuccess.getIcon());
            }else {
                mIcon.setImageResource(mSuccess.isFailure() ? R.drawable.icon_failure : R.drawable.icon_success);
            }
        }
        // Default heading, replaced only when the extra carries a non-empty title-bar text.
        String title = "转账成功";
        if(mSuccess != null && !StringUtil.isEmpty(mSuccess.getTitleBar())){
            title = mSuccess.getTitleBar();
        }
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(title, R.color.topbar_text_color_black))
                .build();
        // Without a message list no adapter is set, so the list stays empty.
        if(mSuccess != null && mSuccess.getMessage() != null){
            mAdapter = new SuccessAdapter(this, mSuccess.getMessage(), R.layout.item_success);
            mListView.setAdapter(mAdapter);
        }
        if(mSuccess != null){
            mTitle.setText(mSuccess.getTitle());
        }
    }

}
