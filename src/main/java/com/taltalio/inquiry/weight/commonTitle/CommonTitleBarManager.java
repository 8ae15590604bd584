package com.taltalio.inquiry.weight.commonTitle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taltalio.inquiry.R;

/**
 * The title bar of the inquiry screens: a back icon on the left, a view in the middle (usually
 * the title text), an optional icon on the right and a line below. The builder takes the screen's
 * root view and uses the bar it holds (R.id.inquiry_title_bar), or puts one on top of it.
 */
public class CommonTitleBarManager {

    private final View titleBar;
    private final View titleLine;

    private CommonTitleBarManager(View titleBar) {
        this.titleBar = titleBar;
        this.titleLine = titleBar.findViewById(R.id.inquiry_title_line);
    }

    public View getTitleBar() {
        return titleBar;
    }

    /**
     * The view in the middle of the bar (the one given to setMiddlerView), as clazz.
     */
    public <T extends View> T getMiddlerView(Class<T> clazz) {
        android.view.ViewGroup middle = titleBar.findViewById(R.id.inquiry_title_middle);
        return middle.getChildCount() == 0 ? null : clazz.cast(middle.getChildAt(0));
    }

    /**
     * Hides (true) or shows the line under the bar.
     */
    public void hidenTitleLine(boolean hide) {
        titleLine.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public static class Builder {

        private final ViewGroup rootView;
        private int leftDrawable;
        private int rightDrawable;
        private int backgroundColor;
        private boolean showRight = true;
        private boolean hideLine;
        private View middlerView;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;

        public Builder(ViewGroup rootView) {
            this.rootView = rootView;
        }

        public Builder setLeftDrawable(int drawableRes) {
            this.leftDrawable = drawableRes;
            return this;
        }

        public Builder setRightDrawable(int drawableRes) {
            this.rightDrawable = drawableRes;
            return this;
        }

        /** Background colour resource of the bar. */
        public Builder setBackgroundColor(int colorRes) {
            this.backgroundColor = colorRes;
            return this;
        }

        public Builder setMiddlerView(View view) {
            this.middlerView = view;
            return this;
        }

        /** The bar is built without the line below it. */
        public Builder hidenTitleLine() {
            this.hideLine = true;
            return this;
        }

        public Builder showRightView(boolean show) {
            this.showRight = show;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener listener) {
            this.leftClickListener = listener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener listener) {
            this.rightClickListener = listener;
            return this;
        }

        public CommonTitleBarManager build() {
            View bar = rootView.findViewById(R.id.inquiry_title_bar);
            if (bar == null) {
                bar = LayoutInflater.from(rootView.getContext()).inflate(R.layout.inquiry_common_title_bar, rootView, false);
                rootView.addView(bar, 0);
            }
            if (backgroundColor != 0) {
                bar.setBackgroundColor(rootView.getResources().getColor(backgroundColor));
            }
            ImageView left = bar.findViewById(R.id.inquiry_title_left);
            if (leftDrawable != 0) {
                left.setImageResource(leftDrawable);
                left.setVisibility(View.VISIBLE);
            } else {
                left.setVisibility(View.GONE);
            }
            left.setOnClickListener(leftClickListener);

            ImageView right = bar.findViewById(R.id.inquiry_title_right);
            if (rightDrawable != 0 && showRight) {
                right.setImageResource(rightDrawable);
                right.setVisibility(View.VISIBLE);
            } else {
                right.setVisibility(View.GONE);
            }
            right.setOnClickListener(rightClickListener);

            FrameLayout middle = bar.findViewById(R.id.inquiry_title_middle);
            middle.removeAllViews();
            if (middlerView != null) {
                if (middlerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) middlerView.getParent()).removeView(middlerView);
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
                middle.addView(middlerView, lp);
            }
            CommonTitleBarManager manager = new CommonTitleBarManager(bar);
            manager.hidenTitleLine(hideLine);
            return manager;
        }
    }
}
