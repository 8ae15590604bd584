/*
 * Shows a list of medical cards as tappable rows in a dialog pinned to the bottom of the window,
 * and reports which row was tapped. setUserInfo only stores the list, and the rows are built by
 * setUserLayout, which onCreate calls once the container view exists. A list supplied after the
 * dialog is first shown needs another setUserLayout call to appear. A tap on a row sends its
 * position and card to the listener and then dismisses, which also triggers the listener's dismiss
 * callback.
 */
package com.taltalio.jyt.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;

import java.util.List;

/**
 * 切换就诊人
 */

public class ChangeUserInfoDialog extends Dialog {

    /**
     * Set through setDialogListener. It can stay null, which only silences the create, dismiss
     * and row click callbacks.
     */
    DialogListener mListener;

    /**
     * Stays null until onCreate finds it, so setUserLayout called before the dialog is first shown
     * builds nothing.
     */
    LinearLayout mUserInfoLayout;
    /**
     * Held by reference and read again when a row is clicked, so replacing the list without
     * rebuilding changes which card a click reports.
     */
    List<MedicalCardDTO> mUserInfos;

    public int mCheck = 0;

    /**
     * Callbacks run on the UI thread in this order: onDialogCreate when the content is set up,
     * onItemClick when a row is tapped, then onDialogDismiss.
     */
    public interface DialogListener {
        void onDialogCreate();

        void onDialogDismiss();

        void onItemClick(int position, MedicalCardDTO medicalCardDTO);
    }

    public ChangeUserInfoDialog(Context context) {
        super(context, R.style.dialogFull);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_change_user_info);
        // Anchors the window at the bottom of the screen instead of the default centre.
        getWindow().setGravity(Gravity.BOTTOM);

        mUserInfoLayout = (LinearLayout) findViewById(R.id.change_user_info_layout);

        // Runs before setUserLayout, so a listener that calls setUserInfo here still gets its rows
        // drawn.
        if (mListener != null) {
            mListener.onDialogCreate();
        }

        this.setUserLayout();

        // The back key cannot close the dialog, so it closes only through a row click or an
        // explicit dismiss call.
        this.setCancelable(false);

    }

    @Override
    public void dismiss() {
        // Every dismiss call notifies the listener, including the one made after a row click.
        super.dismiss();
        if (mListener != null) {
            mListener.onDialogDismiss();
        }
    }

    public void setDialogListener(DialogListener listener) {
        this.mListener = listener;
    }

    public void setUserInfo(List<MedicalCardDTO> medicalCardDTOList) {
        this.mUserInfos = medicalCardDTOList;
    }

    /**
     * Clears the container first, so calling it again rebuilds the rows rather than adding
     * duplicates. Each card adds a row and a divider, so n cards give 2n children. A null or empty
     * list leaves the container empty.
     */
    public void setUserLayout() {
        if (mUserInfoLayout != null) {
            mUserInfoLayout.removeAllViews();

            if (mUserInfos != null && mUserInfos.size() > 0) {
                for (int i = 0; i < mUserInfos.size(); i++) {
                    // A final copy of the index, captured by the click listener for this row.
                    final int position = i;
                    MedicalCardDTO medicalCardDTO = mUserInfos.get(i);

                    // Each row is full width and 60dp tall, converted to pixels for the current
                    // screen density.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 60));
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setPadding(DensityUtil.dip2px(getContext(), 12), 0, DensityUtil.dip2px(getContext(), 12), 0);
                    layout.setBackgroundResource(R.drawable.button_click);
                    layout.setGravity(Gravity.CENTER_VERTICAL);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 35), DensityUtil.dip2px(getContext(), 35));
                    imgParams.rightMargin = DensityUtil.dip2px(getContext(), 5);
                    ImageView img = new ImageView(getContext());
                    img.setLayoutParams(imgParams);
                    // The icon comes from the logged-in user's sex, not from the card, so every
                    // row shows the same icon.
                    img.setImageResource(ImageLoaderHelp.getSexImg(LoginHelper.getInstance().getSex()));
                    layout.addView(img);

                    LinearLayout.LayoutParams nameCardLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    LinearLayout nameCardLayout = new LinearLayout(getContext());
                    // Weight 1 gives the text column whatever width the 35dp icon and its margin
                    // leave.
                    nameCardLayoutParams.weight = 1;
                    nameCardLayout.setOrientation(LinearLayout.VERTICAL);
                    nameCardLayout.setLayoutParams(nameCardLayoutParams);

                    LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView nameText = new TextView(getContext());
                    nameText.setTextSize(15);
                    nameText.setTextColor(getContext().getResources().getColor(R.color.text_common));
                    nameText.setLayoutParams(nameParams);

                    StringBuilder nameBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(medicalCardDTO.getName())) {
                        nameBuilder.append(medicalCardDTO.getName());
                    }
                    // With a dot in the card number, only the text between the first and second
                    // dots is shown: "A.0012" gives "(0012)", and without a dot the whole number
                    // is shown. A name with an empty card number shows no brackets.
                    if (!TextUtils.isEmpty(medicalCardDTO.getCardNo())) {
                        if (medicalCardDTO.getCardNo().contains(".")) {
                            String temp = medicalCardDTO.getCardNo().split("\\.")[1];
                            if (temp != null) {
                                nameBuilder.append("(");
                                nameBuilder.append(temp);
                                nameBuilder.append(")");
                            }
                        } else {
                            nameBuilder.append("(");
                            nameBuilder.append(medicalCardDTO.getCardNo());
                            nameBuilder.append(")");
                        }
                    }
                    nameText.setText(nameBuilder.toString());

                    LinearLayout.LayoutParams idNoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView idNoText = new TextView(getContext());
                    idNoText.setTextSize(15);
                    idNoText.setTextColor(getContext().getResources().getColor(R.color.text_common));
                    idNoText.setLayoutParams(idNoParams);
                    // An empty id number leaves the second line blank, but the row keeps its fixed
                    // 60dp height.
                    if (!TextUtils.isEmpty(medicalCardDTO.getIdNo())) {
                        idNoText.setText(medicalCardDTO.getIdNo());
                    }
                    nameCardLayout.addView(nameText);
                    nameCardLayout.addView(idNoText);
                    layout.addView(nameCardLayout);

                    layout.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    if (mListener != null) {
                                        // Reads the card from the list at click time rather than
                                        // the one captured when the row was built.
                                        mListener.onItemClick(position, mUserInfos.get(position));
                                    }
                                    // Dismissing after the callback means onItemClick always runs
                                    // before onDialogDismiss.
                                    dismiss();
                                }
                            });
                    mUserInfoLayout.addView(layout);


                    // The divider is one raw pixel tall, not 1dp, with 10dp side margins, and it
                    // follows every row, including the last.
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    lineParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
                    lineParams.rightMargin = DensityUtil.dip2px(getContext(), 10);
                    View line = new View(getContext());
                    line.setBackgroundColor(getContext().getResources().getColor(R.color.bg_line));
                    line.setLayoutParams(lineParams);
                    mUserInfoLayout.addView(line);
                }
            }
        }
    }
}
