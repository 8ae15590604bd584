/*
 * Binds the three @BindView fields of AnswerActivity to their views by id, taking them from a
 * given root or from the window's decor view, and clears them again in unbind.
 * findRequiredViewAsType throws when a view is missing or of the wrong type, naming the quoted
 * field in its message.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.taltalio.jyt.R;

public class AnswerActivity_ViewBinding implements Unbinder {
    private AnswerActivity target;

    public AnswerActivity_ViewBinding(AnswerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
        this.target = target;

        target.mQuestion = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'mQuestion'", TextView.class);
        target.mAnswerContent = Utils.findRequiredViewAsType(source, R.id.wv_answer_content, "field 'mAnswerContent'", WebView.class);
        target.feedback = Utils.findRequiredViewAsType(source, R.id.rg_answer_feedback, "field 'feedback'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        AnswerActivity target = this.target;
        // unbind may run only once per binding; a second call throws because target was already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuestion = null;
        target.mAnswerContent = null;
        target.feedback = null;
    }
}
