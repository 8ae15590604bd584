package com.lanrifen.ecpaysdk.weight.commonTitle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanrifen.ecpaysdk.R;

/**
 * The title bar of the SDK's screens: back button on the left, a middle view, a line under the bar
 * and a gap below it. A screen's layout holds the bar (include @layout/lanrifen_common_title_bar);
 * a layout without one gets it put first into its root.
 */
public class CommonTitleBarManager {

    private CommonTitleBarManager() {
    }

    public static class Builder {
        private final ViewGroup mRoot;
        private int mLeftDrawable;
        private int mBackgroundColor;
        private View mMiddlerView;
        private View.OnClickListener mLeftClickListener;
        private boolean mHidenTitleLine;
        private boolean mHidenSpliteLine;

        /**
         * @param root the screen's root view
         */
        public Builder(View root) {
            mRoot = (ViewGroup) root;
        }

        public Builder setLeftDrawable(int drawableRes) {
            mLeftDrawable = drawableRes;
            return this;
        }

        /**
         * @param colorRes colour resource of the bar
         */
        public Builder setBackgroundColor(int colorRes) {
            mBackgroundColor = colorRes;
            return this;
        }

        public Builder hidenTitleLine() {
            mHidenTitleLine = true;
            return this;
        }

        public Builder hidenSpliteLine() {
            mHidenSpliteLine = true;
            return this;
        }

        public Builder setMiddlerView(View middlerView) {
            mMiddlerView = middlerView;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener listener) {
            mLeftClickListener = listener;
            return this;
        }

        public CommonTitleBarManager build() {
            View titleBar = mRoot.findViewById(R.id.rl_common_title_bar);
            if (titleBar == null) {
                titleBar = LayoutInflater.from(mRoot.getContext()).inflate(R.layout.lanrifen_common_title_bar, mRoot, false);
                mRoot.addView(titleBar, 0);
            }
            if (mBackgroundColor != 0) {
                titleBar.findViewById(R.id.rl_title_content)
                        .setBackgroundColor(titleBar.getResources().getColor(mBackgroundColor));
            }
            titleBar.findViewById(R.id.title_line).setVisibility(mHidenTitleLine ? View.GONE : View.VISIBLE);
            titleBar.findViewById(R.id.splite).setVisibility(mHidenSpliteLine ? View.GONE : View.VISIBLE);

            ImageView left = titleBar.findViewById(R.id.iv_title_left);
            if (mLeftDrawable != 0) {
                left.setImageResource(mLeftDrawable);
            }
            left.setOnClickListener(mLeftClickListener);

            if (mMiddlerView != null) {
                RelativeLayout middle = titleBar.findViewById(R.id.rl_title_middle);
                middle.removeAllViews();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                middle.addView(mMiddlerView, lp);
            }
            return new CommonTitleBarManager();
        }
    }
}
