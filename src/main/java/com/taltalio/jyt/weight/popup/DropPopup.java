/*
 * A FrameLayout control that shows a label and an arrow, and on tap opens a PopupWindow with a
 * WrapListView of strings just below itself. getLayout() builds the row and refresh() rebuilds it
 * from stored fields, so each setter keeps its value for later rebuilds. setData() refills mData
 * behind the DropAdapter. Picking a row sets the label to the text of the installed adapter's
 * item, closes the popup, calls the OnItemClick listener and records the position. The label
 * follows whatever adapter is installed, and setPosition() never notifies the listener.
 */
package com.taltalio.jyt.weight.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.weight.listview.WrapListView;
import com.taltalio.jyt.weight.popup.adapter.DropAdapter;

import java.util.ArrayList;
import java.util.List;

public class DropPopup extends FrameLayout implements AdapterView.OnItemClickListener {
    public OnItemClick onItemClick;
    private PopupWindow mPopup;
    private TextView mTextView;
    private int mTextColor = Color.WHITE;
    private String mText = "";
    private ImageView mDropImage;
    private int mImageSrc = R.drawable.icon_downward;
    private List<String> mData = new ArrayList<>();
    private WrapListView mPopView;
    private DropAdapter mAdapter;
    private int textSize = 15;
    private int imageSize = 6;
    private boolean isDropable = true;
    private int mPosition = 0;

    public DropPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The row is built before mPopView and mPopup exist; they are only used inside its click
        // callback.
        addView(getLayout());

        mPopView = new WrapListView(getContext());
        mPopView.setDivider(new ColorDrawable(Color.parseColor("#b9b9b9")));//设置分隔线
        mPopView.setBackgroundResource(R.drawable.icon_drop_down);
        mPopView.setDividerHeight(1);
        mPopView.setSelector(new ColorDrawable(Color.parseColor("#00000000")));

        // mData stays the list handed to the adapter; setData() refills it in place.
        mAdapter = new DropAdapter(context, 0, mData);
        mPopView.setAdapter(mAdapter);//设置适配器

        mPopup = new PopupWindow(mPopView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mPopup.setFocusable(true); //点击空白处时，隐藏掉pop窗口

    }

    public DropPopup(Context context) {
        this(context, null, 0);
    }

    public DropPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout pass gives the list this control's current measured width, and this is where
        // the item-click listener is attached.
        mPopView.setListWidth(this.getMeasuredWidth());
        mPopView.setOnItemClickListener(this);

        postInvalidate();
    }

    /**
     * Replaces mPopup with a white-backed window around the same list. Labels still update,
     * because onItemClick reads from the installed adapter.
     */
    public void setAdapter(BaseAdapter adapter) {
        mPopView.setAdapter(adapter);

        mPopup = new PopupWindow(mPopView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopup.setFocusable(true); // 点击空白处时，隐藏掉pop窗口

        mPopView.postInvalidate();
    }

    public void setData(List<String> data) {
        // Once clear() has run, a null argument throws NullPointerException in addAll and leaves
        // the list empty.
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    public String getText() {
        return mTextView.getText().toString();
    }

    public void setText(String text) {
        mText = text;
        mTextView.setText(text);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading through getAdapter() rather than mData keeps this working after setAdapter(); a
        // null item throws NullPointerException here.
        mText = mPopView.getAdapter().getItem(position).toString();
        mTextView.setText(mText);
        mPopup.dismiss();
        if (onItemClick != null)
            onItemClick.onItemClick(position);
        // This is assigned after the callback, so the listener sees the old getPosition() value.
        mPosition = position;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public View getLayout() {
        LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(0, 0);
        LinearLayout mainLayout = new LinearLayout(getContext());
        lp0.width = LayoutParams.MATCH_PARENT;
        lp0.height = LayoutParams.MATCH_PARENT;
        mainLayout.setLayoutParams(lp0);
        mainLayout.setGravity(Gravity.CENTER_VERTICAL);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mTextView = new TextView(getContext());
        mTextView.setLayoutParams(lp1);
        mTextView.setTextSize(textSize);
        mTextView.setText(mText);
        mTextView.setTextColor(mTextColor);

        // With the default imageSize 6, the arrow gets width 1.6 * 6 = 9.6 and height 6, both
        // passed to DensityUtil.dip2px. The margin is 6 / 2 = 3 by integer division, so 7 would
        // give 3 as well.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), (float) (1.6 * imageSize)), DensityUtil.dip2px(getContext(), imageSize));
        lp2.leftMargin = DensityUtil.dip2px(getContext(), imageSize / 2);
        mDropImage = new ImageView(getContext());
        mDropImage.setLayoutParams(lp2);
        mDropImage.setBackgroundResource(mImageSrc);

        if (isDropable)
            mDropImage.setVisibility(View.VISIBLE);
        else
            mDropImage.setVisibility(View.GONE);
        mainLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the popup is open, the tap closes it and stops here, whatever isDropable
                // says.
                if (mPopup.isShowing()) {
                    mPopup.dismiss();
                    return;
                }
                if (!isDropable)
                    return;

                mPopup.showAsDropDown(DropPopup.this, 0, 5);
                // mTextView and mDropImage are recreated here, so earlier getTextView() results
                // stop reflecting changes.
                refresh();
            }
        });

        mainLayout.addView(mTextView);
        mainLayout.addView(mDropImage);
        return mainLayout;
    }

    /**
     * This opens the popup even when isDropable is false, since only the tap handler checks it.
     */
    public void show() {
        if (!mPopup.isShowing()) {
            mPopup.showAsDropDown(DropPopup.this, 0, 5);
        }
    }


    public void setSize(int textSize, int imageSize) {
        this.textSize = textSize;
        this.imageSize = imageSize;
        refresh();
    }

    public void refresh() {
        removeAllViews();
        addView(getLayout());
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public boolean isDropable() {
        return isDropable;
    }

    /**
     * Disabling hides the arrow and blocks taps from opening the list, but does not close an open
     * popup.
     */
    public void setDropable(boolean isDropable) {
        this.isDropable = isDropable;
        if (isDropable)
            mDropImage.setVisibility(View.VISIBLE);
        else
            mDropImage.setVisibility(View.GONE);
    }

    public void setTextColor(int color) {
        mTextColor = color;
        mTextView.setTextColor(color);
    }

    public void setDropImage(int resID) {
        mImageSrc = resID;
        mDropImage.setBackgroundResource(mImageSrc);
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * mPosition is set before the lookup, so it keeps the new value even if getItem fails for an
     * index the adapter does not hold.
     */
    public void setPosition(int position) {
        mPosition = position;

        mText = mPopView.getAdapter().getItem(mPosition).toString();
        mTextView.setText(mText);
        mPopup.dismiss();
    }

    public interface OnItemClick {
        public void onItemClick(int position);
    }

}
