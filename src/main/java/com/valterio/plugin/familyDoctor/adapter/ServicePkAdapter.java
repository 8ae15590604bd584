/*
 * Lists service packages with a check box per row and keeps a single checked row by its index in
 * mPosition. Binding checks the box only on the row whose position equals mPosition, so one call
 * to setPositoin moves the check across the whole list. Taps on the box and on the name go
 * separately to one listener, which decides whether to call setPositoin.
 */
package com.valterio.plugin.familyDoctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.entity.DoctorInfoEntity;

import java.util.List;

public class ServicePkAdapter extends RecyclerAdapter<DoctorInfoEntity.ServiceParam> {

    OnClickListener onClickListener;
    /**
     * -1 matches no row, so nothing starts checked. Writing this public field directly skips the
     * rebind that setPositoin triggers.
     */
    public int mPosition = -1;

    public ServicePkAdapter(Context context, int layoutId, List<DoctorInfoEntity.ServiceParam> datas) {
        super(context, layoutId, datas);
    }

    public void setPositoin(int position) {
        this.mPosition = position;
        // Rebinding every row is what clears the check on the previously chosen row.
        notifyDataSetChanged();
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    protected void convert(ViewHolder viewHolder, DoctorInfoEntity.ServiceParam serviceParam, final int position) {
        CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.cb_service_pk_check);
        viewHolder.setText(R.id.tv_service_pk_name, serviceParam.getServeName());
        // After setPositoin(2), for example, only row 2 is checked, and every other row, including
        // reused ones, is set unchecked.
        if (mPosition == position) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // The CheckBox toggles itself on tap, but mPosition changes only if the listener calls
        // setPositoin. The next rebind redraws the box from mPosition.
        viewHolder.setOnClickListener(R.id.cb_service_pk_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCheckClick(position);
                }
            }
        });
        viewHolder.setOnClickListener(R.id.tv_service_pk_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int position);

        void onCheckClick(int position);
    }
}
