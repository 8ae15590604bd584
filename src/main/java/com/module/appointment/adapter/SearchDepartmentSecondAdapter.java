/*
 * Lists department names as text rows with separators, capped at three rows unless isShowAll, and
 * routes a tap to a doctor-choice screen for booking or registration. Register mode first enforces
 * time windows and may show a notice instead. It mirrors SearchDepartmentFirstAdapter, except that
 * it shows no icon and the booking screen gets the full name.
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
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.AppManager;

import java.util.List;

/**
 * description:科室具体名称列表
 */
public class SearchDepartmentSecondAdapter extends RecyclerAdapter<DepartmentEntity.Param> implements MultiItemTypeAdapter.OnItemClickListener<DepartmentEntity.Param> {

    /**
     * Fixed at construction; false caps both the row count and binding at three.
     */
    private boolean isShowAll;

    public SearchDepartmentSecondAdapter(Context context, int layoutId, List<DepartmentEntity.Param> datas, boolean isShowAll) {
        super(context, layoutId, datas);
        this.isShowAll = isShowAll;
    }

    @Override
    public int getItemCount() {
        if (isShowAll) {
            return super.getItemCount();
        } else {
            // Caps the reported size at three; for example, 7 entries give 3 rows.
            return super.getItemCount() <= 3 ? super.getItemCount() : 3;
        }
    }

    @Override
    protected void convert(ViewHolder viewHolder, DepartmentEntity.Param deptInfo, int position) {
        if (!isShowAll && position >= 3) {
            return;
        }
        viewHolder.setText(R.id.tv_department_second_child_title, deptInfo.getDepartName2Span());
        // The separator is hidden on the last reported row; under the cap that is row 2 even when
        // more entries exist.
        viewHolder.setVisible(R.id.view_item_department_second_bottom_split_line, position != getItemCount() - 1);
        // Makes this adapter handle clicks on its own rows.
        setOnItemClickListener(this);
    }

    /**
     * 科室点击进入挂号/预约
     */
    @Override
    public void onItemClick(View view, DepartmentEntity.Param deptInfo, int position) {
        // Only register mode restricts timing: department "000998" is allowed only from 16:00, and
        // all others only from 06:30 to 15:30.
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

        // The Param copy carries the name and id only; merchId goes to the screen as a separate
        // argument.
        DepartmentEntity.Param department = new DepartmentEntity.Param();
        department.setName(deptInfo.getName());
        department.setId(deptInfo.getId());

        // 如果是预约
        if (AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE)) {
            // Book mode hands over the full name with the copy; other modes open the register
            // screen with the id and short name as well.
            AppManager.getInstance().startActivity((FragmentActivity) mContext,
                    DoctorChoiceByBookActivity.getIntent(deptInfo.getMerchId(), deptInfo.getFullName(), department));
        } else {
            AppManager.getInstance().startActivity((FragmentActivity) mContext,
                    DoctorChoiceByRegisterActivity.getIntent(deptInfo.getMerchId(), deptInfo.getFullName(), deptInfo.getId(), deptInfo.getName()));
        }
    }

    /**
     * The cast needs mContext to be a FragmentActivity.
     */
    private void showLimitDialog(String msg) {
        new ConfirmDialog.Creater().setTitle("温馨提示").setMessage(msg)
                .setPositiveButton("知道了", null)
                .hidenNegativeButton(true)
                .create().show((FragmentActivity) mContext);
    }
}
