/*
 * Wires GetElectronicHealthCardActivity to its layout. The constructor looks each view up by id
 * and stores it in the activity. For the three clickable views it also keeps its own reference and
 * sets a debounced listener that forwards to onViewClicked. unbind undoes this: it clears the
 * activity's fields and then removes each listener, so neither side keeps the other alive. Call it
 * once, after construction; a second call throws.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

/**
 * Binds GetElectronicHealthCardActivity's fields; back, submit and the card row go to onViewClicked.
 */
public class GetElectronicHealthCardActivity_ViewBinding implements Unbinder {
    private GetElectronicHealthCardActivity target;

    /**
     * Kept here because the back button has no field in the activity, and unbind needs a handle to
     * remove its listener.
     */
    private View btToolBarLeftView;
    private View btnSubmitView;
    private View llytSelectCardView;

    /**
     * Uses the window's decor view as the root, so it finds views only after setContentView has
     * run.
     */
    public GetElectronicHealthCardActivity_ViewBinding(GetElectronicHealthCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GetElectronicHealthCardActivity_ViewBinding(final GetElectronicHealthCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field, when the layout lacks
        // the id, so a layout change fails at once.
        target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
        target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
        target.tvSocialSecurityCardNo = Utils.findRequiredViewAsType(source, R.id.tv_social_security_card_no, "field 'tvSocialSecurityCardNo'", TextView.class);
        // One lookup feeds both the field and the listener. castView throws if the view is not a
        // Button.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // The debouncing listener ignores a click that comes while an earlier one is still being
        // handled, then passes the clicked view on, because all three sources share one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_select_card, "field 'llytSelectCard' and method 'onViewClicked'");
        target.llytSelectCard = Utils.castView(view, R.id.llyt_select_card, "field 'llytSelectCard'", LinearLayout.class);
        llytSelectCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is set here; the back button is not stored in the activity.
        view = Utils.findRequiredView(source, R.id.bt_tool_bar_left, "method 'onViewClicked'");
        btToolBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GetElectronicHealthCardActivity target = this.target;
        // The target is read and then nulled, so any later unbind lands on this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewNeedOffset = null;
        target.tvToolBarTitle = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvCardNo = null;
        target.tvSocialSecurityCardNo = null;
        target.btnSubmit = null;
        target.llytSelectCard = null;

        // Listeners are removed through the binding's own references, which stay usable after the
        // activity fields are cleared.
        btToolBarLeftView.setOnClickListener(null);
        btToolBarLeftView = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        llytSelectCardView.setOnClickListener(null);
        llytSelectCardView = null;
    }
}
