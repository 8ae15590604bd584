/*
 * Binds each followed-doctor record to a list row: name, title, hospital and department joined by
 * "|", a description or skill line, and a head image whose fallback picture depends on the
 * doctor's sex.
 */
package com.taltalio.inquiry.adapter;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.DoctorFollow;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.inquiry.utils.StringUtil;

import java.util.List;

public class DoctorFollowAdapter  extends RecyclerAdapter<DoctorFollow> {
    public DoctorFollowAdapter(int layoutResId, List<DoctorFollow> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorFollow doctor) {
         holder.setText(R.id.tv_name, doctor.getDoctorName());
         holder.setText(R.id.tv_level, doctor.getDoctorTitle());
         // Both values are joined as they are, so a missing department shows up as the text
         // "null", for example "A|null".
         holder.setText(R.id.tv_baseinfo, doctor.getHospitalName()+"|"+doctor.getDeptName());
         holder.setText(R.id.tv_skill, StringUtil.isEmpty(doctor.getDoctorInfo()) ? "" : doctor.getDoctorInfo());
         holder.setImageUrl(mContext, R.id.iv_image, doctor.getIcon(), HeadUtil.getDoctortDefaultHeadBySex(doctor.getSex()));
         // A non-empty skill overwrites the info text set above. The skill row therefore shows
         // either "擅长：" followed by the skill, or the info text, and never both.
         if (!StringUtil.isEmpty(doctor.getDoctorSkill())) {
             holder.setText(R.id.tv_skill, String.format("擅长：%s", doctor.getDoctorSkill()));
         }
    }

}
