/*
 * Binds each doctor result to a row showing avatar, online state, name, title with consult count,
 * optional speciality, and the image and video consult fees, and forwards taps on either fee view
 * to a ChildItemClickListener. Each fee view's layout text serves as a format template.
 * getFeeTemplate caches it in a tag keyed by the view's id, so rebinding a reused row formats the
 * fee into the original template and not into the previous fee text. The listener must be set
 * before rows are bound, because convert attaches click handlers only when one is present.
 */
package com.taltalio.jyt.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ConsultDoctorAdapter extends RecyclerAdapter<ConsultDoctorResponse.ResponseResult> implements View.OnClickListener {

    private ChildItemClickListener mChildItemClickListener;

    public ConsultDoctorAdapter(Context context, int layoutId, List<ConsultDoctorResponse.ResponseResult> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ConsultDoctorResponse.ResponseResult responseResult, int position) {
        // 头像
        holder.setImageViewUrl(R.id.iv_consult_doctor_icon, responseResult.getImgUrl(), true, HeadUtil.getDoctortDefaultHeadBySex(responseResult.getGender()));
        // 在线状态
        holder.setChecked(R.id.iv_doctor_detail_online_status, responseResult.isOnline());
        // 名字
        holder.setText(R.id.tv_item_consult_doctor_name, responseResult.getName());
        // 职称、科室、问诊量描述
        TextView hospitalDepart = holder.getView(R.id.tv_consult_doctor_hospital_depart);
        // Fills the consult_doctor_detail string resource with the post name and the consult count
        // as its two format arguments.
        hospitalDepart.setText(Utils.getApp().getResources().getString(R.string.consult_doctor_detail,
                responseResult.getPostName(), responseResult.getConsultCnt()));
        // 特长
        TextView doctorSpecialityView = holder.getView(R.id.tv_item_consult_doctor_speciality);
        if (!StringUtils.isEmpty(responseResult.getDoctorSkill())) {
            doctorSpecialityView.setVisibility(View.VISIBLE);
            doctorSpecialityView.setText(responseResult.getDoctorSkill());
        } else {
            doctorSpecialityView.setVisibility(View.GONE);
        }
        // 咨询费用
        TextView txtFeel = holder.getView(R.id.tv_doctor_txt_consult_feel);
        TextView videoFeel = holder.getView(R.id.tv_doctor_video_consult_feel);
        // Both templates are read before either view is overwritten below. On a view's first bind
        // this captures its layout text, and on later binds it returns the cached copy.
        String txtTemplate = getFeeTemplate(txtFeel);
        String videoTemplate = getFeeTemplate(videoFeel);
        if (responseResult.isImageConsultOpen()) {
            // The view's original layout text is kept as the format template, and the image consult
            // fee fills it.
            txtFeel.setText(String.format(txtTemplate, responseResult.getCostsImage()));
            txtFeel.setTextColor(Color.parseColor("#666666"));
        } else {
            // A closed consult type replaces the fee with fixed text in a lighter grey. Text and
            // colour are set in both branches so a reused view does not keep the other branch's
            // look.
            txtFeel.setText("暂未开通");
            txtFeel.setTextColor(Color.parseColor("#999999"));
        }
        if (responseResult.isVideoConsultOpen()) {
            videoFeel.setText(String.format(videoTemplate, responseResult.getCostsVideo()));
            videoFeel.setTextColor(Color.parseColor("#666666"));
        } else {
            videoFeel.setText("暂未开通");
            videoFeel.setTextColor(Color.parseColor("#999999"));
        }
        // Each fee view carries its row's entity as its plain tag, which onClick casts back. This
        // is separate from the id-keyed template tag.
        if (mChildItemClickListener != null) {
            txtFeel.setTag(responseResult);
            videoFeel.setTag(responseResult);
            txtFeel.setOnClickListener(this);
            videoFeel.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // One shared handler tells the two fee views apart by id and passes the tagged entity to
        // the matching callback.
        if (view.getId() == R.id.tv_doctor_txt_consult_feel) {
            if (mChildItemClickListener != null) {
                mChildItemClickListener.onTxtConsultClick((ConsultDoctorResponse.ResponseResult) view.getTag());
            }
        } else if (R.id.tv_doctor_video_consult_feel == view.getId()) {
            if (mChildItemClickListener != null) {
                mChildItemClickListener.onVideoConsultClick((ConsultDoctorResponse.ResponseResult) view.getTag());
            }
        }
    }

    private static String getFeeTemplate(TextView view) {
        // The key is the view's own id, so the cached template never clashes with the row entity
        // stored as the plain tag.
        Object template = view.getTag(view.getId());
        if (template == null) {
            template = view.getText().toString();
            view.setTag(view.getId(), template);
        }
        return (String) template;
    }

    public void setOnmChildItemClickListener(ChildItemClickListener childItemClickListener) {
        mChildItemClickListener = childItemClickListener;
    }

    public interface ChildItemClickListener {
        void onTxtConsultClick(ConsultDoctorResponse.ResponseResult responseResult);

        void onVideoConsultClick(ConsultDoctorResponse.ResponseResult responseResult);
    }
}
