/*
 * Shows an update prompt with HTML-rendered content, a cancel button, a confirm button and a
 * refresh image, and reports each tap to one OnDialogClickListener. Texts can be stored before the
 * views exist; onCreate finds the views and setData() applies the stored texts, with built-in
 * fallbacks for empty ones. Each tap posts the dismissal to the main looper and then calls the
 * listener, so a tap handled on the main thread reaches the listener before the dialog actually
 * closes. showProgressDialog and hideProgressDialog post show and dismiss the same way.
 */
package com.taltalio.jyt.weight.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.exception.BaseException;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

public class UpdateDialog extends BaseAlertDialog {
    private Button nagetive;// 取消
    private Button positive;// 确定
    private TextView content;// 内容
    // 文本
    private String contentStr;
    private String negativeStr;
    private String positiveStr;
    // 监听
    OnDialogClickListener onDialogClickListener;
    private ImageView refreshImage;


    public UpdateDialog(Context context) {
        super(context, R.style.dialogFull);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        nagetive = findViewById(R.id.dialog_negative);
        positive = findViewById(R.id.dialog_positive);
        refreshImage = findViewById(R.id.update_refresh);
        content = findViewById(R.id.update_content);
        // Stored strings are applied here, before the listeners are attached, so values passed
        // earlier to setData(String, String, String) appear now.
        setData();

        nagetive.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                hideProgressDialog();
                if (null != onDialogClickListener) {
                    onDialogClickListener.onNagetiveClick();
                }
            }
        });

        positive.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                hideProgressDialog();
                if (null != onDialogClickListener) {
                    onDialogClickListener.onPositiveClick();
                }
            }
        });

        refreshImage.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                hideProgressDialog();
                if (null != onDialogClickListener) {
                    onDialogClickListener.onRefresh();
                }
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData() {
        // Content goes through Html.fromHtml so markup in the string is rendered. A null or empty
        // string gives the fixed fallback text, and each button falls back to its default label
        // the same way.
        if (!TextUtils.isEmpty(contentStr)) {
            content.setText(Html.fromHtml(contentStr));
        } else {
            content.setText("没有内容");
        }
        if (!TextUtils.isEmpty(negativeStr)) {
            nagetive.setText(negativeStr);
        } else {
            nagetive.setText("取消");
        }
        if (!TextUtils.isEmpty(positiveStr)) {
            positive.setText(positiveStr);
        } else {
            positive.setText("确定");
        }

    }

    /**
     * 设置数据
     *
     * @param content
     * @param negative
     * @param positive
     */
    public void setData(String content, String negative, String positive) {
        // Only stores the strings and does not touch the views; after onCreate it must be followed
        // by setData() for them to show.
        contentStr = content;
        negativeStr = negative;
        positiveStr = positive;

    }

    /**
     * 设置自定义的信息
     *
     * @param content
     */
    public void setContent(String content) {
        contentStr = content;
        if (this.content != null) {
            // Once the view exists, the new content is rendered at once through Html.fromHtml, as
            // in setData().
            this.content.setText(Html.fromHtml(content));
        }
    }

    /**
     * 设置自定义的信息
     *
     * @param negative
     * @param positive
     */
    public void setBtn(String negative, String positive) {
        negativeStr = negative;
        positiveStr = positive;
        // Null views mean onCreate has not run yet; the strings are still stored for setData() to
        // apply later.
        if (nagetive != null) {
            if (!TextUtils.isEmpty(negativeStr)) {
                nagetive.setText(negativeStr);
            } else {
                nagetive.setText("取消");
            }
        }

        if (this.positive != null) {
            if (!TextUtils.isEmpty(positiveStr)) {
                this.positive.setText(positiveStr);
            } else {
                this.positive.setText("确定");
            }
        }

    }


    /**
     * 设置监听事件
     *
     * @param onDialogClickListener
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * 显示进度对话框
     *
     * @param strMessage 进度对话框显示的提示信息
     */
    public void showProgressDialog(String strMessage) {
        // The message is set as plain text, not through Html.fromHtml, and only when it is
        // non-empty and the view exists. The no-argument overload passes null and so keeps the
        // current content.
        if (!TextUtils.isEmpty(strMessage)) {
            if (null != content) {
                content.setText(strMessage);
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    show();
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 隐藏进度对话框
     */
    public void hideProgressDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A BaseException from dismiss is ignored here rather than printed.
                    dismiss();
                } catch (BaseException e) {
                }
            }
        });
    }

    public interface OnDialogClickListener {
        void onNagetiveClick();

        void onPositiveClick();

        void onRefresh();
    }
}
