/*
 * Filter that decides, by contact id, which contact items it returns true for: with exclude true
 * (the default) listed ids match, with exclude false unlisted ids match, and anything that is not
 * a ContactItem never matches.
 */
package com.taltalio.inquiry.uikit.business.contact.core.item;

import com.taltalio.inquiry.uikit.business.contact.core.model.IContact;

import java.util.Collection;

// 过滤特定帐号
public class ContactIdFilter implements ContactItemFilter {

    private static final long serialVersionUID = -6813849507791265300L;

    /**
     * Kept by reference, so later changes to the caller's collection change what matches.
     */
    private final Collection<String> ids;

    private boolean exclude = true; // 默认排除掉

    public ContactIdFilter(Collection<String> ids) {
        this.ids = ids;
    }

    public ContactIdFilter(Collection<String> ids, boolean exclude) {
        this.ids = ids;
        this.exclude = exclude;
    }

    @Override
    public boolean filter(AbsContactItem item) {
        if (item instanceof ContactItem) {
            IContact contact = ((ContactItem) item).getContact();
            boolean in = ids.contains(contact.getContactId()); // 是否在集合中
            // Example: ids {"a"} with exclude true gives true for contact "a" and false for "b";
            // exclude false flips both.
            return exclude ? in : !in;
        }

        // Non-ContactItem entries return false in both modes.
        return false;
    }
}
