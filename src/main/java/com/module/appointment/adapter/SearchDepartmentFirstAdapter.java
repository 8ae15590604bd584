/*
 * Shows department entries with an icon and a highlighted name, capped at three rows unless built
 * with isShowAll, and opens a doctor-choice screen when one is tapped. In register mode a tap is
 * first checked against time windows and may end in a notice dialog instead of navigation. Which
 * screen opens depends on the shared AppointmentConstant.CURRENT_FUNC_TYPE value, read at click
 * time.
 */
package com.module.appointment.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.module.appointment.R;
import com.module.appointment.activity.DoctorChoiceByBookActivity;
import com.module.appointment.activity.DoctorChoiceByRegisterActivity;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.DepartmentEntity;
import com.module.appointment.utils.ExTimeUtils;
import com.module.appointment.utils.UrlUtils;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.AppManager;

import java.util.List;

/**
 * description:科室适配器
 */
public class SearchDepartmentFirstAdapter extends RecyclerAdapter<DepartmentEntity.Param> implements MultiItemTypeAdapter.OnItemClickListener<DepartmentEntity.Param> {

    /**
     * Fixed at construction; false limits both the row count and binding to the first three
     * entries.
     */
    private boolean isShowAll;

    public SearchDepartmentFirstAdapter(Context context, int layoutId, List<DepartmentEntity.Param> datas, boolean isShowAll) {
        super(context, layoutId, datas);
        this.isShowAll = isShowAll;
    }

    @Override
    public int getItemCount() {
        if (isShowAll) {
            return super.getItemCount();
        } else {
            // With 5 entries and isShowAll false the list reports 3; with 2 entries it reports 2.
            return super.getItemCount() <= 3 ? super.getItemCount() : 3;
        }
    }

    @Override
    protected void convert(ViewHolder viewHolder, DepartmentEntity.Param deptInfo, int position) {
        if (!isShowAll && position >= 3) {
            return;
        }
        viewHolder.setImageViewUrl(R.id.tv_department_first_child_icon, UrlUtils.departmentUrl(deptInfo.getLogo()), false);
        viewHolder.setText(R.id.tv_department_first_child_title, deptInfo.getDepartName2Span());
        // Registers this adapter as its own click handler, so onItemClick below receives taps on
        // every bound row.
        setOnItemClickListener(this);
    }

    /**
     * 科室点击进入挂号/预约
     */
    @Override
    public void onItemClick(View view, DepartmentEntity.Param deptInfo, int position) {
        // Time windows apply only in register mode; in any other mode the tap goes straight to
        // navigation.
        if (AppointmentConstant.CURRENT_FUNC_TYPE.equals(AppointmentConstant.FUNC_TYPE_REGISTER)) {
            // 挂号时碎石专科急诊只能在16:00之后
            if ("000998".equals(deptInfo.getId()) && ExTimeUtils.isBefor("16:00")) {
                showLimitDialog("您好，碎石专科急诊只能在当天16点后进行挂号!");
                return;
            }
            // 挂号服务时间 06:30-15:30
            if (!"000998".equals(deptInfo.getId()) && !ExTimeUtils.belongCalendar("06:30", "15:30")) {
                showLimitDialog("门诊挂号时间：06:30至15:30，请在服务时间内挂号！");
                return;
            }
        }

        // A fresh Param carries only the name, id and merchId of the tapped entry to the booking
        // screen.
        DepartmentEntity.Param department = new DepartmentEntity.Param();
        department.setName(deptInfo.getName());
        department.setId(deptInfo.getId());
        department.setMerchId(deptInfo.getMerchId());
        // 如果是预约
        if (AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE)) {
            // Book mode passes the short name and the copied Param; any other mode opens the
            // register screen with full name, id and short name.
            AppManager.getInstance().startActivity((FragmentActivity) mContext,
                    DoctorChoiceByBookActivity.getIntent(deptInfo.getMerchId(), deptInfo.getName(), department));
        } else {
            AppManager.getInstance().startActivity((FragmentActivity) mContext,
                    DoctorChoiceByRegisterActivity.getIntent(deptInfo.getMerchId(), deptInfo.getFullName(), deptInfo.getId(), deptInfo.getName()));
        }
    }

    /**
     * Shows a one-button notice; mContext must be a FragmentActivity or the cast fails.
     */
    private void showLimitDialog(String msg) {
        new ConfirmDialog.Creater().setTitle("温馨提示").setMessage(msg)
                .setPositiveButton("知道了", null)
                .hidenNegativeButton(true)
                .create().show((FragmentActivity) mContext);
    }
}
