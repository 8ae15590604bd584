/*
 * Builds a page's title bar and returns a manager for its parts. build looks in the root for
 * rl_common_title_bar: if none exists it inflates a bar at the root's top; if what it finds lacks
 * the bar's content, it treats it as a container and inflates a transparent bar at its start;
 * otherwise it uses the found bar. The manager constructor finds the parts by id, and build then
 * applies each option to them. Unless another listener is given, the left button runs backOf,
 * which finds the Activity by unwrapping context wrappers and calls BaseActivity's doBack through
 * reflection, falling back to onBackPressed.
 */
package com.lorvivan.ehui.ui.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;

import java.lang.reflect.Method;

/**
 * The title bar of a page: back button on the left, an optional close button, a middle view, a
 * right icon or text, a line under the bar and a gap below it. A layout may hold the bar itself
 * (include @layout/ehui_common_title_bar, root id rl_common_title_bar) or a container with that id
 * for the bar to go into; otherwise the builder puts the bar at the top of the root it is given.
 */
public class CommonTitleBarManager {

    private final View mTitleBar;
    /**
     * The group holding the buttons and middle view; hidenContentView hides it.
     */
    private final View mContentView;
    private final ImageView mLeftView;
    private final ImageView mCloseView;
    private final RelativeLayout mMiddleLayout;
    private final View mRightLayout;
    private final ImageView mRightImageView;
    private final TextView mRightTextView;
    /**
     * Set only when build is given a middle view; it stays null otherwise.
     */
    private View mMiddlerView;

    private CommonTitleBarManager(View titleBar) {
        mTitleBar = titleBar;
        mContentView = titleBar.findViewById(R.id.rl_title_content);
        mLeftView = titleBar.findViewById(R.id.iv_title_left);
        mCloseView = titleBar.findViewById(R.id.iv_title_close);
        mMiddleLayout = titleBar.findViewById(R.id.rl_title_middle);
        mRightLayout = titleBar.findViewById(R.id.fl_title_right);
        mRightImageView = titleBar.findViewById(R.id.iv_title_right);
        mRightTextView = titleBar.findViewById(R.id.tv_title_right);
    }

    public ImageView getLeftView() {
        return mLeftView;
    }

    public ImageView getCloseView() {
        return mCloseView;
    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }

    /**
     * The view given to setMiddlerView, as the type the caller knows it is.
     */
    public <T extends View> T getMiddlerView(Class<T> viewClass) {
        // Class.cast throws ClassCastException if the view is not of viewClass, and passes null
        // through when no middle view was set.
        return viewClass.cast(mMiddlerView);
    }

    /**
     * Hides the bar's own content (buttons, title and lines), e.g. when a web page shows its own
     * title in the layout's bar container.
     */
    public void hidenContentView() {
        mContentView.setVisibility(View.GONE);
        // The two lines are found from the bar itself rather than the content group, so each is
        // hidden separately.
        mTitleBar.findViewById(R.id.title_line).setVisibility(View.GONE);
        mTitleBar.findViewById(R.id.splite).setVisibility(View.GONE);
    }

    public CommonTitleBarManager setRightTextColor(int colorRes) {
        // colorRes is resolved here, so callers pass a colour resource id rather than a colour
        // value.
        mRightTextView.setTextColor(mRightTextView.getResources().getColor(colorRes));
        return this;
    }

