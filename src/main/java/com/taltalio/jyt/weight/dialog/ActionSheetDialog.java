/*
 * Builds a bottom sheet in code when the dialog is created: a white block with a grey title and a
 * ListView over the caller's adapter, then a separate cancel button. Title, title size, row
 * animation and cancel text are read only in onCreate, so they must be set before the dialog is
 * first shown. A row tap passes parent, view, position and id to the OnOperItemClickL listener, if
 * one is set, and then dismisses.
 */
package com.taltalio.jyt.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.dialog.listener.OnOperItemClickL;

/**
 * Bottom sheet listing the rows of an adapter under a title, with a cancel button below. Picking a
 * row reports it and closes the sheet. The setters return the dialog for chaining.
 */
public class ActionSheetDialog extends Dialog {

    private final BaseAdapter mAdapter;
    private String mTitle = "提示";
    private float mTitleTextSizeSp = 17.5f;
    private String mCancelText = "取消";
    private LayoutAnimationController mLayoutAnimation;
    /**
     * Optional; when null, a row tap only dismisses.
     */
    private OnOperItemClickL mOnOperItemClickL;

    /**
     * animateView is the view the sheet animates from; null means none.
     */
    public ActionSheetDialog(Context context, BaseAdapter adapter, View animateView) {
        super(context, R.style.dialogFull);
        mAdapter = adapter;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSizeSp) {
        mTitleTextSizeSp = titleTextSizeSp;
        return this;
    }

    /**
     * Animation of the rows as they appear; null shows them at once.
     */
    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        mLayoutAnimation = animation;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before the content view is set, so it comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 12 dp, used as root, title and cancel padding; half of it separates the cancel button
        // from the sheet.
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText(mTitle);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.GRAY);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSizeSp);
        title.setPadding(padding, padding, padding, padding);
        sheet.addView(title);
        ListView list = new ListView(context);
        list.setAdapter(mAdapter);
        // Rows are split by a light grey line one pixel high; the height is in pixels, not dp.
        list.setDivider(new ColorDrawable(0xFFDDDDDD));
        list.setDividerHeight(1);
        list.setLayoutAnimation(mLayoutAnimation);
        // The listener runs before dismiss, so it still sees the sheet open when it reads the
        // clicked view.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
            dismiss();
        });
        sheet.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet);

        TextView cancel = new TextView(context);
        cancel.setText(mCancelText);
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setTextColor(context.getResources().getColor(R.color.theme));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        cancel.setPadding(padding, padding, padding, padding);
        // Cancel only closes the sheet; the item listener is not called.
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = padding / 2;
        root.addView(cancel, cancelParams);
        setContentView(root);

        // Bottom gravity pins the sheet to the screen bottom and full width spans it edge to edge,
        // with the 12 dp root padding as margin.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
