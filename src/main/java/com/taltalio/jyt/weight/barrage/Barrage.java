/*
 * Holds the text, text color and background of one barrage bubble. Both color and backgroundResId
 * are resource ids, because BarrageView resolves them through getResources().getColor and
 * setBackgroundResource.
 */
package com.taltalio.jyt.weight.barrage;

import com.taltalio.jyt.R;

/**弹幕数据*/
public class Barrage {

    /**
     * equals is not overridden, so BarrageView's contains check matches only the same instance.
     */
    private String content;
    private int color;
    private int backgroundResId;

    public Barrage(String content, int color, int backgroundResId) {
        this.content = content;
        this.color = color;
        this.backgroundResId = backgroundResId;
    }

    public Barrage(String content) {
        // Defaults are the theme color and the ic_barrage_bg drawable.
        this(content, R.color.theme, R.drawable.ic_barrage_bg);
    }

    public Barrage(String content, int backgroundResId) {
        this(content, R.color.theme, backgroundResId);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

}
