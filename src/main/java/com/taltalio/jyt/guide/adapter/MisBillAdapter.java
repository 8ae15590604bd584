/*
 * Binds each prescription detail line to a RecyclerView row: item name, quantity, unit price and
 * fee with 元, plus a caption chosen from the fee type by getMisTipByType.
 */
package com.taltalio.jyt.guide.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.guide.bean.MisEntity;

import java.util.List;

public class MisBillAdapter extends CommonRecycleViewAdapter<MisEntity.DetailDto> {

    public MisBillAdapter(int layoutResId, List<MisEntity.DetailDto> data) {
        super(layoutResId, data);
    }

    /**
     * Maps fee type "01" to 药品名称, "05" and "06" to 项目名称, and any other code to 名称; e.g. "02" gives
     * 名称.
     */
    private String getMisTipByType(String type) {
        String title = "名称";
        // Java throws NullPointerException when switching on a null String, so a detail with no
        // fee type fails here.
        switch (type) {
            case "01":
                //药品
                title = "药品名称";
                break;
            case "05":
            case "06":
                //项目
                title = "项目名称";
                break;
        }
        return title;
    }

    @Override
    protected void convert(CommonViewHolder holder, MisEntity.DetailDto dto) {
        holder.setText(R.id.mis_bill_name, dto.getItemName())
                .setText(R.id.mis_bill_num, dto.getNum())
                .setText(R.id.mis_bill_price, dto.getPrice() + "元")
                .setText(R.id.mis_bill_total, dto.getFee() + "元");

        holder.setText(R.id.tv_mis_item_tip,getMisTipByType(dto.getFeeType()));
    }
}
