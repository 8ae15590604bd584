/*
 * A gate: check reports whether it passes, and doValid starts the step that satisfies it from
 * mFromActivity.
 */
package com.taltalio.jyt.action;

import android.app.Activity;

public abstract class Valid {
protected Activity mFromActivity;
    public Valid(Activity from){
        mFromActivity=from;
    }

    protected abstract boolean check();
    protected abstract void doValid();
}
