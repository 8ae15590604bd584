// Stand-in for Umeng share (com.umeng.socialize.shareboard.ShareBoardConfig): how the share board looks.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;

    private int mMenuBgShape = -1;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        mMenuBgShape = shape;
        return this;
    }
}
