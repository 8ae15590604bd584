/*
 * Builds a page head that collapses while the content scrolls. Builder collects options; build
 * inflates the head-and-content layout, inserts it at the top of the root with placeInRoot, and
 * fills the fixed bar through CommonTitleBarManager.Builder using a small title created in code.
 * It then creates the manager, which looks up the head's parts, applies the remaining options to
 * them, and registers an AppBarLayout offset listener. That listener fades the big title out and
 * the small title in and passes the progress on to an optional listener. The returned manager
 * exposes the list or custom content and setters for the titles.
 */
package com.lorvivan.ehui.ui.manager;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.taltalio.jyt.R;

/**
 * A page head that collapses while the content scrolls: a big title (with an optional sub title
 * and a custom sub head) folds away under a fixed title bar, whose small title appears as the head
 * goes. The content is a RecyclerView, or a custom view in a NestedScrollView. The builder puts it
 * at the top of the root; views the page's own layout holds stay below it as a footer.
 */
public class CommonFlexibleSpaceTitleManager {

    /**
     * The whole inflated head and content; lookups fall back to it when a view is not in the
     * custom content.
     */
    private final View mFlexibleRoot;
    private final TextView mFlexibleTitle;
    private final TextView mFlexibleSubTitle;
    /**
     * Created in build rather than inflated, so the constructor receives it instead of finding it
     * by id; its alpha follows the collapse.
     */
    private final TextView mFixedTitle;
    private final FrameLayout mSubHeadLayout;
    private final RecyclerView mFlexibleContentRv;
    private final NestedScrollView mCustomFlexibleLayout;
    /**
     * Both custom fields are set by build only when the caller supplied the view and stay null
     * otherwise, which sends the lookups below straight to their fallbacks.
     */
    private View mCustomFlexibleView;
    private View mCustomSubFlexibleView;

    /**
     * Every part except the fixed title is found by id inside flexibleRoot, so the inflated layout
     * has to contain all of these ids.
     */
    private CommonFlexibleSpaceTitleManager(View flexibleRoot, TextView fixedTitle) {
        mFlexibleRoot = flexibleRoot;
        mFixedTitle = fixedTitle;
        mFlexibleTitle = flexibleRoot.findViewById(R.id.tv_ehui_flexible_title);
        mFlexibleSubTitle = flexibleRoot.findViewById(R.id.tv_ehui_flexible_sub_title);
        mSubHeadLayout = flexibleRoot.findViewById(R.id.fl_ehui_flexible_sub_head);
        mFlexibleContentRv = flexibleRoot.findViewById(R.id.rv_ehui_flexible_content);
        mCustomFlexibleLayout = flexibleRoot.findViewById(R.id.nsv_ehui_flexible_custom);
    }

    /**
     * The list shown as content when no custom view was given.
     */
    public RecyclerView getFlexibleContentRv() {
        return mFlexibleContentRv;
    }

    /**
     * Sets the list's adapter (with a vertical LinearLayoutManager when it has none yet).
     */
    public void setFlexibleContentAdapter(RecyclerView.Adapter adapter) {
        // build already gives the list a vertical manager when there is no custom content, and a
        // manager set by the caller is kept; one is added only when none exists.
        if (mFlexibleContentRv.getLayoutManager() == null) {
            mFlexibleContentRv.setLayoutManager(new LinearLayoutManager(mFlexibleContentRv.getContext()));
        }
        mFlexibleContentRv.setAdapter(adapter);
    }

    public void setFlexibleContentRvMargins(int left, int top, int right, int bottom) {
        // The cast needs the list's parent to give it margin layout params; other params would
        // raise ClassCastException here.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mFlexibleContentRv.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        // Setting the params again makes the list lay out with the new margins.
        mFlexibleContentRv.setLayoutParams(params);
    }

    /**
     * The scroll view holding the custom content view.
     */
    public NestedScrollView getCustomFlexibleLayout() {
        return mCustomFlexibleLayout;
    }

    /**
     * The container of the custom sub head, e.g. to move it while the head collapses.
     */
    public View getSubHeadLayout() {
        return mSubHeadLayout;
    }

