/*
 * Fills each TransferRecord row with the person's name and an icon chosen by sex. The sex value is
 * also stored as the icon view's tag.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.home.bean.TransferRecord;

import java.util.List;

public class TransferAdapter extends CommonAdapter<TransferRecord>{
    public TransferAdapter(Context context, List<TransferRecord> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, TransferRecord transfer, int position) {
        // The tag goes onto the icon view before setImageResourceAboutSex runs on that same view,
        // which also receives the sex value directly.
        holder.getView(R.id.item_transfer_list_icon).setTag(transfer.getSex());
        holder.setText(R.id.item_transfer_list_name, transfer.getName())
                .setImageResourceAboutSex(R.id.item_transfer_list_icon, null, true, transfer.getSex());

    }
}
