package com.taltalio.inquiry.uikit.business.session.module;

// SKELETON
public class Container {
}
