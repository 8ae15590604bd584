/*
 * Binds each InPatientBill to a RecyclerView row: the settle time is reformatted by TimeUtils, the
 * order number is shown as is, and a single fee figure with its caption is chosen from the bill's
 * amounts. The row's detail view is also registered with the holder on every bind.
 */
package com.taltalio.jyt.guide.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.guide.bean.InPatientBill;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.TimeUtils;

import java.util.List;

public class InPatientBillAdapter extends CommonRecycleViewAdapter<InPatientBill> {

    public InPatientBillAdapter(int layoutResId, List<InPatientBill> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder holder, InPatientBill bill) {
        holder.setText(R.id.item_in_patient_bill_date, TimeUtils.getDbDateToDefine1(bill.getSettleTime()))
                .setText(R.id.item_in_patient_bill_no, bill.getFeeOrderNo());
        // Transaction amount wins when present, then self-paid amount, then a generic caption with
        // an empty value; e.g. transAmount "120" and selfAmount "30" shows 交易金额 with 120元, and an
        // empty transAmount with selfAmount "30" shows 自费金额 with 30元.
        if (!StringUtil.isEmpty(bill.getTransAmount())) {
            holder.setText(R.id.item_in_patient_bill_fee_title, "交易金额")
                    .setText(R.id.item_in_patient_bill_fee, bill.getTransAmount() + "元");
        } else if (!StringUtil.isEmpty(bill.getSelfAmount())) {
            holder.setText(R.id.item_in_patient_bill_fee_title, "自费金额")
                    .setText(R.id.item_in_patient_bill_fee, bill.getSelfAmount() + "元");
        } else {
            holder.setText(R.id.item_in_patient_bill_fee_title, "费用")
                    .setText(R.id.item_in_patient_bill_fee, "");
        }

        // Runs after the text fields on each bind, handing the detail container's id to the
        // holder.
        holder.setNestView(R.id.item_in_patient_bill_detail);
    }
}
