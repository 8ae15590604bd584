package com.taltalio.inquiry.uikit.business.contact.core.item;

/**
 * One row of a contact list.
 */
public abstract class AbsContactItem {

    /** Kind of row, which picks its view holder. */
    public abstract int getItemType();

    /** Index group (letter) the row is listed under. */
    public abstract String belongsGroup();
}
