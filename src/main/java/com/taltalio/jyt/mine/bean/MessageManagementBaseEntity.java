/*
 * Base for message settings entries, split by getItemType into title (1) and item (2) kinds.
 */
package com.taltalio.jyt.mine.bean;

import com.taltalio.jyt.base.BaseBean;

public abstract class MessageManagementBaseEntity extends BaseBean {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;

    public abstract int getItemType();
}
