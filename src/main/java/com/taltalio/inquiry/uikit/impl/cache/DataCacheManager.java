package com.taltalio.inquiry.uikit.impl.cache;

// SKELETON
public class DataCacheManager {
}
