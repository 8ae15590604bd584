/*
 * Shows a price lookup screen with two tabs: drug prices, where a radio group picks one of four
 * drug categories, and charge-item prices. Each view is a fragment in one container.
 * switchFragment shows the requested fragment and hides the previous one, which it tracks in
 * lastFragment. Tab and radio callbacks route through switchTab and switchFragemntById, while a
 * keyboard search action sends the typed name to a reused search fragment for the current tab. The
 * search icon and the cancel button swap the header row and the input row, and cancel restores the
 * fragment for the current tab.
 */
package com.taltalio.jyt.home.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.fragment.ChargeProjectFragment;
import com.taltalio.jyt.home.fragment.ChineseMedicinePriceEnquiryFragment;
import com.taltalio.jyt.home.fragment.MaterialPriceEnquiryFragment;
import com.taltalio.jyt.home.fragment.MedicinePriceEnquiryFragment;
import com.taltalio.jyt.home.fragment.SearchMedicalPriceFragment;
import com.taltalio.jyt.home.fragment.WesternPriceEnquiryFragment;
import com.taltalio.jyt.home.mvp_p.PriceEnquiryPresenter;
import com.taltalio.jyt.home.mvp_v.PriceEnquiryView;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

public class PriceEnquiryActivity extends BaseActivity<PriceEnquiryPresenter> implements RadioGroup.OnCheckedChangeListener
        , View.OnClickListener, PriceEnquiryView, TabLayout.BaseOnTabSelectedListener {

    private RadioGroup mEnquiryType;
    private RelativeLayout mSearchLayout, mSearchHeadLayout;
    private EditText mNameInput;
    /**
     * Category fragments at indexes 0 to 3, filled by initFrameLayout in the same order as the
     * radio buttons western, medicine, Chinese medicine and material.
     */
    private Fragment[] fragments;
    /**
     * Fragment currently shown in the content container; null until the first switchFragment call
     * commits.
     */
    private Fragment lastFragment;
    private TabLayout mPriceType;
    // 当前选中的标签页，0：药品价格，1：收费项目价格
    private int checkedTabIndex = -1;
    //查询收费项目
    private ChargeProjectFragment mChargeProjectFragment;

    /**
     * Created on the first drug-tab search and reused afterwards, with updateKey passing the new
     * name and category.
     */
    private SearchMedicalPriceFragment mSearchMedicalPriceFragment;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("价目查询", R.color.topbar_text_color_black))
                .setBackgroundColor(R.color.white)
                .build();
        mEnquiryType = findViewById(R.id.rg_enquiry_type);
        mEnquiryType.setOnCheckedChangeListener(this);
        mSearchLayout = findViewById(R.id.rl_price_search_input_layout);
        mSearchHeadLayout = findViewById(R.id.rl_price_search_head_layout);
        mNameInput = findViewById(R.id.et_price_name);
        mPriceType = findViewById(R.id.tl_price_type);
        mPriceType.addOnTabSelectedListener(this);
        initTab();
        // Only the keyboard search action is handled. Returning false for other actions or an
        // empty name leaves the event to the editor's default handling, while true marks the
        // search as consumed.
        mNameInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String name = mNameInput.getText().toString().trim();
                closeInputMethod(mNameInput);
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showHint("请输入价目名称");
                    return false;
                }

                // checkedTabIndex stays -1 until a tab is selected; in that case neither branch
                // runs and the action is still reported as handled.
                if (checkedTabIndex == 0) {
                    if (mSearchMedicalPriceFragment == null) {
                        // The drug-type string comes from the checked radio button, e.g. the
                        // material button gives "3".
                        mSearchMedicalPriceFragment = SearchMedicalPriceFragment.getInstance(name, getDurgTypeById());
                    } else {
                        mSearchMedicalPriceFragment.updateKey(name, getDurgTypeById());
                    }
                    switchFragment(mSearchMedicalPriceFragment);
                } else if (checkedTabIndex == 1) {
                    if (mChargeProjectFragment == null) {
                        mChargeProjectFragment = ChargeProjectFragment.getInstance(name);
                    } else {
                        mChargeProjectFragment.updateKey(name);
                    }
                    switchFragment(mChargeProjectFragment);
                }
                return true;
            }
            return false;
        });
        findViewById(R.id.iv_price_search_icon).setOnClickListener(this);
        findViewById(R.id.bt_cancel_search).setOnClickListener(this);
        initFrameLayout();
    }

    /**
     * Builds the two tabs with a custom view. The first starts in the selected style (22sp text,
     * indicator visible) and the second in the unselected style (14sp, indicator gone), the same
     * styles that onTabSelected and onTabUnselected apply later.
     */
    private void initTab() {
        String[] tabTitles = new String[]{"药品价格", "收费项目价格"};
        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            TabLayout.Tab tab = mPriceType.newTab();
            tab.setCustomView(R.layout.tab_item);
            TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
            View v_tab_indicator = tab.getCustomView().findViewById(R.id.v_tab_indicator);
            if (i == 0) {
                tv_tab.setTextSize(22);
                v_tab_indicator.setVisibility(View.VISIBLE);
            } else {
                tv_tab.setTextSize(14);
                v_tab_indicator.setVisibility(View.GONE);
            }
            tv_tab.setText(title);
            mPriceType.addTab(tab);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.showWarn(message);
        dismissDialog();
    }

    private void initFrameLayout() {
        // The type strings "0" to "3" given to each fragment match what getDurgTypeById returns
        // for the same radio button; western prices are shown first.
        fragments = new Fragment[4];
        fragments[0] = WesternPriceEnquiryFragment.getInstance("0");
        fragments[1] = MedicinePriceEnquiryFragment.getInstance("1");
        fragments[2] = ChineseMedicinePriceEnquiryFragment.getInstance("2");
        fragments[3] = MaterialPriceEnquiryFragment.getInstance("3");
        switchFragment(fragments[0]);
    }

    /**
     * Maps the checked radio button to the drug-type string used by the search fragment; with no
     * button checked (id -1) or an unknown id it returns an empty string.
     */
    private String getDurgTypeById() {
        int checkId = mEnquiryType.getCheckedRadioButtonId();
        String typeId = "";
        switch (checkId) {
            case R.id.rb_enquiry_western:
                typeId = "0";
                break;
            case R.id.rb_enquiry_medicine:
                typeId = "1";
                break;
            case R.id.rb_enquiry_chinese_medicine:
                typeId = "2";
                break;
            case R.id.rb_enquiry_material:
                typeId = "3";
                break;
            default:
        }
        return typeId;
    }

    private void switchFragment(Fragment fragment) {
        // Switching to the fragment already shown does nothing, so repeated radio or tab events
        // start no transaction.
        if (lastFragment != null && lastFragment == fragment) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            // Each fragment is added once, with an empty tag; later switches only show and hide
            // it, so its state is kept.
            fragmentTransaction.add(R.id.fl_price_enquiry_content, fragment, "");
        }
        // Hides the previous fragment in the same transaction, so only one fragment is visible at
        // a time.
        if (lastFragment != null && !lastFragment.isHidden()) {
            fragmentTransaction.hide(lastFragment);
        }
        // commitNow applies the change synchronously, so isAdded and isHidden are already current
        // on the next switch.
        fragmentTransaction.commitNow();
        lastFragment = fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_price_enquiry;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switchFragemntById(checkedId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_price_search_icon) {
            mNameInput.requestFocus();
            openInputMethod(mNameInput);
            // Replaces the header row with the input row and raises the keyboard on the name
            // field.
            changeVisibilyStatus(mSearchHeadLayout, false);
            changeVisibilyStatus(mSearchLayout, true);
        } else if (id == R.id.bt_cancel_search) {
            mNameInput.setText("");
            closeInputMethod(mNameInput);
            changeVisibilyStatus(mSearchHeadLayout, true);
            changeVisibilyStatus(mSearchLayout, false);
            // Restores the list for the current tab. On the drug tab the radio group reappears and
            // its checked category is shown again. On the charge tab the shared fragment is reset
            // to an empty key; mChargeProjectFragment is non-null there because switchTab creates
            // it whenever tab 1 is selected.
            if (checkedTabIndex == 0) {
                changeVisibilyStatus(mEnquiryType, true);
                switchFragemntById(mEnquiryType.getCheckedRadioButtonId());
            } else if (checkedTabIndex == 1) {
                mChargeProjectFragment.updateKey("");
                switchFragment(mChargeProjectFragment);
            }
        }
    }

    /**
     * Null views are skipped; false uses GONE, so the hidden view takes no layout space.
     */
    private void changeVisibilyStatus(View view, boolean isFlag) {
        if (view == null) {
            return;
        }

        view.setVisibility(isFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * 按类型切换
     *
     * @param checkedId
     */
    private void switchFragemntById(@IdRes int checkedId) {
        // Guards any call made before initFrameLayout has filled the array, such as a tab
        // selection arriving while initTab adds tabs.
        if (fragments == null || fragments.length == 0) {
            return;
        }
        switch (checkedId) {
            case R.id.rb_enquiry_western:
                switchFragment(fragments[0]);
                break;
            case R.id.rb_enquiry_medicine:
                switchFragment(fragments[1]);
                break;
            case R.id.rb_enquiry_chinese_medicine:
                switchFragment(fragments[2]);
                break;
            case R.id.rb_enquiry_material:
                switchFragment(fragments[3]);
                break;
            default:
        }
    }

    private void openInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    private void closeInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        View v_tab_indicator = tab.getCustomView().findViewById(R.id.v_tab_indicator);
        v_tab_indicator.setVisibility(View.VISIBLE);
        tv_tab.setTextSize(22);
        // The tab position becomes the mode read by the search action and the cancel button: 0 for
        // drug prices, 1 for charge items.
        checkedTabIndex = tab.getPosition();
        switchTab(checkedTabIndex);
    }

    /**
     * 选中那项切换fg
     *
     * @param position
     */
    private void switchTab(int position) {
        // Positions other than 0 and 1 change nothing.
        switch (position) {
            case 0:
                mEnquiryType.setVisibility(View.VISIBLE);
                switchFragemntById(mEnquiryType.getCheckedRadioButtonId());
                break;
            case 1:
                mEnquiryType.setVisibility(View.GONE);
                if (mChargeProjectFragment == null) {
                    // Created with no search key if no search has created it yet; a later search
                    // reuses it through updateKey.
                    mChargeProjectFragment = ChargeProjectFragment.getInstance();
                }
                switchFragment(mChargeProjectFragment);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        View v_tab_indicator = tab.getCustomView().findViewById(R.id.v_tab_indicator);
        // Reverts the tab to the unselected style, so only the selected tab shows the indicator
        // and the large text.
        v_tab_indicator.setVisibility(View.GONE);
        tv_tab.setTextSize(14);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
