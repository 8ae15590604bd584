package com.taltalio.inquiry.uikit.common.media.imagepicker;

// SKELETON
public class Constants {
}
