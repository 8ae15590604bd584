package com.taltalio.inquiry.uikit.business.contact.core.item;

// SKELETON
public abstract class AbsContactItem {
}
