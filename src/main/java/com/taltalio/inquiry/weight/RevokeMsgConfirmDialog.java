/*
 * A full-width dialog at the bottom of the screen that asks the user to confirm revoking an IM
 * message. getInstance stores the message in the fragment arguments, and onInitialization reads it
 * back and wires both buttons to onClick. Only the confirm button passes the message to the
 * listener.
 */
package com.taltalio.inquiry.weight;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.R;

/**
 * @ClassName RevokeMsgConfirmDialog
 * @Description 撤回消息确认弹框
 */
public class RevokeMsgConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    private RevokeMsgClickListener mConfirmClickListener;
    private IMMessage message;
    private static String KEY_PARAM_MESSAGE = "imMessage";

    /**
     * 获取实例
     */
    public static RevokeMsgConfirmDialog getInstance(IMMessage imMessage) {
        RevokeMsgConfirmDialog revokeMsgConfirmDialog = new RevokeMsgConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PARAM_MESSAGE, imMessage);
        revokeMsgConfirmDialog.setArguments(bundle);
        return revokeMsgConfirmDialog;
    }

    public RevokeMsgConfirmDialog setRevokeMsgClickListener(RevokeMsgClickListener listener) {
        // The listener is kept only in this field, not in the arguments, so it is null on a
        // recreated fragment until set again.
        this.mConfirmClickListener = listener;
        return this;
    }

    @Override
    protected void onInitialization(final View view, final Bundle savedInstanceState) {
        view.findViewById(R.id.bt_revoke_confirm).setOnClickListener(this);
        view.findViewById(R.id.bt_revoke_cancel).setOnClickListener(this);
        message =  (IMMessage) getArguments().getSerializable(KEY_PARAM_MESSAGE);
    }

    @Override
    protected Builder build(Builder builder) {
        // Back presses and outside touches cannot close it, so the only way out is one of the two
        // buttons.
        return builder.setView(R.layout.inquiry_revoke_msg_dialog)
                .setGravity(Gravity.BOTTOM)
                .widthScale(1.0f)
                .setCanceledOnTouchOutside(false)//点击外部不可取消
                .setCancelable(false);
    }
    @Override
    public void onClick(View v) {
        // Either button dismisses the dialog first; the cancel button does nothing more.
        dismiss(RevokeMsgConfirmDialog.this.getActivity());
        if (v.getId() == R.id.bt_revoke_confirm) {
            if (null != mConfirmClickListener) {
                mConfirmClickListener.onRevokeConfirmClick(message);
            }
        }
    }

    /********************************** 撤回点击回调事件  ***********************************/
    public interface RevokeMsgClickListener {

        //点击撤回 点击事件回调
        void onRevokeConfirmClick(IMMessage message);
    }
}
