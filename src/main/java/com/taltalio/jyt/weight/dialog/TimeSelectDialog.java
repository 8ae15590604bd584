/*
 * Shows a modal, centered time-range picker whose two labels follow a range slider in whole hours.
 * When the select button is tapped, it hands the start and end label texts to a callback. The
 * slider bounds are kept in mMin and mMax, so they can be set before the views exist and are
 * applied once setUiBeforShow has found the views. Show and dismiss are posted to the main looper.
 * When a ProgressDialogBack is set, the back key goes to it instead of closing the dialog.
 */
package com.taltalio.jyt.weight.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.exception.BaseException;

public class TimeSelectDialog extends BaseDialog {

    public TimeSelectDialog(Context context) {
        this(context, 0);
    }

    public TimeSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    private TextView mStartText, mEndText;

    private MaterialRangeSlider mTimeSlider;

    /**
     * Default slider bounds in hours, 0 to 24; setMinMax overwrites both.
     */
    private int mMin = 0, mMax = 24;

    @Override
    public View onCreateView() {
        return View.inflate(mContext, R.layout.dialog_time_range, null);
    }

    @Override
    public void setUiBeforShow() {
        setFeatureDrawableAlpha(0, 0);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Touch-outside and cancel are both off, so the dialog closes only through the select
        // button, onBackPressed or hideProgressDialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // A fully transparent drawable replaces the window background, leaving only the layout's
        // own shapes over a screen dimmed by half.
        GradientDrawable dra = new GradientDrawable();
        dra.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(dra);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setDimAmount(0.5f);
        }
        mTimeSlider = findViewById(R.id.time_slider);
        mStartText = findViewById(R.id.min_time_txt);
        mEndText = findViewById(R.id.max_time_txt);
        // setMinMax only stores the range while mTimeSlider is null, so the stored range is applied
        // from this point on.
        setMinMax(mMin, mMax);
        mTimeSlider.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMaxChanged(int value) {
                // Hours are shown as HH:00, and 24 or more is shown as 23:59 so the end of the day
                // stays a valid clock time: 9 gives 09:00, 15 gives 15:00 and 24 gives 23:59.
                if (value >= 24) {
                    mEndText.setText("23:59");
                } else if (value < 10) {
                    mEndText.setText("0" + value + ":00");
                } else {
                    mEndText.setText(value + ":00");
                }
            }

            @Override
            public void onMinChanged(int value) {
                if (value >= 24) {
                    mStartText.setText("23:59");
                } else if (value < 10) {
                    mStartText.setText("0" + value + ":00");
                } else {
                    mStartText.setText(value + ":00");
                }

            }
        });
        findViewById(R.id.time_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTimeSelect != null) {
                    // The callback gets the label texts, not the slider ints, so it receives
                    // strings such as 08:00 and 23:59.
                    onTimeSelect.getTime(mStartText.getText().toString(), mEndText.getText().toString());
                }
                dismiss();
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window width is 80% of the display width, so a 1080 px display gives 864.
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        getWindow().setAttributes(lp);
    }

    public void showProgressDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    show();
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The range changes only when both strings are non-empty. Each is parsed with
     * Integer.parseInt, so non-numeric text throws NumberFormatException before show is posted.
     */
    public void showProgressDialog(String strMin, String strMax) {
        if (!TextUtils.isEmpty(strMin) && !TextUtils.isEmpty(strMax)) {

            setMinMax(Integer.parseInt(strMin), Integer.parseInt(strMax));
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    show();
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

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

    private ProgressDialogBack dialogBack;

    @Override
    public void onBackPressed() {
        // With a callback set, back does not dismiss; closing is left to the callback.
        if (dialogBack != null) {
            dialogBack.onBackPressed();
        } else {
            dismiss();
        }
    }

    public void setCuOnBackPressed(ProgressDialogBack dialogBack) {
        this.dialogBack = dialogBack;
    }

    public interface ProgressDialogBack {
        void onBackPressed();
    }


    /**
     * Before the views are found, only the fields change; after that the slider is updated as
     * well.
     */
    public void setMinMax(int min, int max) {
        mMin = min;
        mMax = max;
        if (mTimeSlider != null) {
            mTimeSlider.setStartingMinMax(min, max);
        }
    }


    private OnTimeSelect onTimeSelect;


    public OnTimeSelect getOnTimeSelect() {
        return onTimeSelect;
    }

    public void setOnTimeSelect(OnTimeSelect onTimeSelect) {
        this.onTimeSelect = onTimeSelect;
    }

    public interface OnTimeSelect {
        void getTime(String startTime, String endTime);
    }
}
