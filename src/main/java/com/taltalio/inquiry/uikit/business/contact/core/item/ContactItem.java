/*
 * Wraps a contact with the row type its creator gives and files it under an index letter.
 */
package com.taltalio.inquiry.uikit.business.contact.core.item;

import com.taltalio.inquiry.uikit.business.contact.core.model.IContact;

/**
 * A contact-list row showing one contact.
 */
public class ContactItem extends AbsContactItem {

    private final IContact contact;
    private final int dataItemType;

    public ContactItem(IContact contact, int type) {
        this.contact = contact;
        this.dataItemType = type;
    }

    public IContact getContact() {
        return contact;
    }

    @Override
    public int getItemType() {
        return dataItemType;
    }

    @Override
    public String belongsGroup() {
        // The group is the first character of the display name in upper case, or "#" for a null or
        // empty name: "bob" gives "B", and "" gives "#".
        String name = contact.getDisplayName();
        return name == null || name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
    }
}
