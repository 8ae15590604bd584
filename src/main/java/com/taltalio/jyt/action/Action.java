/*
 * Callback contract: call receives a Bundle of arguments and returns nothing.
 */
package com.taltalio.jyt.action;

import android.os.Bundle;

public interface Action {
    void call(Bundle data);
}
