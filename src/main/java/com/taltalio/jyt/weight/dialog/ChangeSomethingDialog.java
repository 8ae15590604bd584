/*
 * Dialog, built on BaseDialog, with a title and a non-cyclic wheel of strings. Submit passes the
 * wheel's selected index to the listener and dismisses. The title and data are kept in fields so
 * they can be set before setUiBeforShow finds the views, and they go straight to the views once
 * those exist. The window background is made transparent and the dim behind it set to half.
 */
package com.taltalio.jyt.weight.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pl.wheelview.WheelView;
import com.taltalio.jyt.R;
import com.taltalio.jyt.exception.BaseException;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChangeSomethingDialog extends BaseDialog {

    OnSelectListener onSelectListener;
    private TextView mSubmit;
    private TextView mTitle;
    private WheelView mWheel;
    ArrayList<String> mDatas = new ArrayList<>();

    public ChangeSomethingDialog(Context context, int theme) {
        super(context, theme);
    }

    public ChangeSomethingDialog(Context context) {
        this(context, 0);
    }

    @Override
    public View onCreateView() {
        View v = View.inflate(mContext, R.layout.dialog_change_something, null);
        return v;
    }

    /**
     * Held so a title set before the views exist can still be applied in setUiBeforShow.
     */
    private String mTitleMsg;

    public void setTitle(String mesg) {
        mTitleMsg = mesg;
        if (mTitle != null) {
            mTitle.setText(mesg);
        }
    }

    @Override
    public void setUiBeforShow() {
        mSubmit = (TextView) findViewById(R.id.change_something_submit);
        mTitle = (TextView) findViewById(R.id.change_something_title);
        mWheel = (WheelView) findViewById(R.id.change_something_wheel);
        if (!StringUtil.isEmpty(mTitleMsg)) {
            mTitle.setText(mTitleMsg);
        }
        mWheel.setData(mDatas);
        mWheel.setCyclic(false);

        mSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onSelectListener != null) {
                    // The index is passed unchecked, whatever getSelected() returns.
                    onSelectListener.onSelece(mWheel.getSelected());
                }
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
        GradientDrawable dra = new GradientDrawable();
        // A fully transparent fill, so only the layout's own backgrounds are drawn.
        dra.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(dra);
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setDimAmount(0.5f);
        }
    }

    public void hideProgressDialog() {
        // Dismissal is posted to the main looper so this can be called from any thread; a
        // BaseException thrown by dismiss is swallowed.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    ChangeSomethingDialog.this.dismiss();
                } catch (BaseException e) {
                }
            }
        });
    }

    public interface OnSelectListener {
        void onSelece(int position);
    }

    public void setData(List<String> date) {
        if (mDatas != null) {
            // Refills the same list the wheel holds; a null argument makes ArrayList.addAll throw.
            mDatas.clear();
            mDatas.addAll(date);
        }
        if (mWheel != null)
            mWheel.refreshData(mDatas);
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

}
