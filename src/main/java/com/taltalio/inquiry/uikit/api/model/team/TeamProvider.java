package com.taltalio.inquiry.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

/**
 * Teams known to this device.
 */
public interface TeamProvider {

    /**
     * The team, or null when it is not known.
     */
    Team getTeamById(String teamId);
}
