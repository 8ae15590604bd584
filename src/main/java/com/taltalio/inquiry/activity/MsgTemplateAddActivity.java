/*
 * Lets the user create a new message template or edit an existing one, then posts it to the
 * server. getIntent packs the mode flag and, in edit mode only, the current name, content and id
 * into extras; doInitView reads them back, pre-fills both fields and registers this activity as
 * the text watcher for both. afterTextChanged caps the name at 50 trimmed characters and the
 * content at 500. saveMsgTemplate sends the trimmed values to the save or update endpoint, and on
 * a success code sets RESULT_OK, with name and content attached in edit mode, and closes the
 * screen.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.TreeMap;

public class MsgTemplateAddActivity extends BaseActivity implements TextWatcher {

    private TextView mTvTemplateNameCount;
    private TextView mTvTemplateContentCount;
    private EditText mEtTemplateName;
    private EditText mEtTemplateContent;
    private TextView mTvTemplateSave;
    /**
     * These stay empty strings in add mode. In edit mode they are filled from the extras, and id
     * is sent only with an update.
     */
    private String id = "";
    private String name = "";
    private String content = "";
    private boolean isAdd;

    /**
     * Static and taking parameters, so it overloads rather than replaces Activity.getIntent(); the
     * no-argument call in doInitView still returns the launching intent.
     */
    public static Intent getIntent(Context context, boolean isAdd, String name, String content, String id) {
        Intent intent = new Intent(context, MsgTemplateAddActivity.class);
        intent.putExtra("isAdd", isAdd);
        if (!isAdd) {
            intent.putExtra("name", name);
            intent.putExtra("content", content);
            intent.putExtra("id", id);
        }
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_msg_template_add);
        doInitView();
    }

    public void doInitView() {
        mTvTemplateNameCount = (TextView) findViewById(R.id.tv_template_name_count);
        mTvTemplateContentCount = (TextView) findViewById(R.id.tv_template_content_count);
        mEtTemplateName = (EditText) findViewById(R.id.et_template_name);
        mEtTemplateContent = (EditText) findViewById(R.id.et_template_content);
        mTvTemplateSave = (TextView) findViewById(R.id.tv_template_save);
        Intent intent = getIntent();

        // A missing flag defaults to false, which selects edit mode and reads the name, content
        // and id extras.
        isAdd = intent.getBooleanExtra("isAdd", false);
        if (!isAdd) {
            name = intent.getStringExtra("name");
            content = intent.getStringExtra("content");
            id = intent.getStringExtra("id");

            mEtTemplateName.setText(name);
            mEtTemplateContent.setText(content);

        }
        // Listeners are attached after the pre-fill, so the counters are not set from the
        // pre-filled text until the user first edits a field.
        mEtTemplateName.addTextChangedListener(this);
        mEtTemplateContent.addTextChangedListener(this);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, isAdd ? "新增模板" : "编辑模板", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).build();
        mTvTemplateSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMsgTemplate();
            }
        });

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable passed in is the field's own text object, so a reference comparison tells
        // the two fields apart; anything that is not the name is handled as content.
        if (s == mEtTemplateName.getText()) {
            if (s.toString().trim().length() <= 50) {
                mTvTemplateNameCount.setText(s.toString().trim().length() + "/50");
            } else {
                mTvTemplateNameCount.setText("50/50");
                // Truncation also trims both ends of the text. For example, 51 trimmed characters
                // become the first 50. This setText re-enters afterTextChanged with the shortened
                // text, which takes the first branch and rewrites the counter.
                mEtTemplateName.setText(mEtTemplateName.getText().toString().trim().substring(0, 50));
                mEtTemplateName.setSelection(mEtTemplateName.getText().toString().trim().length()); //截断后让光标变到最后面 方便修改
                showToast("无法继续输入");
            }
        } else {
            if (s.toString().trim().length() <= 500) {
                mTvTemplateContentCount.setText(s.toString().trim().length() + "/500");
            } else {
                mTvTemplateContentCount.setText("500/500");
                mEtTemplateContent.setText(mEtTemplateContent.getText().toString().trim().substring(0, 500));
                mEtTemplateContent.setSelection(mEtTemplateContent.getText().toString().trim().length()); //截断后让光标变到最后面 方便修改
                showToast("无法继续输入");
            }
        }

    }

    private String getName() {
        // Also stores the trimmed value in the field, which the success callback later puts into
        // the result intent.
        name = mEtTemplateName.getText().toString().trim();
        return name;
    }

    private String getContent() {
        content = mEtTemplateContent.getText().toString().trim();
        return content;
    }

    public void saveMsgTemplate() {
        name = getName();
        content = getContent();
        // Only the content is required; an empty name is still sent.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入消息内容");
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        showDialog();
        // TreeMap keeps the parameters in key order. id is added only for an update, so a save
        // request carries just name and content.
        TreeMap<String, Object> params = new TreeMap<>();
        String url;
        if (isAdd) {
            url = "/custom/msg/save";
        } else {
            params.put("id", id);
            url = "/custom/msg/update";
        }
        params.put("name", name);
        params.put("content", content);
        NetRequest.doPostRequest(url, params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // "000000" is the only code treated as success. Any other code dismisses the
                // dialog and leaves the screen open without a toast.
                if (response.getRespCode().equals("000000")) {

                    // In edit mode the list screen reads these two extras to patch its row in
                    // place. An add returns no data, and the list reloads instead.
                    if (!isAdd) {
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        intent.putExtra("content", content);
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();
                }

            }

            @Override
            public void onError(String code, String message) {
                dismissDialog();
                showToast(message);
            }

        }, true, MsgTemplate.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
