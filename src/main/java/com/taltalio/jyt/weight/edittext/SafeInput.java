/*
 * EditText that keeps its text out of selection and clipboard actions. Each constructor calls
 * init, which turns off long-press and selection and installs one action-mode callback that
 * refuses to open the floating selection and insertion menus. onTextContextMenuItem also rejects
 * the cut, copy, paste, paste-as-plain-text and select-all ids if they arrive another way, and
 * passes every other id on.
 */
package com.taltalio.jyt.weight.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field for passwords and codes: its text can't be selected, copied, cut or pasted, so it
 * never passes through the clipboard.
 */
public class SafeInput extends AppCompatEditText {

    public SafeInput(Context context) {
        super(context);
        init();
    }

    public SafeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SafeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLongClickable(false);
        setTextIsSelectable(false);
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false from onCreateActionMode cancels the mode, so no menu appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        // The same refusing callback serves both the selection menu and the insertion (paste)
        // menu.
        setCustomSelectionActionModeCallback(noMenu);
        setCustomInsertionActionModeCallback(noMenu);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.cut || id == android.R.id.copy || id == android.R.id.paste
                || id == android.R.id.pasteAsPlainText || id == android.R.id.selectAll) {
            // Returning false reports the item as not handled, and nothing is done with the text.
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
