package com.taltalio.inquiry.uikit.business.contact.core.item;

// SKELETON
public interface ContactItemFilter extends java.io.Serializable {
}
