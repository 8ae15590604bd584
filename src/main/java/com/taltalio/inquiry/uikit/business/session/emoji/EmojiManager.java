package com.taltalio.inquiry.uikit.business.session.emoji;

// SKELETON
public class EmojiManager {
}
