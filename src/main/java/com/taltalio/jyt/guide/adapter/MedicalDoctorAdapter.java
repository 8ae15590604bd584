/*
 * Fills a doctor card for each MedicalDoctorDTO: a rounded portrait loaded from the path wrapped
 * by UrlConfig.getRootUrl, with a default image chosen by sex, plus name, specialty, department
 * and professional title.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.bean.MedicalDoctorDTO;
import com.taltalio.jyt.utils.CommonUtil;

import java.util.List;

public class MedicalDoctorAdapter extends RecyclerAdapter<MedicalDoctorDTO> {

    public MedicalDoctorAdapter(Context context, int layoutId, List<MedicalDoctorDTO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MedicalDoctorDTO medicalDoctorDTO, int i) {
        int defaultRes;
        // The default portrait follows CommonUtil.isFemaleBySex; any sex it does not judge female,
        // unknown values included, gets the boy image.
        if (CommonUtil.isFemaleBySex(medicalDoctorDTO.getSex())) {
            defaultRes = R.drawable.user_portrait_girl;
        } else {
            defaultRes = R.drawable.user_portrait_boy;
        }
        // The corner argument is 10, and defaultRes is the drawable handed over alongside the
        // wrapped image path.
        holder.setImageViewRoundCorner(R.id.item_medical_doctor_img, UrlConfig.getRootUrl(medicalDoctorDTO.getImgUrl()),10, defaultRes);
        holder.setText(R.id.item_medical_doctor_title, medicalDoctorDTO.getDoctorName());
        // An empty specialty is replaced by an empty string, so the view is cleared rather than
        // showing a reused row's text.
        holder.setText(R.id.item_medical_doctor_assis, StringUtils.isEmpty(medicalDoctorDTO.getSpecialty()) ? "" : medicalDoctorDTO.getSpecialty());
        holder.setText(R.id.tv_depart_name, medicalDoctorDTO.getDepartName());
        holder.setText(R.id.tv_professional_title, medicalDoctorDTO.getProfessionalTitle());
    }
}
