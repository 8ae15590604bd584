package com.taltalio.inquiry.uikit.business.contact.core.item;

import java.io.Serializable;

/**
 * Picks contact-list rows to leave out.
 */
public interface ContactItemFilter extends Serializable {

    /**
     * true to leave the row out.
     */
    boolean filter(AbsContactItem item);
}
