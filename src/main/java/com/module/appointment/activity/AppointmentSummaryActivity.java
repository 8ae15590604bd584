/*
 * Lists the user's bookings or registrations and lets them open one or go to pay for it. The
 * optional "funcType" extra overwrites the shared static CURRENT_FUNC_TYPE, which then picks the
 * title here and the wording used by the other appointment screens. Each onResume shows a dialog
 * and asks the presenter for the list. loadAppointmentDetail or onError then dismiss the dialog
 * and switch mLoadService between its empty and success states. Item clicks open
 * AppointmentDetailActivity, and the adapter's pay callback leads to PayActivity.
 */
package com.module.appointment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.appointment.R;
import com.module.appointment.adapter.AppointmentSummaryAdapter;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.AppointmentSummaryEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.mvp_p.AppointmentSummaryPresenter;
import com.module.appointment.mvp_v.AppointmentSummaryView;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.StringUtils;

import java.util.ArrayList;

public class AppointmentSummaryActivity extends BaseActivity<AppointmentSummaryPresenter> implements AppointmentSummaryView, AppointmentSummaryAdapter.GoPayListener {

    private AppointmentSummaryAdapter appointmentSummaryAdapter;
    private RecyclerView mRv;

    @Override
    protected int getLayoutResource() {
        return R.layout.appointment_activity_my_appointments;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // A missing or empty extra keeps whatever mode the shared flag already holds from an
        // earlier screen.
        String funcType = getIntent().getStringExtra("funcType");
        if (!StringUtils.isEmpty(funcType)) {
            AppointmentConstant.CURRENT_FUNC_TYPE = funcType;
        }
        new CommonTitleBarManager.Builder(getRootView())
                .hidenTitleLine()
                .hidenSpliteLine()
                .setLeftDrawable(R.drawable.appointment_arrow_theme_left)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(ViewCreateUtils.createTextView(AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE) ? "我的预约" : "我的挂号", R.color.color_333333, 14))
                .build();

        mRv = findViewById(R.id.rv_appointment_status_summary);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; loadAppointmentDetail replaces its contents in place, so the
        // adapter keeps the same list instance.
        appointmentSummaryAdapter = new AppointmentSummaryAdapter(this, R.layout.item_appointment_detail, new ArrayList<>());
        appointmentSummaryAdapter.setGoPayListener(this);
        mRv.setAdapter(appointmentSummaryAdapter);
        appointmentSummaryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<AppointmentSummaryEntity.Detail>() {
            @Override
            public void onItemClick(View view, AppointmentSummaryEntity.Detail detail, int position) {
                AppManager.getInstance().startActivity(AppointmentSummaryActivity.this, AppointmentDetailActivity.getIntent(detail));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so each return to this screen fetches the list again.
        showDialog();
        getPresenter().requestAppointmentDetail();
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        mLoadService.showCallback(EmptyDataCallback.class);
    }

    @Override
    protected Object registerTarget() {
        return mRv;
    }

    @Override
    protected int initStatusBarColor() {
        // ARGB value with alpha 0x44 over black, giving a translucent dark status bar.
        return Color.parseColor("#44000000");
    }

    @Override
    public void loadAppointmentDetail(AppointmentSummaryEntity appointmentSummaryEntity) {
        dismissDialog();
        // An empty param list shows the empty-data state and returns before the adapter is
        // touched, so earlier rows stay in it.
        if (appointmentSummaryEntity.getParam().size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        mLoadService.showSuccess();
        //刷新
        appointmentSummaryAdapter.getDatas().clear();
        appointmentSummaryAdapter.getDatas().addAll(appointmentSummaryEntity.getParam());
        appointmentSummaryAdapter.notifyDataSetChanged();
    }


    @Override
    public void onGoPayListener(SourceNumEntity sourceNumEntity) {
        // Receives the SourceNumEntity of the row whose pay action fired and launches PayActivity
        // with it through AppManager's startActivityWithFinish.
        Intent payIntent = PayActivity.getIntent(sourceNumEntity);
        AppManager.getInstance().startActivityWithFinish(this, payIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
       // Only scrolls to the top; the data refresh comes from onResume, which Android calls after
       // onNewIntent when the activity comes back to the foreground.
       mRv.scrollToPosition(0);
    }
}
