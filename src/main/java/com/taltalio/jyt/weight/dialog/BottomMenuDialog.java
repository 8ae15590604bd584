/*
 * Shows a dialog at the bottom of the screen that lists Menu items as tappable rows with 1-pixel
 * coloured dividers, above a Cancel button. Callers build items with createMenu, pass them to
 * setData before showing, and get the tapped Menu or a cancel through DialogListener. A row tap
 * and Cancel both notify the listener and then dismiss.
 */
package com.taltalio.jyt.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * BottomMenuDialog
 **/
public class BottomMenuDialog extends Dialog {
    // 取消
    TextView mCancel;
    // 布局
    LinearLayout mLayout;
    // 菜单
    List<Menu> mData = new ArrayList<Menu>();
    // 监听
    DialogListener mListener;

    public BottomMenuDialog(Context context) {
        super(context, R.style.dialogFull);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_menu);

        getWindow().setGravity(Gravity.BOTTOM);

        mLayout = (LinearLayout) findViewById(R.id.dialog_bottom_menu_layout);

        // Rows are built once here from mData, so setData must come before the first show.
        setLayout();

        mCancel = (TextView) findViewById(R.id.dialog_bottom_menu_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel is reported before the dialog closes, but dismissing by other means
                // does not report it.
                if (mListener != null) {
                    mListener.onCancel();
                }
                BottomMenuDialog.this.dismiss();
            }
        });

    }

    public void setLayout () {
        // mData starts as an empty list and setData only clears it or adds to it, so an empty list
        // just adds no rows.
        if (mData == null) {
            return;
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The height of 1 here is in pixels, which sets the divider thickness.
        LinearLayout.LayoutParams linep = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            TextView menu = new TextView(getContext());
            menu.setGravity(Gravity.CENTER);
            menu.setPadding(0, DensityUtil.dip2px(getContext(), 10), 0, DensityUtil.dip2px(getContext(), 10));
            menu.setText(mData.get(i).getTitle());
            menu.setTextColor(getContext().getResources().getColor(R.color.text_common));
            menu.setTextSize(16);
            menu.setLayoutParams(lp);
            menu.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The listener gets the Menu object itself, so its id tells the caller which
                    // action was chosen.
                    if (mListener != null) {
                        mListener.onMenuClick(mData.get(position));;
                    }
                    dismiss();
                }
            });
            mLayout.addView(menu);
            // Dividers go only between rows, so n items give n-1 dividers.
            if (i < mData.size() - 1) {
                final View view = new View(getContext());
                view.setBackgroundColor(getContext().getResources().getColor(R.color.bg_line));
                view.setLayoutParams(linep);
                mLayout.addView(view);
            }
        }

    }

    /**
     * Copies the items into the dialog's own list; null leaves the list empty.
     */
    public void setData(List<Menu> munes) {
        mData.clear();
        if (munes != null) {
            mData.addAll(munes);
        }
    }

    public interface DialogListener {
        public void onCancel ();
        public void onMenuClick(Menu menu);
    }

    public void setDialogListener (DialogListener listener) {
        mListener = listener;
    }

    /**
     * Menu is an inner class, so items need a dialog instance to build them. Note that this method
     * takes id first while the constructor takes title first.
     */
    public Menu createMenu(int id, String title) {
        return new Menu(title, id);
    }
    public class Menu {
        public String title;
        public int id;
        public Menu(String title, int id) {
            this.title = title;
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
