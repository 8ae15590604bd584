/*
 * Base for bottom-sheet pickers. The constructor inflates a layout with cancel, title, confirm and
 * an empty row, and wraps it in a Dialog. Subclasses call addWheel from their constructors to fill
 * that row and implement onSubmit to read the wheels. show opens the dialog and then stretches its
 * window to full width at the bottom, and any button click closes it, with confirm first calling
 * onSubmit.
 */
package com.valterio.plugin.medicineRemind.widget.pickerView.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valterio.plugin.medicineRemind.R;
import com.valterio.plugin.medicineRemind.widget.wheelView.WheelView;

/**
 * 底部弹出的选择器：标题栏（取消、标题、确定）下面一排滚轮。子类加入滚轮，并在确定时读出选择。
 */
public abstract class BasePickerView implements View.OnClickListener {

    protected final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mWheelsLayout;
    private final float mHeightScale;
    private final float mLineSpacingMultiplier;

    protected BasePickerView(Context context, String title, float heightScale, float lineSpacingMultiplier) {
        mContext = context;
        mHeightScale = heightScale;
        mLineSpacingMultiplier = lineSpacingMultiplier;
        View content = LayoutInflater.from(context).inflate(R.layout.medicine_pickerview, null, false);
        ((TextView) content.findViewById(R.id.tv_picker_title)).setText(title == null ? "" : title);
        content.findViewById(R.id.tv_picker_cancel).setOnClickListener(this);
        content.findViewById(R.id.tv_picker_submit).setOnClickListener(this);
        mWheelsLayout = content.findViewById(R.id.ll_picker_wheels);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        // Touching outside closes the dialog without onSubmit, the same as cancel.
        mDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 加入一个等宽的滚轮
     */
    protected WheelView addWheel() {
        WheelView wheelView = new WheelView(mContext);
        // A value of zero or below keeps the wheel's own default spacing.
        if (mLineSpacingMultiplier > 0) {
            wheelView.setLineSpacingMultiplier(mLineSpacingMultiplier);
        }
        // Width 0 with weight 1 gives each wheel an equal share, e.g. three wheels take a third
        // each.
        mWheelsLayout.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    public void show() {
        mDialog.show();
        // The window is adjusted after show so that it fills the width and sits at the bottom.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Example: heightScale 0.5 on a display 1920px tall gives 960px; 0 or less leaves the
            // height to the content.
            params.height = mHeightScale > 0
                    ? (int) (mContext.getResources().getDisplayMetrics().heightPixels * mHeightScale)
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Confirm reports before the dialog closes; cancel only closes.
        if (v.getId() == R.id.tv_picker_submit) {
            onSubmit(v);
        }
        dismiss();
    }

    /**
     * 点了确定：把当前选择交给监听
     */
    protected abstract void onSubmit(View clickView);
}
