/*
 * Searches a hospital list from the arguments locally as the user types, with no presenter or
 * network call. Each text change rebuilds resultDatas, the list the adapter was built on, from
 * totalDatas. It also records on each entry the positions of matched characters for highlighting.
 * A listener given to setOnItemClickListener before the view is built is attached to the adapter
 * in onInitialization. The close button dismisses the dialog.
 */
package com.module.appointment.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.appointment.R;
import com.module.appointment.adapter.HospitalChoiceAdapter;
import com.module.appointment.entity.MedicalGuideEntity;
import com.module.appointment.widget.ClearEditText;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.utils.StringUtils;

import java.util.ArrayList;

public class SearchHospitalDialog extends BaseDialogFragment implements TextWatcher, View.OnClickListener {
    private static final String KEY_MEDICAL_ENTITY = "MedicalGuideEntity";
    private ClearEditText mInput;
    private RecyclerView mSearchResultRv;
    private ArrayList<MedicalGuideEntity.Param> totalDatas;//所有数据,接收外部传来的
    private ArrayList<MedicalGuideEntity.Param> resultDatas;//搜索结果
    private HospitalChoiceAdapter mHospitalChoiceAdapter;
    /**
     * Held until onInitialization creates the adapter; a listener set after that point is stored
     * but never passed to the adapter.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    @Override
    protected void onInitialization(View view, Bundle savedInstanceState) {
        mInput = view.findViewById(R.id.et_input);
        mInput.addTextChangedListener(this);
        view.findViewById(R.id.iv_search_dialog_close).setOnClickListener(this);
        mSearchResultRv = view.findViewById(R.id.rv_search_result);
        // A missing argument becomes an empty list, and with an empty list onTextChanged returns
        // early.
        totalDatas = getArguments().getParcelableArrayList(KEY_MEDICAL_ENTITY);
        resultDatas = new ArrayList<>();
        if (totalDatas == null) {
            totalDatas = new ArrayList<>();
        }
        // The adapter keeps resultDatas itself, so onTextChanged only mutates that list and calls
        // notifyDataSetChanged.
        mHospitalChoiceAdapter = new HospitalChoiceAdapter(
                getContext(),
                R.layout.appointment_item_hospital_infos,
                resultDatas);
        mSearchResultRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchResultRv.setAdapter(mHospitalChoiceAdapter);
        if (mOnItemClickListener != null) {
            mHospitalChoiceAdapter.setOnItemClickListener(mOnItemClickListener);
        }
    }

    @Override
    protected Builder build(Builder builder) {
        return builder
                .setView(R.layout.appointment_dialog_search)
                .setGravity(Gravity.TOP);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence key = s;
        // With no source data the result list is left untouched and the view is not refreshed.
        if (totalDatas.size() == 0) {
            return;
        }
        // Cleared before matching, so an empty key leaves an empty list on screen.
        resultDatas.clear();
        if (!StringUtils.isEmpty(key)) {
            // An entry matches when every key character occurs somewhere in its full name, in any
            // order. For example, key "AC" matches "ABC" with span indexes [0, 2]. indexOf gives
            // only the first occurrence, so a repeated key character adds the same index twice. A
            // non-matching entry keeps the indexes added before the miss.
            for (MedicalGuideEntity.Param item : totalDatas) {
                boolean isMatch = true;
                item.getSpanIndexs().clear();
                for (int i = 0; i < key.length(); i++) {
                    String itemKey = String.valueOf(key.charAt(i));
                    if (!item.getFullName().contains(itemKey)) {
                        isMatch = false;
                        break;
                    }
                    item.getSpanIndexs().add(item.getFullName().indexOf(itemKey));
                }
                // The contains check keeps an entry from appearing twice if totalDatas holds it
                // more than once.
                if (isMatch && !resultDatas.contains(item)) {
                    resultDatas.add(item);
                }
            }
        }
        mHospitalChoiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroyView() {
        // Span indexes are stored on the entries themselves, so they are cleared when the view is
        // destroyed.
        for (MedicalGuideEntity.Param param : totalDatas) {
            param.getSpanIndexs().clear();
        }
        super.onDestroyView();
        mInput.removeTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public static SearchHospitalDialog getInstance(ArrayList<MedicalGuideEntity.Param> datas) {

        SearchHospitalDialog searchHospitalDialog = new SearchHospitalDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_MEDICAL_ENTITY, datas);
        searchHospitalDialog.setArguments(bundle);
        return searchHospitalDialog;
    }

    /**
     * Returns this for chaining after getInstance, and it must run before the view is built to
     * reach the adapter.
     */
    public <T> SearchHospitalDialog setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }
}
