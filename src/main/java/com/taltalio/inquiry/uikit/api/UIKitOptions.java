package com.taltalio.inquiry.uikit.api;

/**
 * Switches of the chat UI.
 */
public class UIKitOptions {

    /** Whether @-mentions are offered in the input box. */
    public boolean aitEnable = false;

    /** Whether team members are offered for @-mentions in team sessions. */
    public boolean aitTeamMember = false;

    /** Whether robots are offered for @-mentions. */
    public boolean aitIMRobot = false;

    /** Whether read receipts of P2P sessions are sent and shown. */
    public boolean shouldHandleReceipt = true;
}
