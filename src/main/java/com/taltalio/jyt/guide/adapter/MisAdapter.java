/*
 * Lists prescription records and opens a prescription page when a row's button is pressed. convert
 * fills each row and stores the row's Mis item as the button's tag, with this adapter as its
 * listener. onClick reads the tag back, finds the first detail whose fee type is "01" and opens
 * ShareWebViewActivity on a URL built from that detail's voucher number, or shows a hint when none
 * is found.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.guide.bean.MisEntity;
import com.taltalio.jyt.utils.ToastUtils;

import java.util.List;

public class MisAdapter extends RecyclerAdapter<MisEntity.Mis> implements View.OnClickListener {

    public MisAdapter(Context context, int layoutId, List<MisEntity.Mis> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MisEntity.Mis mis, int position) {
        // Patient type "01" shows 医保结算; any other value, null included, shows 自费结算.
        holder.setText(R.id.item_mis_date, mis.getRecipeTime())
                .setText(R.id.item_mis_amount, mis.getFee() + "元")
                .setText(R.id.item_mis_depart, mis.getDepaName())
                .setText(R.id.item_mis_doctor, mis.getDoctorName())
                .setText(R.id.item_mis_name, mis.getUserName())
                .setText(R.id.item_mis_type, "01".equals(mis.getPatientType()) ? "医保结算" : "自费结算");
        Button prescriptionPaper = holder.getView(R.id.bt_prescription_paper);
        prescriptionPaper.setOnClickListener(this);
        // The tag carries the item to onClick, so one listener serves every row; the tag is reset
        // on each bind, so a recycled button points at the item it currently shows.
        prescriptionPaper.setTag(mis);
    }

    @Override
    public void onClick(View v) {
        MisEntity.Mis item = (MisEntity.Mis) v.getTag();
        List<MisEntity.DetailDto> detailDTOList = item.getDetailDTOList();
        if (detailDTOList != null && detailDTOList.size() != 0) {
            String chufangId = "";
            for (MisEntity.DetailDto detailDTO : detailDTOList) {
                // Only the first detail with fee type "01" counts; e.g. details of types 05, 01,
                // 01 give the voucher number of the second entry.
                if ("01".equals(detailDTO.getFeeType())) {
                    chufangId = detailDTO.getVoucherNo();
                    break;
                }
            }
            // A null or empty voucher number leads to the same hint as an empty detail list.
            if (!TextUtils.isEmpty(chufangId)) {
                Intent intent = ShareWebViewActivity.getIntent("https://prescription.example/chufangjian-web/?prescId=" + chufangId);
                mContext.startActivity(intent);
            } else {
                ToastUtils.showHint(mContext, "查无处方笺");
            }
        } else {
            ToastUtils.showHint(mContext, "查无处方笺");
        }


    }
}
