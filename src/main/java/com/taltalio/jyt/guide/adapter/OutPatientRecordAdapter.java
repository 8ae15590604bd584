/*
 * Binds an OutRecord to an outpatient payment record row: the registration time formatted by
 * TimeUtils, the department, the doctor and the registration number, followed by the fee line.
 */
package com.taltalio.jyt.guide.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.guide.bean.OutRecord;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.TimeUtils;

import java.util.List;

/**
 * 门诊缴费记录适配器
 **/
public class OutPatientRecordAdapter extends CommonRecycleViewAdapter<OutRecord> {
    public OutPatientRecordAdapter(int layoutResId, List<OutRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder holder, OutRecord s) {
        holder.setText(R.id.item_out_patient_record_date, TimeUtils.getDbDateToDefine1(s.getRegTime()))
                .setText(R.id.item_out_patient_record_depart, s.getDepartName())
                .setText(R.id.item_out_patient_record_doctor, s.getDoctorName())
                .setText(R.id.item_out_patient_record_no, s.getRegNo());
        // Both the fee title and the amount are written on either branch, so a recycled row is
        // reset. A non-empty total such as 30 shows 总费用 with 30元; otherwise the title becomes 费用
        // and the amount is blanked.
        if (!StringUtil.isEmpty(s.getTotalPay())) {
            holder.setText(R.id.item_out_patient_record_amount_title, "总费用")
                    .setText(R.id.item_out_patient_record_amount, s.getTotalPay() + "元");
        } else {
            holder.setText(R.id.item_out_patient_record_amount_title, "费用")
                    .setText(R.id.item_out_patient_record_amount, "");
        }
    }
}
