/*
 * Binds prescription applications into rows with the creation date, diagnosis, hospital and a
 * status tip. The numeric apply status drives both the tip's text color and the level of the
 * status image's background, so both come from the same parsed value.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.TimeUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.PrescriptionApplyResponseEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PrescriptionApplyAdapter extends RecyclerAdapter<PrescriptionApplyResponseEntity.PrescriptionApplyEntity> {

	/**
	 * 申请中
	 */
	private static final int STATUS_APPLYING = 0;

	/**
	 * 已取消
	 */
	private static final int STATUC_CANCELED = 1;

	/**
	 * 已通过
	 */
	private static final int STATUS_APPROVED = 2;

	/**
	 * 未通过
	 */
	private static final int STATUS_UN_PASS = 3;


	/**
	 * raw format
	 */
	private SimpleDateFormat rawFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);


	/**
	 * show format
	 */
	private SimpleDateFormat showFormat = new SimpleDateFormat("yyyy年M月dd日", Locale.CHINA);

	public PrescriptionApplyAdapter(Context context, int layoutId, List<PrescriptionApplyResponseEntity.PrescriptionApplyEntity> datas) {
		super(context, layoutId, datas);
	}

	@Override
	protected void convert(ViewHolder holder, PrescriptionApplyResponseEntity.PrescriptionApplyEntity prescriptionEntity, int position) {
		// Creation time is parsed as yyyyMMdd and shown as yyyy年M月dd日, so a month of 03 loses its
		// leading zero while a day of 05 keeps it.
		Date date = TimeUtils.string2Date(prescriptionEntity.getCreateTime(), rawFormat);
		holder.setText(R.id.tv_prescription_date, TimeUtils.date2String(date, showFormat));
		holder.setText(R.id.tv_prescription_type, prescriptionEntity.getDiagnosisName());
		holder.setText(R.id.tv_prescription_organization_name, prescriptionEntity.getHospName());
        TextView tv = holder.getView(R.id.tv_prescription_status_tip);
        tv.setText(prescriptionEntity.getApplyStatusTip());
        ImageView ivBg = holder.getView(R.id.iv_prescription_status_bg);
        //默认"已取消"
        int status = STATUC_CANCELED;
        // A null or non-numeric status throws here and leaves the default STATUC_CANCELED (1), so
        // such rows are shown as cancelled.
        try {
            status=Integer.parseInt(prescriptionEntity.getApplyStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }

		// Status 0 takes the theme color from resources; 1, 2 and 3 use fixed colors.
		switch (status) {
			case STATUS_APPLYING:
				tv.setTextColor(mContext.getResources().getColor(R.color.theme));
				break;
			case STATUC_CANCELED:
				tv.setTextColor(Color.parseColor("#BBBBBB"));
				break;
			case STATUS_APPROVED:
				tv.setTextColor(Color.parseColor("#00BE76"));
				break;
			case STATUS_UN_PASS:
				tv.setTextColor(Color.parseColor("#FFFFFF"));
				break;
			// Values other than 0 to 3 keep the tip's current color but are still passed on as the
			// background level below.
			default:
				break;
		}
        //修改背景的等级
        ivBg.getBackground().setLevel(status);
	}
}
