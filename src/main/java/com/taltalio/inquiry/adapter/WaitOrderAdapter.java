/*
 * Binds pending inquiry orders into rows of a caller-supplied layout. The consult type code picks
 * a consult label plus a badge text, colour and background. The rest of the row shows department,
 * default avatar, time, patient info, price, symptoms and a horizontal strip of symptom images.
 * Cancel and inquiry button clicks are forwarded, with the row's order, to a listener registered
 * by setter. An image tap opens ShowImageActivity on the full image list.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.ShowImageActivity;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class WaitOrderAdapter extends CommonAdapter<InquiryOrder> {
    /**
     * Read at click time, not at bind time, so a listener set after rows are bound still receives
     * clicks; while it is null, clicks are ignored.
     */
    OnWaitOrderClickListener onWaitOrderClickListener;

    public WaitOrderAdapter(Context context, List<InquiryOrder> datas, int layoutId) {
        // layoutId is passed through unchanged, so the layout must contain every view id used in
        // convert.
        super(context, datas, layoutId);

    }

    @Override
    protected void convert(ViewHolder holder, final InquiryOrder order, int position) {
        holder.setText(R.id.tv_current_dept_name, order.getDeptName());
        // A null consult type and any unlisted code both end with empty label and badge text.
        if (order.getConsultType() != null) {
            switch (order.getConsultType()) {
                case "01":
                    // Only this case passes the order's staff type to getRoleName; the label is
                    // that role name followed by "咨询".
                    holder.setText(R.id.tv_consult_type, UserHelper.getInstance().getRoleName(order.getStaffType()) + "咨询");
                    holder.setText(R.id.tv_type, "[图文]");
                    holder.setTextColor(R.id.tv_type, Color.parseColor("#FFB101"));
                    holder.setBackground(R.id.tv_type, R.drawable.inquiry_shape_bg_yellow_radius_2);
                    break;
                case "02":
                    // This case calls getRoleName with no argument, so the role does not come from
                    // the order.
                    holder.setText(R.id.tv_consult_type, UserHelper.getInstance().getRoleName() + "咨询");
                    holder.setText(R.id.tv_type, "[视频]");
                    holder.setTextColor(R.id.tv_type, Color.parseColor("#F95C38"));
                    holder.setBackground(R.id.tv_type, R.drawable.inquiry_shape_bg_red_radius_2);
                    break;
                case "03":
                    // Codes "03" and "04" share the "在线复诊" label and differ only in badge text and
                    // colour styling.
                    holder.setText(R.id.tv_consult_type, "在线复诊");
                    holder.setText(R.id.tv_type, "[图文]");
                    holder.setTextColor(R.id.tv_type, Color.parseColor("#FFB101"));
                    holder.setBackground(R.id.tv_type, R.drawable.inquiry_shape_bg_yellow_radius_2);
                    break;
                case "04":
                    holder.setText(R.id.tv_consult_type, "在线复诊");
                    holder.setText(R.id.tv_type, "[视频]");
                    holder.setTextColor(R.id.tv_type, Color.parseColor("#F95C38"));
                    holder.setBackground(R.id.tv_type, R.drawable.inquiry_shape_bg_red_radius_2);
                    break;
                case "09":
                    // Codes "09" and "11" both use the red colour and background and differ only
                    // in badge text.
                    holder.setText(R.id.tv_consult_type, "家医咨询");
                    holder.setText(R.id.tv_type, "[图文]");
                    holder.setTextColor(R.id.tv_type, Color.parseColor("#F95C38"));
                    holder.setBackground(R.id.tv_type, R.drawable.inquiry_shape_bg_red_radius_2);
                    break;
                case "11":
                    holder.setText(R.id.tv_consult_type, "家医咨询");
                    holder.setText(R.id.tv_type, "[视频]");
                    holder.setTextColor(R.id.tv_type, Color.parseColor("#F95C38"));
                    holder.setBackground(R.id.tv_type, R.drawable.inquiry_shape_bg_red_radius_2);
                    break;
                default:
                    holder.setText(R.id.tv_consult_type, "");
                    holder.setText(R.id.tv_type, "");
                    break;
            }
        } else {
            holder.setText(R.id.tv_consult_type, "");
            holder.setText(R.id.tv_type, "");
        }
        //设置默认头像
        if (order.getUserSex().equals("1")) {
            holder.setImageResource(R.id.iv_image, R.drawable.inquiry_nim_patient_avatar_default);
        } else {
            holder.setImageResource(R.id.iv_image, R.drawable.inquiry_nim_patient_avatar_default_female);
        }

        holder.setText(R.id.tv_time, TimeUtils.convertToStrDate(order.getUpdateTime()));
        // Name, sex description and age are joined by spaces with "岁" appended, so age "30" ends
        // the line with " 30岁".
        holder.setText(R.id.tv_baseinfo, order.getUserName() + " " + StringUtil.getSexDesc(order.getUserSex()) + " " + order.getUserAge() + "岁");
        String consultPrice = "";
        // The yen sign is added only to a non-empty price; "20" shows "¥20" and an empty price
        // leaves the field blank.
        if (!StringUtil.isEmpty(order.getConsultPrice())) {
            consultPrice = "¥" + order.getConsultPrice();
        }
        holder.setText(R.id.tv_amount, consultPrice);
        String symptomDesc = "";
        if (!StringUtil.isEmpty(order.getSymptomDesc())) {
            symptomDesc = order.getSymptomDesc();
        }
        // An empty description still shows the "病情：" prefix on its own.
        holder.setText(R.id.tv_desc, "病情：" + symptomDesc);
        // order is final and captured per bind, so each button reports the order of the row it
        // sits in.
        holder.setOnCLickListener(R.id.btn_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWaitOrderClickListener != null) {
                    onWaitOrderClickListener.cancle(order);
                }
            }
        });
        holder.setOnCLickListener(R.id.btn_inquiry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWaitOrderClickListener != null) {
                    onWaitOrderClickListener.inquiry(order);
                }
            }
        });
        RecyclerView rv_desc_imgs = holder.getView(R.id.rv_desc_imgs);
        // A new horizontal layout manager is set on every bind, replacing any from an earlier bind
        // of the view.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_desc_imgs.setLayoutManager(manager);
        List<String> imgUrlList = order.getImgUrlList();
        // Visibility is set on both branches, so a reused row with no images hides the strip
        // instead of keeping older images.
        if (imgUrlList.size() > 0) {
            rv_desc_imgs.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(mContext, imgUrlList);
            rv_desc_imgs.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new CommonRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // The viewer receives every image URL of the order under "list_image" and the
                    // clicked position under "index", both wrapped in a Bundle stored as the
                    // "bundle" extra.
                    Intent intent = new Intent(mContext, ShowImageActivity.class);
                    Bundle bundle = new Bundle();
                    // The list is copied into an ArrayList because Bundle.putStringArrayList takes
                    // an ArrayList.
                    ArrayList<String> value = new ArrayList<>();
                    value.addAll(order.getImgUrlList());
                    bundle.putStringArrayList("list_image", value);
                    bundle.putInt("index", position);
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.gone(R.id.rv_desc_imgs);
        }
    }

    public void setOnWaitOrderClickListener(OnWaitOrderClickListener onWaitOrderClickListener) {
        this.onWaitOrderClickListener = onWaitOrderClickListener;
    }

    /**
     * cancle is triggered by btn_cancle and inquiry by btn_inquiry, each with the order bound to
     * that row.
     */
    public interface OnWaitOrderClickListener {

        void cancle(InquiryOrder order);

        void inquiry(InquiryOrder order);
    }
}
