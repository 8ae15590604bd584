/*
 * Lays out a settlement detail as a list of four item kinds chosen by getItemType: 1 order status,
 * 2 treatment, 3 fee totals and 4 itemized fees. onCreateViewHolder maps each type to its layout,
 * and convert casts the item to the entity class for that type, so an item's type number and class
 * must match. Money values arrive as strings and are formatted with feeTemp. Optional amounts that
 * isZero counts as empty or zero have their whole row hidden. Type 1 rows inflate
 * settlement_order_status and get no binding in convert.
 */
package com.taltalio.jyt.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.SettlementItemBaseEntity;
import com.taltalio.jyt.home.bean.SettlementItemFeeDetailEntity;
import com.taltalio.jyt.home.bean.SettlementItemTotalFeeEntity;
import com.taltalio.jyt.home.bean.SettlementItemTreatmentEntity;

import java.util.List;

public class SettlementDetailAdapter extends MultiItemTypeAdapter<SettlementItemBaseEntity> {

    /**
     * Adds the yuan unit to a money string, e.g. "12.50" becomes "12.50元".
     */
    private String feeTemp = "%s元";


    public SettlementDetailAdapter(Context context, List<SettlementItemBaseEntity> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, SettlementItemBaseEntity settlementItemBaseEntity) {
        if (2 == settlementItemBaseEntity.getItemType()) {
            SettlementItemTreatmentEntity treatmentEntity = (SettlementItemTreatmentEntity) settlementItemBaseEntity;
            holder.setText(R.id.tv_treatment_name, treatmentEntity.getUserName());
            holder.setText(R.id.tv_treatment_card_no, treatmentEntity.getCardNo());
            holder.setText(R.id.tv_treatment_hosp_name, treatmentEntity.getHospName());
            holder.setText(R.id.tv_treatment_dept_name, treatmentEntity.getDeptName());
            holder.setText(R.id.tv_treatment_trans_time, treatmentEntity.getTransTime());
            holder.setText(R.id.tv_treatment_voucher_no, treatmentEntity.getVoucherNo());

            // Each optional row is hidden first and shown only when its amount is nonzero, so a
            // recycled holder never keeps a row visible from an earlier item.
            holder.setVisible(R.id.rl_ybzhye_layout, false);
            if (!isZero(treatmentEntity.getYbzhye())) {
                holder.setVisible(R.id.rl_ybzhye_layout, true);
                holder.setText(R.id.tv_ybzhye, treatmentEntity.getYbzhye());
            }

            holder.setVisible(R.id.rl_jkzhye_layout, false);
            if (!isZero(treatmentEntity.getJkzhye())) {
                holder.setVisible(R.id.rl_jkzhye_layout, true);
                holder.setText(R.id.tv_jkzhye, treatmentEntity.getJkzhye());
            }

        } else if (3 == settlementItemBaseEntity.getItemType()) {
            SettlementItemTotalFeeEntity totalFeeEntity = (SettlementItemTotalFeeEntity) settlementItemBaseEntity;
            // The total line is always shown, whatever getBcbxze returns.
            holder.setText(R.id.tv_total_fee, String.format(feeTemp, totalFeeEntity.getBcbxze()));
            // The seven payment rows below all follow the same pattern: hidden by default, then
            // filled and shown only when their amount is not zero.
            holder.setVisible(R.id.rl_zhzfe_layout, false);
            if (!isZero(totalFeeEntity.getZhzfe0())) {
                holder.setVisible(R.id.rl_zhzfe_layout, true);
                holder.setText(R.id.tv_zhzfe, String.format(feeTemp, totalFeeEntity.getZhzfe0()));
            }
            holder.setVisible(R.id.rl_grzfe_layout, false);
            if (!isZero(totalFeeEntity.getGrzfe0())) {
                holder.setVisible(R.id.rl_grzfe_layout, true);
                holder.setText(R.id.tv_grzfe, String.format(feeTemp, totalFeeEntity.getGrzfe0()));
            }
            holder.setVisible(R.id.rl_jjzfe_layout, false);
            if (!isZero(totalFeeEntity.getJjzfe0())) {
                holder.setVisible(R.id.rl_jjzfe_layout, true);
                holder.setText(R.id.tv_jjzfe, String.format(feeTemp, totalFeeEntity.getJjzfe0()));
            }
            holder.setVisible(R.id.rl_bjjjzf_layout, false);
            if (!isZero(totalFeeEntity.getBjjjzf())) {
                holder.setVisible(R.id.rl_bjjjzf_layout, true);
                holder.setText(R.id.tv_bjjjzf, String.format(feeTemp, totalFeeEntity.getBjjjzf()));
            }
            holder.setVisible(R.id.rl_sybxzf_layout, false);
            if (!isZero(totalFeeEntity.getSybxzf())) {
                holder.setVisible(R.id.rl_sybxzf_layout, true);
                holder.setText(R.id.tv_sybxzf, String.format(feeTemp, totalFeeEntity.getSybxzf()));
            }
            holder.setVisible(R.id.rl_jkzhzf_layout, false);
            if (!isZero(totalFeeEntity.getJkzhzf())) {
                holder.setVisible(R.id.rl_jkzhzf_layout, true);
                holder.setText(R.id.tv_jkzhzf, String.format(feeTemp, totalFeeEntity.getJkzhzf()));
            }
            holder.setVisible(R.id.rl_gjzhzf_layout, false);
            if (!isZero(totalFeeEntity.getGjzhzf())) {
                holder.setVisible(R.id.rl_gjzhzf_layout, true);
                holder.setText(R.id.tv_gjzhzf, String.format(feeTemp, totalFeeEntity.getGjzhzf()));
            }
        } else if (4 == settlementItemBaseEntity.getItemType()) {
            SettlementItemFeeDetailEntity feeDetailEntity = (SettlementItemFeeDetailEntity) settlementItemBaseEntity;

            // Positional format of name, count and note, e.g. name "X", num "2", note "box" gives
            // "X*2（box）" with full-width parentheses.
            String itemNameTemp = "%1$s*%2$s（%3$s）";

            List<SettlementItemFeeDetailEntity.Detail> details = feeDetailEntity.getDetails();
            LinearLayout parent = (LinearLayout) holder.getView(R.id.ll_content_child_layout);
            // The holder may be recycled from another fee-detail item, so old child rows are
            // removed before adding this item's; a null details list leaves the container empty.
            parent.removeAllViews();
            if (details != null) {
                for (SettlementItemFeeDetailEntity.Detail detail : details) {
                    // One settlement_fee_detail_child view is inflated per detail with no reuse,
                    // so binding cost grows with the number of details.
                    View child = View.inflate(mContext, R.layout.settlement_fee_detail_child, null);
                    ((TextView) child.findViewById(R.id.tv_fee_item_name))
                            .setText(String.format(itemNameTemp, detail.getItemName(), detail.getNum(), detail.getNote()));
                    ((TextView) child.findViewById(R.id.tv_item_fee)).setText(String.format(feeTemp, detail.getFee()));

                    parent.addView(child);
                }
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type outside 1 to 4 leaves holder null.
        ViewHolder holder = null;
        if (viewType == 1) {
            holder = ViewHolder.createViewHolder(mContext, parent, R.layout.settlement_order_status);
        } else if (viewType == 2) {
            holder = ViewHolder.createViewHolder(mContext, parent, R.layout.settlement_treatment);
        } else if (viewType == 3) {
            holder = ViewHolder.createViewHolder(mContext, parent, R.layout.settlement_total_fee);
        } else if (viewType == 4) {
            holder = ViewHolder.createViewHolder(mContext, parent, R.layout.settlement_fee_detail);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getItemType();
    }


    /**
     * Compares text, not numeric value: strings empty per StringUtils.isEmpty, "0", "0.0" and
     * "0.00" count as zero, while other spellings such as "0.000" or "-0" do not.
     */
    private boolean isZero(String num) {
        return StringUtils.isEmpty(num) || "0".equals(num) || "0.0".equals(num) || "0.00".equals(num);
    }

}
