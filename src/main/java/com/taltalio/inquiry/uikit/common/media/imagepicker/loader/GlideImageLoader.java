package com.taltalio.inquiry.uikit.common.media.imagepicker.loader;

// SKELETON
public class GlideImageLoader {
}
