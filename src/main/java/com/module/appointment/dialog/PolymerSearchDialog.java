/*
 * Shows a full-height, top-anchored dialog that searches a department list passed in through its
 * arguments. onInitialization reads the arguments once. When the keyboard's search action fires,
 * the dialog hides the keyboard, shows a loading dialog and hands the trimmed keyword, merchant
 * id, full name and raw list to the presenter. The presenter answers through loadSearchResult or
 * onError, and both close the loading dialog. Clearing the input empties the shown results without
 * starting a new search.
 */
package com.module.appointment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.appointment.R;
import com.module.appointment.adapter.PolymerSearchAdapter;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.BasePloymerSearchEntity;
import com.module.appointment.entity.DepartmentEntity;
import com.module.appointment.mvp_p.PolymerSearchPresenter;
import com.module.appointment.mvp_v.PolymerSearchView;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PolymerSearchDialog extends BaseDialogFragment<PolymerSearchPresenter> implements View.OnClickListener,
        TextView.OnEditorActionListener, PolymerSearchView, TextWatcher {
    /**
     * Bundle key for the raw list; the merchant id and full name use shared constants as their
     * keys.
     */
    private static final String PARAM_RAW_DATA = "rawData";
    private EditText mInput;
    private RecyclerView mSearchResultRv;
    private String fullName;
    private String merchId;
    /**
     * Never null after onInitialization: a missing argument becomes an empty list, so the
     * presenter always receives a list.
     */
    private ArrayList<DepartmentEntity.Param> mSearchRawData;
    /**
     * Created lazily on the first result, so it stays null until a search returns; onTextChanged
     * checks for that.
     */
    private PolymerSearchAdapter mPolymerSearchAdapter;

    /**
     * Packs all three values into the arguments bundle, which onInitialization later reads back.
     */
    public static PolymerSearchDialog getInstance(String merchId, String fullName, ArrayList<DepartmentEntity.Param> rawData) {
        PolymerSearchDialog dialog = new PolymerSearchDialog();
        Bundle bundle = new Bundle();
        bundle.putString(AppointmentConstant.MERCH_ID, merchId);
        bundle.putParcelableArrayList(PARAM_RAW_DATA, rawData);
        bundle.putString(AppointmentConstant.FULL_NAME, fullName);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitialization(View view, Bundle savedInstanceState) {
        merchId = getArguments().getString(AppointmentConstant.MERCH_ID);
        fullName = getArguments().getString(AppointmentConstant.FULL_NAME);
        mSearchRawData = getArguments().getParcelableArrayList(PARAM_RAW_DATA);
        if (mSearchRawData == null) {
            mSearchRawData = new ArrayList<>();
        }

        mInput = view.findViewById(R.id.et_input);
        mSearchResultRv = view.findViewById(R.id.rv_search_result);
        mSearchResultRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mInput.setHint("请输入要搜索的科室名称");
        view.findViewById(R.id.iv_search_dialog_close).setOnClickListener(this);
        mInput.setOnEditorActionListener(this);
        mInput.addTextChangedListener(this);

        // The keyboard request runs 100 ms later, after the dialog's window has had a moment to
        // attach.
        mInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputMethod();
            }
        }, 100);
    }

    @Override
    protected Builder build(Builder builder) {
        return builder.setView(R.layout.appointment_dialog_search)
                .heightScale(1).setGravity(Gravity.TOP);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search_dialog_close) {
            dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(msg);
        dismissDialog();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action starts a search, and returning false for other actions lets
        // the editor handle them by default. A blank or whitespace-only keyword also returns
        // false, after the keyboard is hidden, so nothing is sent.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            closeInputMethod();
            String searchKeyword = mInput.getText().toString().trim();
            if (StringUtils.isEmpty(searchKeyword)) {
                return false;
            }
            // The loading dialog opened here is closed by loadSearchResult or onError.
            showDialog();
            getPresenter().searchByKeyword(searchKeyword, merchId, fullName, mSearchRawData);
            return true;
        }
        return false;
    }

    /**
     * Exceptions from the system service are printed and swallowed, so a keyboard failure cannot
     * stop the search.
     */
    private void closeInputMethod() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInputMethod() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the current state, so this shows the keyboard only if it is
            // hidden when the delayed call runs.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示搜索结果
     */
    @Override
    public void loadSearchResult(String keyWords, List<BasePloymerSearchEntity> searchResult) {
        // Later searches update the existing adapter in place: they swap the highlight keyword,
        // clear and refill its list, then refresh the view.
        dismissDialog();
        if (mPolymerSearchAdapter == null) {
            mPolymerSearchAdapter = new PolymerSearchAdapter(getContext(), keyWords, searchResult);
            mSearchResultRv.setAdapter(mPolymerSearchAdapter);
        } else {
            mPolymerSearchAdapter.updateKeyword(keyWords);
            mPolymerSearchAdapter.getDatas().clear();
            mPolymerSearchAdapter.getDatas().addAll(searchResult);
            mPolymerSearchAdapter.notifyDataSetChanged();
        }
        // An empty result still replaces the previous list, so old entries disappear before the
        // hint appears.
        if (searchResult.size() == 0) {
            ToastUtils.showHint("暂无数据");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reacts only when the field becomes empty; typing itself never searches, which waits for
        // the search action.
        if (StringUtils.isEmpty(s)) {
            if (mPolymerSearchAdapter != null) {
                if (mPolymerSearchAdapter.getDatas().size() > 0) {
                    mPolymerSearchAdapter.getDatas().clear();
                    mPolymerSearchAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
