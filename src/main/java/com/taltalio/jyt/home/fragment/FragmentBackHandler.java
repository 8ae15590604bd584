/*
 * Lets a fragment take a back press and report a boolean result.
 */
package com.taltalio.jyt.home.fragment;

public interface FragmentBackHandler {
    boolean onBackPressed();
}
