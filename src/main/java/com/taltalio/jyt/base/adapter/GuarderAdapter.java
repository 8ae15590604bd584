/*
 * Renders FamilyVO rows, each with a check icon, an optional honorific, a name, an ID number and
 * an avatar chosen by sex. The two head overlays are toggled by whether LoginHelper reports the
 * row's medical card as the logged-in account. A checked-item reference is kept for callers, and
 * convert never reads it.
 */
package com.taltalio.jyt.base.adapter;

import com.kaozhibao.mylibrary.utils.StringUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.mine.utils.LoginHelper;

import java.util.List;

public class GuarderAdapter extends CommonRecycleViewAdapter<FamilyVO> {

    /**
     * Reached only through the getter and setter; each row's check icon comes from that item's own
     * isChecked flag.
     */
    private FamilyVO mCurrentCheckedItem;

    public GuarderAdapter(int layoutResId, List<FamilyVO> data) {
        super(layoutResId, data);
    }

    public FamilyVO getCurrentCheckedItem() {
        return mCurrentCheckedItem;
    }

    public void setCurrentCheckedItem(FamilyVO currentCheckedItem) {
        mCurrentCheckedItem = currentCheckedItem;
    }

    @Override
    protected void convert(CommonViewHolder helper, FamilyVO item) {

        helper.setImageResource(R.id.iv_guarder_checked, item.isChecked() ? R.drawable.jyt_ehc_type_checked : R.drawable.jyt_ehc_type_normal);
        MedicalCardDTO medicalCardDTO = item.getMedicalCardDTO();
        boolean isCurrentAccount = LoginHelper.getInstance().familyIsCurrentAccount(medicalCardDTO);
        // The relation label and the modify icon always get opposite flags: a non-empty honorific
        // is written into the label, which is flagged true while the icon is flagged false, and an
        // empty one reverses both flags.
        if(!StringUtils.isEmpty(item.getHonorific())){
            helper.setGone(R.id.tv_family_list_relation_name, true);
            helper.setText(R.id.tv_family_list_relation_name, item.getHonorific());
            helper.setGone(R.id.iv_link_modify_icon, false);
        } else {
            helper.setGone(R.id.tv_family_list_relation_name, false);
            helper.setGone(R.id.iv_link_modify_icon, true);
        }
        helper.setText(R.id.item_name_tv, medicalCardDTO.getName());
        // Both overlays share the current-account flag, so they change together.
        helper.setGone(R.id.iv_family_list_head_round, isCurrentAccount);
        helper.setGone(R.id.tv_family_list_head_shade, isCurrentAccount);
        helper.setText(R.id.item_idno_tv, medicalCardDTO.getIdNo());
        // Sex "1" selects the boy avatar; any other value, including null, selects the girl
        // avatar.
        helper.setImageResource(R.id.item_pic_tv, "1".equals(medicalCardDTO.getSex()) ? R.drawable.user_boy_no_shadow : R.drawable.user_girl_no_shadow);
    }
}
