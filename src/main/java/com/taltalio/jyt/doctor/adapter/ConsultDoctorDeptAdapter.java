/*
 * Binds each department to a row with its name and an icon. The icon URL is resolved by
 * handleIconUrl, and a default department drawable is passed for the image load.
 */
package com.taltalio.jyt.doctor.adapter;

import android.content.Context;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.bean.DeptResponseEntity;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;

import java.util.List;

public class ConsultDoctorDeptAdapter extends RecyclerAdapter<DeptResponseEntity.DeptEntity> {

    PasswordTool mPasswordTool = new PasswordTool();

    public ConsultDoctorDeptAdapter(Context context, int layoutId, List<DeptResponseEntity.DeptEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DeptResponseEntity.DeptEntity deptEntity, int position) {
        holder.setImageViewUrl(R.id.iv_consult_depart_icon, handleIconUrl(deptEntity.getIconUrl()), true, R.drawable.appointment_depart_default);
        holder.setText(R.id.tv_consult_depart_name, deptEntity.getDeptName());
    }

    /**
     * 配置icon地址
     */
    private String handleIconUrl(String rawIconUrl) {
        // There are three cases. An empty value yields an empty string. A value not starting with
        // "http" (so https URLs also pass through unchanged) is resolved with
        // UrlConfig.getH5ResourceUrl and given a PWEBAPPLOGIN query parameter holding
        // mPasswordTool.encryptWebMessage(). Anything else is returned as is. For example
        // "dept/x.png" becomes the resolved URL, then "?PWEBAPPLOGIN=", then that value.
        if (StringUtils.isEmpty(rawIconUrl)) {
            return "";
        } else if (!rawIconUrl.startsWith("http")) {
            StringBuilder urlString = new StringBuilder(UrlConfig.getH5ResourceUrl(rawIconUrl));
            urlString.append("?PWEBAPPLOGIN=");
            urlString.append(mPasswordTool.encryptWebMessage());
            return urlString.toString();
        } else {
            return rawIconUrl;
        }
    }
}
