/*
 * Binds each SettleOrder to a pending-settlement row showing hospital, type, creation time,
 * formatted amount, department and doctor. It also wires two click targets, which open
 * CashierActivity or SettleDetailActivity for the order's pay order id. Both are started for
 * result from the hosting activity with request code 101.
 */
package com.lanrifen.ecpaysdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.activity.CashierActivity;
import com.lanrifen.ecpaysdk.activity.NhsaBaseActivity;
import com.lanrifen.ecpaysdk.activity.SettleDetailActivity;
import com.lanrifen.ecpaysdk.bean.SettleOrder;
import com.lanrifen.ecpaysdk.utils.AmountUtil;
import com.lanrifen.ecpaysdk.utils.YHDateUtils;

import java.util.List;

/**
 * 门诊待结算列表
 */
public class SettleListAdapter extends CommonAdapter<SettleOrder> {

    public SettleListAdapter(Context mContext, List<SettleOrder> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    protected void convert(ViewHolder holder, final SettleOrder item, int position) {
        // Creation time must be in yyyyMMddHHmmss form to be reformatted. A null hospital name is
        // skipped by setText, so a reused row keeps its previous text.
        holder.setText(R.id.tv_hosp, item.getOrgName())
                .setText(R.id.tv_user, item.getOtpTypeName() == null ? "" : item.getOtpTypeName())
                .setText(R.id.tv_time, YHDateUtils.dateStrFormatChange(item.getCrteTime(), "yyyyMMddHHmmss", "yyyy年MM月dd日 HH:mm:ss"))
                .setText(R.id.tv_amount, AmountUtil.getFormatAmount(item.getFeeSumamt()))
                .setText(R.id.tv_depart, item.getRgstDeptName() == null ? "" : item.getRgstDeptName())
                .setText(R.id.tv_doctor, item.getDrName() == null ? "" : item.getDrName());
        // Listeners are set again on every bind, so a recycled row acts on its current item,
        // captured through the final parameter. The cast requires the adapter's context to be an
        // NhsaBaseActivity.
        holder.setOnCLickListener(R.id.m_voucher_mis_settle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CashierActivity.class);
                intent.putExtra("payOrderId", item.getPayOrdId());
                intent.putExtra("showPay", true);
                ((NhsaBaseActivity) mContext).startActivityForResult(intent, 101);
            }
        });

        holder.setOnCLickListener(R.id.m_voucher_mis_settle_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SettleDetailActivity.class);
                intent.putExtra("payOrderId", item.getPayOrdId());
                ((NhsaBaseActivity) mContext).startActivityForResult(intent, 101);
            }
        });

    }
}
