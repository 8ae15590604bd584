/*
 * A FrameLayout control that shows a text label followed by an arrow image, and on tap opens a
 * PopupWindow holding a WrapListView of Menu entries just below itself. getLayout() builds the
 * label-and-arrow row and refresh() rebuilds it, reading its look back from fields, so each setter
 * stores its value before applying it to the current views. setData() refills mData, the list
 * behind the DropMenuAdapter. Picking an entry copies its title into the label, closes the popup,
 * calls the OnItemClick listener and records the position.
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
import com.taltalio.jyt.base.bean.Menu;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.weight.listview.WrapListView;
import com.taltalio.jyt.weight.popup.adapter.DropMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class DropMenuPopup extends FrameLayout implements AdapterView.OnItemClickListener {
    public OnItemClick onItemClick;
    private PopupWindow mPopup;
    private TextView mTextView;
    private int mTextColor = Color.WHITE;
    private String mText = "";
    private ImageView mDropImage;
    private int mImageSrc = R.drawable.icon_downward;
    private List<Menu> mData = new ArrayList<>();
    private WrapListView mPopView;
    private DropMenuAdapter mAdapter;
    private int textSize = 15;
    private int imageSize = 6;
    private boolean isDropable = true;
    private int mPosition = 0;

    public DropMenuPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getLayout() runs before mPopView and mPopup exist, which works because it only touches
        // them inside its click callback.
        addView(getLayout());

        mPopView = new WrapListView(getContext());
        mPopView.setDivider(new ColorDrawable(Color.parseColor("#b9b9b9")));// 设置分隔线
        mPopView.setBackgroundResource(R.drawable.icon_drop_down);
        mPopView.setDividerHeight(1);
        mPopView.setSelector(new ColorDrawable(Color.parseColor("#00000000")));

        // mData is handed to the adapter here, and setData() refills it in place instead of
        // replacing it.
        mAdapter = new DropMenuAdapter(context, 0, mData);
        mPopView.setAdapter(mAdapter);// 设置适配器

        mPopup = new PopupWindow(mPopView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mPopup.setFocusable(true); // 点击空白处时，隐藏掉pop窗口

    }

    public DropMenuPopup(Context context) {
        this(context, null, 0);
    }

    public DropMenuPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout pass gives the list this control's measured width; this is also the only
        // place the item-click listener is attached.
        mPopView.setListWidth(this.getMeasuredWidth());
        mPopView.setOnItemClickListener(this);

        postInvalidate();
    }



    /**
     * Builds a new PopupWindow around the same list with a white background. With a foreign
     * adapter, onItemClick no longer rewrites the label, because the adapter differs from
     * mAdapter.
     */
    public void setAdapter(BaseAdapter adapter) {
        mPopView.setAdapter(adapter);

        mPopup = new PopupWindow(mPopView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopup.setFocusable(true); // 点击空白处时，隐藏掉pop窗口

        mPopView.postInvalidate();
    }

    /**
     * A null list throws NullPointerException from addAll after mData has already been cleared.
     */
    public void setData(List<Menu> data) {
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
        // Only the built-in adapter is indexed like mData, so the label changes only in that case.
        if (parent.getAdapter() == mAdapter) {
            mText = mData.get(position).getTitle();
            mTextView.setText(mText);
        }
        mPopup.dismiss();
        if (onItemClick != null)
            onItemClick.onItemClick(position);
        // This is stored after the callback, so a listener that calls getPosition() still sees the
        // previous selection.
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

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mTextView = new TextView(getContext());
        mTextView.setLayoutParams(lp1);
        mTextView.setTextSize(textSize);
        mTextView.setText(mText);
        mTextView.setTextColor(mTextColor);

        // The arrow size follows imageSize. With the default 6, the width argument is 9.6, the
        // height 6 and the margin 6 / 2 = 3. The margin uses integer division, so 5 gives 2.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(getContext(), (float) (1.6 * imageSize)),
                DensityUtil.dip2px(getContext(), imageSize));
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
                // A tap while the popup is open only closes it, even when dropping is disabled.
                if (mPopup.isShowing()) {
                    mPopup.dismiss();
                    return;
                }
                if (!isDropable)
                    return;

                mPopup.showAsDropDown(DropMenuPopup.this, 0, 5);
                // The row is rebuilt after opening, so views taken earlier through getTextView()
                // go stale.
                refresh();
            }
        });

        mainLayout.addView(mTextView);
        mainLayout.addView(mDropImage);
        return mainLayout;

    }

    /**
     * Unlike a tap, this ignores isDropable.
     */
    public void show() {
        if (!mPopup.isShowing()) {
            mPopup.showAsDropDown(DropMenuPopup.this, 0, 5);
        }
    }

    /**
     * The sizes are only read in getLayout(), so the row must be rebuilt to apply them.
     */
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
     * The listener runs first. A position outside mData then throws IndexOutOfBoundsException,
     * leaving mPosition set but the label unchanged.
     */
    public void setPosition(int position) {
        mPosition = position;
        if (onItemClick != null)
            onItemClick.onItemClick(position);
        mText = mData.get(position).getTitle();
        mTextView.setText(mText);
        mPopup.dismiss();
    }

    public interface OnItemClick {
        public void onItemClick(int position);
    }

}
