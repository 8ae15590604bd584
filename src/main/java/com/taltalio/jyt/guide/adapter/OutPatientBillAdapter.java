/*
 * Fills one outpatient bill row of a recycler list from an OutPatientBill: five amount fields each
 * go to their own text view, and a nested detail view is registered on the holder last. The base
 * class calls convert for each bound item, using the layout id given to the constructor.
 */
package com.taltalio.jyt.guide.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.guide.bean.OutPatientBill;

import java.util.List;

/**
 * 门诊缴费账单适配器
 **/
public class OutPatientBillAdapter extends CommonRecycleViewAdapter<OutPatientBill> {
    public OutPatientBillAdapter(int layoutResId, List<OutPatientBill> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder holder, OutPatientBill outPatientBill) {
        // Each amount follows the same pattern: a non-null value is shown with the 元 suffix, so
        // 12.5 becomes 12.5元. A null value writes an empty string, so a recycled row does not keep
        // the previous bill's amount.
        if (outPatientBill.getInsuranceAmount() != null) {
            holder.setText(R.id.out_patient_bill_insurance, outPatientBill.getInsuranceAmount() + "元");
        } else {
            holder.setText(R.id.out_patient_bill_insurance, "");
        }
        if (outPatientBill.getTransAmount() != null) {
            holder.setText(R.id.out_patient_bill_trans, outPatientBill.getTransAmount() + "元");
        } else {
            holder.setText(R.id.out_patient_bill_trans, "");
        }
        if (outPatientBill.getChargeAmount() != null) {
            holder.setText(R.id.out_patient_bill_charge, outPatientBill.getChargeAmount() + "元");
        } else {
            holder.setText(R.id.out_patient_bill_charge, "");
        }
        if (outPatientBill.getSelfAmount() != null) {
            holder.setText(R.id.out_patient_bill_self, outPatientBill.getSelfAmount() + "元");
        } else {
            holder.setText(R.id.out_patient_bill_self, "");
        }
        if (outPatientBill.getInsurancePlanAmount() != null) {
            holder.setText(R.id.out_patient_bill_insurance_plan, outPatientBill.getInsurancePlanAmount() + "元");
        } else {
            holder.setText(R.id.out_patient_bill_insurance_plan, "");
        }
        holder.setNestView(R.id.item_out_patient_bill_detail);
    }
}
