/*
 * Lists the doctors of a signing. Each row shows the doctor name, the getFwb value in the skill
 * field and a fixed expert label, and its introduction button opens DoctorIntroductionDialog for
 * that row's item.
 */
package com.valterio.plugin.familyDoctor.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.dialog.DoctorIntroductionDialog;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;

import java.util.List;

public class SignDetailDocotrAdapter extends RecyclerAdapter<SignInfoEntity.ResParam> {

    public SignDetailDocotrAdapter(Context context, int layoutId, List<SignInfoEntity.ResParam> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final SignInfoEntity.ResParam param, int position) {
        viewHolder.setText(R.id.tv_doctor_name, param.getDrName());
        viewHolder.setText(R.id.tv_doctor_skill, param.getFwb());
        // The expert field gets the same fixed label on every row, not a value from the item.
        viewHolder.setText(R.id.tv_doctor_expert, "签约医生");
        // The dialog is shown on mContext cast to AppCompatActivity, so the adapter must be built
        // with such an activity, or the tap throws ClassCastException.
        viewHolder.getView(R.id.btn_doctor_introduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //签约详情医生 ：param（SignInfoEntity -> ResParam）
                DoctorIntroductionDialog.getInstance(param).show((AppCompatActivity)mContext);
            }
        });
    }


}
