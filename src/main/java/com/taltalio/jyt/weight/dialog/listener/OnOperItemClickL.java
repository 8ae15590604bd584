/*
 * Callback that reports a click on a row of an AdapterView-based list.
 */
package com.taltalio.jyt.weight.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {

	void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
