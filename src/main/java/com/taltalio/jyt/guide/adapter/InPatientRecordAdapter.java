/*
 * Binds each InRecord hospital stay to a RecyclerView row: admission time reformatted by
 * TimeUtils, department, doctor, total amount with a 元 suffix, and a status label mapped from a
 * code. The label is cleared before any mapping, so a reused row never keeps the status text of
 * the item it showed before.
 */
package com.taltalio.jyt.guide.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.guide.bean.InRecord;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.TimeUtils;

import java.util.List;

public class InPatientRecordAdapter extends CommonRecycleViewAdapter<InRecord> {
    public InPatientRecordAdapter(int layoutResId, List<InRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder holder, InRecord s) {
        // The total is joined to 元 through its string form, e.g. 356.5 gives 356.5元.
        holder.setText(R.id.item_in_patient_record_date, TimeUtils.getDbDateToDefine1(s.getComeHospTime()))
                .setText(R.id.item_in_patient_record_depart, s.getDepartName())
                .setText(R.id.item_in_patient_record_doctor, s.getInTreatDoctorName())
                .setText(R.id.item_in_patient_record_amount, s.getCostIncurredTotalAmount() + "元");
        // When the status is empty, the label is cleared. Codes "0" to "8" map to fixed labels, and any
        // other code is shown raw. Matching is exact string equality, so "01" falls to the default
        // and shows as "01".
        holder.setText(R.id.item_in_patient_record_type, "");
        if (!StringUtil.isEmpty(s.getStatus())) {
            // Java throws NullPointerException when switching on a null String, so reaching this
            // switch relies on the emptiness check above rejecting null.
            switch (s.getStatus()) {
                case "0":
                    holder.setText(R.id.item_in_patient_record_type, "入院登记");
                    break;
                case "1":
                    holder.setText(R.id.item_in_patient_record_type, "病区分床");
                    break;
                case "2":
                    holder.setText(R.id.item_in_patient_record_type, "病区已办理出院手续");
                    break;
                case "3":
                    holder.setText(R.id.item_in_patient_record_type, "病人已办理出院结算");
                    break;
                case "4":
                    holder.setText(R.id.item_in_patient_record_type, "取消出院结算");
                    break;
                case "5":
                    holder.setText(R.id.item_in_patient_record_type, "进入 ICU");
                    break;
                case "6":
                    holder.setText(R.id.item_in_patient_record_type, "进入产房");
                    break;
                case "7":
                    holder.setText(R.id.item_in_patient_record_type, "转科状态");
                    break;
                case "8":
                    holder.setText(R.id.item_in_patient_record_type, "数据转出(费用等相关数据无法查询)");
                    break;
                default:
                    holder.setText(R.id.item_in_patient_record_type, s.getStatus());
                    break;
            }
        }
    }
}
