/*
 * Collects a written reason for going offline and returns it to the caller together with the
 * status value it was launched with. getIntent stores newStatus as an extra. initView reads it
 * back with 1 as the default, wires the title bar and the cancel and confirm buttons, and adds an
 * emoji filter and a 100-character counter to the reason field. Confirm rejects an empty trimmed
 * reason; otherwise it sets RESULT_OK with reason and newStatus and finishes.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sherlockshi.toast.ToastUtils;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.business.session.emoji.EmojiFilter;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

public class OutLineActivity extends BaseActivity implements TextWatcher {

    private EditText mCancelReason;
    private TextView mInputCount;
    /**
     * Not used by this screen; it is passed back unchanged in the result so the caller knows which
     * status change the reason belongs to.
     */
    private int newStatus;

    public static Intent getIntent(Context context,int newStatus) {
        Intent intent = new Intent(context, OutLineActivity.class);
        intent.putExtra("newStatus",newStatus);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_outline);
        initView();
    }

    private void initView(){
        newStatus = getIntent().getIntExtra("newStatus",1);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "离线原因", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doAfterBack();
                    }
                }).build();

        findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller receives RESULT_CANCELED and no
                // reason.
                finish();
            }
        });
        findViewById(R.id.btn_position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is trimmed, so input made only of whitespace counts as empty.
                String reason = mCancelReason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showHint("请填写离线原因");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("reason", reason);
                intent.putExtra("newStatus",newStatus);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Assigned after the button listeners are set, which works because the confirm handler
        // reads the field only on click, after initView has finished.
        mCancelReason = (EditText) findViewById(R.id.et_cancel_order_reason);
        EmojiFilter emojiFilter = new EmojiFilter();
        // setFilters replaces the field's whole filter list, so the emoji filter is the only
        // filter left on it.
        mCancelReason.setFilters(new InputFilter[]{emojiFilter});
        mInputCount = (TextView) findViewById(R.id.tv_cancel_order_count);
        // The counter is not updated until the first edit.
        mCancelReason.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The limit applies to the trimmed length. For example, 101 characters are cut to the
        // first 100, and setText re-enters this method with the shortened text, which rewrites the
        // counter.
        if (s.toString().trim().length() <= 100) {
            mInputCount.setText(s.toString().trim().length() + "/100");
        } else {
            mInputCount.setText("100/100");
            mCancelReason.setText(mCancelReason.getText().toString().trim().substring(0, 100));
            mCancelReason.setSelection(mCancelReason.getText().toString().trim().length()); //截断后让光标变到最后面 方便修改
            showToast("无法继续输入");
        }
    }
}
