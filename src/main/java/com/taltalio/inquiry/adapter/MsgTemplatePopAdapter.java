/*
 * Lists common phrases and highlights each occurrence of the current input inside a phrase. It
 * wraps the input in an HTML font tag and renders the result as styled text. setContent has to be
 * called before rows are bound, so that the search string used by convert is set.
 */
package com.taltalio.inquiry.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * 常用语适配器
 */
public class MsgTemplatePopAdapter extends RecyclerAdapter<MsgTemplate.ListBean> {

    public String inputContent;

    public MsgTemplatePopAdapter(int layoutResId, List<MsgTemplate.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgTemplate.ListBean listBean) {
        // String.replace swaps every literal occurrence: input "好" in "你好好" becomes two colored
        // spans.
        String  s="<font color= #3D8BFB>"+inputContent+"</font>";
        holder.setText(R.id.tv_template_pop_content, getHtmlText(listBean.getContent().replace(inputContent,s)));

    }

    public void setContent(String s){
        inputContent = s;
    }


    public Spanned getHtmlText(String text){
        // From Android N on, fromHtml takes a flags argument, and compact mode separates block
        // elements with single line breaks. Older versions use the single-argument form.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            return Html.fromHtml(text,Html.FROM_HTML_MODE_COMPACT);

        }
        else
            return Html.fromHtml(text);

    }
}
