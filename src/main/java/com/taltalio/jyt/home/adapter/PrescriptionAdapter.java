/*
 * Binds prescription records into rows showing a diagnosis label, the recipe date reformatted for
 * display and the hospital name.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.TimeUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.PrescriptionResponseEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Both date formats are fields, created once per adapter and reused for every row it binds.
 */
public class PrescriptionAdapter extends RecyclerAdapter<PrescriptionResponseEntity.PrescriptionEntity> {

    /**
     * raw format
     */
    private SimpleDateFormat rawFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);


    /**
     * show format
     */
    private SimpleDateFormat showFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    public PrescriptionAdapter(Context context, int layoutId, List<PrescriptionResponseEntity.PrescriptionEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PrescriptionResponseEntity.PrescriptionEntity prescriptionEntity, int position) {
        List<PrescriptionResponseEntity.VisitDiagnosisInfo> visitDiagnosisInfoList = prescriptionEntity.getVisitDiagnosisInfoList();
        // Only the first diagnosis in the list is shown; a null or empty list shows "未知类型"
        // instead.
        if (null != visitDiagnosisInfoList && visitDiagnosisInfoList.size() > 0) {
            holder.setText(R.id.tv_prescription_type_tip, visitDiagnosisInfoList.get(0).getDiagnosisName());
        } else {
            holder.setText(R.id.tv_prescription_type_tip, "未知类型");
        }
        // Recipe time is parsed as yyyyMMdd and shown as yyyy/MM/dd, so only the separators
        // change; what appears for an unparsable value depends on TimeUtils.
        Date date = TimeUtils.string2Date(prescriptionEntity.getRecipeTime(), rawFormat);
        holder.setText(R.id.tv_prescription_create_date, TimeUtils.date2String(date, showFormat));
        holder.setText(R.id.tv_prescription_hosp_name, prescriptionEntity.getHospName());
    }
}
