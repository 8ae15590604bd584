/*
 * Medical-order button that hands its click to a callback supplied by the caller and ignores
 * clicks when none was given.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.R;

public class DoctorAdviceAction extends BaseAction {

    private OnItemClick mOnItemClick;

    public DoctorAdviceAction(OnItemClick listener) {
        super(R.drawable.inquiry_p2p_action_apply_presention, "医嘱开单");
        mOnItemClick = listener;
    }

    @Override
    public void onClick() {
        if (mOnItemClick != null) {
            mOnItemClick.onClick();
        }
    }

    /**
     * Supplied by whoever creates the action; it runs on every click of this button.
     */
    public interface OnItemClick {
        void onClick();
    }
}
