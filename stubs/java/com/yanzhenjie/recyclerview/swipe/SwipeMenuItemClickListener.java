// Stand-in for yanzhenjie recyclerview-swipe (com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener).
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
