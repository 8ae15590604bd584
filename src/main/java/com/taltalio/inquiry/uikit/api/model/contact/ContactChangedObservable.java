/*
 * Holds observers in a copy-on-write list, so one observer may register or unregister while a
 * notify loop runs; the loop walks the snapshot taken when it started. A null observer is ignored,
 * and one already registered is not added twice, so each is told once per change.
 */
package com.taltalio.inquiry.uikit.api.model.contact;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the ContactChangedObservers of the chat screens and tells them of contact changes.
 */
public class ContactChangedObservable {

    private final List<ContactChangedObserver> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(ContactChangedObserver observer, boolean register) {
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

    public void notifyAddedOrUpdated(List<String> accounts) {
        for (ContactChangedObserver observer : observers) {
            observer.onAddedOrUpdatedFriends(accounts);
        }
    }

    public void notifyDelete(List<String> accounts) {
        for (ContactChangedObserver observer : observers) {
            observer.onDeletedFriends(accounts);
        }
    }
}
