/*
 * Declares the four jump entry points that MenuUtil implements; ProxyManager wraps them in a
 * dynamic proxy, so each call first passes login checks and needs an Activity as its first
 * argument to do anything.
 */
package com.taltalio.jyt.Proxy.MenuProxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taltalio.jyt.guide.bean.MedicalGuideMenuDTO;
import com.taltalio.jyt.guide.bean.MedicalIndexDTO;
import com.taltalio.jyt.home.bean.Notice;

/**
 * @overview 菜单跳转的目标类
 */

public interface IMenuSubject {
    void medicalMenuJump(Activity activity, MedicalGuideMenuDTO menu, Intent intent);
    void homeMenuJump(Activity activity, MedicalIndexDTO menu, Intent intent);
    void noticeJump(Activity activity, Notice menu, Intent intent);
    void pushJump(Context context, Notice notice);
}
