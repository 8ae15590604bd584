/*
 * Wires MessageManagementActivity's RecyclerView field to the layout. unbind nulls it once; a
 * second call throws.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

/**
 * Binds MessageManagementActivity's settings list.
 */
public class MessageManagementActivity_ViewBinding implements Unbinder {
    private MessageManagementActivity target;

    public MessageManagementActivity_ViewBinding(MessageManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageManagementActivity_ViewBinding(final MessageManagementActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageManagementActivity target = this.target;
        // Any call after the first unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
