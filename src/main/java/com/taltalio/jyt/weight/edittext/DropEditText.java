/*
 * Joins a borderless single-line text field and an arrow button into one widget, and tapping the
 * arrow opens or closes a PopupWindow that lists strings under it. Picking a row copies its text
 * into the field, moves the cursor to the end, closes the popup and passes the position to the
 * OnItemClick callback. The default adapter reads mShowData, which setData refills. setAdapter
 * swaps in another adapter and builds a new popup. Text changes reach at most one outside
 * TextWatcher, the one set through addTextChangedListener.
 */
package com.taltalio.jyt.weight.edittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.taltalio.jyt.R;
import com.taltalio.jyt.drawable.AutoCompleteBorderShape;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.weight.listview.WrapListView;
import com.taltalio.jyt.weight.popup.adapter.DropAdapter;

import java.util.ArrayList;
import java.util.List;

public class DropEditText extends FrameLayout implements AdapterView.OnItemClickListener {
	private CustomInput mEditText;
	private LinearLayout dropview_image_ll;
	private ImageView mDropImage;
	/**
	 * Holds the items from the last setData call.
	 */
	private List<String> mData = new ArrayList<String>();
	/**
	 * Backing list of the default DropAdapter, changed in place, so the adapter shows new rows
	 * once notifyDataSetChanged runs.
	 */
	private List<String> mShowData = new ArrayList<String>();
	private DropAdapter mAdapter;
	private WrapListView mPopView;
	private PopupWindow mPopup;
	/**
	 * The single outside watcher that the forwarding listener in the constructor feeds; while it
	 * is null, text changes go nowhere.
	 */
	private TextWatcher watcher;

	public DropEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DropEditText(Context context) {
		this(context, null);
	}

	public DropEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Must run first, because getLayout creates mEditText, which the listener below and every
		// setter use.
		addView(getLayout());

