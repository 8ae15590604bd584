/*
 * Fills each charge-item row with its name, unit price, charge unit and account category, each
 * wrapped in a fixed label template through String.format.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.ChargeProjectResponseEntity;

import java.util.List;

public class ChargeProjectAdapter extends RecyclerAdapter<ChargeProjectResponseEntity.ChargeProjectEntity> {
    /**
     * %1$s names the first argument explicitly, so a unit price of "8.00" is shown as "8.00元".
     */
    private String priceTemplate = "%1$s元";
    private String drugTypeTemplate = "收费类别：%s";
    private String specificationsTemplate = "单位：%s";
    private String projectName = "项目名称：%s";
    public ChargeProjectAdapter(Context context, int layoutId, List<ChargeProjectResponseEntity.ChargeProjectEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ChargeProjectResponseEntity.ChargeProjectEntity chargeProjectEntity, int position) {
        // String.format prints null for a null getter value, so a missing field shows as the
        // literal null after its label.
        holder.setText(R.id.tv_price_enquiry_name,String.format(projectName,chargeProjectEntity.getChargeItemName()));
        holder.setText(R.id.tv_price_enquiry_price_unit,String.format(priceTemplate,chargeProjectEntity.getUnitPrice()));
        holder.setText(R.id.tv_specifications,String.format(specificationsTemplate,chargeProjectEntity.getChargeUnit()));
        holder.setText(R.id.tv_drug_type,String.format(drugTypeTemplate,chargeProjectEntity.getAccountItemName()));
    }
}
