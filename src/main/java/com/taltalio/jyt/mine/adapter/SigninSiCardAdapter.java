/*
 * Binds social security card rows for a list adapter: each row shows the card number. Its card
 * icon, check mark and splite_si_card_item background switch between a normal and a checked look
 * according to the card's checked flag.
 */
package com.taltalio.jyt.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.mine.bean.SiCardInfo;

import java.util.List;

/**
 * 账户权限登记-社保卡界面adapter
 */
public class SigninSiCardAdapter extends CommonAdapter<SiCardInfo> {


    /**
     * Resolved once in the constructor, so convert only reuses them for each row.
     */
    private Drawable normalDrawable;
    private Drawable checkedDrawable;
    private int checkedColor;
    private int normalColor;

    public SigninSiCardAdapter(Context context, List<SiCardInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.normalDrawable = context.getResources().getDrawable(R.drawable.si_card_icon_normal);
        this.checkedDrawable = context.getResources().getDrawable(R.drawable.si_card_icon_checked);
        this.checkedColor = context.getResources().getColor(R.color.color_2D75FF);
        this.normalColor = context.getResources().getColor(R.color.color_D4D4D4);
    }

    /**
     * Resets the icon, check mark and background to the unchecked look before applying the checked
     * one, so the result depends only on this item's flag.
     */
    @Override
    protected void convert(ViewHolder holder, SiCardInfo siCardInfoInfo, int position) {
        holder.setBackgroundDrawable(R.id.iv_si_card_icon, normalDrawable);
        holder.gone(R.id.iv_checked_icon);
        holder.getView(R.id.splite_si_card_item).setBackgroundColor(normalColor);
        if (siCardInfoInfo.isChecked()) {
            holder.setBackgroundDrawable(R.id.iv_si_card_icon, checkedDrawable);
            holder.setVisibility(R.id.iv_checked_icon, true);
            holder.getView(R.id.splite_si_card_item).setBackgroundColor(checkedColor);
        }
        holder.setText(R.id.tv_si_card,  siCardInfoInfo.getCardNo());
    }
}
