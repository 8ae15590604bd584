/*
 * Fills one appointment-order row per AppoOrder in a list adapter: the status picks the marker and
 * state colours and the state label, and the row shows the formatted treat time, department,
 * doctor and the patient's name with a masked card number.
 */
package com.taltalio.jyt.appointment.adapter;

import android.content.Context;

import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.bean.AppoOrder;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.utils.messageDeal.SensitiveDeal;

import java.util.List;

public class AppoListAdapter extends CommonAdapter<AppoOrder> {

    public AppoListAdapter(Context context, List<AppoOrder> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder helper, AppoOrder item, int position) {
        // Only status "1" gets the theme colours; every other value, null included, gets gray and
        // the common text colour.
        if ("1".equals(item.getStatus())) {
            helper.setBackground(R.id.item_appo_list_tip, R.color.theme);
            helper.setTextColor(R.id.item_appo_list_state, mContext.getResources().getColor(R.color.theme));
        } else {
            helper.setBackground(R.id.item_appo_list_tip, R.color.gray);
            helper.setTextColor(R.id.item_appo_list_state, mContext.getResources().getColor(R.color.text_common));
        }
        helper.setText(R.id.item_appo_list_title, TimeUtils.getDbDateToDefine1(item.getTreatTime())).
                setText(R.id.item_appo_list_depart, item.getDepartName()).
                setText(R.id.item_appo_list_doctor, item.getDoctorName()).
                setText(R.id.item_appo_list_person, item.getOrderUserName() + "(" + SensitiveDeal.sensitiveSsid(item.getCardNo()) + ")");
        // A string switch needs a non-null status; the labels are 1 not yet visited, 2 visited, 3
        // cancelled, 4 expired, and any other value leaves the state text unchanged.
        switch (item.getStatus()) {
            case "1":
                helper.setText(R.id.item_appo_list_state, "未就诊");
                break;
            case "2":
                helper.setText(R.id.item_appo_list_state, "已就诊");
                break;
            case "3":
                helper.setText(R.id.item_appo_list_state, "已取消");
                break;
            case "4":
                helper.setText(R.id.item_appo_list_state, "已过期");
                break;
        }
    }
}
