/*
 * Team chat version of the message fragment. Its only real behaviour is blocking sends unless the
 * user belongs to the team. The team comes from setTeam or is fetched lazily by sessionId. The
 * visibility hooks and the consultation callbacks are empty no-ops here.
 */
package com.taltalio.inquiry.uikit.business.session.fragment;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.common.ToastHelper;

/**
 * Fragment - 群聊
 */
public class TeamMessageFragment extends MessageFragment {

    /**
     * Stays null until setTeam is called or a send check finds the team.
     */
    private Team team;

    @Override
    protected void onVivible() {

    }

    @Override
    protected void onHiden() {

    }

    /**
     * 是否允许发送消息：仅当自己在群内时允许
     *
     * @param message 消息
     */
    @Override
    public boolean isAllowSendMessage(final IMMessage message) {
        // Fetched lazily on the first send. If the provider returns null, the lookup runs again on
        // the next attempt.
        if (team == null) {
            team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        }

        // A send is refused with a toast when the team is unknown or the user is not a member,
        // before the parent's own checks run.
        if (team == null || !team.isMyTeam()) {
            ToastHelper.showToast(getActivity(), R.string.team_send_message_not_allow);
            return false;
        }

        return super.isAllowSendMessage(message);
    }

    /**
     * ************************ 设置 Team *******************************
     */

    public void setTeam(Team team) {
        // Later send checks reuse this team without a lookup. Passing null forces a fresh lookup.
        this.team = team;
    }

    /**
     * ************************ 消息收发 *******************************
     */

    @Override
    public void onPatientRejectPermission(String jzId) {

    }

    /**
     * The consultation callbacks below do nothing in team chats.
     */
    @Override
    public void onPatientAgreePermission(String jzId) {

    }

    @Override
    public void onDoctorRequestBothSign(String msgId) {

    }

    @Override
    public void onAgreeOrDisagreeBothSign(String sourceMsgFromUserId, String type) {

    }

    @Override
    public void onPatientEndInquiry() {

    }

    @Override
    public void onPatientContinueInquiry() {

    }

    @Override
    public void onYsEndInquiry() {

    }

    @Override
    public void gotoModifyDoctorAdvice() {

    }

    @Override
    public void selectDrugDeliveryMethod(String jzId, String drugDeliveryMethod,
                                                      String receiptNum, String keyWord, String businessSubtype) {

    }

    @Override
    public void onItemClick(IMMessage message) {

    }
}
