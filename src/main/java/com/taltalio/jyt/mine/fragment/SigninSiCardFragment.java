/*
 * Runs the step that opens an account with a social security card. The factory puts the user name,
 * ID number and a JSON card list into the arguments. initParams reads them, has the presenter turn
 * the JSON into SiCardInfo items, and shows either a selectable list or a text field. A tap on the
 * list moves the single checked flag; the finish button prefers the checked card's number over
 * typed text, validates it and asks the presenter to open the account. The remaining methods are
 * view callbacks: one opens the card-finding screen and two lead to the main page.
 */
package com.taltalio.jyt.mine.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.IdCertificationVO;
import com.taltalio.jyt.mine.activity.FindCardActivity;
import com.taltalio.jyt.mine.adapter.SigninSiCardAdapter;
import com.taltalio.jyt.mine.bean.SiCardInfo;
import com.taltalio.jyt.mine.mpresenter.SigninSiCardPresenter;
import com.taltalio.jyt.mine.mview.SigninSiCardView;
import com.taltalio.jyt.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 社保卡开户：从已查到的有效社保卡中选一张，或手动输入卡号，然后开户
 */
public class SigninSiCardFragment extends CommonSigninFragment implements SigninSiCardView,
        View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_ID_NO = "idNo";
    private static final String KEY_SI_CARDS = "siCards";

    @BindView(R.id.iv_si_card_icon)
    ImageView mSiCardIcon;
    @BindView(R.id.et_input_si_card)
    EditText mInputSiCard;
    @BindView(R.id.si_card_splite)
    View mSiCardSplite;
    @BindView(R.id.ll_si_card_list)
    LinearLayout mSiCardView;
    @BindView(R.id.lv_si_card_list)
    ListView mLv;
    @BindView(R.id.bt_finish)
    Button mFinish;
    @BindView(R.id.iv_input_si_card_tip)
    ImageView siCardTip;

    private SigninSiCardPresenter mSigninSiCardPresenter;
    private SigninSiCardAdapter mAdapter;
    private List<SiCardInfo> mSiCards = new ArrayList<>();
    private String mUserName;
    private String mIdNo;

    /**
     * @param siCards 社保卡列表的 json 文本，可为空
     */
    public static SigninSiCardFragment getInstance(String userName, String idNo, String siCards) {
        SigninSiCardFragment fragment = new SigninSiCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USER_NAME, userName);
        bundle.putString(KEY_ID_NO, idNo);
        bundle.putString(KEY_SI_CARDS, siCards);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doInitView(View root) {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_signin_si_card;
    }

    @Override
    public void initParams() {
        // mPresenter is inherited and cast here, so this fragment needs the base class to supply a
        // SigninSiCardPresenter; any other type throws ClassCastException.
        mSigninSiCardPresenter = (SigninSiCardPresenter) mPresenter;
        mSigninSiCardPresenter.setView(this);
        // Set before the arguments check, so the button still responds when no arguments exist; in
        // that case mUserName and mIdNo stay null and mSiCards stays the empty list from its
        // initializer.
        mFinish.setOnClickListener(this);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mUserName = arguments.getString(KEY_USER_NAME);
        mIdNo = arguments.getString(KEY_ID_NO);
        // size() is called on the result next, so inflateData must return a list and not null,
        // even for empty or missing JSON.
        mSiCards = mSigninSiCardPresenter.inflateData(arguments.getString(KEY_SI_CARDS));
        if (mSiCards.size() > 0) {
            // 有可选的卡时默认选中第一张，不再显示输入框
            mSiCards.get(0).setChecked(true);
            // The adapter and item listener are only created in this branch, so onItemClick, which
            // uses mAdapter, can only fire when there are cards.
            mAdapter = new SigninSiCardAdapter(getContext(), mSiCards, R.layout.item_signin_si_card);
            mLv.setAdapter(mAdapter);
            mLv.setOnItemClickListener(this);
            mSiCardView.setVisibility(View.VISIBLE);
            mInputSiCard.setVisibility(View.GONE);
            mSiCardSplite.setVisibility(View.GONE);
        } else {
            // With no cards the user has to type the number; onClick then finds no checked item
            // and uses the typed text.
            mSiCardView.setVisibility(View.GONE);
            mInputSiCard.setVisibility(View.VISIBLE);
            mSiCardSplite.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every flag before setting the tapped one so exactly one card stays checked, e.g.
        // tapping position 2 of three cards leaves only that card checked; then the rows are
        // redrawn.
        for (SiCardInfo siCardInfo : mSiCards) {
            siCardInfo.setChecked(false);
        }
        mSiCards.get(position).setChecked(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Starts with the trimmed typed text and replaces it with the first checked card. When the
        // list is shown a card is always checked, so the text field is ignored; with no cards the
        // typed value, possibly "", goes to checkSiCard.
        String siCard = mInputSiCard.getText().toString().trim();
        for (SiCardInfo siCardInfo : mSiCards) {
            if (siCardInfo.isChecked()) {
                siCard = siCardInfo.getCardNo();
                break;
            }
        }
        // Only a number the presenter accepts goes further; the keyboard is closed on that path
        // before the request is sent with the name and ID number stored by initParams.
        if (mSigninSiCardPresenter.checkSiCard(siCard)) {
            closeIME(mInputSiCard);
            mSigninSiCardPresenter.openAccount(getActivity(), mUserName, mIdNo, siCard);
        }
    }

    @Override
    public void showFindMyCardDialog() {
        ContentValues params = new ContentValues();
        params.put("name", mUserName);
        params.put("idno", mIdNo);
        // The card number passed on is the text field's content, not a checked list entry.
        params.put("card", mInputSiCard.getText().toString().trim());
        IntentUtil.startActivity(getActivity(), FindCardActivity.class, params);
    }

    @Override
    public void primaryIdentifyResult(IdCertificationVO.AddDefaultBankCardVO addDefaultBankCardVO) {
        // The bank-card result is not used, so completing identification always leads to the main
        // page.
        enterMainView();
    }

    @Override
    public void enterMainView() {
        // A callback can arrive after the fragment has left its activity or while the activity is
        // finishing; getActivity() may then be null, so nothing is started.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        IntentUtil.startActivity(getActivity(), MainActivity.class);
        // Finishing the host after starting MainActivity takes the sign-in screen off the back
        // stack, so Back does not return to it.
        getActivity().finish();
    }
}
