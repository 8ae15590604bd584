/*
 * Backs one page of an emoji grid. Each page shows up to 27 emoji, starting at startIndex, then
 * one delete button cell. getCount caps the page at 28 cells. getView fills each cell either with
 * the delete drawable or with the EmojiManager drawable at the absolute index startIndex +
 * position.
 */
package com.taltalio.inquiry.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taltalio.inquiry.R;

public class EmojiAdapter extends BaseAdapter {
    private Context context;
    private int startIndex; // 起始显示的Index

    public EmojiAdapter(Context mContext, int startIndex) {
        this.context = mContext;
        this.startIndex = startIndex;
    }

    @Override
    public int getCount() {
        // With 40 emoji and startIndex 27 this gives 1+40-27 = 14 cells: 13 emoji plus delete.
        // With startIndex 0 it gives min(41, 28) = 28 cells.
        return Math.min(1 + EmojiManager.getDisplayCount() - startIndex,
                28);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute emoji index, not the position on the page.
        return startIndex + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context)
                .inflate(R.layout.nim_emoji_item, null);
        ImageView emojiThumb = (ImageView) convertView
                .findViewById(R.id.imgEmoji);
        int size = EmojiManager.getDisplayCount();
        final int curIndex = startIndex + position;
        // Delete appears in the last cell of a full page, or right after the last emoji on the
        // final page.
        if (position == 27
                || curIndex == size) {// 删除按钮
            emojiThumb.setBackgroundResource(R.drawable.nim_emoji_del);
        } else if (curIndex < size) {
            Drawable drawable = EmojiManager
                    .getDisplayDrawable(context, curIndex);
            emojiThumb.setBackgroundDrawable(drawable);
        }
        return convertView;
    }
}
