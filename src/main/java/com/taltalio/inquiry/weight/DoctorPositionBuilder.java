/*
 * Binds the doctor-title badge views (a frame, a text and an icon), found under a root view or
 * through an AppCompatDelegate, and then styles them through chained calls. The private
 * constructors look up the three views once, and each setter returns the same instance so calls
 * can be chained after create. setPositionText fills or hides the text. setPositionStyle picks one
 * of four icon and background pairs from a category code, or hides the whole frame.
 */
package com.taltalio.inquiry.weight;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatDelegate;

import com.taltalio.inquiry.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DoctorPositionBuilder {

    private FrameLayout flDoctorPosition;
    private TextView tvDoctorPosition;
    private ImageView ivDoctorPosition;
    /**
     * Set only by the View constructor; it stays null when the builder is made from a delegate.
     */
    View mRootView;
    private DoctorPositionBuilder(View rootView) {
        this.mRootView = rootView;
        this.flDoctorPosition = rootView.findViewById(R.id.flMessageDoctorPosition);
        this.tvDoctorPosition = rootView.findViewById(R.id.tvDoctorPosition);
        this.ivDoctorPosition = rootView.findViewById(R.id.ivDoctorPosition);
        // Only the icon view is checked, so a layout without it fails here with a RuntimeException
        // instead of later in setPositionStyle.
        if(ivDoctorPosition == null){
            throw new RuntimeException("未定义医生职称控件 参见 layout_doctor_position");
        }
    }

    private DoctorPositionBuilder(AppCompatDelegate delegate) {
        this.flDoctorPosition = delegate.findViewById(R.id.flMessageDoctorPosition);
        this.tvDoctorPosition = delegate.findViewById(R.id.tvDoctorPosition);
        this.ivDoctorPosition = delegate.findViewById(R.id.ivDoctorPosition);
        if(ivDoctorPosition == null){
            throw new RuntimeException("未定义医生职称控件 参见 layout_doctor_position");
        }
    }

    public static DoctorPositionBuilder create(View rootView) {
        return new DoctorPositionBuilder(rootView);
    }

    public static DoctorPositionBuilder create(AppCompatDelegate activity) {
        return new DoctorPositionBuilder(activity);
    }

    /**
     * An empty or null name hides the text view; a non-empty name sets the text and leaves
     * visibility as it was.
     */
    public DoctorPositionBuilder setPositionText(String professionalName) {
        if (!TextUtils.isEmpty(professionalName)) {
            tvDoctorPosition.setText(professionalName);
        } else {
            tvDoctorPosition.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * SOURCE retention means the annotation only marks the expected codes for tools and readers;
     * at run time any String can be passed to setPositionStyle.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DoctorPositionCode {
        //主任医师
        String DOCTOR_DIRECTOR = "231";
        //副主任医师
        String DOCTOR_DEPUTY = "232";
        //主治医师
        String DOCTOR_IN_CHARGE = "233";
        //住院医师
        String DOCTOR_RESIDENT = "234";
        //普通联系人
        String DOCTOR_COMMON = "235";
        //医助
        String DOCTOR_MANAGER = "236";
    }

    /**
     * The icon takes the first drawable and the text view gets the second as its background, so
     * both halves of the badge change together.
     */
    private DoctorPositionBuilder setPositionImg(@DrawableRes int drawable, @DrawableRes int textDrawable) {
        ivDoctorPosition.setImageResource(drawable);
        tvDoctorPosition.setBackgroundResource(textDrawable);
        return this;
    }

    /**
     * 设置医生属性
     */
    public DoctorPositionBuilder setPositionStyle(@DoctorPositionCode String professionalCategory) {
        // Each code is compared with equals called on the constant, so a null or unknown category
        // falls through to the last branch and hides the frame. Six codes map to four styles: 232
        // uses set 1, 231 set 2, 233 and 236 set 3, and 234 and 235 set 4. For example, 236 shows
        // the frame with ic_doctor_position_3 and bg_doctor_position_3.
        if (DoctorPositionCode.DOCTOR_DEPUTY.equals(professionalCategory)) {
            flDoctorPosition.setVisibility(View.VISIBLE);
            setPositionImg(R.drawable.inquiry_message_ic_doctor_position_1, R.drawable.inquiry_message_bg_doctor_position_1);
        } else if (DoctorPositionCode.DOCTOR_DIRECTOR.equals(professionalCategory)) {
            flDoctorPosition.setVisibility(View.VISIBLE);
            setPositionImg(R.drawable.inquiry_message_ic_doctor_position_2, R.drawable.inquiry_message_bg_doctor_position_2);
        } else if (DoctorPositionCode.DOCTOR_IN_CHARGE.equals(professionalCategory)
                || DoctorPositionCode.DOCTOR_MANAGER.equals(professionalCategory)) {
            flDoctorPosition.setVisibility(View.VISIBLE);
            setPositionImg(R.drawable.inquiry_message_ic_doctor_position_3, R.drawable.inquiry_message_bg_doctor_position_3);
        } else if (DoctorPositionCode.DOCTOR_RESIDENT.equals(professionalCategory)
                || DoctorPositionCode.DOCTOR_COMMON.equals(professionalCategory)) {
            flDoctorPosition.setVisibility(View.VISIBLE);
            setPositionImg(R.drawable.inquiry_message_ic_doctor_position_4, R.drawable.inquiry_message_bg_doctor_position_4);
        } else {
            flDoctorPosition.setVisibility(View.GONE);
        }
        return this;
    }

}
