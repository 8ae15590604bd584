/*
 * Shows a bank card picker with a list of BankBean rows, an add-card footer row, a manage-cards
 * button and a close icon. initView runs from the constructor and wires every view; setData later
 * refills the shared mDatas list and refreshes the adapter. Each tap calls the matching method on
 * the optional OnItemClickListener: a row calls onCodeUsedClick, the footer calls onBankAddClick
 * and the manager button calls onBankManagerClick. The dialog is then dismissed, even when no
 * listener is set.
 */
package com.lanrifen.ecpaysdk.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.adapter.BankListDialogAdapter;
import com.lanrifen.ecpaysdk.bean.BankBean;

import java.util.ArrayList;
import java.util.List;

public class BankListDialog extends BaseDialog {


    /**
     * This list is created once and passed to the adapter in initView. setData changes this same
     * list in place, so the adapter keeps showing the current rows.
     */
    List<BankBean> mDatas = new ArrayList<>();
    ListView mBankRecycle;
    BankListDialogAdapter mAdapter;

    int mCheck = -1;

    public BankListDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public BankListDialog(Context context) {
        this(context, 0);
    }

    public void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        setContentView(R.layout.m_pay_dialog_bank_list);

        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        //背景透明
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(gradientDrawable);
        setBottomDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setDimAmount(0.5f);
        }

        findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBankRecycle = findViewById(R.id.m_pay_bank_list_recycle);
        mAdapter = new BankListDialogAdapter(getContext(), mDatas, R.layout.m_pay_item_settle_bank_list_dialog);
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.m_pay_activity_bank_list_footer,
                null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener)
                    onItemClickListener.onBankAddClick();
                dismiss();
            }
        });
        mBankRecycle.addFooterView(footer);
        findViewById(R.id.bank_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener)
                    onItemClickListener.onBankManagerClick();
                dismiss();
            }
        });
        Log.d("BankListDialog", "check:" + mCheck);
        // The footer is added before setAdapter, which is the order older ListView versions
        // require for footer views.
        mBankRecycle.setAdapter(mAdapter);
        //***************** 监听 *************
        mBankRecycle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions outside the data rows give no onCodeUsedClick. For example, with 3
                // banks the rows are positions 0 to 2, and the footer follows at position 3. The
                // dialog still dismisses in that case.
                if (null != onItemClickListener && position >= 0 && position < mDatas.size())
                    onItemClickListener.onCodeUsedClick(mDatas.get(position));

                dismiss();
            }
        });
    }

    /**
     * Replaces the list's contents instead of the list reference, so the adapter stays bound to
     * mDatas. Passing null fails inside addAll. The adapter is notified on each call, so this
     * works before or after show.
     */
    public void setData(List<BankBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        if (null != mAdapter)
            mAdapter.notifyDataSetChanged();
    }


    BankListDialog.OnItemClickListener onItemClickListener;

    /**
     * Returns this so the call can be chained after construction. Each click handler reads the
     * field when it fires, so the listener can be replaced at any time.
     */
    public BankListDialog setOnItemClickListener(BankListDialog.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener {

        void onCodeUsedClick(BankBean data);

        void onBankAddClick();

        void onBankManagerClick();
    }
}
