/*
 * Shows settlements grouped by month. Each row shows the month and its total, then inflates one
 * child view per settlement into ll_settlement_record_child_layout. The month string is parsed as
 * yyyyMM and shown with year and month suffixes. Each settlement's transaction date is parsed as
 * yyyy-MM-dd and shown as yyyy/MM/dd after its department name. Tapping a child passes that
 * settlement to the listener set with setOnChildItemClickListener.
 */
package com.taltalio.jyt.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.TimeUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.SettlementRecordEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class SettlementRecordAdapter extends RecyclerAdapter<SettlementRecordEntity.Param> {
    /**
     * rawFormat parses the month field as four year digits then two month digits; showFormat
     * prints the same date with the 年 and 月 suffixes.
     */
    private SimpleDateFormat rawFormat = new SimpleDateFormat("yyyyMM");
    private SimpleDateFormat showFormat = new SimpleDateFormat("yyyy年MM月");
    private SimpleDateFormat childRawFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat childShowFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Puts a label and yuan sign before the total, e.g. "120.5" gives "费用总额 ￥120.5".
     */
    private String template = "费用总额 ￥%s";
    /**
     * Joins department name and formatted date with a middle dot between spaces.
     */
    private String childTemplate = "%1$s · %2$s";

    private ChildItemClickListener mChildItemClickListener;

    public SettlementRecordAdapter(Context context, int layoutId, List<SettlementRecordEntity.Param> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SettlementRecordEntity.Param param, int i) {
        viewHolder.setText(R.id.tv_settlement_date, TimeUtils.date2String(TimeUtils.string2Date(param.getMonth(), rawFormat), showFormat));
        viewHolder.setText(R.id.tv_settlement_total_fee, String.format(template, param.getTotalAmount()));

        inflateChildView(viewHolder, param);

    }

    private void inflateChildView(ViewHolder viewHolder, SettlementRecordEntity.Param param) {
        LinearLayout childLayout = (LinearLayout) viewHolder.getView(R.id.ll_settlement_record_child_layout);
        // Removes children left on a recycled holder so another month's settlements do not pile
        // up; getList must not return null, since the loop iterates it directly.
        childLayout.removeAllViews();
        List<SettlementRecordEntity.Settlement> list = param.getList();
        for (SettlementRecordEntity.Settlement settlement : list) {
            View childView = View.inflate(mContext, R.layout.item_settlement_record_child, null);
            ((TextView) childView.findViewById(R.id.tv_settlement_hosp_name)).setText(settlement.getHospitalName());
            ((TextView) childView.findViewById(R.id.tv_settlement_department_date)).setText(String.format(childTemplate, settlement.getDeptName(), TimeUtils.date2String(TimeUtils.string2Date(settlement.getTransTime(), childRawFormat), childShowFormat)));
            childLayout.addView(childView);
            // Each child keeps its own settlement, and the listener field is read at click time,
            // so a listener set after binding still applies.
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChildItemClickListener != null) {
                        mChildItemClickListener.onChildItemClickListener(settlement);
                    }
                }
            });
        }
    }

    public void setOnChildItemClickListener(SettlementRecordAdapter.ChildItemClickListener listener) {
        this.mChildItemClickListener = listener;
    }

    public interface ChildItemClickListener {
        void onChildItemClickListener(SettlementRecordEntity.Settlement settlement);
    }

}
