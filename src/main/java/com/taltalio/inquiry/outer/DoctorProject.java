package com.taltalio.inquiry.outer;

/**
 * Link from the doctor app's shell to the session list: the shell reports a double tap on the
 * message tab, and the list moves to its next unread session.
 */
public class DoctorProject {

    private static DoctorProject instance;
    private Callback callback;

    public static DoctorProject getInstance() {
        if (instance == null) {
            instance = new DoctorProject();
        }
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The message tab was tapped twice.
     */
    public void doubleClick() {
        if (callback != null) {
            callback.onDoubleClick();
        }
    }

    public interface Callback {
        void onDoubleClick();
    }
}
