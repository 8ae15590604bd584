/*
 * Supplies a state page for picture choice that only inflates its own layout; onViewCreate changes
 * nothing on the inflated view.
 */
package com.taltalio.jyt.loadCallback;

import android.content.Context;
import android.view.View;

import com.lorvivan.ehui.ui.loadSir.callback.Callback;
import com.taltalio.jyt.R;

public class EmptyPicChoiceCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.item_empty_pic_choice_call_back;
    }

    @Override
    protected void onViewCreate(Context context, View view) {

    }
}
