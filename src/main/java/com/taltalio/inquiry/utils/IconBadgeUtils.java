/*
 * Sets or clears the unread count badge on the app launcher icon.
 */
package com.taltalio.inquiry.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.taltalio.inquiry.service.BadgeIntentService;

import me.leolin.shortcutbadger.ShortcutBadger;

public class IconBadgeUtils {

	// 显示未读数
	public static void showUnRead(Context context, int num) {
		if (context == null) {
			return;
		}
		// The count is clamped to 0 to 99, so -3 becomes 0 and 150 becomes 99.
		num = num < 0 ? 0 : num;
		num = num > 99 ? 99 : num;
		// On one manufacturer the count goes to BadgeIntentService as the "badgeCount" extra.
		// Everywhere else it is applied through ShortcutBadger.
		if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
			context.startService(new Intent(context.getApplicationContext(), BadgeIntentService.class).putExtra("badgeCount", num));
		} else {
			ShortcutBadger.applyCount(context, num);
		}
	}

	// 清除未读数
	public static void removeCount(Context context) {
		ShortcutBadger.removeCount(context);
	}
}
