/*
 * Binds mCardList to R.id.card_list and routes taps on R.id.add_card to addCard through a
 * DebouncingOnClickListener, which damps rapid repeat taps. unbind then clears the field and
 * removes the listener, and it may run only once.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class CardActivity_ViewBinding implements Unbinder {
    private CardActivity target;

    private View addCardView;

    public CardActivity_ViewBinding(CardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardActivity_ViewBinding(final CardActivity target, View source) {
        this.target = target;

        target.mCardList = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'mCardList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.add_card, "method 'addCard'");
        // Kept so unbind can remove the listener, which would otherwise keep a reference to target
        // on the view.
        addCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCard();
            }
        });
    }

    @Override
    public void unbind() {
        CardActivity target = this.target;
        // A second unbind throws, since target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardList = null;

        addCardView.setOnClickListener(null);
        addCardView = null;
    }
}