		mPopView = new WrapListView(getContext());
		mPopView.setDivider(new ColorDrawable(Color.parseColor("#b9b9b9")));
		mPopView.setBackgroundDrawable(new AutoCompleteBorderShape(getContext()));
		mPopView.setDividerHeight(1);
		mPopView.setSelector(new ColorDrawable(Color.parseColor("#00000000")));
		mAdapter = new DropAdapter(context, 0, mShowData);
		mPopView.setAdapter(mAdapter);
		// Default popup: its width follows the list content, its height is fixed at 600 dp, and it
		// is focusable so it takes focus while shown.
		mPopup = new PopupWindow(mPopView, LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getContext(), 600));
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mPopup.setFocusable(true);
		// 将输入变化转发给外部设置的监听
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The field is read at each event, so a later addTextChangedListener call takes
				// effect without registering anything again.
				if(watcher != null){
					watcher.onTextChanged(s, start, before, count);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if(watcher != null){
					watcher.beforeTextChanged(s, start, count, after);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(watcher != null){
					watcher.afterTextChanged(s);
				}
			}
		});
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs on every layout pass so the dropdown keeps the widget's current measured width, for
		// example after a resize.
		mPopView.setListWidth(getMeasuredWidth());
		mPopView.setOnItemClickListener(this);
		postInvalidate();
	}
	
	public void setInputType(int type) {
		if(mEditText != null) {
			mEditText.setInputType(type);
		}
	}
	
	public void setEms(int ems) {
		if(mEditText != null) {
			mEditText.setEms(ems);
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		mPopView.setAdapter(adapter);
		// Replaces the popup built in the constructor: the height now wraps the content and the
		// background is translucent black instead of white. From here on, setData still refills
		// the default adapter, which this list no longer shows.
		mPopup = new PopupWindow(mPopView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#55000000")));
		mPopup.setFocusable(true);
		mPopView.postInvalidate();
	}

	public void setData(List<String> data) {
		// Copies the caller's items, so later changes to their list do not reach the dropdown.
		// Both branches below leave mShowData holding every item in order, whatever the field
		// contains.
		mData.clear();
		mData.addAll(data);
		mShowData.clear();
		if (mData != null && !TextUtils.isEmpty(mEditText.getText())) {
			String key = mEditText.getText().toString();
			for (String tmp : mData) {
				mShowData.add(tmp);
			}
		} else {
			mShowData.addAll(mData);
		}

		mAdapter.notifyDataSetChanged();
	}

	public String getText() {
		// Leading and trailing spaces are dropped, so a field holding only spaces returns an empty
		// string.
		return mEditText.getText().toString().trim();
	}

	public void setText(String str) {
		mEditText.setText(str);
		// Puts the cursor after the last character so typing continues at the end.
		mEditText.setSelection(mEditText.getText().length());
	}

	public void setHint(String hint) {
		if(mEditText != null) {
			mEditText.setHint(hint);
		}
	}
	
	public void setFilters(InputFilter[] filters) {
		if(mEditText != null) {
			mEditText.setFilters(filters);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the row from whatever adapter the list holds, so rows from setAdapter work too, as
		// long as getItem returns an item whose toString is the wanted text.
		mEditText.setText(mPopView.getAdapter().getItem(position).toString());
		mEditText.setSelection(mEditText.getText().length());
		mPopup.dismiss();
		// The callback fires only after the field is filled and the popup is closed.
		if (onItemClick != null) {
			onItemClick.onItemClick(position);
		}
	}

	OnItemClick onItemClick;

	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	/**
	 * Receives the position of the picked row within the list's adapter.
	 */
	public interface OnItemClick {
		public void onItemClick(int position);
	}

	public EditText getEditText() {
		return mEditText;
	}

	public void setEditText(CustomInput mEditText) {
		// Swaps only the reference. The field that getLayout placed stays on screen and keeps the
		// forwarding watcher, while the setters and getText act on the new one.
		this.mEditText = mEditText;
	}

	/**
	 * Builds the row: the text field takes all spare width with weight 1, and the arrow container
	 * wraps its 20 x 13 dp icon at the right end.
	 */
	public View getLayout() {
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, 0);

		LinearLayout topLL = new LinearLayout(getContext());
		p.width = LayoutParams.MATCH_PARENT;
		p.height = LayoutParams.MATCH_PARENT;
		topLL.setLayoutParams(p);

		LinearLayout mainLayout = new LinearLayout(getContext());
		p.width = LayoutParams.MATCH_PARENT;
		p.height = LayoutParams.MATCH_PARENT;
		mainLayout.setLayoutParams(p);
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		// A fresh params object for each child, so each view keeps its own size and weight.
		p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		p.weight = 1;
		p.gravity = Gravity.CENTER_VERTICAL;
		mEditText = new CustomInput(getContext());
		mEditText.setLayoutParams(p);
		// Replacing the default background with a transparent color means the field draws no
		// underline or frame of its own.
		mEditText.setBackgroundColor(Color.parseColor("#00ffffff"));
		mEditText.setTextSize(15);
		mEditText.setTextColor(getContext().getResources().getColor(R.color.text_common));
		mEditText.setHintTextColor(getContext().getResources().getColor(R.color.text_useness));
		mEditText.setSingleLine(true);
		mEditText.setLines(1);
		// Drops only the left padding so the text lines up with the widget's left edge.
		mEditText.setPadding(0, mEditText.getPaddingTop(), mEditText.getPaddingRight(), mEditText.getPaddingBottom());
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		dropview_image_ll = new LinearLayout(getContext());
		dropview_image_ll.setLayoutParams(p);
		dropview_image_ll.setGravity(Gravity.CENTER);
		dropview_image_ll.setOrientation(LinearLayout.VERTICAL);

		dropview_image_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The arrow toggles, so a second tap while the popup is showing closes it.
				if (mPopup.isShowing()) {
					mPopup.dismiss();
				} else {
					// Anchors the list under the whole widget, 5 px lower, and hides the soft
					// keyboard so it does not cover the list.
					mPopup.showAsDropDown(DropEditText.this, 0, 5);
					InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
				}
			}
		});
		p = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 20), DensityUtil.dip2px(getContext(), 13));
		mDropImage = new ImageView(getContext());
		mDropImage.setLayoutParams(p);
		mDropImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mDropImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_downward));
		dropview_image_ll.addView(mDropImage);

		mainLayout.addView(mEditText);
		mainLayout.addView(dropview_image_ll);
		return mainLayout;
	}
	
	public void setImageDrawable(int drawable) {
		// Swaps the arrow icon for the given drawable resource id.
		mDropImage.setImageDrawable(getContext().getResources().getDrawable(drawable));
	}

	public void addTextChangedListener(TextWatcher watcher){
		// Keeps only the latest watcher; a second call replaces the first instead of adding to it.
		this.watcher = watcher;
	}
}
