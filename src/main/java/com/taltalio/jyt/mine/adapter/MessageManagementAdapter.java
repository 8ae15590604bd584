/*
 * Shows message settings as a list with two item kinds: type 1 items are section titles cast to
 * MessageManagementVO, and type 2 items are settings cast to MessageManagementVO.SettingsDTO.
 * getItemViewType returns each item's getItemType, onCreateViewHolder picks a layout by that
 * number, and convert binds by it, so all three must agree. Tapping a setting row passes its
 * SettingsDTO to the listener set through setOnChildItemClickListener.
 */
package com.taltalio.jyt.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.bean.MessageManagementBaseEntity;
import com.taltalio.jyt.mine.bean.MessageManagementVO;

import java.util.List;

public class MessageManagementAdapter extends MultiItemTypeAdapter<MessageManagementBaseEntity> {

    private ChildItemClickListener mChildItemClickListener;

    public MessageManagementAdapter(Context context, List<MessageManagementBaseEntity> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, MessageManagementBaseEntity messageManagementBaseEntity) {
        // The cast relies on every type 1 item being a MessageManagementVO; items of other types
        // bind nothing here.
        if (1 == messageManagementBaseEntity.getItemType()) {
            holder.setText(R.id.tv_title, ((MessageManagementVO) messageManagementBaseEntity).getPartitionName());
        } else if (2 == messageManagementBaseEntity.getItemType()) {
            MessageManagementVO.SettingsDTO settingsDTO = (MessageManagementVO.SettingsDTO) messageManagementBaseEntity;
            holder.setText(R.id.tv_content, settingsDTO.getMessageDesc());
            holder.setText(R.id.tv_enables, getSendTypeEnables(settingsDTO.getSendTypeEnables()));
            // The listener field is read when the click happens, so a listener set after binding
            // still receives clicks.
            holder.setOnClickListener(R.id.v_root, view -> {
                if (mChildItemClickListener != null) {
                    mChildItemClickListener.onChildItemClickListener(settingsDTO);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // A view type other than 1 or 2 leaves holder null.
        if (viewType == 1) {
            holder = ViewHolder.createViewHolder(mContext, parent, R.layout.message_management_title);
        } else if (viewType == 2) {
            holder = ViewHolder.createViewHolder(mContext, parent, R.layout.message_management_item);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getItemType();
    }

    /**
     * Joins the enabled channels with "、" in a fixed order: app, in-site, then SMS. Only the SMS
     * label has no trailing separator, so the trim below acts only when SMS is off. For example,
     * app and in-site on gives "APP推送、站内消息", and nothing on gives "关".
     */
    private String getSendTypeEnables(MessageManagementVO.SettingsDTO.SendTypeEnablesDTO sendTypeEnablesDTO) {
        StringBuilder temp = new StringBuilder();
        if (sendTypeEnablesDTO.isApp()) {
            temp.append("APP推送、");
        }
        if (sendTypeEnablesDTO.isInternal()) {
            temp.append("站内消息、");
        }
        if (sendTypeEnablesDTO.isSms()) {
            temp.append("短信");
        }
        String sendTypeStr;
        if (temp.toString().isEmpty()) {
            sendTypeStr = "关";
        } else {
            sendTypeStr = temp.toString();
            if (temp.toString().endsWith("、")) {
                sendTypeStr = temp.substring(0, temp.length() - 1);
            }
        }

        return sendTypeStr;
    }


    public void setOnChildItemClickListener(MessageManagementAdapter.ChildItemClickListener listener) {
        this.mChildItemClickListener = listener;
    }

    public interface ChildItemClickListener {
        void onChildItemClickListener(MessageManagementVO.SettingsDTO settings);

    }

}
