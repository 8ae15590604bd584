package com.taltalio.inquiry.uikit.business.contact.core.model;

/**
 * A contact: a friend or a team.
 */
public interface IContact {

    int TYPE_FRIEND = 1;
    int TYPE_TEAM = 2;

    String getContactId();

    int getContactType();

    String getDisplayName();
}
