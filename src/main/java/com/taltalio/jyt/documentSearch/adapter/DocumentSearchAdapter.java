/*
 * Binds document search results to list rows: CommonAdapter takes the row layout and data list
 * from the constructor, and convert writes one DocumentSearch's fields into the views held by that
 * row's ViewHolder.
 */
package com.taltalio.jyt.documentSearch.adapter;

import android.content.Context;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.documentSearch.bean.DocumentSearch;
import com.taltalio.jyt.utils.TimeUtils;

import java.util.List;

public class DocumentSearchAdapter extends CommonAdapter<DocumentSearch> {

    public DocumentSearchAdapter(Context context, List<DocumentSearch> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, DocumentSearch documentSeearch, int position) {
        // The detail label is a fixed string set on every row, not a field of the item.
        holder.setText(R.id.document_check_detail,"查看详情");
        holder.setText(R.id.document_user_name,documentSeearch.getName());
        holder.setText(R.id.document_hosp_num,documentSeearch.getZyh());
        // The raw reportdate string is shown only after TimeUtils.getDbDateToDefine1 converts it,
        // so it must be in the form that helper accepts.
        holder.setText(R.id.document_report_time, TimeUtils.getDbDateToDefine1(documentSeearch.getReportdate()));
        holder.setText(R.id.document_report_name,documentSeearch.getReportname());
    }
}
