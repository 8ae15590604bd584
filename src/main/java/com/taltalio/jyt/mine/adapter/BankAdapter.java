/*
 * Binds each BankCard to a card row: bank name and account number as white text, watermark and
 * logo images by URL, and a background shape tinted with the card's own color. convert reads the
 * name, images and color from getBankInfoDTO, so each card needs bank info to bind.
 */
package com.taltalio.jyt.mine.adapter;

import android.graphics.Color;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.drawable.ShapeDraw;
import com.taltalio.jyt.mine.bean.BankCard;
import com.taltalio.jyt.utils.DensityUtil;

import java.util.List;

public class BankAdapter extends CommonRecycleViewAdapter<BankCard> {

    public BankAdapter(int layoutResId, List<BankCard> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder holder, BankCard item) {
        BankCard.BankInfoDTO t = item.getBankInfoDTO();
        // The regex adds a space after each group of four digits that is not at the end of the
        // string, e.g. "62221234" becomes "6222 1234"; text without digits is unchanged.
        holder.setText(R.id.item_bank_name, t.getBankName().replaceAll("\\d{4}(?!$)", "$0 "))
                .setText(R.id.item_bank_no, item.getAccountNo());
        holder.setImageUrl(R.id.item_bank_watermark, t.getWatermark());
        holder.setImageUrl(R.id.item_bank_icon, t.getLogo(), R.drawable.default_img_circle);
        if (t.getBankColor() != null) {
            // The stored color lacks the leading '#', so it is added here. A malformed value makes
            // parseColor throw, the exception is caught, and the row still binds without the
            // tinted background.
            try {
                ShapeDraw shapeDraw = new ShapeDraw(mContext, DensityUtil.dip2px(mContext, 17f),
                        Color.parseColor("#" + t.getBankColor()));
                holder.setImageDrawable(R.id.item_bank_bg, shapeDraw);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.setTextColor(R.id.item_bank_name, mContext.getResources().getColor(R.color.white));
        holder.setTextColor(R.id.item_bank_no, mContext.getResources().getColor(R.color.white));
    }
}
