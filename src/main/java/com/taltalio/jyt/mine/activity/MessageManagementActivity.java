/*
 * Shows the message settings as one flat list in a RecyclerView and lets the user edit a single
 * setting on another screen. On start it builds the title bar, shows a loading dialog and asks the
 * presenter for the settings. The presenter's loadMessageManagement callback flattens the returned
 * groups and installs a new adapter. Tapping a setting row starts SendTypeActivity for a result.
 * The setting that comes back replaces every row with the same message type, and only those
 * positions are redrawn.
 */
package com.taltalio.jyt.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.adapter.MessageManagementAdapter;
import com.taltalio.jyt.mine.bean.MessageManagementBaseEntity;
import com.taltalio.jyt.mine.bean.MessageManagementEntity;
import com.taltalio.jyt.mine.bean.MessageManagementVO;
import com.taltalio.jyt.mine.mpresenter.MessageManagementPresenter;
import com.taltalio.jyt.mine.mview.MessageManagement;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 消息管理
 **/
public class MessageManagementActivity extends BaseActivity<MessageManagementPresenter>
                       implements MessageManagement, MessageManagementAdapter.ChildItemClickListener {

    /**
     * Pairs the SendTypeActivity launch with its result in onActivityResult.
     */
    private static final int REQUEST_SEND_TYPE = 22;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Created only when settings have loaded; onActivityResult reads its data list to patch rows.
     */
    private MessageManagementAdapter mMessageManagementAdapter;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("消息管理设置", R.color.topbar_text_color_black))
                .build();

        showDialog();
        getPresenter().requestMessageManagement();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message_management;
    }

    /**
     * 信息管理数据
     * @param messageManagementEntity
     */
    @Override
    public void loadMessageManagement(MessageManagementEntity messageManagementEntity) {

        // A new adapter replaces any earlier one, so a second load rebuilds the whole list rather
        // than merging into it.
        mMessageManagementAdapter = new MessageManagementAdapter(this, inflateData(messageManagementEntity));
        mMessageManagementAdapter.setOnChildItemClickListener(this);
        mRecyclerView.setAdapter(mMessageManagementAdapter);
    }

    /**
     * inflate数据
     * @param messageManagementEntity
     * @return
     */
    private List<MessageManagementBaseEntity> inflateData(MessageManagementEntity messageManagementEntity) {
        // Each group becomes a header entry carrying only its partition name, followed by all its
        // settings, e.g. group A with settings a1, a2 and group B with b1 give [A, a1, a2, B, b1].
        List<MessageManagementBaseEntity> data = new ArrayList<>();

        // getParam is cast to a list of groups without a check.
        List<MessageManagementVO> tempData = (List<MessageManagementVO>)messageManagementEntity.getParam();
        for (int i = 0; i <tempData.size(); i++) {
            // A fresh VO holding just the partition name serves as the header entry, separate from
            // the group object and its settings.
            MessageManagementVO messageManagementVO = new MessageManagementVO();
            messageManagementVO.setPartitionName(tempData.get(i).getPartitionName());
            data.add(messageManagementVO);
            data.addAll(tempData.get(i).getSettings());
        }

        return data;
    }

    @Override
    public void onChildItemClickListener(MessageManagementVO.SettingsDTO settingsDTO) {

        // The chosen setting travels as the "settings" extra, and the edited one comes back
        // through onActivityResult.
        Intent mintent = new Intent(this, SendTypeActivity.class);
        mintent.putExtra("settings", settingsDTO);
        IntentUtil.startActivityForResult(this, mintent, REQUEST_SEND_TYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for this request code with RESULT_OK are handled, so a cancelled edit
        // leaves the list unchanged.
        if (requestCode == REQUEST_SEND_TYPE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // The edited setting is read from a Bundle stored under "bundle", not from the intent
            // directly; a missing intent, bundle or setting ends handling quietly.
            Bundle b = data.getBundleExtra("bundle");
            if (b == null) {
                return;
            }

            MessageManagementVO.SettingsDTO settings = ((MessageManagementVO.SettingsDTO)b.getSerializable("settings"));
            if(settings == null){
                return;
            }

            //重新设置数据
            for (int i = 0; i < mMessageManagementAdapter.getDatas().size(); i++) {
                //判断类型
                if(mMessageManagementAdapter.getDatas().get(i).getItemType() == 2) {

                    // Only rows of item type 2 are cast to SettingsDTO; rows of any other type,
                    // such as headers, are skipped.
                    MessageManagementVO.SettingsDTO tempSettings = (MessageManagementVO.SettingsDTO)mMessageManagementAdapter.getDatas().get(i);
                    //消息类型相同说明是点的同一位置，设置数据
                    if (settings.getMessageType().equals(tempSettings.getMessageType())) {

                        // The loop does not stop at the first match, so every row whose
                        // messageType equals the returned one is replaced by the returned object
                        // and redrawn on its own.
                        mMessageManagementAdapter.getDatas().set(i, settings);
                        mMessageManagementAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }
}
