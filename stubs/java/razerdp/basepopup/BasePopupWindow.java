// Stand-in for BasePopup (razerdp.basepopup.BasePopupWindow): a popup over the whole window of its activity. The
// content (setContentView) sits in the middle of a mask, or just below an anchor view; a tap on the mask outside
// the content closes the popup. setBackground(0) leaves the mask clear; setBackgroundColor colours it.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BasePopupWindow {
    private static final int DEFAULT_MASK_COLOR = Color.parseColor("#8f000000");

    private final Context mContext;
    private final PopupRoot mRoot;
    private final PopupWindow mPopupWindow;
    private View mContentView;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mRoot = new PopupRoot(context);
        mRoot.setBackgroundColor(DEFAULT_MASK_COLOR);
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
    }

    public Context getContext() {
        return mContext;
    }

    public void setContentView(int layoutResId) {
        mRoot.removeAllViews();
        mContentView = LayoutInflater.from(mContext).inflate(layoutResId, mRoot, false);
        mRoot.addView(mContentView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    /** The mask behind the content: a drawable resource, or none for 0. */
    public BasePopupWindow setBackground(int drawableResId) {
        if (drawableResId == 0) {
            mRoot.setBackground(null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(drawableResId, mContext.getTheme());
            mRoot.setBackground(drawable);
        }
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Shows the content in the middle of the activity's window. */
    public void showPopupWindow() {
        mRoot.mAnchor = null;
        show();
    }

    /** Shows the content just below anchor, from its left edge. */
    public void showPopupWindow(View anchor) {
        mRoot.mAnchor = anchor;
        show();
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void show() {
        if (mPopupWindow.isShowing()) {
            mRoot.requestLayout();
            return;
        }
        Activity activity = activityOf(mContext);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View parent = activity.getWindow().getDecorView();
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnDismissListener extends PopupWindow.OnDismissListener {
    }

    /** The mask: lays the content out centred or below the anchor, and closes the popup on taps outside it. */
    private class PopupRoot extends FrameLayout {
        View mAnchor;
        private final int[] mLocation = new int[2];
        private final int[] mAnchorLocation = new int[2];

        PopupRoot(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            if (mContentView == null) {
                return;
            }
            int width = mContentView.getMeasuredWidth();
            int height = mContentView.getMeasuredHeight();
            int x;
            int y;
            if (mAnchor != null && mAnchor.isAttachedToWindow()) {
                getLocationOnScreen(mLocation);
                mAnchor.getLocationOnScreen(mAnchorLocation);
                x = Math.max(0, Math.min(mAnchorLocation[0] - mLocation[0], getWidth() - width));
                y = Math.max(0, mAnchorLocation[1] - mLocation[1] + mAnchor.getHeight());
            } else {
                x = (getWidth() - width) / 2;
                y = (getHeight() - height) / 2;
            }
            mContentView.layout(x, y, x + width, y + height);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && mContentView != null) {
                Rect bounds = new Rect();
                mContentView.getHitRect(bounds);
                if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                    dismiss();
                }
            }
            return true;
        }
    }
}
