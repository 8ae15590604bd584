/*
 * Shows a bottom sheet with a title and a non-cyclic wheel of strings. Submit reports the wheel's
 * selected index to the listener and dismisses, and the close icon only dismisses. The chained
 * setters store their values in fields that onInitialization applies. setTitle and setData also
 * update the views directly if they already exist, so they can be called before or after the
 * dialog shows.
 */
package com.taltalio.jyt.weight.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pl.wheelview.WheelView;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.taltalio.jyt.R;
import com.taltalio.jyt.net.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeBottomDialog extends BaseDialogFragment {

    OnSelectListener onSelectListener;
    private TextView mTitle, mSubmit;
    private WheelView mWheel;
    /**
     * The wheel is given this same list, and setData refills it in place rather than replacing it.
     */
    ArrayList<String> mDatas = new ArrayList<>();
    String title;
    int mPosition;

    @Override
    protected void onInitialization(View view, Bundle savedInstanceState) {
        mTitle = (TextView) view.findViewById(R.id.title);
        if (!StringUtil.isEmpty(title)) {
            mTitle.setText(title);
        }
        mSubmit = (TextView) view.findViewById(R.id.btn_submit);
        mWheel = (WheelView) view.findViewById(R.id.change_something_wheel);
        mWheel.setData(mDatas);
        // mPosition defaults to 0, so the first entry is preselected unless setPosition was
        // called.
        mWheel.setDefault(mPosition);
        mWheel.setCyclic(false);

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    // -1 is treated as no selection: the listener is skipped but the dialog still
                    // closes.
                    if (mWheel.getSelected() != -1) {
                        onSelectListener.onSelece(mWheel.getSelected());
                    }

                }
                dismiss();
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected Builder build(Builder builder) {
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        // Full screen width, 60% of screen height, anchored to the bottom.
        builder.setView(R.layout.dialog_change_bottom)
                .widthScale(1.0f)
                .heightScale(0.6f)
                .setGravity(Gravity.BOTTOM);

        return builder;
    }

    /**
     * Only read in onInitialization, so calling it after the views exist does not move the wheel.
     */
    public ChangeBottomDialog setPosition(int position) {
        mPosition = position;
        return this;
    }


    public interface OnSelectListener {
        void onSelece(int position);
    }

    public ChangeBottomDialog setTitle(String title) {
        this.title = title;
        if (title != null && mTitle != null) {
            mTitle.setText(title);
        }
        return this;
    }

    public ChangeBottomDialog setData(List<String> date) {
        if (mDatas != null) {
            // Copies the entries into the existing list; a null argument makes ArrayList.addAll
            // throw.
            mDatas.clear();
            mDatas.addAll(date);
        }
        if (mWheel != null)
            mWheel.refreshData(mDatas);

        return this;
    }


    public ChangeBottomDialog setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

}
