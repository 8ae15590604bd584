/*
 * Renders the family member list. For each row, LoginHelper decides whether the member's card is
 * the current account and whether it is the master account. Those two flags choose the avatar ring
 * and shade, the transfer icon, and whether the modify and transfer icons pass clicks to the
 * OnOperationListener. Clicks pass only the row position, so the listener has to look the member
 * up in the same data list.
 */
package com.taltalio.jyt.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.mine.utils.LoginHelper;

import java.util.List;

public class FamilyListAdapter extends CommonAdapter<FamilyVO> {

    private OnOperationListener onOperationListener;

    public FamilyListAdapter(Context context, List<FamilyVO> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, FamilyVO nord, int position) {
        MedicalCardDTO medicalCardDTO = nord.getMedicalCardDTO();
        // Both flags are computed once per bind and captured by the click handlers below.
        // medicalCardDTO is dereferenced without a null check, so every FamilyVO must carry a
        // card.
        boolean familyIsCurrentAccount = LoginHelper.getInstance().familyIsCurrentAccount(medicalCardDTO);
        boolean familyIsMasterAccount = LoginHelper.getInstance().familyIsMasterAccount(medicalCardDTO);
        // An empty honorific hides the relation label instead of showing blank text.
        if (!StringUtils.isEmpty(nord.getHonorific())) {
            holder.setVisibility(R.id.tv_family_list_relation_name, true);
            holder.setText(R.id.tv_family_list_relation_name, nord.getHonorific());
        } else {
            holder.setVisibility(R.id.tv_family_list_relation_name, false);
        }
        // The modify icon is hidden only for the honorific "本人". Its click handler is decided
        // separately below by the master flag.
        if (TextUtils.equals("本人", nord.getHonorific())) {
            holder.setVisibility(R.id.iv_link_modify_icon, false);
        } else {
            holder.setVisibility(R.id.iv_link_modify_icon, true);
        }
        holder.setText(R.id.item_name_tv, medicalCardDTO.getName());
        // The ring and shade are shown only on the current account's row and hidden on every other
        // row.
        holder.setVisibility(R.id.iv_family_list_head_round, familyIsCurrentAccount);
        holder.setVisibility(R.id.tv_family_list_head_shade, familyIsCurrentAccount);
        holder.setText(R.id.item_idno_tv, medicalCardDTO.getIdNo());
        holder.setBackground(R.id.item_pic_tv, handleIcon(nord));
        // The transfer icon is always made visible. When the member is neither the master nor the
        // current account, the layout's normal transfer image is set again.
        holder.setVisibility(R.id.iv_link_trans, true);
        // Example: a master card that is not the current account gets family_trans_can. The
        // current account gets the checked mark whether or not it is master. Every other member
        // gets family_trans_normal.
        if (familyIsMasterAccount && !familyIsCurrentAccount) {
            holder.setImageResource(R.id.iv_link_trans, R.drawable.family_trans_can);
        } else if (familyIsCurrentAccount) {
            holder.setImageResource(R.id.iv_link_trans, R.drawable.family_list_item_checked);
        } else {
            holder.setImageResource(R.id.iv_link_trans, R.drawable.family_trans_normal);
        }
        // The modify click is cleared first because row views are reused. Otherwise a master row
        // could keep a handler that captured another row's position.
        holder.setOnCLickListener(R.id.iv_link_modify_icon, null);
        if (!familyIsMasterAccount) {
            holder.setOnCLickListener(R.id.iv_link_modify_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onOperationListener) {
                        onOperationListener.onModify(position);
                    }
                }
            });
        }
        // The transfer handler is attached only if a listener was set before this bind. A listener
        // set later reaches rows only after they are bound again.
        if (null != onOperationListener) {
            holder.setOnCLickListener(R.id.iv_link_trans, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onOperationListener) {
                        if (familyIsCurrentAccount && familyIsMasterAccount) {
                            // 当前账户是总账户 账户主是当前账户的Item不能转账
                            return;
                        }
                        onOperationListener.onTransfer(position);
                    }
                }
            });
        }
    }

    // 处理新生儿ICON
    private int handleIcon(FamilyVO item) {
        MedicalCardDTO cardDTO = item.getMedicalCardDTO();
        if(item.isNewBorn()){ //新生儿
            return "1".equals(cardDTO.getSex()) ? R.drawable.jyt_ic_baby_man : R.drawable.jyt_ic_baby_girl;
        }
        return "1".equals(cardDTO.getSex()) ? R.drawable.user_boy_no_shadow : R.drawable.user_girl_no_shadow;
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    /**
     * Both callbacks get the adapter position captured when the row was bound.
     */
    public interface OnOperationListener {
        void onModify(int position);

        void onTransfer(int position);
    }
}
