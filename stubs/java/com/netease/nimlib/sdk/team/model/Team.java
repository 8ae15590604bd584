/*
 * Stand-in for the NetEase IM SDK's Team (com.netease.nimlib.sdk.team.model.Team): a group chat.
 * The stand-in has no team service, so teams only come from the app's own providers.
 */
package com.netease.nimlib.sdk.team.model;

public interface Team {

    String getId();

    /** True when the logged-in account is a member. */
    boolean isMyTeam();
}
