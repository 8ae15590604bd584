package com.taltalio.inquiry.uikit.business.contact.core.model;

// SKELETON
public interface IContact {
}
