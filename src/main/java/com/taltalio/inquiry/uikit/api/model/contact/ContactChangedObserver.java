package com.taltalio.inquiry.uikit.api.model.contact;

import java.util.List;

/**
 * Changes of the friend list and the black list.
 */
public interface ContactChangedObserver {

    void onAddedOrUpdatedFriends(List<String> accounts);

    void onDeletedFriends(List<String> accounts);

    void onAddUserToBlackList(List<String> accounts);

    void onRemoveUserFromBlackList(List<String> accounts);
}
