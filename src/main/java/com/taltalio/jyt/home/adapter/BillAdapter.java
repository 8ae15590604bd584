/*
 * Feeds a sticky-header list of bill rows, grouping consecutive entries by the first six
 * characters of their creation date. getHeaderId supplies that group key, and getView compares it
 * with the next row's key to decide whether a row draws a divider or closes its group with a
 * rounded bottom. getHeaderView builds each group's title from the row's date and looks up that
 * month's income and expense totals in the statistics list. setStatistics replaces that list and
 * refreshes the view. init must run before the list is shown, because every count, row and header
 * lookup reads the list it stores.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.Bill;
import com.taltalio.jyt.home.bean.BillStatisticsPro;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.weight.listview.StickyListHeadersAdapter;

import java.util.Date;
import java.util.List;

public class BillAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	/**
	 * Rows in display order, as stored by init and read by getCount, getView, getHeaderView and
	 * getHeaderId.
	 */
	private List<Bill> list;
	/**
	 * Monthly totals that getHeaderView matches against each header's month; while null, every
	 * header keeps the not-counted text.
	 */
	private List<BillStatisticsPro> mStatistics;
	private Context mContext;

	public void init(Context context, List<Bill> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bill_list, null);

			ViewHolder holder = new ViewHolder();
			holder.week = (TextView) convertView.findViewById(R.id.bill_item_week);
			holder.date = (TextView) convertView.findViewById(R.id.bill_item_date);
			holder.money = (TextView) convertView.findViewById(R.id.bill_item_money);
			holder.whatDo = (TextView) convertView.findViewById(R.id.bill_item_what);
			holder.state = (TextView) convertView.findViewById(R.id.bill_item_state);
			holder.icon = (ImageView) convertView.findViewById(R.id.bill_item_icon);
			holder.mContent = (LinearLayout) convertView.findViewById(R.id.bill_list_content);
			holder.line = convertView.findViewById(R.id.bill_list_line);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		Bill bill = list.get(position);
		// Clears text and the icon first because a recycled view still carries the previous bill's
		// values, and several fields below are set only when their source value is non-empty.
		resetView(holder);

		int size = getCount();
		// If the next row has the same header id, the row shows the divider on a plain white
		// background; otherwise it hides the divider and uses a rounded bottom to close the group.
		// Example: rows 0 and 1 in one month and row 2 in another gives row 0 a divider and row 1
		// a rounded bottom, and the final row always takes the outer else branch.
		if (position + 1 < size) {
			//下一条是同一个月的就显示分割线
			if (getHeaderId(position) == getHeaderId(position + 1)) {
				holder.line.setVisibility(View.VISIBLE);
				holder.mContent.setBackgroundResource(R.drawable.white);
			} else {
				holder.line.setVisibility(View.GONE);
				holder.mContent.setBackgroundResource(R.drawable.shape_white_radius_8_bottom);
			}
		} else {
			holder.line.setVisibility(View.GONE);
			holder.mContent.setBackgroundResource(R.drawable.shape_white_radius_8_bottom);
		}

		// A null bill has already been reset and styled, so it appears as an empty row.
		if (bill == null) {
			return convertView;
		}


		if (!TextUtils.isEmpty(bill.getCreateDate())) {

			Date date = TimeUtils.getDate2(bill.getCreateDate());

			// The day difference from now picks the label: 0 gives the today text, 1 the yesterday
			// text, and any other value the weekday name of the date.
			long dayDiff = TimeUtils.getDividerDay(new Date(), date);

			if (dayDiff == 0) {
				holder.week.setText("今天");
			} else if (dayDiff == 1) {
				holder.week.setText("昨天");
			} else {
				holder.week.setText(TimeUtils.getWeek(date));
			}
			holder.date.setText(TimeUtils.getoDateStr1(date));

		}

		// Mode "01" gives a plus sign and any other non-empty mode a minus sign; the amount is
		// then formatted and given the yuan suffix, so only the sign shows when the amount is
		// empty.
		if (!TextUtils.isEmpty(bill.getMode())) {
			String whole = "";
			if (bill.getMode().equals("01")) {
				whole = "＋";
			} else {
				whole = "－";
			}
			if (!TextUtils.isEmpty(bill.getAmount())) {
				whole += CommonUtil.formatAmountBySpot(bill.getAmount()) + "元";
			}

			holder.money.setText(whole);

		}

		// Trade type codes "01" to "13" map to fixed labels; an unknown code leaves the text blank
		// from resetView.
		if (!TextUtils.isEmpty(bill.getTradeType())) {
			switch (bill.getTradeType()) {
			case "01":
				holder.whatDo.setText("充值");
				break;
			case "02":
				holder.whatDo.setText("提现");
				break;
			case "03":
				holder.whatDo.setText("消费");
				break;
			case "04":
				holder.whatDo.setText("消费冲正");
				break;

			case "05":
				holder.whatDo.setText("退货");
				break;
			case "06":
				holder.whatDo.setText("冻结");
				break;
			case "07":
				holder.whatDo.setText("解冻");
				break;
			case "08":
				holder.whatDo.setText("转出");
				break;

			case "09":
				holder.whatDo.setText("转入");
				break;
			case "10":
				holder.whatDo.setText("提现银行卡");
				break;
			case "11":
				holder.whatDo.setText("充值（院内退回）");
				break;
			case "12":
				holder.whatDo.setText("充值 （医保返还）");
				break;
			case "13":
				holder.whatDo.setText("手工对账");
				break;

			default:
				break;
			}

		}
		// State codes "00" to "04" map to fixed labels; any other code leaves the text blank.
		if (!TextUtils.isEmpty(bill.getState())) {

			switch (bill.getState()) {
			case "00":
				holder.state.setText("未知状态");
				break;
			case "01":
				holder.state.setText("处理中");
				break;
			case "02":
				holder.state.setText("交易成功");
				break;
			case "03":
				holder.state.setText("交易异常");
				break;
			case "04":
				holder.state.setText("交易失败");
				break;

			default:
				break;
			}

		}

		// Only state "02", the success label, shows a direction: mode "01" gets the income icon
		// and theme color, and other modes get the outgoing icon and red. Any other state,
		// including an empty one, gets the failure icon and a muted color. The whole block is
		// skipped when mode is empty.
		if (!TextUtils.isEmpty(bill.getMode())) {

			if ("02".equals(bill.getState())) {
				if (bill.getMode().equals("01")) {
					holder.icon.setImageResource(R.drawable.transfer_income);
					holder.money.setTextColor(mContext.getResources().getColor(R.color.theme));
				} else {
					holder.icon.setImageResource(R.drawable.transfer_out);
					holder.money.setTextColor(mContext.getResources().getColor(R.color.red_for_text));
				}
			} else {
				holder.icon.setImageResource(R.drawable.transfer_failure);
				holder.money.setTextColor(mContext.getResources().getColor(R.color.text_useness));
			}

		}
		return convertView;
	}

	/**
	 * Only the text fields and the icon are cleared here; colors and divider visibility are set
	 * later in getView.
	 */
	private void resetView(ViewHolder holder) {
		holder.week.setText("");
		holder.date.setText("");
		holder.money.setText("");
		holder.whatDo.setText("");
		holder.state.setText("");
		holder.icon.setImageDrawable(null);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh header view on every call instead of reusing convertView.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bill_list_header, null);
		TextView header = (TextView) convertView.findViewById(R.id.bill_item_header);
		TextView headerTip = (TextView) convertView.findViewById(R.id.bill_item_header_tip);
		Bill bill = list.get(position);
		if (!TextUtils.isEmpty(bill.getCreateDate())) {
			// Parses createDate joined with createTime, whereas getView parses createDate alone
			// through getDate2.
			Date date = TimeUtils.getDate(bill.getCreateDate() + bill.getCreateTime());
			header.setText(TimeUtils.getoDateStr3(date));
			header.setTag(TimeUtils.getoDateStr3(date));
			// Default text used when no statistics entry matches: income and expense both marked
			// as not counted.
			String statistics = "收入:未统计" + "    支出:未统计";
			if (mStatistics != null) {
				for (int i = 0; i < mStatistics.size(); i++) {
					BillStatisticsPro entity = mStatistics.get(i);
					// Matches an entry whose MONTH equals the header date formatted as yyyyMM, and
					// requires both totals to be non-null; if several entries match, the last one
					// wins.
					if (entity != null && TimeUtils.dateToString(date, "yyyyMM").equals(entity.getMONTH())) {
						if (entity.getACCOUNT_IN() != null && entity.getACCOUNT_OUT() != null) {
							statistics = "收入:" + entity.getACCOUNT_IN() + "    支出:" + entity.getACCOUNT_OUT();
						}
					}
				}
			}
			headerTip.setText(statistics);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		long ret = 0;
		Bill bill = list.get(position);
		if (!TextUtils.isEmpty(bill.getCreateDate())) {

			// The six-character prefix is the group key, and a createDate shorter than six
			// characters makes substring throw. Rows with an empty date skip this and all share id
			// 0.
			String month = bill.getCreateDate().substring(0, 6);

			ret = month.hashCode();
		}
		return ret;
	}

	public List<BillStatisticsPro> getStatistics() {
		return mStatistics;
	}

	public void setStatistics(List<BillStatisticsPro> mStatistics) {
		this.mStatistics = mStatistics;

		// Refreshes the list so its headers are rebuilt with the new totals.
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private TextView week, date, money, whatDo, state;
		private ImageView icon;
		private LinearLayout mContent;
		private View line;
	}

	private class ViewHolderHeader {
		private TextView date;
	}
}
