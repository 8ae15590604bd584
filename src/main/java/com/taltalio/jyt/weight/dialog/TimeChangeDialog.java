/*
 * Shows a wheel picker of fixed time-range labels and reports the chosen index and label through
 * OnSelectListener when the submit view is tapped. setUiBeforShow looks up the views, fills the
 * wheel, wires the submit tap and gives the window a transparent background with a half dim behind
 * it. hideProgressDialog dismisses the dialog on the main thread, so it can be called from any
 * thread.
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
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;

public class TimeChangeDialog extends BaseDialog {
    private WheelView mWheel;
    private TextView mSubmit;
    /**
     * Refilled on each setUiBeforShow call, so the index reported to the listener maps to these
     * entries in order.
     */
    ArrayList<String> mDatas = new ArrayList<>();

    public interface OnSelectListener{
        void onSelece(int Position, String content);
    }

    public TimeChangeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TimeChangeDialog(Context context) {
        this(context,0);
    }

    OnSelectListener onSelectListener;
    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_change_user, null);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mSubmit = (TextView) findViewById(R.id.change_user_submit);
        mWheel = (WheelView) findViewById(R.id.change_user_wheel);
    setWheelData();
        if(mDatas == null ) mDatas = new ArrayList<String>();
        // Clearing first stops repeated calls from appending duplicate labels. Five labels, plus a
        // sixth when Constant.DEBUG_MODE is on, give indices 0 to 4 or 0 to 5.
        mDatas.clear();
        mDatas.add("近一个月");
        mDatas.add("近三个月");
        mDatas.add("近半年");
        mDatas.add("近一年");
        mDatas.add("近三年");
        if(Constant.DEBUG_MODE){
            mDatas.add("近五年");
        }
        mWheel.setData(mDatas);
        mSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A selected index below 0 means nothing is picked, so the tap is ignored and the
                // dialog stays open; otherwise, for example, index 2 passes the third label.
                if(onSelectListener!=null&&mWheel.getSelected()>-1) {
                    onSelectListener.onSelece(mWheel.getSelected(), mDatas.get(mWheel.getSelected()));
                    dismiss();
                }
            }
        });
        setCanceledOnTouchOutside(false);
        GradientDrawable dra =new GradientDrawable();
        // The background is fully transparent, so only the layout's own drawing shows; the 0.5 dim
        // darkens what lies behind the window by half.
        dra.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(dra);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            getWindow().setDimAmount(0.5f);
        }
    }

    public void hideProgressDialog(){
        // Posting to the main looper lets a background thread close the dialog, since view work
        // must run on the main thread.
        Handler handler =  new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    dismiss();
                }catch (BaseException e){
                }
            }
        });
    }


    public void setWheelData(){

    }

    /**
     * Without a listener, taps on submit do nothing and the dialog stays open.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener){
        this.onSelectListener = onSelectListener;
    }

}
