/*
 * Shows one bank card passed in the launching intent under the "BankCard" extra and lets the user
 * dial the bank, open a map for it, or remove the card. onInitialization reads the card, fills the
 * bound views and wires the title bar's right icon to a menu dialog. Choosing delete there opens a
 * confirmation dialog through showDeleteComfirmDialog, and its confirm button calls
 * deleteBankCard. That posts the card id to the removeBankCard service and, on a success code,
 * sets RESULT_OK and leaves, so the launching screen receives that result. The card and both
 * dialogs live in fields shared by these steps.
 */
package com.taltalio.jyt.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.bean.BankCard;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.location.MapUtil;
import com.taltalio.jyt.weight.dialog.DeleteSomethingDialog;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CardDetailActivity extends BaseActivity {

    @BindView(R.id.card_detail_cardlayout)
    FrameLayout mCardLayout;
    @BindView(R.id.card_detail_icon)
    ImageView mCardIcon;
    @BindView(R.id.card_detail_cardno)
    TextView mCardNo;
    @BindView(R.id.card_detail_title)
    TextView mCardTitle;
    @BindView(R.id.card_detail_name)
    TextView mCardName;
    @BindView(R.id.card_detail_call)
    LinearLayout mCardCall;
    @BindView(R.id.card_detail_navigation)
    LinearLayout mCardNavigation;
    @BindView(R.id.card_detail_quota)
    TextView mCardQuota;

    /**
     * Menu dialog offering the delete action, reused on each tap of the title-bar icon; the tap
     * builds it only if it is still null.
     */
    DeleteSomethingDialog mDeleteSometionDialog;
    /**
     * Confirmation dialog built on first need by showDeleteComfirmDialog and then reused, so its
     * text is fixed from the card present when it was first built.
     */
    SweetAlertDialog mDeleteComfirmDialog;
    /**
     * Card shown by this screen; it stays null when the extra is missing or of another type, and
     * then the views keep their layout defaults and deleteBankCard returns at once.
     */
    BankCard mBankCard;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setRightDrawable(R.drawable.icon_more_black)
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (mDeleteSometionDialog != null) {
                            mDeleteSometionDialog.show();
                        } else {
                            mDeleteSometionDialog = new DeleteSomethingDialog(CardDetailActivity.this);
                            mDeleteSometionDialog.setDialogListener(new DeleteSomethingDialog.DialogListener() {
                                @Override
                                public void onDelete() {
                                    showDeleteComfirmDialog();
                                }
                            });
                            mDeleteSometionDialog.show();
                        }
                    }
                })
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("银行卡详情", R.color.topbar_text_color_black)).build();
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent; the instanceof check also
        // rejects a value of any other type, which the cast would otherwise turn into a
        // ClassCastException.
        Object objValue = intent.getSerializableExtra("BankCard");
        if (objValue != null && objValue instanceof BankCard) {
            mBankCard = (BankCard) objValue;
        }
        mDeleteSometionDialog = new DeleteSomethingDialog(this);
        mDeleteSometionDialog.setDialogListener(new DeleteSomethingDialog.DialogListener() {
            @Override
            public void onDelete() {
                showDeleteComfirmDialog();
            }
        });
        if (mBankCard != null) {
            final BankCard.BankInfoDTO bankInfoDTO = mBankCard.getBankInfoDTO();
            // The bank colour is held without the leading '#', so "FF0000" becomes "#FF0000" for
            // Color.parseColor; a null colour leaves the layout background unchanged.
            if (bankInfoDTO != null && bankInfoDTO.getBankColor() != null) {
                mCardLayout.setBackgroundColor(Color.parseColor("#" + bankInfoDTO.getBankColor()));
            }
            mCardTitle.setText(bankInfoDTO != null ? bankInfoDTO.getBankName() : "");
            mCardName.setText(mBankCard.getAccountName());
            mCardNo.setText(mBankCard.getAccountNo());
            // The logo path is turned into a full address by UrlConfig.getRootUrl, and a null URI
            // is passed when there is no bank info. On failure or cancellation the default circle
            // image is set in place; a successful load leaves the loader's bitmap shown.
            ImageLoaderHelp.getImageLoader().displayImage(bankInfoDTO != null ? UrlConfig.getRootUrl(bankInfoDTO.getLogo()) : null, mCardIcon, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    mCardIcon.setImageResource(R.drawable.default_img_circle);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    mCardIcon.setImageResource(R.drawable.default_img_circle);
                }
            });
            // ACTION_DIAL opens the dialer with the bank's number filled in, and the user still
            // places the call, so no call permission is needed.
            mCardCall.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bankInfoDTO.getBankPhone()));
                    startActivity(intent);
                }
            });
            mCardNavigation.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Opens the map popup with the bank name as its last argument, passing empty
                    // strings for the two arguments before it.
                    MapUtil.popupMap(getRootView(), CardDetailActivity.this, "", "", bankInfoDTO.getBankName());
                }
            });
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_card_detail;
    }

    /**
     * Returns at once when the activity is finishing, so no dialog is shown over a closing window.
     * On first call it builds the dialog and, when a card is present, replaces the builder's text
     * with a prompt naming the card's account number. The isShowing check keeps repeated taps from
     * showing it twice.
     */
    private void showDeleteComfirmDialog() {
        if (isFinishing()) return;
        if (mDeleteComfirmDialog == null) {
            mDeleteComfirmDialog = new SweetAlertDialog.Builder(this)
                    .setContentText("您的账户已被挂失，是否解除？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            deleteBankCard();
                        }
                    }).build();
            if (mBankCard != null) {
                mDeleteComfirmDialog.setContentText("是否删除银行卡(" + mBankCard.getAccountNo() + ")");
            }
        }
        if (!mDeleteComfirmDialog.isShowing()) {
            mDeleteComfirmDialog.show();
        }
    }

    public void deleteBankCard() {
        // Without a card there is no id to send, so nothing happens.
        if (mBankCard == null) return;
        Map<String, String> resutMap = new HashMap<>();
        resutMap.put("bankCardId", mBankCard.getId());
        // The progress dialog shown here is hidden by whichever callback runs, unless the activity
        // has gone by then.
        showDialog();
        HttpConfig.doPostRequest("portal.app.removeBankCard", resutMap, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Once the activity is destroyed its dialog and toast have no window, so the
                // callback does nothing.
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("删除失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                if (response != null) {
                    // Only respCode "000000" counts as success. setResult runs before doBack so
                    // the result is in place when the screen closes. Any other code, or a null
                    // response, shows the failure toast and keeps the screen open.
                    if ("000000".equals(response.getRespCode())) {
                        ToastUtils.showWarn("删除成功");
                        setResult(RESULT_OK);
                        doBack();
                    } else {
                        ToastUtils.showWarn("删除失败");
                    }
                } else {
                    ToastUtils.showWarn("删除失败");
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
