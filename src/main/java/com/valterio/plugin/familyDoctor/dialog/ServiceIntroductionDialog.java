/*
 * Shows a cancelable dialog that lists a service package's items beneath a header row with the
 * package name and fee. The package object comes from the arguments bundle written by getInstance.
 * When the package or its item list is null, the RecyclerView gets no adapter. Rows come from
 * ServiceIntroAdapter inside a HeaderAndFooterWrapper, and tapping a row flips that item's
 * selected flag in the package object and redraws the row.
 */
package com.valterio.plugin.familyDoctor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.ui.adapter.wrapper.HeaderAndFooterWrapper;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.adapter.ServiceIntroAdapter;
import com.valterio.plugin.familyDoctor.entity.DoctorInfoEntity;

public class ServiceIntroductionDialog extends BaseDialogFragment {
    private static final String KEY_SIGN_INFO_PARAM = "mServiceParam";
    private DoctorInfoEntity.ServiceParam mServiceParam;
    private RecyclerView mServiceRc;
    private ServiceIntroAdapter mAdapter;

    @Override
    protected void onInitialization(View contentView, Bundle savedInstanceState) {
        mServiceParam = (DoctorInfoEntity.ServiceParam) getArguments().getSerializable(KEY_SIGN_INFO_PARAM);
        if (mServiceParam != null && mServiceParam.getPkList() != null) {
            mServiceRc = contentView.findViewById(R.id.rv_service_introduction);
            mServiceRc.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new ServiceIntroAdapter(getContext(), R.layout.family_doctor_dialog_item_service_introduction, mServiceParam.getPkList());
            // The wrapper adds the header as an extra row at position 0, which shifts every
            // package item down by one position.
            HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
            // Inflating with a null parent leaves the header's layout params to the wrapper when
            // it attaches the view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.family_doctor_header_service_introduction, null);
            TextView itemTitle = view.findViewById(R.id.tv_service_introducation_title);
            TextView itemPrice = view.findViewById(R.id.tv_service_introducation_price);
            itemTitle.setText(mServiceParam.getServeName());
            // The fee is joined straight into the label with a yuan suffix, so a null fee shows as
            // the text null.
            itemPrice.setText("服务包价格：" + mServiceParam.getFee() + "元");
            headerAndFooterWrapper.addHeaderView(view);
            mAdapter.setOnItemClickList(new ServiceIntroAdapter.OnItemClickList() {
                @Override
                public void onItemClick(int position) {
                    // position includes the header row, so the list index is one less
                    if (mServiceParam.getPkList().get(position - 1).isSelected()) {
                        mServiceParam.getPkList().get(position - 1).setSelected(false);
                    } else {
                        mServiceParam.getPkList().get(position - 1).setSelected(true);
                    }
                    // The wrapper is notified, not the inner adapter, because the raw position
                    // already counts the header; in the example, row 1 is redrawn.
                    headerAndFooterWrapper.notifyItemChanged(position);
                }
            });
            mServiceRc.setAdapter(headerAndFooterWrapper);
        }
    }

    @Override
    protected Builder build(Builder builder) {
        return builder.setView(R.layout.family_doctor_dialog_service_introduction).setCanceledOnTouchOutside(true).setCancelable(true);
    }

    /**
     * Builds the dialog for one service package; the package has to be serializable to go into the
     * bundle.
     */
    public static ServiceIntroductionDialog getInstance(DoctorInfoEntity.ServiceParam signInfoParam) {
        ServiceIntroductionDialog serviceIntroductionDialog = new ServiceIntroductionDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SIGN_INFO_PARAM, signInfoParam);
        serviceIntroductionDialog.setArguments(bundle);
        return serviceIntroductionDialog;
    }
}
