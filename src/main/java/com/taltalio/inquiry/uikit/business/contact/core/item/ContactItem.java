package com.taltalio.inquiry.uikit.business.contact.core.item;

// SKELETON
public class ContactItem extends AbsContactItem {
}
