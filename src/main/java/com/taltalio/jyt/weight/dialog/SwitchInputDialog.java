/*
 * Shows a dialog with a title, a dropdown of Menu entries, a text input and a submit button, and
 * it is not closed by touches outside. Picking a dropdown entry copies that entry's content into
 * the input. On submit, the typed text is written into the selected Menu object, which goes to the
 * listener. The dialog dismisses after every submit click, including when the input is empty and
 * only a warning toast is shown.
 */
package com.taltalio.jyt.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.bean.Menu;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.popup.DropMenuPopup;

import java.util.List;

public class SwitchInputDialog extends BaseDialog {
    String title;
    String hintText;
    String submit;
    TextView mTitle;
    EditText mInput;
    DropMenuPopup mDrop;
    Button mSubmit;
    List<Menu> mDropData;
    OnDialogClickListener onDialogClickListener;

    /**
     * Leaves the title, hint, button text and dropdown data null, so the layout's own texts stay
     * and the dropdown gets no data.
     */
    public SwitchInputDialog(Context context) {
        super(context, R.style.dialogFull);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.switch_input_dialog, null);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mTitle = (TextView) findViewById(R.id.switch_input_title);
        if(title!=null)mTitle.setText(title);
        mInput = (EditText) findViewById(R.id.switch_input_edit);
        if(hintText!=null)mInput.setHint(hintText);
        mDrop = (DropMenuPopup) findViewById(R.id.switch_input_drop);
        // The dropdown is filled only when data was given; setPosition(0) preselects the first
        // entry, so submit reads index 0 until the user picks another.
        if(mDropData!=null) {
            mDrop.setData(mDropData);
            mDrop.setTextColor(getContext().getResources().getColor(R.color.theme));
            mDrop.setDropImage(R.drawable.icon_downward_theme);
            mDrop.setOnItemClick(new DropMenuPopup.OnItemClick() {
                @Override
                public void onItemClick(int position) {
                    if(mInput != null)
                        mInput.setText(mDropData.get(position).getContent());
                }
            });
            mDrop.setPosition(0);
        }
        mSubmit = (Button) findViewById(R.id.switch_input_submit);
        if(submit!=null) mSubmit.setText(submit);
        mSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Without a listener or dropdown data the click only dismisses the dialog.
                if(onDialogClickListener!=null&&mDrop!=null&&mDropData!=null){
                    int postion = mDrop.getPosition();
                    Menu temp  = mDropData.get(postion);
                    if(temp!=null){
                        if(mInput != null&&mInput.getText()!=null&&mInput.getText().length()>0){
                            // Writes into the list's own Menu object, so the caller's list also
                            // holds the edited content afterwards.
                            temp.setContent(mInput.getText().toString());
                            onDialogClickListener.onSubmit(temp);
                        }else {
                            ToastUtils.showWarn(getContext(), "请输入查询信息");
                        }
                    }
                }
                dismiss();
            }
        });
    }

    /**
     * Stores the values only; setUiBeforShow applies them to the views, with null values keeping
     * the layout's defaults.
     */
    public SwitchInputDialog(Context context, String title, String hintText, String submit, List<Menu> mDropData) {
        super(context, R.style.dialogFull);
        this.title = title;
        this.hintText = hintText;
        this.submit = submit;
        this.mDropData = mDropData;
        setCanceledOnTouchOutside(false);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface   OnDialogClickListener {
        void onSubmit(Menu menu);
    }


}
