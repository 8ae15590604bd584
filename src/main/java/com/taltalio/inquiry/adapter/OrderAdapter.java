/*
 * Binds one InquiryOrder to a list row for either side of a consultation. When UserHelper reports
 * a doctor, the row shows the patient's avatar, name, sex and age; otherwise it shows the doctor's
 * avatar, name and title. A consult-type code chooses the type labels, and a status code chooses
 * the status color and which action buttons appear inside fl_deal_layout. Each button's click
 * handler passes the bound position and a numeric function code to the registered
 * OnItemClickListener, so the owner of the list decides what each action does. Price, hospital and
 * department, symptom text and creation time are filled in after the status block for every row.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.List;

public class OrderAdapter extends CommonAdapter<InquiryOrder> {

    /**
     * Every click handler below reads this field when clicked; it stays null until
     * setOnItemClickListener is called, and while null, clicks do nothing.
     */
    OnItemClickListener onItemClickListener;

    public OrderAdapter(Context context, List<InquiryOrder> dataSource, int resId) {
        super(context, dataSource, resId);
    }

    @Override
    protected void convert(final ViewHolder holder, InquiryOrder data, final int position) {
        // The department name is set for every row, but only the doctor branch below leaves its
        // view visible.
        holder.setText(R.id.tv_current_dept_name, data.getDeptName());
        // Only the exact string "1" shows the tv_send_statue marker; TextUtils.equals handles
        // null, so null or any other value hides it.
        if(TextUtils.equals("1", data.getIsGive())){
            holder.setVisibility(R.id.tv_send_statue, true);
        }else{
            holder.setVisibility(R.id.tv_send_statue, false);
        }

        // The same tv_name and tv_level views carry different content per role: a doctor sees the
        // patient, and anyone else sees the doctor.
        if (UserHelper.getInstance().isDoctor()) {
            holder.setVisibility(R.id.tv_current_dept_name, true);
            holder.setImageResource(R.id.iv_image, HeadUtil.getPatientDefaultHeadBySex(data.getUserSex()));
            holder.setText(R.id.tv_name, StringUtil.isEmpty(data.getUserName()) ? "" : data.getUserName());
            // The age gets the "岁" suffix and is placed after the sex description and a space,
            // e.g. age 30 gives the sex text followed by " 30岁".
            String age = data.getUserAge() + "岁";
            holder.setText(R.id.tv_level, StringUtil.getSexDesc(data.getUserSex()) + " " + age);
        } else {
            holder.setVisibility(R.id.tv_current_dept_name, false);
            holder.setImageResource(R.id.iv_image, HeadUtil.getDoctortDefaultHeadBySex(data.getDoctorSex()));
            holder.setText(R.id.tv_name, StringUtil.isEmpty(data.getDoctorName()) ? "" : data.getDoctorName());
            holder.setText(R.id.tv_level, StringUtil.isEmpty(data.getDoctorTitle()) ? "" : data.getDoctorTitle());
        }
        // Codes "01" and "02" build the label from the business name for the staff type plus "咨询",
        // while "03"/"04" and "09"/"11" use fixed labels. In each pair the first code tags "[图文]"
        // and the second "[视频]"; unknown codes and null clear both views.
        if (data.getConsultType() != null) {
            switch (data.getConsultType()) {
                case "01":
                    holder.setText(R.id.tv_consult_type, UserHelper.getInstance().getBusinessName(data.getStaffType()) + "咨询");
                    holder.setText(R.id.tv_type, "[图文]");
                    break;
                case "02":
                    holder.setText(R.id.tv_consult_type, UserHelper.getInstance().getBusinessName(data.getStaffType()) + "咨询");
                    holder.setText(R.id.tv_type, "[视频]");
                    break;
                case "03":
                    holder.setText(R.id.tv_consult_type, "在线复诊");
                    holder.setText(R.id.tv_type, "[图文]");
                    break;
                case "04":
                    holder.setText(R.id.tv_consult_type, "在线复诊");
                    holder.setText(R.id.tv_type, "[视频]");
                    break;
                case "09":
                    holder.setText(R.id.tv_consult_type, "家医咨询");
                    holder.setText(R.id.tv_type, "[图文]");
                    break;
                case "11":
                    holder.setText(R.id.tv_consult_type, "家医咨询");
                    holder.setText(R.id.tv_type, "[视频]");
                    break;
                default:
                    holder.setText(R.id.tv_consult_type, "");
                    holder.setText(R.id.tv_type, "");
                    break;
            }
        }else{
            holder.setText(R.id.tv_consult_type, "");
            holder.setText(R.id.tv_type, "");
        }
        if (data.getStatus() != null) {
            // The status text comes from the order itself; the switch below sets only colors,
            // labels and buttons.
            holder.setText(R.id.tv_status, data.getStatusText(mContext));
            // Both buttons are hidden before the switch, so only the cases that explicitly show
            // them make them visible.
            holder.gone(R.id.btn_reback);
            holder.gone(R.id.btn_deal_sigle);
            switch (data.getStatus()) {
                case "00":

                    // Status "00" shows the two-button pair: left "取消" reports function 1 and
                    // right "付款" reports function 2, each with the position captured when the row
                    // was bound.
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FF9C00"));
                    holder.setVisibility(R.id.fl_deal_layout, true);
                    holder.setVisibility(R.id.btn_deal_left, true);
                    holder.setVisibility(R.id.btn_deal_right, true);
                    holder.gone(R.id.btn_deal_sigle);
                    holder.setText(R.id.btn_deal_left, "取消");
                    holder.setText(R.id.btn_deal_right, "付款");
                    holder.setOnCLickListener(R.id.btn_deal_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 1);
                            }
                        }
                    });
                    holder.setOnCLickListener(R.id.btn_deal_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 2);
                            }
                        }
                    });
                    break;
                case "08":

                    // Status "08" uses the single button, which reports function 5. For a doctor
                    // with no evaluation the whole area is hidden; a patient gets "查看评价" once
                    // evaluated, otherwise "服务评价".
                    holder.setVisibility(R.id.fl_deal_layout, true);
                    holder.setVisibility(R.id.btn_deal_sigle, true);
                    holder.gone(R.id.btn_deal_left);
                    holder.gone(R.id.btn_deal_right);

                    if (UserHelper.getInstance().isDoctor()){
                        if(data.isEvaluate()){
                            holder.setText(R.id.btn_deal_sigle, "查看评价");
                        }else{
                            holder.gone(R.id.fl_deal_layout);
                        }

                    }else{
                        if(data.isEvaluate()){
                            holder.setText(R.id.btn_deal_sigle, "查看评价");
                        }else{
                            holder.setText(R.id.btn_deal_sigle, "服务评价");
                        }
                    }
                    // This runs after the label choice and settles the single button's visibility:
                    // always hidden for a doctor, always shown otherwise.
                    if (UserHelper.getInstance().isDoctor()){
                        holder.gone(R.id.btn_deal_sigle);
                    }else{
                        holder.setVisibility(R.id.btn_deal_sigle, true);
                    }
                    holder.setTextColor(R.id.btn_deal_sigle, Color.parseColor("#3D8BFB"));
                    holder.setBackground(R.id.btn_deal_sigle, R.drawable.inquiry_shape_bg_white_radius_15_stroke_blue);
                    holder.setOnCLickListener(R.id.btn_deal_sigle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 5);
                            }
                        }
                    });
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#656565"));
                    // When the boolean resource inquiry_order_reback_special is true, the return
                    // button appears and reports function 6; this also makes the action area
                    // visible again, even where the doctor branch hid it.
                    if(mContext.getResources().getBoolean(R.bool.inquiry_order_reback_special)){
                        holder.setVisibility(R.id.btn_reback, true);
                        holder.setVisibility(R.id.fl_deal_layout, true);
                        holder.setOnCLickListener(R.id.btn_reback, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClick(position, 6);
                                }
                            }
                        });
                    }
                    break;
                case "04":
                    // Status "04" repeats the "08" layout but reports function 4 from the single
                    // button.
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#656565"));
                    holder.setVisibility(R.id.fl_deal_layout, true);
                    holder.setVisibility(R.id.btn_deal_sigle, true);
                    holder.gone(R.id.btn_deal_left);
                    holder.gone(R.id.btn_deal_right);
                    holder.setTextColor(R.id.btn_deal_sigle, Color.parseColor("#3D8BFB"));
                    holder.setBackground(R.id.btn_deal_sigle, R.drawable.inquiry_shape_bg_white_radius_15_stroke_blue);
                    if (UserHelper.getInstance().isDoctor()){
                        if(data.isEvaluate()){
                            holder.setText(R.id.btn_deal_sigle, "查看评价");
                        }else{
                            holder.gone(R.id.fl_deal_layout);
                        }

                    }else{
                        if(data.isEvaluate()){
                            holder.setText(R.id.btn_deal_sigle, "查看评价");
                        }else{
                            holder.setText(R.id.btn_deal_sigle, "服务评价");
                        }
                    }
                    if (UserHelper.getInstance().isDoctor()){
                        holder.gone(R.id.btn_deal_sigle);
                    }else{
                        holder.setVisibility(R.id.btn_deal_sigle, true);
                    }
                    holder.setOnCLickListener(R.id.btn_deal_sigle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 4);
                            }
                        }
                    });
                    // Here the resource flag also governs the whole area: when it is false the
                    // area is hidden, which hides the evaluation button configured above as well.
                    if(mContext.getResources().getBoolean(R.bool.inquiry_order_reback_special)){
                        holder.setVisibility(R.id.btn_reback, true);
                        holder.setVisibility(R.id.fl_deal_layout, true);
                        holder.setOnCLickListener(R.id.btn_reback, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClick(position, 6);
                                }
                            }
                        });
                    }else{
                        holder.gone(R.id.fl_deal_layout);
                    }
                    break;
                case "01":
                case "02":

                    // Statuses "01" and "02" share one state: orange status text and a grey single
                    // button "取消咨询" that reports function 3; the return button stays hidden from
                    // the reset before the switch.
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FF9C00"));
                    holder.setVisibility(R.id.fl_deal_layout, true);

                    holder.gone(R.id.btn_deal_left);
                    holder.gone(R.id.btn_deal_right);

                    holder.setVisibility(R.id.btn_deal_sigle, true);
                    holder.setText(R.id.btn_deal_sigle, "取消咨询");
                    holder.setTextColor(R.id.btn_deal_sigle, Color.parseColor("#999999"));
                    holder.setBackground(R.id.btn_deal_sigle, R.drawable.inquiry_shape_bg_white_radius_15_stroke_gray);
                    holder.setOnCLickListener(R.id.btn_deal_sigle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 3);
                            }
                        }
                    });
                    break;
                case "03":

                    // Status "03" has green status text and offers only the return button, and
                    // only when the resource flag is set; otherwise the action area is hidden.
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#15AB24"));
                    holder.gone(R.id.btn_deal_left);
                    holder.gone(R.id.btn_deal_right);
                    if(mContext.getResources().getBoolean(R.bool.inquiry_order_reback_special)){
                        holder.setVisibility(R.id.btn_reback, true);
                        holder.setVisibility(R.id.fl_deal_layout, true);
                        holder.setOnCLickListener(R.id.btn_reback, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClick(position, 6);
                                }
                            }
                        });
                    }else{
                        holder.gone(R.id.fl_deal_layout);
                    }
                    break;
                case "05":

                    // Statuses "05", "06", "07", "09", "99" and any unlisted code all get grey
                    // status text and no action area.
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#656565"));
                    holder.gone(R.id.fl_deal_layout);
                    break;
                case "06":

                    holder.setTextColor(R.id.tv_status, Color.parseColor("#656565"));
                    holder.gone(R.id.fl_deal_layout);
                    break;
                case "07":

                    holder.setTextColor(R.id.tv_status, Color.parseColor("#656565"));
                    holder.gone(R.id.fl_deal_layout);
                    break;
                case "09":

                    holder.setTextColor(R.id.tv_status, Color.parseColor("#656565"));
                    holder.gone(R.id.fl_deal_layout);
                    break;
                case "99":

                    holder.setTextColor(R.id.tv_status, Color.parseColor("#656565"));
                    holder.gone(R.id.fl_deal_layout);
                    break;
                default:

                    holder.setTextColor(R.id.tv_status, Color.parseColor("#656565"));
                    holder.gone(R.id.fl_deal_layout);
            }
        }else{
            // With no status the status text is cleared, the color is set and the action area is
            // hidden.
            holder.setText(R.id.tv_status, "");
            holder.setTextColor(R.id.tv_status, Color.parseColor("#656565"));
            holder.gone(R.id.fl_deal_layout);
        }

        // The "¥" prefix is added only when a price is present, e.g. "50" becomes "¥50"; an empty
        // price leaves the view blank.
        holder.setText(R.id.tv_amount, StringUtil.isEmpty(data.getConsultPrice()) ? "" : "¥" + data.getConsultPrice());
        holder.setText(R.id.tv_baseinfo, data.getHospitalName() + "|" + data.getDeptName());
        // The "病情：" label is always shown, followed by the description or by nothing.
        holder.setText(R.id.tv_desc, "病情：" + (StringUtil.isEmpty(data.getSymptomDesc()) ? "" : data.getSymptomDesc()));
        holder.setText(R.id.tv_time, TimeUtils.convertToStrDate(data.getCreateTime()));
    }

    /**
     * Handlers read the field at click time, so a listener set after rows are bound still receives
     * their clicks.
     */
    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.onItemClickListener = OnItemClickListener;
    }

    /**
     * pos is the position passed to convert when the row was bound; function is 1 (left in "00"),
     * 2 (right in "00"), 3 (single in "01"/"02"), 4 (single in "04"), 5 (single in "08") or 6
     * (return button).
     */
    public interface OnItemClickListener {
        void onClick(int pos, int function);
    }
}