    /**
     * A view of the custom content view (or, failing that, of the whole head and content).
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getCustomViewById(int id) {
        // The custom content is searched first, so an id present both there and in the head
        // resolves to the content's view; with no custom view, or no match in it, the whole
        // flexible root is searched.
        View view = mCustomFlexibleView != null ? mCustomFlexibleView.findViewById(id) : null;
        if (view == null) {
            view = mFlexibleRoot.findViewById(id);
        }
        // The cast is unchecked, so a view of the wrong type only fails as ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    /**
     * A view of the custom sub head.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getSuvFlexibleViewById(int id) {
        // Same order as getCustomViewById, but the fallback searches only the sub head container
        // rather than the whole head.
        View view = mCustomSubFlexibleView != null ? mCustomSubFlexibleView.findViewById(id) : null;
        if (view == null) {
            view = mSubHeadLayout.findViewById(id);
        }
        return (T) view;
    }

    /**
     * Both titles get the same text, so the small title that fades in on collapse matches the big
     * one fading out.
     */
    public void setFlexibleTitle(String title) {
        mFlexibleTitle.setText(title);
        mFixedTitle.setText(title);
    }

    public void setSubTitleText(String subTitle) {
        // Any call makes the sub title visible, even when the text is empty.
        mFlexibleSubTitle.setText(subTitle);
        mFlexibleSubTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Told how far the head has collapsed: the distance scrolled and its share of the whole head
     * (0 open ... 1 collapsed).
     */
    public interface SubHeadLayoutOnOffsetChangedListener {
        /**
         * percentage is distance divided by the head's total scroll range: 150 of a 300 range
         * gives 0.5.
         */
        void onOffsetChanged(float totalScrollDistance, float percentage);
    }

    public static class Builder {
        private final ViewGroup mRoot;
        /**
         * Each hide flag starts false, so every part is shown unless its hide method is called.
         */
        private boolean mHidenSpliteLine;
        private boolean mHidenTitleLine;
        private boolean mHidenFlexibleRightView;
        private boolean mHidenLocationView;
        private String mFlexibleTitle;
        /**
         * This and the other int fields hold resource ids, where 0 means not set and build skips
         * the option.
         */
        private int mFlexibleTitleColor;
        private String mFlexibleSubTitle;
        private View mCustomFlexibleView;
        private View mCustomSubFlexibleView;
        private int mLeftDrawable;
        private View.OnClickListener mLeftClickListener;
        private View.OnClickListener mRightClickListener;
        private int mRightDrawable;
        private int mMainContentLayoutBg;
        private int mCollapsingToolbarLayoutColor;
        private int mFixedTitleBgColor;
        private SubHeadLayoutOnOffsetChangedListener mOnOffsetChangedListener;

        public Builder(View root) {
            // The root must be a ViewGroup; any other view raises ClassCastException here.
            mRoot = (ViewGroup) root;
        }

        public Builder hidenSpliteLine() {
            mHidenSpliteLine = true;
            return this;
        }

        public Builder hidenTitleLine() {
            mHidenTitleLine = true;
            return this;
        }

        /**
         * Hides the right button of the fixed title bar.
         */
        public Builder hidenFlexibleRightView() {
            mHidenFlexibleRightView = true;
            return this;
        }

        /**
         * Hides the location mark next to the big title.
         */
        public Builder hidenLocationView() {
            mHidenLocationView = true;
            return this;
        }

        public Builder setFlexibleTitle(String title) {
            mFlexibleTitle = title;
            return this;
        }

        /**
         * @param colorRes colour resource of the titles
         */
        public Builder setFlexibleTitle(String title, int colorRes) {
            mFlexibleTitle = title;
            mFlexibleTitleColor = colorRes;
            return this;
        }

        public Builder setFlexibleSubTitle(String subTitle) {
            mFlexibleSubTitle = subTitle;
            return this;
        }

        /**
         * Content shown (scrolling) instead of the list.
         */
        public Builder setCustomFlexibleView(View view) {
            mCustomFlexibleView = view;
            return this;
        }

        /**
         * Extra head content below the titles, folding away with them.
         */
        public Builder setCustomSubFlexibleView(View view) {
            mCustomSubFlexibleView = view;
            return this;
        }

        public Builder setLeftDrawable(int drawableRes) {
            mLeftDrawable = drawableRes;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener listener) {
            mLeftClickListener = listener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener listener) {
            mRightClickListener = listener;
            return this;
        }

        public Builder setRightDrawable(int drawableRes) {
            mRightDrawable = drawableRes;
            return this;
        }

        /**
         * @param backgroundRes colour or drawable behind the content
         */
        public Builder setMainContentLayoutBg(int backgroundRes) {
            mMainContentLayoutBg = backgroundRes;
            return this;
        }

        /**
         * @param colorRes colour of the head, also when collapsed
         */
        public Builder setCollapsingToolbarLayoutColor(int colorRes) {
            mCollapsingToolbarLayoutColor = colorRes;
            return this;
        }

        /**
         * @param colorRes colour of the fixed title bar (transparent when not set)
         */
        public Builder setFixedTitleBgColor(int colorRes) {
            mFixedTitleBgColor = colorRes;
            return this;
        }

        public Builder setOnOffsetChangedListener(SubHeadLayoutOnOffsetChangedListener listener) {
            mOnOffsetChangedListener = listener;
            return this;
        }

        public CommonFlexibleSpaceTitleManager build() {
            View flexibleRoot = LayoutInflater.from(mRoot.getContext())
                    .inflate(R.layout.ehui_flexible_space_title, mRoot, false);
            // The head is placed before the fixed bar is built; the bar builder then searches only
            // within fixedTitleLayout, not the page root.
            placeInRoot(flexibleRoot);

            // The fixed bar: back, right button and a small title that shows once collapsed.
            FrameLayout fixedTitleLayout = flexibleRoot.findViewById(R.id.fl_ehui_flexible_fixed_title);
            // The small title starts fully transparent; the offset listener raises its alpha as
            // the head collapses.
            TextView fixedTitle = new TextView(mRoot.getContext());
            fixedTitle.setMaxLines(1);
            fixedTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            fixedTitle.setTextColor(Color.WHITE);
            fixedTitle.setAlpha(0f);
            // The bar builder looks in this container for rl_common_title_bar and inflates a bar
            // at its top when none is there; the small title goes in the bar's middle.
            CommonTitleBarManager.Builder titleBuilder = new CommonTitleBarManager.Builder(fixedTitleLayout)
                    .setMiddlerView(fixedTitle)
                    .showRightView(!mHidenFlexibleRightView);
            if (mHidenTitleLine) {
                titleBuilder.hidenTitleLine();
            }
            if (mHidenSpliteLine) {
                titleBuilder.hidenSpliteLine();
            }
            // Drawables and listeners are passed on only when set, so the bar keeps its defaults
            // otherwise, including the back action of its left button.
            if (mLeftDrawable != 0) {
                titleBuilder.setLeftDrawable(mLeftDrawable);
            }
            if (mLeftClickListener != null) {
                titleBuilder.setLeftClickListener(mLeftClickListener);
            }
            if (mRightDrawable != 0) {
                titleBuilder.setRightDrawable(mRightDrawable);
            }
            if (mRightClickListener != null) {
                titleBuilder.setRightClickListener(mRightClickListener);
            }
            // The returned bar manager is not kept; the bar is adjusted below through its views.
            titleBuilder.build();
            View titleBar = fixedTitleLayout.findViewById(R.id.rl_common_title_bar);
            // This background replaces any the bar builder gave; without a colour the bar is
            // transparent, so whatever is drawn behind it shows through.
            if (mFixedTitleBgColor != 0) {
                titleBar.setBackgroundColor(titleBar.getResources().getColor(mFixedTitleBgColor));
            } else {
                titleBar.setBackgroundColor(Color.TRANSPARENT);
            }

            // The manager is created once the bar exists so it can hold the small title that was
            // placed in the bar.
            CommonFlexibleSpaceTitleManager manager = new CommonFlexibleSpaceTitleManager(flexibleRoot, fixedTitle);
            if (mFlexibleTitle != null) {
                manager.setFlexibleTitle(mFlexibleTitle);
            }
            // Applied after setFlexibleTitle and directly to both titles, so it overrides the
            // small title's default white.
            if (mFlexibleTitleColor != 0) {
                int color = flexibleRoot.getResources().getColor(mFlexibleTitleColor);
                manager.mFlexibleTitle.setTextColor(color);
                fixedTitle.setTextColor(color);
            }
            if (mFlexibleSubTitle != null) {
                manager.setSubTitleText(mFlexibleSubTitle);
            }
            // The location mark is set visible explicitly unless hidden, whatever its state in the
            // layout.
            flexibleRoot.findViewById(R.id.iv_ehui_flexible_location)
                    .setVisibility(mHidenLocationView ? View.GONE : View.VISIBLE);
            if (mCustomSubFlexibleView != null) {
                manager.mCustomSubFlexibleView = mCustomSubFlexibleView;
                // The custom sub head goes into its container, which is then made visible.
                manager.mSubHeadLayout.addView(mCustomSubFlexibleView);
                manager.mSubHeadLayout.setVisibility(View.VISIBLE);
            }
            if (mCustomFlexibleView != null) {
                manager.mCustomFlexibleView = mCustomFlexibleView;
                // Custom content replaces the list: it goes into the scroll view, which is shown
                // while the list is hidden.
                manager.mCustomFlexibleLayout.addView(mCustomFlexibleView);
                manager.mCustomFlexibleLayout.setVisibility(View.VISIBLE);
                manager.mFlexibleContentRv.setVisibility(View.GONE);
            } else {
                // Without custom content the list gets a vertical manager now, so
                // setFlexibleContentAdapter keeps it rather than adding one.
                manager.mFlexibleContentRv.setLayoutManager(new LinearLayoutManager(mRoot.getContext()));
            }
            if (mMainContentLayoutBg != 0) {
                // The background resource goes on the whole flexible root, behind both head and
                // content.
                flexibleRoot.setBackgroundResource(mMainContentLayoutBg);
            }
            if (mCollapsingToolbarLayoutColor != 0) {
                CollapsingToolbarLayout collapsing = flexibleRoot.findViewById(R.id.ctl_ehui_flexible);
                int color = flexibleRoot.getResources().getColor(mCollapsingToolbarLayoutColor);
                // The same colour serves as background and content scrim, so the head keeps that
                // colour when fully collapsed.
                collapsing.setBackgroundColor(color);
                collapsing.setContentScrimColor(color);
            }
            // Final copies for the anonymous listener; the builder's listener is captured now, so
            // setOnOffsetChangedListener calls after build have no effect on this page.
            final TextView flexibleTitle = manager.mFlexibleTitle;
            final TextView smallTitle = fixedTitle;
            final SubHeadLayoutOnOffsetChangedListener listener = mOnOffsetChangedListener;
            AppBarLayout appBarLayout = flexibleRoot.findViewById(R.id.abl_ehui_flexible);
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBar, int verticalOffset) {
                    // verticalOffset is 0 when the head is open and falls to minus the total range
                    // when it is collapsed; with range 300 and offset -75, distance is 75 and
                    // percentage 0.25, so the big title shows at 0.75 alpha and the small one at
                    // 0.25.
                    int range = appBar.getTotalScrollRange();
                    float distance = Math.abs(verticalOffset);
                    // A range of 0, when nothing can collapse, would divide by zero, so percentage
                    // stays 0 and the big title stays fully shown.
                    float percentage = range == 0 ? 0f : distance / range;
                    flexibleTitle.setAlpha(1f - percentage);
                    smallTitle.setAlpha(percentage);
                    if (listener != null) {
                        listener.onOffsetChanged(distance, percentage);
                    }
                }
            });
            return manager;
        }

        /**
         * Takes the top of the root and the space left over; the page's own views keep their
         * natural height below it.
         */
        private void placeInRoot(View flexibleRoot) {
            // In a LinearLayout, every existing child is reset to its natural height with no
            // weight, and the head is inserted first with height 0 and weight 1, so it fills
            // whatever space the children leave. Any other root gets the head first at full size,
            // so in a FrameLayout later children are drawn over it.
            if (mRoot instanceof LinearLayout) {
                for (int i = 0; i < mRoot.getChildCount(); i++) {
                    View child = mRoot.getChildAt(i);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.weight = 0;
                    child.setLayoutParams(params);
                }
                mRoot.addView(flexibleRoot, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            } else {
                mRoot.addView(flexibleRoot, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
