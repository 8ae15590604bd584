/*
 * Binds the privacy settings list of family members. Each row shows name, gender, age, ID number
 * and an avatar, plus a bind switch. The switch starts checked only when accreditFlag is "Y".
 * Toggling it reports the switch, its new state and that row's FamilyVO to
 * OnChildCheckedChangeListener. The caller therefore gets the member directly rather than a
 * position.
 */
package com.taltalio.jyt.family.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.weight.SwitchButton;

import java.util.List;
import java.util.Locale;

/**
 * 隐私设置列表适配器
 */
public class PrivacyListAdapter extends CommonRecycleViewAdapter<FamilyVO> {

    /**
     * Switch 子选项选择事件
     */
    public interface OnChildCheckedChangeListener {
        /**
         * nord is the member bound to the row whose switch changed, so it stays correct even if
         * positions shift later.
         */
        void onCheckedChanged(SwitchButton switchButton, boolean isChecked, FamilyVO nord);
    }

    private OnChildCheckedChangeListener mOnChildCheckedChangeListener;

    public PrivacyListAdapter(int layoutResId, List<FamilyVO> data) {
        super(layoutResId, data);
    }

    // 处理新生儿ICON
    private int handleIcon(FamilyVO item) {
        MedicalCardDTO cardDTO = item.getMedicalCardDTO();
        if(item.isNewBorn()){ //新生儿
            return "1".equals(cardDTO.getSex()) ? R.drawable.jyt_ic_baby_man : R.drawable.jyt_ic_baby_girl;
        }
        return "1".equals(cardDTO.getSex()) ? R.drawable.user_boy_no_shadow : R.drawable.user_girl_no_shadow;
    }

    @Override
    protected void convert(CommonViewHolder helper, FamilyVO nord) {
        MedicalCardDTO medicalCardDTO = nord.getMedicalCardDTO();
        helper.setText(R.id.tv_name, medicalCardDTO.getName());
        // Gender is 男 only for "1" and 女 for any other value. Calling equals on getSex() means a
        // null sex throws.
        helper.setText(R.id.tv_gender, medicalCardDTO.getSex().equals("1") ? "男" : "女");
        // The age is printed as a whole number with 岁, so an age of 35 shows as 35岁. Locale.CHINA
        // fixes the digit formatting.
        helper.setText(R.id.tv_age, String.format(Locale.CHINA, "%d岁", Integer.valueOf(medicalCardDTO.getAge())));
        helper.setText(R.id.tv_id, medicalCardDTO.getIdNo());
        helper.setImageResource(R.id.iv_avatar, handleIcon(nord));
        ((SwitchButton) helper.getView(R.id.sb_bind)).setOnCheckedChangeListener((view, isChecked) -> {
            // The listener field is read at toggle time, not at bind time. A listener set after
            // binding still receives changes from rows already on screen.
            if (mOnChildCheckedChangeListener != null) {
                mOnChildCheckedChangeListener.onCheckedChanged(view, isChecked, nord);
            }
        });
        ((SwitchButton) helper.getView(R.id.sb_bind)).setChecked(medicalCardDTO.getAccreditFlag().equals("Y"), false);
        // tv_unbind is handed to the base adapter's setNestView. No click handling for it is set
        // in this class.
        helper.setNestView(R.id.tv_unbind);
    }

    public void setOnChildCheckedChangeListener(OnChildCheckedChangeListener listener) {
        mOnChildCheckedChangeListener = listener;
    }
}
