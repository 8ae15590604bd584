package com.taltalio.inquiry.uikit.api.model.user;

import java.util.List;

/**
 * Changes of users' names and avatars.
 */
public interface UserInfoObserver {

    void onUserInfoChanged(List<String> accounts);
}
