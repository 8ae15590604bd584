/*
 * A centred price-range dialog on BaseDialog with a two-thumb range slider spanning 0 to 10000.
 * The slider callbacks write each new bound into the min and max labels with a ¥ prefix. The
 * select view hands those label texts, not numbers, to OnTimeSelect.getTime before closing.
 * Outside touch and cancel are disabled, and the back key goes through onBackPressed, which defers
 * to an optional ProgressDialogBack.
 */
package com.taltalio.jyt.weight.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.exception.BaseException;

/**
 * 自定义价格区间选择dialog
 */

public class PriceSelectDialog extends BaseDialog {

    private MaterialRangeSlider mTimeSlider;
    private TextView mStartText, mEndText;
    /**
     * Optional back-key handler; when null, back simply dismisses.
     */
    private ProgressDialogBack dialogBack;
    private OnTimeSelect onTimeSelect;

    public OnTimeSelect getOnTimeSelect() {
        return onTimeSelect;
    }

    public void setOnTimeSelect(OnTimeSelect onTimeSelect) {
        this.onTimeSelect = onTimeSelect;
    }

    public PriceSelectDialog(Context context) {
        this(context, 0);
    }

    public PriceSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_price_range, null);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        this.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        // Gravity is written into the attributes object directly and is applied together with the
        // width when setAttributes runs at the end.
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);//点击外部不能消失
        // Back still reaches the onBackPressed override below, which decides what happens.
        setCancelable(false);
        GradientDrawable dra = new GradientDrawable();
        dra.setColor(Color.parseColor("#00000000"));
        this.getWindow().setBackgroundDrawable(dra);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.getWindow().setDimAmount(0.5f);
        }
        mTimeSlider = findViewById(R.id.price_slider);
        mStartText = findViewById(R.id.min_price_txt);
        mEndText = findViewById(R.id.max_price_txt);
        // Must come after the slider is bound, because setMinMax ignores calls made while it is
        // null.
        setMinMax(0, 10000);
        mTimeSlider.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMaxChanged(int newValue) {
                mEndText.setText("¥"+newValue);
            }

            @Override
            public void onMinChanged(int newValue) {
                mStartText.setText("¥"+newValue);
            }
        });
        findViewById(R.id.price_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onTimeSelect!=null){
                    // Passes the labels' current text, e.g. "¥200" and "¥8000" once the thumbs
                    // have moved; the ¥ prefix is part of each string.
                    onTimeSelect.getTime(mStartText.getText().toString(),mEndText.getText().toString());
                }
                dismiss();
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 80% of the display width, e.g. 1080 px gives 864.
        lp.width = (int)(getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        getWindow().setAttributes(lp);
    }

    /**
     * Posts show to the main looper so it can be called off the UI thread.
     */
    public void showProgressDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    show();
                } catch (BaseException e) {
                }
            }
        });
    }

    /**
     * Like showProgressDialog, posts dismiss to the main looper and returns before it runs.
     */
    public void hideProgressDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dismiss();
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The override skips the default cancelable check, so back works despite setCancelable(false):
     * the callback takes over if one is set, otherwise the dialog closes.
     */
    @Override
    public void onBackPressed() {
        // 如果回调存在的话调用回调的方法。
        if (dialogBack != null) {
            dialogBack.onBackPressed();
        } else {
            dismiss();
        }
    }

    /**
     * 设置一个返回按键事件的接口。
     */
    public interface ProgressDialogBack {
        void onBackPressed();
    }

    public void setCuOnBackPressed(ProgressDialogBack dialogBack) {
        this.dialogBack = dialogBack;
    }


    /**
     * Calls made before setUiBeforShow has bound the slider are dropped, and setUiBeforShow itself
     * then applies 0 to 10000.
     */
    public void setMinMax(int min, int max) {
        if(mTimeSlider==null){
            return;
        }
        mTimeSlider.setStartingMinMax(min, max);
    }

    public interface OnTimeSelect{
        void getTime(String start,String end);
    }
}
