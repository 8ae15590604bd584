package com.lanrifen.ecpaysdk.adapter;

import android.content.Context;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.bean.SettleRecord;
import com.lanrifen.ecpaysdk.utils.AmountUtil;
import com.lanrifen.ecpaysdk.utils.YHDateUtils;

import java.util.List;

/**
 * 门诊结算记录列表
 */
public class RecordListAdapter extends CommonAdapter<SettleRecord> {

    public RecordListAdapter(Context mContext, List<SettleRecord> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    protected void convert(ViewHolder holder, SettleRecord item, int position) {
        // Trace time must be in yyyyMMddHHmmss form to be reformatted. Null type, department and
        // doctor names are shown as empty text; other null fields are skipped by setText, leaving
        // the reused row's previous text. Concatenation turns the fee sum into text before
        // formatting.
        holder.setText(R.id.tv_hosp, item.getOrgName())
                .setText(R.id.tv_time, YHDateUtils.dateStrFormatChange(item.getTraceTime(), "yyyyMMddHHmmss", "yyyy年MM月dd日 HH:mm:ss"))
                .setText(R.id.tv_amount, AmountUtil.getFormatAmount("" + item.getFeeSumamt()))
                .setText(R.id.tv_name, item.getOtpTypeName() == null ? "" : item.getOtpTypeName())
                .setText(R.id.tv_depart, item.getRgstDeptName() == null ? "" : item.getRgstDeptName())
                .setText(R.id.tv_doctor, item.getDrName() == null ? "" : item.getDrName());
    }
}
