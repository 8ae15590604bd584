/*
 * A pull-to-refresh header for a list, whose visible height is set from outside as the user drags.
 * It starts collapsed at zero height, with its content pinned to the bottom so that it appears
 * from below. setState swaps between the arrow and the progress bar and changes the hint text for
 * the normal, ready and refreshing states.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltalio.inquiry.R;

public class XListViewHeader extends LinearLayout {

	private LinearLayout mContainer;
	private ImageView mArrowImageView;
	private TextView mHintTextView;
	private ProgressBar mProgressBar;

	private int mState = 0;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// A height of 0 keeps the header hidden until setVisiableHeight grows it.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.medicare_xlistview_header, null);
		try {
			addView(mContainer, lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setGravity(Gravity.BOTTOM);
		mArrowImageView = (ImageView)findViewById(R.id.ivHeaderArrow);
		mHintTextView = (TextView)findViewById(R.id.tvHeaderHint);
		mProgressBar = (ProgressBar)findViewById(R.id.pbHeaderProgressbar);
	}
	
	public void setState(int state) {
		// Repeated states return early, so views are only changed on a real transition.
		if(state == mState) return;

		if (state == STATE_REFRESHING) {
			mArrowImageView.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mArrowImageView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
			case STATE_NORMAL:
				mHintTextView.setText(R.string.inquiry_xlistview_header_hint_normal);
				break;
			case STATE_READY:
				if (mState != STATE_READY) {
					mHintTextView.setText(R.string.inquiry_xlistview_header_hint_ready);
				}
				break;
			case STATE_REFRESHING:
				mHintTextView.setText(R.string.inquiry_xlistview_header_hint_loading);
				break;
			default:
		}
		
		mState = state;
	}
	
	public void setVisiableHeight(int height) {
		// Negative heights are clamped to 0. For example, a drag of -15 collapses the header
		// instead of failing.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}
	
	public int getVisiableHeight() {
		// This reports the laid-out height, which only reflects setVisiableHeight after the next
		// layout pass.
		return mContainer.getHeight();
	}


	private final int ROTATE_ANIM_DURATION = 180;
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
}
