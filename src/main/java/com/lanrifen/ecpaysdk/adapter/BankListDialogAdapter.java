/*
 * Binds each BankBean to a one-line dialog row of the form name(type label plus last card digits).
 * The bank logo is found by bank code, with a default logo when none is found.
 */
package com.lanrifen.ecpaysdk.adapter;

import android.content.Context;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.bean.BankBean;
import com.lanrifen.ecpaysdk.bean.BankSrc;
import com.lanrifen.ecpaysdk.utils.BankUtils;

import java.util.List;

/**
 * 银行卡列表
 */
public class BankListDialogAdapter extends CommonAdapter<BankBean> {

	public BankListDialogAdapter(Context mContext, List<BankBean> mDatas, int mLayoutId) {
		super(mContext, mDatas, mLayoutId);
	}

	@Override
	protected void convert(ViewHolder holder, BankBean item, int position) {
		StringBuilder builder = new StringBuilder();
		builder.append(item.getBankName());
		builder.append("(");
		// Card type codes A, C and D are compared case-insensitively. Any other code, or null,
		// adds no label, so the text becomes just name(digits).
		if ("A".equalsIgnoreCase(item.getCardType())) {
			builder.append("贷记卡");
		} else if ("C".equalsIgnoreCase(item.getCardType())) {
			builder.append("信用卡");
		} else if ("D".equalsIgnoreCase(item.getCardType())) {
			builder.append("储蓄卡");
		}

		if (item.getBankNo() != null) {
			// A number longer than four characters keeps only its last four; for example, a
			// 16-digit number keeps indices 12 to 15. Shorter numbers are shown whole, and a null
			// number adds nothing between the brackets.
			if (item.getBankNo().length() > 4) {
				builder.append(item.getBankNo().substring(item.getBankNo().length() - 4, item.getBankNo().length()));
			} else {
				builder.append(item.getBankNo());
			}
		}

		builder.append(")");
		holder.setText(R.id.bank_content, builder.toString());

		BankSrc bankSrc = BankUtils.getInstance().getBankSrc(item.getBankCode());
		// Only the logo is set here; a missing BankSrc sets the default logo over the reused row's.
		if (bankSrc != null) {
			holder.setImageResource(R.id.bank_logo, bankSrc.getBankIcon());
		} else {
			holder.setImageResource(R.id.bank_logo, R.drawable.m_base_logo_bank_default);
		}

	}
}
