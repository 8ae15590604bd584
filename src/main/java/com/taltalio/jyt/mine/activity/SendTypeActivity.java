/*
 * Edits which delivery channels (internal, app, sms) are enabled for one message type. The
 * settings arrive as a serialized intent extra, fill the title and the three switches, and each
 * switch change asks the presenter to toggle that channel. After each success the local copy is
 * updated and set as the activity result, inside a bundle.
 */
package com.taltalio.jyt.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.bean.MessageManagementVO;
import com.taltalio.jyt.mine.mpresenter.SendTypePresenter;
import com.taltalio.jyt.mine.mview.SendTypeView;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.SwitchButton;

public class SendTypeActivity extends BaseActivity<SendTypePresenter> implements SendTypeView {
    @BindView(R.id.sb_internal)
    SwitchButton sbInternal;
    @BindView(R.id.sb_sms)
    SwitchButton sbSms;
    @BindView(R.id.sb_app)
    SwitchButton sbApp;

    /**
     * Copy received from the caller and returned to it updated, so the caller sees the latest
     * enable flags.
     */
    private MessageManagementVO.SettingsDTO settings;

    @Override
    protected void onInitialization(Bundle instance){
        // The screen needs this extra; the title and all three switches are read from it straight
        // away.
        settings = (MessageManagementVO.SettingsDTO) getIntent().getSerializableExtra("settings");
        new CommonTitleBarManager.Builder(getRootView()).setLeftDrawable(R.drawable.arrow_gray_back).
                setBackgroundColor(R.color.white).
                setMiddlerView(TitleMiddlerViewUtil.createTextView(settings.getMessageDesc(), R.color.topbar_text_color_black)).build();
        // The initial states are set before any listener is attached, so filling the switches
        // sends no toggle requests.
        sbInternal.setChecked(settings.getSendTypeEnables().isInternal());
        sbApp.setChecked(settings.getSendTypeEnables().isApp());
        sbSms.setChecked(settings.getSendTypeEnables().isSms());
        // Each switch sends its channel name, the new state and the message type; the progress
        // dialog opens before the request is made.
        sbInternal.setOnCheckedChangeListener((view, isChecked) -> {
            showDialog();
            getPresenter().toggleMessageManagement("internal",isChecked,settings.getMessageType());
        });
        sbApp.setOnCheckedChangeListener((view, isChecked) -> {
            showDialog();
            getPresenter().toggleMessageManagement("app",isChecked,settings.getMessageType());
        });
        sbSms.setOnCheckedChangeListener((view, isChecked) -> {
            showDialog();
            getPresenter().toggleMessageManagement("sms",isChecked,settings.getMessageType());
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_send_type;
    }

    /**
     * The response's send type picks which flag to copy; an unrecognised type changes nothing but
     * still sets the result.
     */
    @Override
    public void toggleSuccess(MessageManagementVO.SettingsDTO setting) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (setting.getSendType()){
            case "app":
                settings.getSendTypeEnables().setApp(setting.isEnable());
                break;
            case "sms":
                settings.getSendTypeEnables().setSms(setting.isEnable());
                break;
            case "internal":
                settings.getSendTypeEnables().setInternal(setting.isEnable());
                break;
            default:
        }
        bundle.putSerializable("settings",settings);
        intent.putExtra("bundle",bundle);
        // The result is replaced on every success, so the caller receives the state after the last
        // successful toggle.
        setResult(RESULT_OK,intent);
    }
}
