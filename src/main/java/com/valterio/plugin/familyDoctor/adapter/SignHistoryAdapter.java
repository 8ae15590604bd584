/*
 * Lists sign records. Each row shows the doctor name, the signer name after a "签约人：" prefix, and a
 * status badge on btn_doctor_introduction. Both the badge's text and its background come from the
 * record's sign state code, matched as a string in one switch. Each case sets the label and one of
 * three rounded drawables: theme, orange or gray.
 */
package com.valterio.plugin.familyDoctor.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;

import java.util.List;

public class SignHistoryAdapter  extends RecyclerAdapter<SignInfoEntity.ResParam> {

    public SignHistoryAdapter(Context context, int layoutId, List<SignInfoEntity.ResParam> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final SignInfoEntity.ResParam resParam, final int position) {
        viewHolder.setText(R.id.tv_sign_doctor_name, resParam.getDrName());
        // A null patient name becomes the text "null" here, because string concatenation converts
        // null that way.
        viewHolder.setText(R.id.tv_sign_name, "签约人：" + resParam.getPatientName());
        // Switching on a String throws NullPointerException when getSignState returns null, so
        // records need a non-null state. Matching is exact, so any other unmatched code, such as
        // "12" or " 0", falls to the default case.
        switch (resParam.getSignState()) {
            // "0" and "2" share one label and are the only states drawn with the theme background.
            case "0":
                viewHolder.setText(R.id.btn_doctor_introduction, "已签约");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_theme_round_5);
                break;
            // States 1, 3, 5, 6, 10, 11, 98 and 99 use the orange background, each with its own
            // label.
            case "1":
                viewHolder.setText(R.id.btn_doctor_introduction, "待签约");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_orange_round_5);
                break;
            case "2":
                viewHolder.setText(R.id.btn_doctor_introduction, "已签约");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_theme_round_5);
                break;
            case "3":
                viewHolder.setText(R.id.btn_doctor_introduction, "解约中");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_orange_round_5);
                break;
            // States 4, 7, 8 and 9 use the gray background, as does the default case.
            case "4":
                viewHolder.setText(R.id.btn_doctor_introduction, "已解约");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_gray_round_5);
                break;
            case "5":
                viewHolder.setText(R.id.btn_doctor_introduction, "改签解约中");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_orange_round_5);
                break;
            case "6":
                viewHolder.setText(R.id.btn_doctor_introduction, "改签申请中");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_orange_round_5);
                break;
            case "7":
                viewHolder.setText(R.id.btn_doctor_introduction, "已退约");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_gray_round_5);
                break;
            case "8":
                viewHolder.setText(R.id.btn_doctor_introduction, "拒签");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_gray_round_5);
                break;
            case "9":
                viewHolder.setText(R.id.btn_doctor_introduction, "删除");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_gray_round_5);
                break;
            case "10":
                viewHolder.setText(R.id.btn_doctor_introduction, "变更");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_orange_round_5);
                break;
            case "11":
                viewHolder.setText(R.id.btn_doctor_introduction, "转签");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_orange_round_5);
                break;
            // Codes jump from "11" to "98" and "99", so any code in between reaches the default
            // case.
            case "98":
                viewHolder.setText(R.id.btn_doctor_introduction, "续签");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_orange_round_5);
                break;
            case "99":
                viewHolder.setText(R.id.btn_doctor_introduction, "预转签");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_orange_round_5);
                break;
            // For example, state "12" shows the unknown-status label on a gray badge. Setting both
            // text and background here keeps a reused row from keeping the previous record's
            // badge.
            default:
                viewHolder.setText(R.id.btn_doctor_introduction, "状态未知");
                viewHolder.setBackgroundRes(R.id.btn_doctor_introduction, R.drawable.family_doctor_shape_gray_round_5);
                break;
        }
    }

}
