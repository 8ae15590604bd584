/*
 * RecyclerView adapter for family medical cards. Each row shows the name followed by the processed
 * card number in parentheses, plus a girl or boy icon chosen from the card's sex.
 */
package com.taltalio.jyt.home.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.messageDeal.SensitiveDeal;

import java.util.List;

public class TransferFamilyAdapter extends CommonRecycleViewAdapter<MedicalCardDTO> {
    public TransferFamilyAdapter(int layoutResId, List<MedicalCardDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder holder, MedicalCardDTO medicalCardDTO) {
        // Label example: name "A" with card number N becomes "A(" + SensitiveDeal.sensitiveSsid(N)
        // + ")", so the raw number is never shown. Any sex that CommonUtil.isFemaleBySex rejects
        // falls to user_boy_no_shadow.
        holder.setText(R.id.item_transfer_list_name, medicalCardDTO.getName() + "(" + SensitiveDeal.sensitiveSsid(medicalCardDTO.getCardNo()) + ")")
                .setImageResource(R.id.item_transfer_list_icon, CommonUtil.isFemaleBySex((medicalCardDTO.getSex()))
                        ? R.drawable.user_girl_no_shadow : R.drawable.user_boy_no_shadow);
    }
}
