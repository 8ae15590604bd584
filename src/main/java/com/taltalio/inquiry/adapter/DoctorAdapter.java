/*
 * Binds doctor rows: name, online state, title, hospital and department, consultation count,
 * skills, and the price or availability of text-and-image and video consultations. An offline
 * doctor's avatar is drawn in greyscale through a hardware layer whose paint has a zero-saturation
 * colour filter, and an online doctor gets a plain layer. The text and video buttons carry the
 * Doctor as their tag and are registered as child click targets, so the click handler can tell
 * which doctor and which service was chosen.
 */
package com.taltalio.inquiry.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.inquiry.utils.StringUtil;

import java.util.List;

/**
 * @desc:医生适配
 */
public class DoctorAdapter extends  RecyclerAdapter<Doctor>{

    public String key;
    /**
     * Paint whose colour matrix has saturation 0, so a layer drawn with it turns the avatar grey.
     */
    private Paint paint = new Paint();

    public DoctorAdapter(int layoutResId, List<Doctor> data) {
        super(layoutResId, data);
        paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    protected void convert(BaseViewHolder holder, Doctor doctor) {
        holder.setText(R.id.tv_name,doctor.getName());
        View headView = holder.getView(R.id.iv_image);
        // Only the string "1" means online; null or any other value is treated as offline.
        if("1".equals(doctor.getOnlineStatus())){
            holder.setText(R.id.tv_state,"在线");
            // A null layer paint is set every time, so a recycled row that showed an offline
            // doctor loses the grey filter.
            headView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            holder.setBackgroundRes(R.id.tv_state,R.drawable.inquiry_shape_bg_green_radius_4);
        }else{
            holder.setText(R.id.tv_state,"离线");
            headView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            holder.setBackgroundRes(R.id.tv_state,R.drawable.inquiry_shape_bg_gray_radius_4);
        }
        holder.setText(R.id.tv_level,doctor.getPostName());
        // Hospital and department are joined with "|"; a null part shows as the text "null".
        holder.setText(R.id.tv_baseinfo,doctor.getPhospName()+"|"+doctor.getDeptName());
        holder.setText(R.id.tv_inquiry_num,"咨询量 "+doctor.getConsultCnt());
        holder.setText(R.id.tv_skill,StringUtil.isEmpty(doctor.getDoctorSkill())?"暂无擅长描述":"擅长："+doctor.getDoctorSkill());
        if("1".equals(doctor.getStatusImage())){
            // The cost text must parse as a float; a value equal to 0, such as "0" or "0.00",
            // shows "免费咨询", and any other value shows the text itself with "元" added.
            if(!TextUtils.isEmpty(doctor.getCostsImage()) && Float.parseFloat(doctor.getCostsImage())==0){
                holder.setText(R.id.tv_image,"免费咨询");
            }else{
                holder.setText(R.id.tv_image,doctor.getCostsImage()+"元");
            }
        }else{
            holder.setText(R.id.tv_image,"图文暂未开通");
        }

        if("1".equals(doctor.getStatusVideo())){
            // Both price branches enable the button again, because a recycled row may have been
            // disabled for a doctor without video.
            if(!TextUtils.isEmpty(doctor.getCostsVideo()) &&Float.parseFloat(doctor.getCostsVideo())==0) {
                holder.setEnable(R.id.tv_video,true);
                holder.setText(R.id.tv_video,"免费咨询");
            }else{
                holder.setEnable(R.id.tv_video,true);
                holder.setText(R.id.tv_video,doctor.getCostsVideo()+"元");
            }
        }else {
            holder.setEnable(R.id.tv_video,false);
            holder.setText(R.id.tv_video,"视频暂未开通");
        }

        holder.setImageUrl(mContext,R.id.iv_image,doctor.getImgUrl(), HeadUtil.getDoctortDefaultHeadBySex(doctor.getSex()));
        // "Y" is matched case-insensitively; the badge text comes from a string resource with "最近"
        // in front.
        if("Y".equalsIgnoreCase(doctor.getIsLastVisit())) {
            holder.setVisible(R.id.tv_recent,true);
            holder.setText(R.id.tv_recent,"最近"+ mContext.getResources().getString(R.string.inquiry_consult_name));
        }else{
            holder.setVisible(R.id.tv_recent,false);
        }
        //设置tag
        holder.getView(R.id.tv_image).setTag(doctor);
        holder.getView(R.id.tv_video).setTag(doctor);
        //设置id监听
        holder.addOnClickListener(R.id.tv_image);
        holder.addOnClickListener(R.id.tv_video);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
