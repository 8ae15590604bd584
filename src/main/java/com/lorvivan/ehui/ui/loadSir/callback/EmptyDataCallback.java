package com.lorvivan.ehui.ui.loadSir.callback;

import com.taltalio.jyt.R;

/**
 * Page shown when a list or query has nothing to show.
 */
public class EmptyDataCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.ehui_load_empty;
    }
}
