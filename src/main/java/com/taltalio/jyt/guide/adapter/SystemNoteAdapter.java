/*
 * Binds MessageEntity system messages to rows: the push time is shown as a span relative to now,
 * and the title gets a leading icon picked by message type. Each row also shows a short content
 * line and a status marker, which is visible unless the status is 02.
 */
package com.taltalio.jyt.guide.adapter;

import android.widget.TextView;

import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.MessageEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * @des 系统消息适配器
 */
public class SystemNoteAdapter extends RecyclerAdapter<MessageEntity> {
    /**
     * Pattern used to parse the push time string; this single instance is shared by all rows.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public SystemNoteAdapter(int layoutId, List data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
        helper.setText(R.id.tv_error_note_date, tranDate(item.getPushTime()));
        TextView tvTitle = (TextView) helper.getView(R.id.tv_error_note_title);
        tvTitle.setText(item.getTitle());
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(getDrawableByType(item.getMsgType()), 0, 0, 0);
        helper.setText(R.id.tv_error_note_content, item.getSubContent());
        helper.setVisible(R.id.tvErrorStatue, !"02".equals(item.getStatus()));
    }

    /**
     * Returns 0 for any type without its own icon, which leaves the title with no left drawable.
     */
    private int getDrawableByType(String type) {
        if ("020601".equals(type))
            return R.drawable.prescribe_check;
        else if ("01".equals(type))
            return R.drawable.prescribe_chargeback;
        return 0;
    }

    /**
     * Any failure while parsing or formatting falls back to the raw push time string, so an
     * unparsable value is still shown as received.
     */
    private String tranDate(String dateTime) {
        try {
            return TimeUtils.getFriendlyTimeSpanByNow(dateTime, format);
        } catch (Exception e) {
        }
        return dateTime;
    }
}
