/*
 * Binds each BankBean to a bank card row. The row shows the name and a masked, formatted card
 * number, plus a logo and background found through BankUtils by bank code. When that lookup
 * returns null, the row uses default drawables.
 */
package com.lanrifen.ecpaysdk.adapter;

import android.content.Context;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.bean.BankBean;
import com.lanrifen.ecpaysdk.bean.BankSrc;
import com.lanrifen.ecpaysdk.utils.BankUtils;
import com.lanrifen.ecpaysdk.utils.SensitiveDeal;

import java.util.List;

/**
 * 银行卡列表
 */
public class BankListAdapter extends CommonAdapter<BankBean> {

	public BankListAdapter(Context mContext, List<BankBean> mDatas, int mLayoutId) {
		super(mContext, mDatas, mLayoutId);
	}

	@Override
	protected void convert(ViewHolder holder, BankBean item, int position) {
		String bankNum = item.getBankNo();
		// The raw number goes through sensitiveBankCode first and formatToBankCard second, so the
		// row only ever shows the output of that chain and never the raw number.
		bankNum = SensitiveDeal.formatToBankCard(SensitiveDeal.sensitiveBankCode(bankNum));
		holder.setText(R.id.bank_name, item.getBankName()).setText(R.id.bank_num, bankNum);

		BankSrc bankSrc = BankUtils.getInstance().getBankSrc(item.getBankCode());
		// With no matching BankSrc the layout's default logo and background are set, so a reused
		// row does not keep the previous card's look.
		if (bankSrc != null) {
			holder.setImageResource(R.id.bank_logo, bankSrc.getBankIcon());
			holder.setBackground(R.id.bank_content, bankSrc.getBankBg());
		} else {
			holder.setImageResource(R.id.bank_logo, R.drawable.m_base_logo_bank_default);
			holder.setBackground(R.id.bank_content, R.drawable.m_pay_bank_bg_blue);
		}
	}
}
