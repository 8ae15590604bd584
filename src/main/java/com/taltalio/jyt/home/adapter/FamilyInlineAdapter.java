/*
 * Lists family members with a gender icon and a name, in one of two modes fixed at construction.
 * In fast-add mode each row shows a button labelled by whether the member is already added, and a
 * click passes that row's Param to the listener set through setFamilyInlineStatusListener. In the
 * other mode the button is hidden and a check mark follows isChecked.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;
import android.view.View;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.FamilyInlineEntity;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.List;

public class FamilyInlineAdapter extends RecyclerAdapter<FamilyInlineEntity.Param> {

    /**
     * Only STATUS_FAST_ADD selects fast-add mode; the constructor compares by equality, so
     * STATUS_FULL_SELECTED, or both bits together, gives the check-mark mode.
     */
    public static final byte STATUS_FAST_ADD = 0b1;
    public static final byte STATUS_FULL_SELECTED = 0b10;

    private boolean isFastAddStatus;

    public FamilyInlineAdapter(Context context, int layoutId, List<FamilyInlineEntity.Param> datas, byte type) {
        super(context, layoutId, datas);
        isFastAddStatus = type == STATUS_FAST_ADD;
    }

    @Override
    protected void convert(ViewHolder holder, final FamilyInlineEntity.Param param, int position) {
        holder.setImageResource(R.id.iv_family_inline_icon, isFemale(param.getGender()) ? R.drawable.user_girl_no_shadow : R.drawable.user_boy_no_shadow, false);
        holder.setText(R.id.tv_family_inline_name, param.getName());
        if (isFastAddStatus) {
            holder.setVisible(R.id.bt_family_inline_status, true);
            holder.setVisible(R.id.iv_family_inline_checked, false);
            holder.setBackgroundRes(R.id.bt_family_inline_status, param.isAdded() ? R.drawable.shape_item_family_inline_look_up : R.drawable.shape_item_family_inline_fast_add);
            holder.setText(R.id.bt_family_inline_status, param.isAdded() ? "查看" : "快速添加");
            // The listener is replaced on each bind and captures this row's param, so a reused row
            // reports the item it now shows.
            holder.setOnClickListener(R.id.bt_family_inline_status, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks; with none set, the click does nothing.
                    if (mFamilyInlineStatusListener != null) {
                        mFamilyInlineStatusListener.onFamilyInlineStatus(param);
                    }
                }
            });
        } else {
            holder.setVisible(R.id.bt_family_inline_status, false);
            holder.setVisible(R.id.iv_family_inline_checked, param.isChecked());
        }
    }

    /**
     * Only the code "2" counts as female; null or any other value gets the boy icon.
     */
    private boolean isFemale(String gender) {
        return "2".equals(gender);
    }

    private FamilyInlineStatusListener mFamilyInlineStatusListener;

    public void setFamilyInlineStatusListener(FamilyInlineStatusListener familyInlineStatusListener) {
        mFamilyInlineStatusListener = familyInlineStatusListener;
    }

    public interface FamilyInlineStatusListener {
        void onFamilyInlineStatus(FamilyInlineEntity.Param param);
    }

}
