/*
 * Binds each SendMsgEntity to a popup row: the amount inside its name is highlighted in blue
 * through HTML, the remark becomes the prompt, and the choose indicator follows the entry's chosen
 * flag.
 */
package com.taltalio.inquiry.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.SendMsgEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.utils.TimeUtils;

import java.util.List;

public class SendMsgListPopupAdapter extends RecyclerAdapter<SendMsgEntity> {
    public SendMsgListPopupAdapter(int layoutResId, List<SendMsgEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendMsgEntity item) {
        // Type "01" formats value as a count, e.g. "3" gives "3次"; other types parse value as
        // whole seconds for secondToMinent2.
        String replaceStr = TextUtils.equals(item.getType(),"01") ? item.getValue() + "次" :
                TimeUtils.secondToMinent2(Long.parseLong(item.getValue())) ;
        String value = " <font color= " + "#2A56C6" + ">" + replaceStr + "</font> ";
        // replaceAll wraps every match of the amount text in the name with the colored font tag,
        // and the result is then parsed as HTML.
        helper.setText(R.id.tv_item_send_msg_title,getHtmlText(item.getName().replaceAll(replaceStr, value)));
        helper.setText(R.id.tv_item_send_msg_prompt, item.getRemark());

        View iv_send_msg_choose = helper.getView(R.id.iv_send_msg_choose);
        // The indicator is marked selected exactly when the entry is chosen.
        iv_send_msg_choose.setSelected(item.isChoose());
    }

    public Spanned getHtmlText(String html) {
        // Android N and later use the compact HTML mode; older versions use the single-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return   Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(html);
        }
    }
}
