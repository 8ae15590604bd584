/*
 * Plain Dialog that lists family relations as a column of buttons built in code. There is one
 * button per FamilyRelation, labelled with getFromHonorific(). A tap passes that relation to the
 * listener and does not close the dialog. setLayout rebuilds every button and runs from both
 * onCreate and setFamily, so the list may be set before or after the dialog is created. Until
 * onCreate has found the container, setLayout does nothing.
 */
package com.taltalio.jyt.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.taltalio.jyt.R;
import com.taltalio.jyt.family.bean.FamilyRelation;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换关系dialog
 */
public class ChangeRelationDialog extends Dialog {

    LinearLayout mChangeLayout;
    List<FamilyRelation> mFamily = new ArrayList<FamilyRelation>();

    public List<FamilyRelation> getFamily() {
        return mFamily;
    }

    public void setFamily(List<FamilyRelation> family) {
        // A null list is accepted and leads to an empty column.
        this.mFamily = family;
        setLayout();
    }


    public ChangeRelationDialog(Context context, int flag) {
        super(context, R.style.alert_dialog);
        setCancelable(true);// 可以用“返回键”取消
        setCanceledOnTouchOutside(false);// 不可以点击区域外部来取消这个dialog
    }

    public ChangeRelationDialog(Context context) {
        this(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_relation);
        mChangeLayout = (LinearLayout) findViewById(R.id.change_relation_layout);
        setLayout();
    }

    public void setLayout() {
        if (mChangeLayout != null) {
            // Cleared first so repeated setFamily calls replace the buttons instead of stacking
            // them.
            mChangeLayout.removeAllViews();
            if (mFamily != null && mFamily.size() > 0) {
                for (int i = 0; i < mFamily.size(); i++) {
                    // Captured per iteration so each button reports its own relation when clicked.
                    final FamilyRelation familyRelation = mFamily.get(i);
                    // Each button is 100dp by 40dp; every button after the first also gets a 10dp
                    // top margin as spacing.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 100f), DensityUtil.dip2px(getContext(), 40f));
                    if (i != 0) {
                        params.setMargins(0, DensityUtil.dip2px(getContext(), 10f), 0, 0);
                    }
                    Button button = new Button(getContext());
                    button.setBackgroundResource(R.drawable.shape_white_radius_20_stroke_theme);
                    button.setTextSize(15f);
                    button.setTextColor(getContext().getResources().getColor(R.color.theme));
                    button.setText(familyRelation.getFromHonorific());
                    button.setLayoutParams(params);
                    button.setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            // The listener is read at click time, so it may be set after the
                            // buttons are built.
                            if (onDialogClickListener != null) {
                                onDialogClickListener.onClick(familyRelation);
                            }
                        }
                    });
                    mChangeLayout.addView(button);
                }
            }
        }
    }

    public OnDialogClickListener onDialogClickListener;

    public OnDialogClickListener getOnDialogClickListener() {
        return onDialogClickListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onClick(FamilyRelation relation);
    }
}
