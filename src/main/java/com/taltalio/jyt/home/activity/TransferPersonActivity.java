/*
 * Runs a screen that sends money from the logged-in user's account to another card holder. The
 * payee is found in one of two ways: from an encrypted card id passed in the "transferTo" extra,
 * or from a phone number typed into the account field. Both go through getUserInfo, which sets
 * mUserInfo directly or through a chooser dialog. The amount is the typed text or, when that is
 * empty, the selected preset. The title-bar button checks both and opens the password dialog,
 * whose input drives feathToken and then transfer, and a successful transfer opens SuccessActivity
 * and closes this screen. At start, queryUppInfo refreshes the cached account info, shows the
 * balance and asks for a payment password if none is set.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.ChargeStepOneAdapter;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.home.bean.Success;
import com.taltalio.jyt.home.bean.SuccessItem;
import com.taltalio.jyt.home.bean.UppInfo;
import com.taltalio.jyt.mine.activity.ChangeTranPwdActivity;
import com.taltalio.jyt.mine.activity.ResetTranPwdActivity;
import com.taltalio.jyt.mine.bean.UPPToken;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.AESUtil;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.Logs;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;
import com.taltalio.jyt.utils.messageDeal.SensitiveDeal;
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;
import com.taltalio.jyt.weight.dialog.ChangeUserInfoDialog;
import com.taltalio.jyt.weight.dialog.InputPasswordDialog;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.systemBug.AndroidBug5497Workaround;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TransferPersonActivity extends BaseActivity {

    @BindView(R.id.transfer_person_fast_money)
    GridView
            mFastMoney;

    @BindView(R.id.transfer_person_amount)
    EditText
            mPersonAmount;

    @BindView(R.id.transfer_person_balance)
    TextView
            mPersonBalance;

    @BindView(R.id.transfer_person_account)
    EditText
            mPersonAccount;

    @BindView(R.id.transfer_person_name)
    TextView
            mPersonName;

    @BindView(R.id.transfer_person_remark)
    EditText
            mPersonRemark;

    /**
     * The right text's color is the only "enabled" signal, set by checkEnable. The click handler
     * does not read it and repeats its own checks.
     */
    CommonTitleBarManager
            commonTitleBarManager;
    /**
     * Holds the preset amounts; a selector of -1 means no preset is chosen, and the typed amount
     * always takes priority over a selected preset.
     */
    private ChargeStepOneAdapter
            mAdapter;

    private List<String>
            mData;

    SweetAlertDialog
            mSweetAlertDialog;

    /**
     * The resolved payee; null means no payee yet. The submit click, feathToken and transfer all
     * refuse to proceed while it is null.
     */
    MedicalCardDTO
            mUserInfo;

    ChangeUserInfoDialog
            mChangeUserInfoDialog;

    /**
     * The latest card list returned by the lookup; it is cleared when the account text stops being
     * a valid phone number.
     */
    List<MedicalCardDTO>
            mUserInfos;

    /**
     * Set true only after a card id from the extra decrypts successfully. While true, the
     * account-field watcher skips its phone lookup, so the phone that getUserInfo writes into the
     * field does not start a second lookup.
     */
    private boolean
            mNeedInputPhone;

    /**
     * Holds the raw extra at first, then the decrypted card id that is sent as cardId.
     */
    private String
            transferTo;

    private InputPasswordDialog
            mPasswordDialog;

    /**
     * Wires every listener and dialog before the two startup requests. The card lookup starts only
     * when the extra is present, and queryUppInfo always runs last.
     */
    @Override
    protected void onInitialization( Bundle savedInstanceStatee ) {
        AndroidBug5497Workaround.assistActivity( this );
        commonTitleBarManager = new CommonTitleBarManager.Builder( getRootView() )
                .setLeftDrawable( R.drawable.arrow_gray_back )
                .setBackgroundColor( R.color.white )
                .setMiddlerView( TitleMiddlerViewUtil.createTextView( "向示例医院转账", R.color.topbar_text_color_black ) )
                .showRightTextView( "转账" )
                .setRightClickListener( new OnMultiClickListener() {
                    @Override
                    public void onMultiClick( View v ) {
                        // Checks in order: a payee, then an amount, then a minimum value. Any
                        // parse failure falls into the catch and shows the "enter a correct
                        // amount" toast; for example "abc" throws NumberFormatException.
                        try {
                            if( mUserInfo == null ) {
                                showToast( "请输入对方账户" );
                                return;
                            }

                            String                          amount = mPersonAmount.getText().toString();
                            // The preset is used only when the field is empty and a preset is
                            // selected, so typing "50" with "300" selected gives 50.
                            if( StringUtil.isEmpty( amount ) && mAdapter.getSelector() >= 0 ) {
                                amount  = (String)mAdapter.getItem( mAdapter.getSelector() );
                            }
                            if( StringUtil.isEmpty( amount ) ) {
                                showToast( "请输入转账金额" );
                                return;
                            }

                            // Example: "0.001" is rejected here, while "0.01" itself passes
                            // because the test is strictly less than.
                            if( Double.parseDouble( amount ) < 0.01 ) {
                                showToast( "转账金额必须大于0.01元" );
                                return;
                            }

                            // Only the dialog opens here; the transfer itself continues from
                            // onInputOver once the password has been entered.
                            if( mPasswordDialog != null ) {
                                mPasswordDialog.show();
                            }
                        }
                        catch( Exception e ) {
                            e.printStackTrace();
                            showToast( "请输入正确的金额" );
                        }
                    }
                } )
                .build();
        // The button starts in the disabled color until checkEnable finds both a payee and an
        // amount.
        commonTitleBarManager.setRightTextColor( R.color.topbar_text_color_unable );
        transferTo = getIntent().getStringExtra( "transferTo" );
        if( !StringUtil.isEmpty( transferTo ) ) {
            try {
                // the scanned code carries the encrypted card id of the payee
                String                  data = transferTo = AESUtil.decrypt( "QRCODE_AES_KEY_PLACEHOLDER", transferTo );
                mNeedInputPhone = true;
                Logs.d( "qrcode", data );
                getUserInfo( "", transferTo );
            }
            catch( Exception e ) {
                e.printStackTrace();
            }
        }

        // The preset amounts are plain strings, and both the click handler and transfer parse them
        // the same way as typed text.
        mData = new ArrayList<>();
        mData.add( "100" );
        mData.add( "300" );
        mData.add( "500" );

        mAdapter = new ChargeStepOneAdapter( this, mData, R.layout.item_charge_step_one_grid );
        mFastMoney.setAdapter( mAdapter );

        // Clearing the text first makes afterTextChanged see an empty string, so it leaves the
        // selector alone. clearFocus gives hasFocus false, so the focus listener does not undo the
        // new selection.
        mFastMoney.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                mPersonAmount.setText( "" );
                mPersonAmount.clearFocus();
                mAdapter.setSelector( position );
                mAdapter.notifyDataSetChanged();
                clearSoftKeyWindow( mPersonAmount );
                checkEnable();
            }
        } );

        // Focusing the field deselects any preset, making the typed text the only amount source.
        mPersonAmount.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange( View v, boolean hasFocus ) {
                if( hasFocus ) {
                    mAdapter.setSelector( -1 );
                    mAdapter.notifyDataSetChanged();
                    checkEnable();
                }
            }
        } );

        mPersonAmount.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s ) {
                // When the text is non-empty, the enabled color comes out the same whether or not
                // the preset is deselected afterwards, so this ordering is harmless.
                checkEnable();
                if( s.toString().length() > 0 ) {
                    if( mAdapter.getSelector() != -1 ) {
                        mAdapter.setSelector( -1 );
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        } );

        mPersonAccount.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s ) {
                // The phone lookup runs only in manual mode. Each valid phone drops the current
                // payee, disables the button and starts a fresh queryCard with an empty cardId.
                if( !mNeedInputPhone ) {
                    if( ValidateUtil.validatePhone( s.toString() ) ) {
                        mUserInfo = null;
                        mPersonName.setText( "" );
                        checkEnable();
                        getUserInfo( mPersonAccount.getText().toString() , "");
                    }
                }

                // Editing the field so it no longer holds a valid phone discards the resolved
                // payee and the cached list.
                if( mUserInfo != null ) {
                    if( !ValidateUtil.validatePhone( s.toString() ) ) {
                        mUserInfo = null;
                        if( mUserInfos != null ) {
                            mUserInfos.clear();
                        }
                        mPersonName.setText( "" );
                    }
                }
            }
        } );

        mChangeUserInfoDialog = new ChangeUserInfoDialog( this );
        mChangeUserInfoDialog.setDialogListener( new ChangeUserInfoDialog.DialogListener() {
            @Override
            public void onDialogCreate() {

            }

            @Override
            public void onDialogDismiss() {

            }

            @Override
            public void onItemClick( int position , MedicalCardDTO userInfo) {
                // A card picked from the multi-card dialog is rejected if its UPP user id matches
                // the logged-in user's, and the previous mUserInfo is kept.
                if( LoginHelper.getInstance().getUPPUserId().equals( userInfo.getUppUserId() ) ) {
                    ToastUtils.showWarn( "不能转账給自己" );
                    return;
                }
                mUserInfo = userInfo;
                checkEnable();
                // Shows the payee's name with the card number passed through
                // StringUtil.replaceCardNo.
                mPersonName.setText( mUserInfo.getName() + "(" + StringUtil.replaceCardNo( mUserInfo.getCardNo() ) + ")" );
            }
        } );

        mPasswordDialog = new InputPasswordDialog( this );
        mPasswordDialog.setDialogListener( new InputPasswordDialog.DialogListener() {
            @Override
            public void onDialogCreate() {

            }

            @Override
            public void onInputOver( String password ) {
                // The dialog is dismissed right after the token request starts, whatever its
                // outcome; the password lives on only in that request's callback.
                feathToken( password );
                if( mPasswordDialog != null && mPasswordDialog.isShowing() ) {
                    mPasswordDialog.dismiss();
                }
            }

            @Override
            public void onForget() {
                // Forgetting the password opens the reset screen without closing this one.
                IntentUtil.startActivity( TransferPersonActivity.this , ResetTranPwdActivity.class );
            }

            @Override
            public void onDismiss() {

            }
        } );

        // The list that getUserInfo fills and the dialog flows read.
        mUserInfos = new ArrayList<>();
        // queryUppInfo also triggers the payment-password prompt through setPwdSetting.
        queryUppInfo();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transfer_person;
    }

    /**
     * Acts only when hasSetPwd() returns 0. The dialog is built once and reused, and it cannot be
     * cancelled, so the user must choose: cancel leaves the screen, while confirm opens
     * ChangeTranPwdActivity with request code 11, which onActivityResult handles.
     */
    public void setPwdSetting() {
        if( LoginHelper.getInstance().hasSetPwd() == 0 ) {
            if( mSweetAlertDialog == null ) {
                mSweetAlertDialog = new SweetAlertDialog.Builder( this )
                        .setCancelable( false )
                        .setCanceledOnTouchOutside( false )
                        .showCancelButton( true )
                        .setConfirmText( "去设置" )
                        .setContentText( "您尚未设置支付密码，设置支付密码后方可转账。" )
                        .setCancelText( "取消" )
                        .setCancelClickListener( new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick( SweetAlertDialog sweetAlertDialog ) {
                                doBack();
                            }
                        } )
                        .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick( SweetAlertDialog sweetAlertDialog ) {
                                IntentUtil.startActivityForResult( TransferPersonActivity.this , ChangeTranPwdActivity.class , 11 );
                            }
                        } ).build();

            }

            mSweetAlertDialog.show();
        }
    }


    /**
     * Only recolors the title button: it is enabled when there is a payee and either the amount
     * field is non-empty or a preset is selected. Any exception is printed and the color is left
     * as it was.
     */
    public void checkEnable() {
        try {
            if( mUserInfo != null ) {
                    if( !StringUtil.isEmpty( mPersonAmount ) ) {
                        commonTitleBarManager.setRightTextColor( R.color.topbar_text_color_enable );
                        return;
                    }
                    else if( mAdapter.getSelector() >= 0 ) {
                        commonTitleBarManager.setRightTextColor( R.color.topbar_text_color_enable );
                        return;
                    }

            }

            commonTitleBarManager.setRightTextColor( R.color.topbar_text_color_unable );
        }
        catch( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * First of two chained requests. It fetches a token with no parameters, and only response code
     * "000000" with a non-null token moves on to transfer. Every other outcome shows a
     * load-failure toast, and the password is dropped.
     */
    public void feathToken( final String password ) {
        if( mUserInfo == null ) {
            ToastUtils.showWarn( "未找到转账用户" );
            return;
        }
        showDialog();
        Map<String,String> params = new HashMap<>(  );
        HttpConfig.doPostRequest( "portal.app.fetchToken" , params ,new GenericsCallback<XBaseResponse>( IJsonGenericsSerializator.getInstance() ) {
            @Override
            public void onError( Call call , Exception e , int id ) {
                // The isDestroyed checks in every callback stop views and dialogs from being
                // touched after the activity is gone.
                if( isDestroyed() ) {
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn( "加载失败" );
            }

            @Override
            public void onResponse( XBaseResponse response , int id ) {
                if( isDestroyed() ) {
                    return;
                }
                dismissDialog();
                if( response != null) {
                    if( "000000".equals( response.getRespCode() ) ) {
                        UPPToken token = DealJson.toObject(response, UPPToken.class);
                        if( token != null && token.getToken() != null ) {
                            transfer( password , token.getToken() );
                        }
                        else {
                            ToastUtils.showWarn( "加载失败" );
                        }
                    }
                    else {
                        ToastUtils.showWarn( "加载失败" );
                    }
                }
                else {
                    ToastUtils.showWarn( "加载失败" );
                }
            }
        } );
    }

    /**
     * Rebuilds the amount from the current UI state with the same priority as the click handler:
     * typed text first, then the selected preset.
     */
    public void transfer( String passwrod , String token ) {
        if( mUserInfo == null ) {
            ToastUtils.showWarn( "未找到转账用户" );
            return;
        }
        Map<String,String> params = new HashMap<>(  );
        String             money  = "";
        if( StringUtil.isEmpty(mPersonAmount.getText().toString()) ) {
            money  = (String)mAdapter.getItem( mAdapter.getSelector() );
        }
        else {
            money  = mPersonAmount.getText().toString();
        }
        params.put( "money" , money );
        params.put( "toCardId" , mUserInfo.getId() + "" );
        params.put( "toCardName" , mUserInfo.getName() );
        params.put( "transferRemark" , mPersonRemark.getText().toString() );
        // Only the value that PasswordTool derives from the token and the entered password is
        // placed in the request; the plain password is not added to params.
        params.put( "accountPwd" , new PasswordTool().encryptPassword( token ,  passwrod ) );

        showDialog();
        HttpConfig.doPostRequest( "portal.app.transfer" , params , false ,new GenericsCallback<XBaseResponse>( IJsonGenericsSerializator.getInstance() ) {
            @Override
            public void onError( Call call , Exception e , int id ) {
                if( isDestroyed() ) {
                    return;
                }
                e.printStackTrace();
                dismissDialog();
                ToastUtils.showWarn( "转账失败" );
            }

            @Override
            public void onResponse( XBaseResponse response , int id ) {
                if( isDestroyed() ) {
                    return;
                }
                dismissDialog();
                if( response != null) {
                    if( "000000".equals( response.getRespCode() ) ) {
                        // The success page gets three rows: the amount with a 元 suffix, the
                        // sender's name with the card from getSbCard masked, and the payee's name
                        // with a masked card number. doBack then closes this screen, so returning
                        // skips it.
                        Intent intent = new Intent( TransferPersonActivity.this , SuccessActivity.class );
                        Success success = new Success();
                        success.setTitleBar( "转账成功" );
                        success.setTitle( "转账成功" );
                        List<SuccessItem> items = new ArrayList<>(  );

                        // The amount is recomputed from the fields at response time, using the
                        // same typed-then-preset rule as in the request.
                        String money = "";
                        if( StringUtil.isEmpty(mPersonAmount.getText().toString()) ) {
                            money  = (String)mAdapter.getItem( mAdapter.getSelector() );
                        }
                        else {
                            money = mPersonAmount.getText().toString();
                        }
                        SuccessItem item = new SuccessItem( "转账金额" , money  + "元" , true );
                        items.add( item );

                        item = new SuccessItem( "转出账户" , LoginHelper.getInstance().getUserName() + "(" + SensitiveDeal.sensitiveSsid( LoginHelper.getInstance().getSbCard() ) + ")" , false );
                        items.add( item );

                        item = new SuccessItem( "对方账户" , mUserInfo.getName()  + "(" +SensitiveDeal.sensitiveSsid( mUserInfo.getCardNo() ) + ")" , false );
                        items.add( item );

                        success.setMessage( items );

                        intent.putExtra( "success" , success );

                        IntentUtil.startActivity( TransferPersonActivity.this , intent );

                        doBack();
                    }
                    else {
                        ToastUtils.showWarn( "转账失败" );
                    }
                }
                else {
                    ToastUtils.showWarn( "转账失败" );
                }
            }
        } );
    }

    /**
     * Called with either a phone or a card id, the other left empty. A single card becomes the
     * payee, several cards open the chooser with mUserInfo still null, and an empty result shows
     * "user not found". For example, a phone with two cards shows the dialog, and the button stays
     * disabled until one card is picked.
     */
    private void getUserInfo( String phone , String cardId ) {
        showDialog();
        Map<String,String> params = new HashMap<>(  );
        params.put( "phone" , phone );
        params.put( "cardId" , cardId );
        HttpConfig.doPostRequest( "portal.app.queryCard" , params ,new GenericsCallback<XBaseResponse>( IJsonGenericsSerializator.getInstance() ) {
            @Override
            public void onError( Call call , Exception e , int id ) {
                if( isDestroyed() ) {
                    return;
                }
                e.printStackTrace();
                dismissDialog();
                ToastUtils.showWarn( "获取用户失败" );
            }

            @Override
            public void onResponse( XBaseResponse response , int id ) {
                if( isDestroyed() ) {
                    return;
                }
                dismissDialog();
                if( response != null) {
                    if( "000000".equals( response.getRespCode() ) ) {
                        List<MedicalCardDTO> lstCard = DealJson.toList(response, MedicalCardDTO.class);
                        if( lstCard != null ) {
                            // A null list leaves the previous contents in place, so the size check
                            // below can still see an older result.
                            mUserInfos.clear();
                            mUserInfos.addAll( lstCard );
                        }

                        if( mUserInfos != null && mUserInfos.size() > 0 ) {
                            if( mUserInfos.size() == 1 ) {
                                mUserInfo = mUserInfos.get( 0 );
                                // A self-transfer clears the account field before mUserInfo is
                                // nulled. In manual mode the empty text fails validatePhone, so no
                                // new lookup starts.
                                if( LoginHelper.getInstance().getUPPUserId().equals( mUserInfo.getUppUserId() ) ) {
                                    ToastUtils.showWarn( "不能转账給自己" );
                                    mPersonAccount.setText( "" );
                                    mUserInfo = null;
                                    return;
                                }
                                checkEnable();
                                // The phone is written while mNeedInputPhone is still true, so the
                                // watcher skips the lookup. The flag is then cleared, which
                                // returns the field to manual lookup.
                                if( mNeedInputPhone ) {
                                    mPersonAccount.setText( mUserInfo.getPhone() );
                                }
                                mNeedInputPhone = false;
                                mPersonName.setText( StringUtil.formatStr( mUserInfo.getName() , StringUtil.replaceCardNo( mUserInfo.getCardNo() ) ) );

                            }
                            else {
                                mChangeUserInfoDialog.setUserInfo( mUserInfos );
                                mChangeUserInfoDialog.show();
                            }
                        }
                        else {
                            ToastUtils.showWarn( "没有找到该用户" );
                        }
                    }
                    else {
                        ToastUtils.showWarn( "获取用户失败" );
                    }
                }
                else {
                    ToastUtils.showWarn( "获取用户失败" );
                }
            }
        } );
    }


    /**
     * Stores fresh account info only on code "000000". Any response, success or not, then runs the
     * password check and shows the balance from the cached info; on a network error neither runs.
     */
    public void queryUppInfo() {
        showDialog();
        Map<String,String> params = new HashMap<>(  );
        HttpConfig.doPostRequest( "portal.app.queryUppInfo" , params , false ,new GenericsCallback<XBaseResponse>( IJsonGenericsSerializator.getInstance() ) {
            @Override
            public void onError( Call call , Exception e , int id ) {
                if( isDestroyed() ) {
                    return;
                }
                dismissDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse( XBaseResponse response , int id ) {
                if( isDestroyed() ) {
                    return;
                }
                dismissDialog();
                if( response != null) {
                    if( "000000".equals( response.getRespCode() ) ) {
                        UppInfo uppInfo = DealJson.toObject( response , UppInfo.class );
                        if( uppInfo != null ) {
                            LoginHelper.getInstance().setUppInfo( uppInfo );
                        }
                    }
                }

                setPwdSetting();
                UppInfo uppInfo = LoginHelper.getInstance().getUppInfo();
                if( uppInfo != null && uppInfo.getAvailableBalance() != null ) {
                    mPersonBalance.setText( uppInfo.getAvailableBalance() + "元" );
                }
            }
        } );
    }


    /**
     * Request 11 comes from setPwdSetting; codes 127, 128 and 129 are handled the same way. A
     * non-OK result closes this screen, and an OK result reruns queryUppInfo, which repeats the
     * password check with the updated state.
     */
    @Override
    protected void onActivityResult( int requestCode , int resultCode , Intent data ) {
        super.onActivityResult( requestCode , resultCode , data );


        if( requestCode == 11  ) {
            if( resultCode != RESULT_OK  ) {
                doBack();
            }
        }

        if( ( requestCode == 127  || requestCode == 129 || requestCode == 128 || requestCode == 11 ) && resultCode != RESULT_OK ) {
            doBack();
        }
        else if( ( requestCode == 127  || requestCode == 129 || requestCode == 128 || requestCode == 11 ) && resultCode == RESULT_OK ) {
            queryUppInfo();
        }
    }

    /**
     * Hides the keyboard through the field's window token after a preset is tapped.
     */
    private void clearSoftKeyWindow( EditText edit ) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

}
