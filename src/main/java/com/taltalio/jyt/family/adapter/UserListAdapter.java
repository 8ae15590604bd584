/*
 * Lists health card users. Each row's name line comes from StringUtil.formatStr, combining the
 * name with the card number after StringUtil.handleCardNo. The ID number is shown after
 * StringUtil.handleID.
 */
package com.taltalio.jyt.family.adapter;

import android.content.Context;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.net.utils.StringUtil;

import java.util.List;

/**
 * 健康卡用户适配器
 */
public class UserListAdapter extends CommonAdapter<MedicalCardDTO> {

    public UserListAdapter(Context context, List<MedicalCardDTO> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, MedicalCardDTO medicalCardDTO, int position) {
        String userName = StringUtil.formatStr(medicalCardDTO.getName(), StringUtil.handleCardNo(medicalCardDTO.getCardNo()));
        holder.setText(R.id.item_name_tv, userName);
        // Unlike the social security list, the ID number passes through handleID before display.
        holder.setText(R.id.item_idno_tv, StringUtil.handleID(medicalCardDTO.getIdNo()));
    }
}
