/*
 * Shows doctor search results, capped at three rows unless isShowAll, and opens a doctor home page
 * on tap. Each row shows the highlighted name and department, the title, a default portrait picked
 * by sex, an optional specialty line and a treatment-type badge. The badge background depends on
 * whether the type contains "专家". A tap converts the search result into a DoctorEntity.Param for
 * the home page.
 */
package com.module.appointment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.module.appointment.R;
import com.module.appointment.activity.DoctorHomePageActivity;
import com.module.appointment.entity.DoctorEntity;
import com.module.appointment.entity.PolymerSearchResponseEntity;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.utils.StringUtils;

import java.util.List;

/**
 * description: 查找医生
 */
public class SearchDoctorAdapter extends RecyclerAdapter<PolymerSearchResponseEntity.DoctorInfo> implements MultiItemTypeAdapter.OnItemClickListener<PolymerSearchResponseEntity.DoctorInfo> {

    /**
     * Fixed at construction; false caps the rows at three.
     */
    private boolean isShowAll;

    public SearchDoctorAdapter(Context context, int layoutId, List<PolymerSearchResponseEntity.DoctorInfo> datas, boolean isShowAll) {
        super(context, layoutId, datas);
        this.isShowAll = isShowAll;
    }

    @Override
    public int getItemCount() {
        if (isShowAll) {
            return super.getItemCount();
        } else {
            // For example, 10 results give 3 rows and 2 results give 2.
            return super.getItemCount() <= 3 ? super.getItemCount() : 3;
        }
    }

    @Override
    protected void convert(ViewHolder recyclerViewHolder, PolymerSearchResponseEntity.DoctorInfo doctor, int position) {
        if (!isShowAll && position >= 3) {
            return;
        }
        setOnItemClickListener(this);

        recyclerViewHolder.setText(R.id.tv_doctor_name, doctor.getDoctorName2Span());
        recyclerViewHolder.setText(R.id.tv_doctor_depart_name, doctor.getDepartName2Span());
        // No separator appears under the last reported row.
        recyclerViewHolder.setVisible(R.id.view_item_search_doctor_bottom_split_line, position != getItemCount() - 1);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerViewHolder.getConvertView().getLayoutParams();
        recyclerViewHolder.setVisible(R.id.tv_doctor_grade, true);
        recyclerViewHolder.setText(R.id.tv_doctor_grade, doctor.getProfessionalTitle());
        // 默认头像
        ImageView iv_item_doctor_info_icon = (ImageView) recyclerViewHolder.getView(R.id.iv_item_doctor_info_icon);
        // Sex "1" picks the male default portrait; any other value, including null, picks the
        // female one.
        iv_item_doctor_info_icon.setImageResource(
                "1".equals(doctor.getSex()) ? R.drawable.appointment_man_doctor_default : R.drawable.appointment_women_doctor_deefault);
        // Vertical margins are zeroed while left and right keep their values, so each row has no
        // top or bottom margin whatever its layout set.
        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, 0);
        TextView skill = (TextView) recyclerViewHolder.getView(R.id.tv_doctor_choice_skill);
        // An empty specialty removes the line from layout, so rows without one collapse.
        if (!StringUtils.isEmpty(doctor.getSpecialty())) {
            skill.setVisibility(View.VISIBLE);
            skill.setText(doctor.getSpecialty2Span());
        } else {
            skill.setVisibility(View.GONE);
        }
        recyclerViewHolder.setText(R.id.tv_doctor_expert, doctor.getTreatType());
        // A treatment type containing "专家" gets the expert background and any other type gets the
        // general one; "专家门诊", for example, counts as expert.
        recyclerViewHolder.setBackgroundRes(R.id.tv_doctor_expert, doctor.getTreatType().contains("专家") ? R.drawable.appointment_shape_expert_clinic_bg :
                R.drawable.appointment_shape_general_clinic_bg);
    }

    @Override
    public void onItemClick(View view, PolymerSearchResponseEntity.DoctorInfo doctorInfo, int position) {
        // Builds a DoctorEntity.Param from the search result with type fixed to "1"; doctorNo
        // becomes the id.
        DoctorEntity.Param doctorParam = new DoctorEntity.Param();
        doctorParam.setType("1");
        doctorParam.setDepartId(doctorInfo.getDepartId());
        doctorParam.setId(doctorInfo.getDoctorNo());
        doctorParam.setName(doctorInfo.getDoctorName());
        doctorParam.setHospName(doctorInfo.getHospName());
        doctorParam.setDepartName(doctorInfo.getDepartName());
        // medicalId is turned into a string, and the department id is passed again beside the
        // Param.
        AppManager.getInstance().startActivity((FragmentActivity) mContext,
                DoctorHomePageActivity.getIntent(doctorParam, String.valueOf(doctorInfo.getMedicalId()), doctorInfo.getDepartId()));
    }
}
