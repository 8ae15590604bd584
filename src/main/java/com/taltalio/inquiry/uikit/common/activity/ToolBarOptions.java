package com.taltalio.inquiry.uikit.common.activity;

/**
 * How a chat screen's toolbar looks: title (text or string resource), logo and navigation icon
 * (resource ids, 0 for none).
 */
public class ToolBarOptions {

    public int titleId = 0;

    public String titleString;

    public int logoId = 0;

    public int navigateId = 0;

    /** Whether the navigation icon is shown (it closes the screen). */
    public boolean isNeedNavigate = true;
}
