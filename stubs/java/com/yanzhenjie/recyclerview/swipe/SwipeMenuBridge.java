// Stand-in for yanzhenjie recyclerview-swipe (com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge).
package com.yanzhenjie.recyclerview.swipe;

/**
 * What a menu button click tells: the row's adapter position, the menu button's position, and a
 * way to close the row's menu.
 */
public class SwipeMenuBridge {

    private final SwipeMenuRecyclerView.SwipeItemLayout mItemLayout;
    private final int mAdapterPosition;
    private final int mPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView.SwipeItemLayout itemLayout, int adapterPosition, int position) {
        mItemLayout = itemLayout;
        mAdapterPosition = adapterPosition;
        mPosition = position;
    }

    public void closeMenu() {
        mItemLayout.close();
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    public int getPosition() {
        return mPosition;
    }
}