    /**
     * The back action of the page the bar sits in: BaseActivity.doBack(), else the system back.
     */
    static void backOf(View view) {
        // A view's context can be a wrapper around the Activity, so it is unwrapped instead of
        // cast.
        Activity activity = findActivity(view.getContext());
        if (activity == null) {
            return;
        }
        if (activity instanceof BaseActivity) {
            try {
                // getDeclaredMethod finds doBack only if BaseActivity itself declares it;
                // setAccessible lets it be called even when it is not public.
                Method doBack = BaseActivity.class.getDeclaredMethod("doBack");
                doBack.setAccessible(true);
                doBack.invoke(activity);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.onBackPressed();
    }

    static Activity findActivity(Context context) {
        // An Activity is itself a ContextWrapper, so it is checked before unwrapping; a chain that
        // ends in a context that is not a wrapper yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final ViewGroup mRoot;
        private int mLeftDrawable;
        private int mBackgroundColor;
        private View mMiddlerView;
        private View.OnClickListener mLeftClickListener;
        private View.OnClickListener mRightClickListener;
        private View.OnClickListener mCloseClickListener;
        private boolean mHidenTitleLine;
        private boolean mHidenSpliteLine;
        private boolean mHidenLeftView;
        private boolean mHidenCloseView;
        private String mRightText;
        private int mRightTextColor;
        private int mRightDrawable;
        /**
         * The right area is shown by default, unlike the hide flags, which all start false.
         */
        private boolean mShowRightView = true;

        /**
         * @param root the page's root (BaseActivity.getRootView() or a fragment's rootView)
         */
        public Builder(View root) {
            // The root must be a ViewGroup; another view raises ClassCastException.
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

        public Builder setMiddlerView(View middlerView) {
            mMiddlerView = middlerView;
            return this;
        }

        /**
         * Replaces the default back action of the left button.
         */
        public Builder setLeftClickListener(View.OnClickListener listener) {
            mLeftClickListener = listener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener listener) {
            mRightClickListener = listener;
            return this;
        }

        /**
         * Shows the close button next to the back button, with this action.
         */
        public Builder setCloseClickListener(View.OnClickListener listener) {
            mCloseClickListener = listener;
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

        public Builder hidenLeftView() {
            mHidenLeftView = true;
            return this;
        }

        public Builder hidenCloseView(boolean hiden) {
            mHidenCloseView = hiden;
            return this;
        }

        public Builder showRightTextView(String text) {
            mRightText = text;
            return this;
        }

        public Builder showRightTextView(String text, int colorRes) {
            mRightText = text;
            mRightTextColor = colorRes;
            return this;
        }

        public Builder setRightDrawable(int drawableRes) {
            mRightDrawable = drawableRes;
            return this;
        }

        public Builder showRightView(boolean show) {
            mShowRightView = show;
            return this;
        }

        public CommonTitleBarManager build() {
            // findViewById also matches the root itself, so a root that is the bar is used
            // directly.
            View titleBar = mRoot.findViewById(R.id.rl_common_title_bar);
            if (titleBar == null) {
                titleBar = LayoutInflater.from(mRoot.getContext()).inflate(R.layout.ehui_common_title_bar, mRoot, false);
                // Inserting at index 0 puts the new bar first among the root's children, at the
                // top of a vertical LinearLayout.
                mRoot.addView(titleBar, 0);
            } else if (titleBar.findViewById(R.id.rl_title_content) == null && titleBar instanceof ViewGroup) {
                // The layout has its own bar container with other content: the bar goes in first.
                ViewGroup container = (ViewGroup) titleBar;
                titleBar = LayoutInflater.from(mRoot.getContext()).inflate(R.layout.ehui_common_title_bar, container, false);
                // Made transparent so the container's own background shows behind the inserted
                // bar.
                titleBar.setBackgroundColor(Color.TRANSPARENT);
                container.addView(titleBar, 0);
            }
            CommonTitleBarManager manager = new CommonTitleBarManager(titleBar);
            // Only a given colour changes the background; colorRes is resolved from the bar's
            // resources.
            if (mBackgroundColor != 0) {
                titleBar.setBackgroundColor(titleBar.getResources().getColor(mBackgroundColor));
            }
            // Both lines are set explicitly, so they show unless hidden, whatever the layout said.
            titleBar.findViewById(R.id.title_line).setVisibility(mHidenTitleLine ? View.GONE : View.VISIBLE);
            titleBar.findViewById(R.id.splite).setVisibility(mHidenSpliteLine ? View.GONE : View.VISIBLE);

            manager.mLeftView.setVisibility(mHidenLeftView ? View.GONE : View.VISIBLE);
            if (mLeftDrawable != 0) {
                manager.mLeftView.setImageResource(mLeftDrawable);
            }
            // A custom listener replaces backOf completely; the default back action does not run
            // alongside it.
            manager.mLeftView.setOnClickListener(mLeftClickListener != null ? mLeftClickListener : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backOf(v);
                }
            });

            // The close button shows only when a listener is set and hidenCloseView(true) was not
            // called; otherwise it is hidden.
            if (mCloseClickListener != null && !mHidenCloseView) {
                manager.mCloseView.setVisibility(View.VISIBLE);
                manager.mCloseView.setOnClickListener(mCloseClickListener);
            } else {
                manager.mCloseView.setVisibility(View.GONE);
            }

            if (mMiddlerView != null) {
                // Anything already in the middle layout is removed, so the given view is its only
                // child.
                manager.mMiddleLayout.removeAllViews();
                ViewGroup.LayoutParams params = mMiddlerView.getLayoutParams();
                // RelativeLayout params the caller set are kept; missing or other params are
                // replaced by wrap-content params centred in the middle layout.
                if (!(params instanceof RelativeLayout.LayoutParams)) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params = lp;
                }
                manager.mMiddleLayout.addView(mMiddlerView, params);
                manager.mMiddlerView = mMiddlerView;
            }

            // The icon and the text are each shown only when set, so both can appear; when neither
            // is set, both keep their layout visibility.
            if (mRightDrawable != 0) {
                manager.mRightImageView.setImageResource(mRightDrawable);
                manager.mRightImageView.setVisibility(View.VISIBLE);
            }
            if (mRightText != null) {
                manager.mRightTextView.setText(mRightText);
                manager.mRightTextView.setVisibility(View.VISIBLE);
                if (mRightTextColor != 0) {
                    manager.setRightTextColor(mRightTextColor);
                }
            }
            // The container's visibility rules over both children: showRightView(false) hides even
            // an icon or text that was set.
            manager.mRightLayout.setVisibility(mShowRightView ? View.VISIBLE : View.GONE);
            if (mRightClickListener != null) {
                // The listener is on the container, so a tap on the icon or the text reaches it.
                manager.mRightLayout.setOnClickListener(mRightClickListener);
            }
            return manager;
        }
    }
}
