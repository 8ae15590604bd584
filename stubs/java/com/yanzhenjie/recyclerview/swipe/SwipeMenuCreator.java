// Stand-in for yanzhenjie recyclerview-swipe (com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator): the served
// 1.1.4 AAR is built against android.support.v7 RecyclerView and cannot link with androidx.
package com.yanzhenjie.recyclerview.swipe;

/**
 * Fills the left and right swipe menus of a row of the given view type.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
