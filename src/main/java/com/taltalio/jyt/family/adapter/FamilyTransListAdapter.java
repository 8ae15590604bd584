/*
 * Lists family payment records. Each row shows the order time converted to a date string and the
 * money amount with 元 appended. The order type code is turned into a label.
 */
package com.taltalio.jyt.family.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.family.bean.FamilyTransDTO;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.TimeUtils;

import java.util.List;

/**
 * 家庭转账记录
 */
public class FamilyTransListAdapter extends CommonRecycleViewAdapter<FamilyTransDTO> {

    public FamilyTransListAdapter(int layoutResId, List<FamilyTransDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, FamilyTransDTO item) {
        helper.setText(R.id.tv_date, TimeUtils.convertToStrDate(item.getOrderTime()));
        helper.setText(R.id.tv_amount, item.getMoney() + "元");

        // Code "01" shows 充值 and "02" shows 转账. For any other code, or an empty one, the text is
        // not set, so the view keeps whatever it last held.
        if (!StringUtil.isEmpty(item.getOrderType())) {
            switch (item.getOrderType()) {
                case "01":
                    helper.setText(R.id.tv_type, "充值");
                    break;

                case "02":
                    helper.setText(R.id.tv_type, "转账");
                    break;
            }
        }
    }
}
