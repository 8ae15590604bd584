/*
 * Binds ReportRes items to report rows, showing the title and the report time formatted by
 * TimeUtils. The icon is chosen by a type code that the caller sets once for the whole list.
 */
package com.taltalio.jyt.guide.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.guide.bean.ReportRes;
import com.taltalio.jyt.utils.TimeUtils;

import java.util.List;

/**
 * 报告单适配器
 **/
public class ReportAdapter extends CommonRecycleViewAdapter<ReportRes> {
    /**
     * Shared by every row; set it with setType before rows are bound, since rows that are already
     * bound keep their icon until they are rebound.
     */
    private String mType;

    public ReportAdapter(int layoutResId, List<ReportRes> data) {
        super(layoutResId, data);
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    protected void convert(CommonViewHolder holder, ReportRes reportRes) {
        // Codes 1 and 3 share one icon and 2 uses another; a null or any other code leaves the
        // image view as it was.
        if (mType != null) {
            switch (mType) {
                case "1":
                case "3":
                    holder.setImageResource(R.id.item_report_icon, R.drawable.icon_report_check);
                    break;
                case "2":
                    holder.setImageResource(R.id.item_report_icon, R.drawable.icon_report_report);
                    break;
                default:
                    break;
            }
        }
        holder.setText(R.id.item_report_title, reportRes.getTitle());
        holder.setText(R.id.item_report_time, TimeUtils.getDbDateToDefine2Time2(reportRes.getReportTime()));
    }
}
