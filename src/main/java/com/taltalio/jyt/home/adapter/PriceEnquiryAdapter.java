/*
 * Binds drug price results into rows showing the name, the price with the 元 unit, the
 * specification and the type, each wrapped in a fixed label template.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.PriceEnquiryResponseEntity;

import java.util.List;

public class PriceEnquiryAdapter extends RecyclerAdapter<PriceEnquiryResponseEntity.PriceInfo> {

	private String priceTemplate = "%1$s元";
	private String drugTypeTemplate = "类型：%s";
	private String specificationsTemplate = "规格：%s";
	/**
	 * Name template; unlike the other templates, it is assigned in the constructor and cannot
	 * change afterwards.
	 */
	private final String projectName;

	public PriceEnquiryAdapter(Context context, int layoutId, List<PriceEnquiryResponseEntity.PriceInfo> datas) {
		super(context, layoutId, datas);
		projectName = "药品名称：%s";
	}

	@Override
	protected void convert(ViewHolder holder, PriceEnquiryResponseEntity.PriceInfo priceInfo, int position) {
        // The span form of the drug name is used when it is present; otherwise the plain name
        // fills the template.
        holder.setText(R.id.tv_price_enquiry_name, String.format(projectName, priceInfo.getDrugName2Span() != null ? priceInfo.getDrugName2Span() : priceInfo.getDrugName()));
        // The price is placed before 元, so 12.5 shows as "12.5元".
        holder.setText(R.id.tv_price_enquiry_price_unit, String.format(priceTemplate, priceInfo.getDrugPrice()));
        holder.setText(R.id.tv_specifications, String.format(specificationsTemplate, priceInfo.getDrugSpec()));
        holder.setText(R.id.tv_drug_type, String.format(drugTypeTemplate, priceInfo.getDrugType()));
    }
}
