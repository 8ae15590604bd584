package com.taltalio.inquiry.uikit.api.wrapper;

import com.taltalio.inquiry.uikit.common.activity.ToolBarOptions;

/**
 * Toolbar of the chat screens: no logo, a back arrow, and the title set later.
 */
public class NimToolBarOptions extends ToolBarOptions {

    public NimToolBarOptions() {
        logoId = 0;
        navigateId = 0;
        isNeedNavigate = true;
    }
}
