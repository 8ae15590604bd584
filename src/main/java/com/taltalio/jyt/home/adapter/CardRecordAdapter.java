/*
 * Shows card usage records in a sticky-header list grouped by each record's yearMonth string.
 * getHeaderId hashes that string and getHeaderView prints it, so rows with equal yearMonth share
 * one header. An empty yearMonth gives id 0 and leaves the header text as the layout provides.
 * getView fills in time, merchant and use type, and shows the device and address lines only when
 * their values are present. init supplies the context and list and must be called before the
 * adapter is used.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.CardRecord;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.weight.listview.StickyListHeadersAdapter;

import java.util.List;

/**
 * 卡记录
 */
public class CardRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	private List<CardRecord.Record> list;
	private Context mContext;

	public void init(Context context, List<CardRecord.Record> list) {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_card_record, null);

			ViewHolder holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.card_record_time);
			holder.merchName = (TextView) convertView.findViewById(R.id.card_record_name);
			holder.useType = (TextView) convertView.findViewById(R.id.card_record_use);
			// Tagging the holder before its remaining views are looked up is harmless, because the
			// lookups below fill the same object.
			convertView.setTag(holder);

			holder.deviceLayout = (LinearLayout)convertView.findViewById(R.id.ll_card_record_device);
			holder.addressLayout = (LinearLayout)convertView.findViewById(R.id.ll_card_record_address);
			holder.addressView = (TextView)convertView.findViewById(R.id.card_record_address);
			holder.deviceView = (TextView)convertView.findViewById(R.id.card_record_device);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		CardRecord.Record record = list.get(position);
		// Clears only the three text fields; the device and address lines are not cleared here
		// because the branches below set their visibility on every call.
		resetView(holder);

		holder.time.setText(TimeUtils.getDbDateToDefine1Time1(record.getCreateTime()));
		// An empty merchant name or use type is shown as an empty string.
		holder.merchName.setText(StringUtil.isEmpty(record.getMerchName()) == true ? "" : record.getMerchName());
		holder.useType.setText(StringUtil.isEmpty(record.getUseType()) != true ? record.getUseType() :  "");

		// Both branches set visibility, so a recycled row never keeps a device or address line
		// from an earlier record; the text is written only when the line is shown.
		if(!StringUtils.isEmpty(record.getTermId())){
			holder.deviceLayout.setVisibility(View.VISIBLE);
			holder.deviceView.setText(record.getTermId());
		}else{
			holder.deviceLayout.setVisibility(View.GONE);
		}
		if(!StringUtils.isEmpty(record.getOperCardLocaltion())){
			holder.addressLayout.setVisibility(View.VISIBLE);
			holder.addressView.setText(record.getOperCardLocaltion());
		}else{
			holder.addressLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	private void resetView(ViewHolder holder) {
		holder.time.setText("");
		holder.merchName.setText("");
		holder.useType.setText("");
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_card_record_header, null);
		TextView header = (TextView) convertView.findViewById(R.id.card_record_date);
		CardRecord.Record record = list.get(position);
		// An empty yearMonth leaves the header text as the inflated layout has it.
		if (!StringUtil.isEmpty(record.getYearMonth())) {

			header.setText(record.getYearMonth());
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		long ret = 0;
		CardRecord.Record record = list.get(position);
		if (!TextUtils.isEmpty(record.getYearMonth())) {
			String yearMonth = record.getYearMonth();
			// The string hash is the group id, so equal yearMonth values share an id, and empty or
			// null values fall back to 0.
			ret = yearMonth.hashCode();
		}
		return ret;
	}

	private class ViewHolder {
		private TextView time, merchName, useType;
		private LinearLayout deviceLayout;
		private LinearLayout addressLayout;
		private TextView deviceView;
		private TextView addressView;
	}

}
