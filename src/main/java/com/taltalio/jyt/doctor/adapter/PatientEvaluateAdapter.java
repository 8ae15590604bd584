/*
 * Binds each patient evaluation to a row: a sex-based icon, the name, a rating shown through the
 * level of the rating image's drawable, the creation time reformatted for display, and the
 * evaluation text.
 */
package com.taltalio.jyt.doctor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.TimeUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.bean.EvaluateResponseEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PatientEvaluateAdapter extends RecyclerAdapter<EvaluateResponseEntity.EvaluateEntity> {

    /**
     * Parses the stored creation time as a 14-digit year-to-second string. showFormat then keeps
     * only year, month and day, joined by dashes.
     */
    private SimpleDateFormat rawFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private SimpleDateFormat showFormat = new SimpleDateFormat("yyyy-MM-dd");

    public PatientEvaluateAdapter(Context context, int layoutId, List<EvaluateResponseEntity.EvaluateEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, EvaluateResponseEntity.EvaluateEntity evaluateEntity, int position) {
        //性别图标
        holder.setImageResource(R.id.iv_evaluate_icon, getIconBySex(evaluateEntity.getSex()), false);
        //名字
        holder.setText(R.id.tv_evaluate_name, evaluateEntity.getName());
        //评价等级
        int level = evaluateEntity.getEvaluateLevel();
        ImageView evaluateLevelView = holder.getView(R.id.iv_evaluate_leval);
        // The rating goes straight into Drawable.setLevel, so the drawable in the layout decides
        // how each level looks.
        evaluateLevelView.getDrawable().setLevel(level);
        //评价时间
        Date rawDate = TimeUtils.string2Date(evaluateEntity.getCreateTime(), rawFormat);
        holder.setText(R.id.iv_evaluate_date, TimeUtils.date2String(rawDate, showFormat));
        //评价内容
        holder.setText(R.id.iv_evaluate_content, evaluateEntity.getEvaluate()
        );
    }

    private int getIconBySex(String sex) {
        // Only the string "1" picks the man icon. Any other value, including null, gets the woman
        // icon.
        if ("1".equals(sex)) {
            return R.drawable.jyt_valuate_user_icon_man;
        } else {
            return R.drawable.jyt_valuate_user_icon_women;
        }
    }
}
