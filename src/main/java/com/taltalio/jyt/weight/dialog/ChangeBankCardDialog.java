/*
 * Shows a bottom-anchored dialog that lists bank cards and hands row taps back to the caller.
 * Creater is a chained builder holding the card list and a click listener, and create() binds it
 * to a new dialog. onInitialization reads both from it, and onDestroyView drops the reference. The
 * adapter draws the last row as an "add bank card" entry rather than a card, so the caller's list
 * needs a trailing item for that slot. An instance not made through create() has no Creater and
 * shows an empty list.
 */
package com.taltalio.jyt.weight.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.mine.bean.BankCard;
import com.taltalio.jyt.utils.DensityUtil;

import java.io.Serializable;
import java.util.List;

public class ChangeBankCardDialog extends BaseDialogFragment {

    private RecyclerView mRecycleView;
    List<BankCard> mBankCards;

    @Override
    protected void onInitialization(View view, Bundle savedInstanceState) {
        // Without a Creater there is no data or listener, so this returns before the list is even
        // sized.
        if (mCreater == null) return;

        mBankCards = mCreater.mBankCards;

        mRecycleView = (RecyclerView) view.findViewById(R.id.dialog_change_bank_card_list);

        ViewGroup.LayoutParams params = mRecycleView.getLayoutParams();
        // The list height is fixed at 60% of the screen whatever the item count, e.g. a
        // 2000px-high screen gives a 1200px list.
        params.height = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.6);
        mRecycleView.setLayoutParams(params);

        if (mBankCards != null) {
            mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
            BankAdapter bankAdapter = new BankAdapter(R.layout.item_dialog_change_bank_card, mBankCards);
            bankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The dialog is dismissed first, then the caller gets the original adapter,
                    // view and position; the position counts the trailing add row, so the last
                    // index means "add card".
                    dismiss();
                    if (mCreater.mListener != null)
                        mCreater.mListener.onItemClick(adapter, view, position);
                }
            });
            mRecycleView.setAdapter(bankAdapter);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setCancelable(true);
    }

    @Override
    protected Builder build(Builder builder) {
        builder.setCancelable(true);
        builder.setGravity(Gravity.BOTTOM);
        builder.setCanceledOnTouchOutside(true);
        return builder.setView(R.layout.dialog_change_bank_card);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the Creater, and with it the card list and listener, once the view is gone;
        // views built again after this get nothing.
        if (mCreater != null) mCreater = null;
    }

    /**
     * Binds BankCard items to item_dialog_change_bank_card rows, choosing the row kind by position
     * rather than by item content.
     */
    private class BankAdapter extends CommonRecycleViewAdapter<BankCard> {

        BankAdapter(int layoutResId, List<BankCard> dataSet) {
            super(layoutResId, dataSet);
        }

        @Override
        protected void convert(final CommonViewHolder holder, final BankCard item) {
            // A null item leaves the row as bound before, including for the last row.
            if (item == null) return;

            // the last row is the "add bank card" entry
            if (holder.getAdapterPosition() == getItemCount() - 1) {
                holder.setImageResource(R.id.item_change_bank_card_icon, R.drawable.recharge_icon_add);
                holder.setText(R.id.item_change_bank_card_name, "添加银行卡");
                holder.setGone(R.id.item_change_bank_card_default, false);
                holder.setText(R.id.item_change_bank_card_no, "");
                holder.setGone(R.id.item_change_bank_card_more, true);
            } else {
                if (item.getBankInfoDTO() != null) {
                    holder.setImageUrl(R.id.item_change_bank_card_icon, item.getBankInfoDTO().getIconUrl(), R.drawable.default_bank_card);
                    holder.setText(R.id.item_change_bank_card_name, item.getBankInfoDTO().getBankName());
                }
                // The default-badge flag is passed true only when getDefaultCard() is exactly the
                // string "1"; any other value, null included, passes false.
                if ("1".equals(item.getDefaultCard()))
                    holder.setGone(R.id.item_change_bank_card_default, true);
                else
                    holder.setGone(R.id.item_change_bank_card_default, false);
                holder.setText(R.id.item_change_bank_card_no, item.getAccountNo());
                holder.setGone(R.id.item_change_bank_card_more, false);
            }
        }
    }

    private Creater mCreater;

    /**
     * mCreater is only ever set through here, called from Creater.create().
     */
    private void bindData(Creater creater) {
        this.mCreater = creater;
    }

    /**
     * Chained builder: set the cards and the listener, then call create(); each setter returns
     * this.
     */
    public static class Creater implements Serializable {
        List<BankCard> mBankCards;
        BaseQuickAdapter.OnItemClickListener mListener;

        public Creater setBankCards(List<BankCard> bankCards) {
            this.mBankCards = bankCards;
            return this;
        }

        public Creater setListener(BaseQuickAdapter.OnItemClickListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * The dialog keeps this Creater, so changes to it before the views are initialized are
         * still picked up.
         */
        public ChangeBankCardDialog create() {
            ChangeBankCardDialog dialog = new ChangeBankCardDialog();
            dialog.bindData(this);
            return dialog;
        }
    }
}
