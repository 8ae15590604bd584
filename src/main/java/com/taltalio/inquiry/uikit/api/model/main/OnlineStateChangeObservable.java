/*
 * Keeps a copy-on-write list of online-state listeners. A listener removed during
 * notifyOnlineStateChange still gets the current call and misses the later ones.
 */
package com.taltalio.inquiry.uikit.api.model.main;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the OnlineStateChangeObservers and tells them when accounts go on- or offline.
 */
public class OnlineStateChangeObservable {

    private final List<OnlineStateChangeObserver> observers = new CopyOnWriteArrayList<>();

    public void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
        // A null observer is ignored, and registering one twice keeps a single entry, so it is
        // told once per change.
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notifyOnlineStateChange(Set<String> accounts) {
        for (OnlineStateChangeObserver observer : observers) {
            observer.onlineStateChange(accounts);
        }
    }
}
