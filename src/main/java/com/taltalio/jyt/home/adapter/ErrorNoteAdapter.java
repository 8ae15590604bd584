/*
 * Fills each error-note row from a MessageEntity with a friendly push time, the title and the
 * sub-content.
 */
package com.taltalio.jyt.home.adapter;

import android.widget.TextView;

import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.MessageEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ErrorNoteAdapter extends RecyclerAdapter<MessageEntity>{

  /**
   * Pattern used to parse the push time string; one instance is reused for every row.
   */
  private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

  public ErrorNoteAdapter(int resId, List data) {
    super(resId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, MessageEntity item) {

    helper.setText(R.id.tv_error_note_date, tranDate(item.getPushTime()));

    TextView tvTitle = helper.getView(R.id.tv_error_note_title);
    tvTitle.setText(item.getTitle());

    helper.setText(R.id.tv_error_note_content,item.getSubContent());
  }


  /**
   * Any exception while converting the push time falls back to showing the raw string, so a time
   * that does not match the pattern still appears.
   */
  private String tranDate(String time){
    try {
      return TimeUtils.getFriendlyTimeSpanByNow(time, format);
    } catch (Exception e) {
      return time;
    }
  }
}
