/*
 * Binds account rows for a list adapter: each row shows the wrapped user's name and ID number. Its
 * icon, check mark and splite_account_item background switch between a normal and a checked look
 * according to the wrapper's checked flag.
 */
package com.taltalio.jyt.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.mine.bean.WrapOnlineUserLinkDTO;

import java.util.List;

/**
 * 账户权限登记列表adapter
 */
public class SigninAccountListAdapter extends CommonAdapter<WrapOnlineUserLinkDTO> {

    /**
     * Icons and colors are resolved once in the constructor and reused for every row that convert
     * binds.
     */
    private Drawable normalDrawable;
    private Drawable checkedDrawable;
    private int checkedColor;
    private int normalColor;

    public SigninAccountListAdapter(Context context, List<WrapOnlineUserLinkDTO> datas, int layoutId) {
        super(context, datas, layoutId);
        this.normalDrawable = context.getResources().getDrawable(R.drawable.user_icon_normal);
        this.checkedDrawable = context.getResources().getDrawable(R.drawable.user_icon_checked);
        this.checkedColor = context.getResources().getColor(R.color.color_2D75FF);
        this.normalColor = context.getResources().getColor(R.color.color_D4D4D4);
    }

    /**
     * Always applies the unchecked look first and overrides it only when the item is checked, so a
     * row's look follows the current item alone and never what its views showed before.
     */
    @Override
    protected void convert(ViewHolder holder, WrapOnlineUserLinkDTO wrapUser, int position) {
        holder.setBackgroundDrawable(R.id.iv_user_icon, normalDrawable);
        holder.gone(R.id.iv_checked_icon);
        holder.getView(R.id.splite_account_item).setBackgroundColor(normalColor);
        if (wrapUser.isChecked()) {
            holder.setBackgroundDrawable(R.id.iv_user_icon, checkedDrawable);
            holder.setVisibility(R.id.iv_checked_icon, true);
            holder.getView(R.id.splite_account_item).setBackgroundColor(checkedColor);
        }
        // Expects getOnlineUserLink() to be non-null, since both texts are read from it without a
        // check.
        holder.setText(R.id.tv_user_name, wrapUser.getOnlineUserLink().getUserName());
        holder.setText(R.id.tv_user_card_no, wrapUser.getOnlineUserLink().getIdNo());
    }
}
