/*
 * Binds each AppoDoctor to a recycler row: a photo loaded from its URL with a default picture
 * chosen by sex, plus the doctor's name and expert text.
 */
package com.taltalio.jyt.appointment.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.bean.AppoDoctor;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.utils.CommonUtil;

import java.util.List;

public class AppoDoctorAdapter extends CommonRecycleViewAdapter<AppoDoctor> {

    public AppoDoctorAdapter(int layoutResId, List<AppoDoctor> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(CommonViewHolder helper, AppoDoctor appoDoctor) {
        // The default is the girl picture when CommonUtil.isFemaleBySex accepts the sex value,
        // otherwise the boy picture, so any value it rejects falls back to the boy one.
        helper.setImageUrl(R.id.item_appo_doctor_img, appoDoctor.getPhoto(), CommonUtil.isFemaleBySex(appoDoctor.getSex())?R.mipmap.default_doctor_girl:R.mipmap.default_doctor_boy);
        // The calls chain because setText returns the holder, so both texts are set on the same
        // row.
        helper.setText(R.id.item_appo_doctor_title, appoDoctor.getName()).
        setText(R.id.item_appo_doctor_assis, appoDoctor.getExpert());
    }
}
