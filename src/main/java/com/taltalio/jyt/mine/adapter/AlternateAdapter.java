/*
 * Shows AlternateRecord.RecordData.Record items in a list with sticky headers. init supplies the
 * context and the list, and every later call reads from them, so init must run before the adapter
 * is attached. getView inflates item_alternate_record for each new row, keeps its TextViews in a
 * ViewHolder stored as the view's tag, and resetView copies one record's fields into them. While
 * copying, resetView turns the status, payment-flag and payment-method codes into display labels.
 * getHeaderId returns 0 for every position, so all rows share one header built from
 * item_alternate_record_header.
 */
package com.taltalio.jyt.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.bean.AlternateRecord;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.weight.listview.StickyListHeadersAdapter;

import java.util.List;

public class AlternateAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private List<AlternateRecord.RecordData.Record> list;
    private Context mContext;

    /**
     * Keeps the caller's list by reference, not a copy, so edits to it show after
     * notifyDataSetChanged; until this runs, list is null.
     */
    public void init(Context context, List<AlternateRecord.RecordData.Record> list){
        this.list = list;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Only a new row inflates the layout and looks up its views; a recycled row already
        // carries its holder, which is read back from the tag below in both cases.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alternate_record,null);
            holder = new  ViewHolder();
            holder.state = convertView.findViewById(R.id.alternate_state);
            holder.time = convertView.findViewById(R.id.alternate_time);
            holder.yUId = convertView.findViewById(R.id.alternate_yu_yue_id);
            holder.pBId = convertView.findViewById(R.id.alternate_pai_ban_id);
            holder.bRId = convertView.findViewById(R.id.alternate_bing_ren_id);
            holder.kSName = convertView.findViewById(R.id.alternate_ke_shi_mc);
            holder.ySxm = convertView.findViewById(R.id.alternate_bing_ren_xm);
            holder.payState = convertView.findViewById(R.id.alternate_pay_state);
            holder.payStyle = convertView.findViewById(R.id.alternate_pay_style);
            holder.payType = convertView.findViewById(R.id.alternate_pay_type);
            holder.payNum = convertView.findViewById(R.id.alternate_pay_number);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        AlternateRecord.RecordData.Record recordData = list.get(position);
        resetView(holder,recordData);

        return convertView;
    }

    private void resetView(ViewHolder holder, AlternateRecord.RecordData.Record recordData) {
        // HOUBUZT "1" shows the success label; any other value shows the new-entry label.
        holder.state.setText(recordData.HOUBUZT.equals("1")?"候补成功":"新增候补");
        holder.time.setText(recordData.HOUBUSJ);
        holder.yUId.setText(recordData.YUYUEHBID);
        holder.pBId.setText(recordData.PAIBAIID);
        holder.bRId.setText(recordData.BINGRENID);
        holder.ySxm.setText(recordData.YISHENGXM);
        holder.kSName.setText(recordData.KESHIMC);
        holder.payStyle.setText(recordData.FEIYONGLB);
        // The && short-circuits, so equals runs only when StringUtil.isEmpty is false; an empty
        // JIAOFEIBZ reads as unpaid, and only "1" reads as paid.
        holder.payState.setText(!StringUtil.isEmpty(recordData.JIAOFEIBZ)&&recordData.JIAOFEIBZ.equals("1")?"已缴费":"未缴费");
        // ZHIFUFS "17" shows the WeChat label, "13" the Alipay label, and any other code the other
        // label.
        holder.payType.setText(recordData.ZHIFUFS.equals("17")?"微信":(recordData.ZHIFUFS.equals("13")?"支付宝":"其他"));
        holder.payNum.setText(recordData.ZHIFULSH);
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_alternate_record_header,null);

        return view;
    }

    @Override
    public long getHeaderId(int position) {
        AlternateRecord.RecordData.Record recordData = list.get(position);
        return 0;
    }

    /**
     * Holds a row's TextViews so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private static class ViewHolder{
        private TextView state,time,yUId,pBId,bRId,kSName,ySxm,payState,payStyle,payType,payNum;
    }
}
