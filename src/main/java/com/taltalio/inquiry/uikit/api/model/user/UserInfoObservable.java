/*
 * notifyUserInfoChanged calls each registered observer in registration order with the same
 * accounts list. The copy-on-write list lets an observer unregister inside its own callback
 * without breaking the loop.
 */
package com.taltalio.inquiry.uikit.api.model.user;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the UserInfoObservers of the chat screens and tells them of user info changes.
 */
public class UserInfoObservable {

    private final List<UserInfoObserver> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(UserInfoObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            // The contains check keeps duplicates out, so one unregister call stops all
            // notifications to that observer.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notifyUserInfoChanged(List<String> accounts) {
        for (UserInfoObserver observer : observers) {
            observer.onUserInfoChanged(accounts);
        }
    }
}
