/*
 * Supplies plain TextView rows for a drop-down list of strings. The constructor and loadData copy
 * the given strings into the adapter's own list, so later edits to the caller's list are not seen
 * until loadData runs again. getData hands back a new copy. Padding, text size and color are set
 * once in the constructor from dp values and the black color resource, then applied to every row
 * getView builds.
 */
package com.taltalio.jyt.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DropEditTextAdapter extends BaseAdapter {

    private List<String> mList;
    private Context context;

    private int top,left,bottom,textSize,textColor;

    public DropEditTextAdapter(Context context, List<String> mList) {
        this.context = context;
        // A private copy of the input; a null argument makes addAll throw.
        this.mList= new ArrayList<>();
        this.mList.addAll(mList);

        this.left = DensityUtil.dip2px(context,5);
        this.top = DensityUtil.dip2px(context,10);
        this.bottom = DensityUtil.dip2px(context,10);
        // setTextSize(float) reads this value in sp, so rows show 18sp text.
        this.textSize = 18;
        this.textColor = context.getResources().getColor(R.color.black);
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new TextView is built on every call and convertView is not used, so rows are not
        // recycled.
        TextView tv = new TextView(context);
        tv.setText(mList.get(position));
        // Left padding is 5dp, top and bottom 10dp, right 0.
        tv.setPadding(left,top,0,bottom);
        tv.setTextSize(textSize);
        tv.setTextColor(textColor);

        return tv;
    }

    private LinearLayout getView() {
        int height = 18;
        int textSize = 12;
        LinearLayout mainLL = new LinearLayout(context);
        AbsListView.LayoutParams p = new AbsListView.LayoutParams(0,0);
        p.width = AbsListView.LayoutParams.WRAP_CONTENT;
        p.height = DensityUtil.dip2px(context, height);
        mainLL.setLayoutParams(p);
        mainLL.setBackgroundColor(context.getResources().getColor(R.color.white));

        TextView tv = new TextView(context);
        p = new AbsListView.LayoutParams(0,0);
        p.width = AbsListView.LayoutParams.MATCH_PARENT;
        p.height = AbsListView.LayoutParams.MATCH_PARENT;
        tv.setLayoutParams(p);
        tv.setTextSize(textSize);

        View line = new View(context);
        p.width = AbsListView.LayoutParams.MATCH_PARENT;
        p.height = 1;
        line.setLayoutParams(p);

        mainLL.addView(tv);
        mainLL.addView(line);
        return mainLL;
    }




    /**
     * Refills the same list instance instead of replacing it, then tells the attached view to
     * redraw.
     */
    public void loadData(List<String> mList){
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Always returns a new list, empty when there is no data, so callers can change it without
     * touching the rows shown.
     */
    public List<String> getData(){
        List<String> tempList = new ArrayList<>();
        if(mList != null && mList.size()>0){
            tempList.addAll(mList);
        }
        return tempList;
    }

}
