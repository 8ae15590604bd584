/*
 * A collapsible header that the list can grow by setting its visible height. Like the
 * pull-to-refresh header, it starts at zero height with its content pinned to the bottom. setState
 * records the state without changing any view.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.taltalio.inquiry.R;

public class XListViewLoadHeader extends LinearLayout {

	private FrameLayout mContainer;
	
	private int mState = 0;

	public XListViewLoadHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewLoadHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		mContainer = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.medicare_xlistview_loader_header, null);
		try {
			addView(mContainer, lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setGravity(Gravity.BOTTOM);
		
	}
	
	public void setState(int state) {
		// The state is only stored, since the switch has no cases.
		if(state == mState) return;
		
		switch (state) {
			default:
		}
		
		mState = state;
	}
	
	public void setVisiableHeight(int height) {
		// Negative heights are clamped to 0 before they are applied to the container.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}
	
	public int getVisiableHeight() {
		// This returns the measured height, which lags behind setVisiableHeight until layout runs.
		return mContainer.getHeight();
	}


	private final int ROTATE_ANIM_DURATION = 180;
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
}
