/*
 * Shows a popup list of messages that can be sent, with a close button, a cancel button and a
 * confirm button. A row tap is passed to the listener together with its position, and the list is
 * then redrawn so that any changes the listener made to the entries appear. Confirm dismisses the
 * popup and passes the first entry whose isChoose is true, or null if none is. Load-more is
 * switched off at construction; when it fires, it is forwarded to the caller, who ends it with
 * completeLoad.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.SendMsgListPopupAdapter;
import com.taltalio.inquiry.bean.SendMsgEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 发送消息列表
 */
public class SendMsgListPopupWindow extends BasePopupWindow {
    private ImageView ivSendMsgClose;
    private RecyclerView rvSendMsg;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Keeps the library's own listener type, so the caller receives the refresh layout and can
     * finish loading itself.
     */
    private OnLoadMoreListener mOnLoadMoreListener;
    private Button btnCancelPop;
    private Button btnConfirmPop;
    private SmartRefreshLayout smartRefresh;
    private SendMsgListPopupAdapter sendMsgListPopupAdapter;

    public SendMsgListPopupWindow(Context context) {
        super(context);
        setContentView(R.layout.inquiry_pop_send_msg_list);

        smartRefresh = findViewById(R.id.smartRefresh);
        rvSendMsg = findViewById(R.id.rvSendMsg);
        ivSendMsgClose = findViewById(R.id.ivSendMsgClose);
        btnCancelPop = findViewById(R.id.btn_cancel_pop);
        btnConfirmPop = findViewById(R.id.btn_confirm_pop);
        // Starts empty so that setNewData or addData can fill it later.
        sendMsgListPopupAdapter = new SendMsgListPopupAdapter(R.layout.inquiry_item_send_msg, new ArrayList<>());
        rvSendMsg.setAdapter(sendMsgListPopupAdapter);
        sendMsgListPopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The redraw only happens when a listener is set, and it comes after the callback
                // so that changes made by the listener appear on screen.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(sendMsgListPopupAdapter.getItem(position), position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Forwards through the field, so a listener set after construction still receives the
        // event.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore(refreshLayout);
            }
        });
        // Load-more starts disabled. completeLoad only ends a load that is already running.
        smartRefresh.setEnableLoadMore(false);
        setBackground(0);
        // Not focusable, so input focus stays with the window beneath.
        getPopupWindow().setFocusable(false);

        ivSendMsgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Cancel only dismisses the popup, with no callback.
        findViewById(R.id.btn_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup, then picks the first chosen entry in list order. For
                // example, flags [false, true, true] select the second entry, and all false passes
                // null.
                dismiss();
                if (mOnItemClickListener != null) {
                    SendMsgEntity msgEntity = null;
                    for (SendMsgEntity sendMsgEntity : sendMsgListPopupAdapter.getData()) {
                        if (sendMsgEntity.isChoose()) {
                            msgEntity = sendMsgEntity;
                            break;
                        }
                    }
                    mOnItemClickListener.confirm(msgEntity);
                }
            }
        });
    }

    /**
     * Call this after a page has arrived to stop the load-more indicator. It is safe whenever
     * smartRefresh is bound.
     */
    public void completeLoad() {
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
        }
    }

    /**
     * Replaces all rows. Any previous choice disappears with the old entries.
     */
    public void setNewData(List<SendMsgEntity> sendMsgEntityList) {
        if (sendMsgListPopupAdapter != null) {
            sendMsgListPopupAdapter.setNewData(sendMsgEntityList);
        }
    }

    /**
     * Appends a page to the rows already shown.
     */
    public void addData(List<SendMsgEntity> sendMsgEntityList) {
        if (sendMsgListPopupAdapter != null) {
            sendMsgListPopupAdapter.addData(sendMsgEntityList);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * onItemClick runs for each row tap without closing the popup. confirm runs after the popup
     * has been dismissed, possibly with null.
     */
    public interface OnItemClickListener {
        void onItemClick(SendMsgEntity sendMsgEntity, int position);

        void confirm(SendMsgEntity sendMsgEntity);
    }
}
