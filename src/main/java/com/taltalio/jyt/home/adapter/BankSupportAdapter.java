/*
 * Binds a list of drawable resource ids into a recycler list with one logo per row, using the row
 * layout the caller passes in.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;

import java.util.List;

/**
 * 支持的银行列表：每项为一家银行的标志图片资源
 */
public class BankSupportAdapter extends RecyclerAdapter<Integer> {

    public BankSupportAdapter(Context context, int layoutId, List<Integer> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Integer bankLogo, int position) {
        holder.setImageResource(R.id.iv_bank_support_logo, bankLogo, false);
    }
}
