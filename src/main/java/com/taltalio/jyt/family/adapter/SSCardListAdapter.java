/*
 * Lists social security cards. Each row's name line comes from StringUtil.formatStr, combining the
 * user name with the card number after StringUtil.handleCardNo. The ID card number is shown below
 * it.
 */
package com.taltalio.jyt.family.adapter;

import android.content.Context;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.home.bean.QuerySSCardEntity;
import com.taltalio.jyt.net.utils.StringUtil;

import java.util.List;

/**
 * 医保卡适配器
 */
public class SSCardListAdapter extends CommonAdapter<QuerySSCardEntity> {

    public SSCardListAdapter(Context context, List<QuerySSCardEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, QuerySSCardEntity ssCardEntity, int position) {
        String userName = StringUtil.formatStr(ssCardEntity.getUserName(), StringUtil.handleCardNo(ssCardEntity.getSsCard()));
        holder.setText(R.id.item_name_tv, userName);
        // The ID card is set exactly as received, with no StringUtil processing.
        holder.setText(R.id.item_idno_tv, ssCardEntity.getIdCard());
    }
}
