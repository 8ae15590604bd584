/*
 * Edits the relation name a user gives a family member, and can unbind that member. The member
 * arrives as a FamilyVO extra. The presenter loads relation choices for the member's sex into a
 * four-column grid, and tapping one marks it and copies its name into the input. Showing the
 * keyboard clears both the selection and the input so a custom name is typed from empty.
 * Submitting sends the trimmed text through the presenter, while unbinding posts directly over
 * HTTP; both success paths open FamilyListActivity. After each text change, submit is enabled only
 * while the trimmed input is non-empty.
 */
package com.taltalio.jyt.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.family.adapter.EditFamilyAdapter;
import com.taltalio.jyt.home.bean.EditFamilyRelationEntity;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.home.mvp_p.EditFamilyRelationPresenter;
import com.taltalio.jyt.home.mvp_v.EditFamilyRelationView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.KeyboardChangeListener;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.gridview.GridLayoutItemDecoration;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class EditFamilyRelationActivity extends BaseActivity<EditFamilyRelationPresenter> implements View.OnClickListener, EditFamilyRelationView,
        MultiItemTypeAdapter.OnItemClickListener<EditFamilyRelationEntity.Relation>, KeyboardChangeListener.KeyBoardListener, TextWatcher {

    /**
     * FamilyVO travels as a Serializable extra under this key and is read back with
     * getSerializableExtra, so the activity should be launched through getIntent.
     */
    private static final String FAMILY_EXTRA = "familyExtra";

    /*编辑区域：选择或编辑关系*/
    private EditText relationInput;
    private Button relationSubmit;

    /*列表区域：显示关系汇总*/
    private RecyclerView rvRelationSummary;

    /*变量代表数据*/
    private String currentCheckedRelation;
    private FamilyVO familyVO;
    private EditFamilyAdapter mEditFamilyAdapter;
    private KeyboardChangeListener mKeyboardChangeListener;


    public static Intent getIntent(FamilyVO familyVO) {
        Intent intent = new Intent(Utils.getApp(), EditFamilyRelationActivity.class);
        intent.putExtra(FAMILY_EXTRA, familyVO);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView());
        builder.setLeftDrawable(R.drawable.arrow_white_back).setBackgroundColor(R.color.theme).hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("我的家人", R.color.white))
                .setLeftClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        doBack();
                    }
                }).build();
        familyVO = (FamilyVO) getIntent().getSerializableExtra(FAMILY_EXTRA);
        // Both the FamilyVO extra and its MedicalCardDTO are dereferenced without checks, so
        // callers must supply them non-null.
        MedicalCardDTO medicalCardDTO = familyVO.getMedicalCardDTO();
        //成员头像
        ImageView ivRelationImg = findViewById(R.id.iv_edit_relation_icon);
        // The avatar is a built-in image chosen from the member's sex and newborn flag, not a
        // loaded photo.
        ivRelationImg.setImageResource(ImageLoaderHelp.getSexImg(medicalCardDTO.getSex(), familyVO.isNewBorn()));

        relationInput = findViewById(R.id.et_relation_input);
        relationInput.addTextChangedListener(this);

        // The listener reports keyboard show and hide to onKeyboardChange, and onDestroy releases
        // it.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);

        relationSubmit = findViewById(R.id.bt_edit_family_relation_submit);
        relationSubmit.setOnClickListener(this);

        rvRelationSummary = findViewById(R.id.rv_edit_relation_summary);
        rvRelationSummary.setLayoutManager(new GridLayoutManager(this, 4));
        rvRelationSummary.addItemDecoration(new GridLayoutItemDecoration());

        // currentCheckedRelation starts as the stored honorific. Only clearCheckedRelation changes
        // it afterwards, resetting it to empty; tapping a grid item does not update it.
        currentCheckedRelation = familyVO.getHonorific();
        if (!StringUtils.isEmpty(currentCheckedRelation)) {
            relationInput.setText(currentCheckedRelation);
        }
        TextView tvRelationName = findViewById(R.id.tv_edit_relation_name);
        tvRelationName.setText(medicalCardDTO.getName());

        // The delete button is shown and wired only when the member is not the logged-in account,
        // so the current user cannot unbind themselves.
        if (!LoginHelper.getInstance().familyIsCurrentAccount(familyVO.getMedicalCardDTO())) {
            ImageView tvDelete = findViewById(R.id.tv_edit_relation_delete);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(this);
        }
        // Until loadRelationSuccess runs, the grid is empty and mEditFamilyAdapter stays null,
        // which is why clearCheckedRelation checks for null.
        getPresenter().requestFamilyRelation(medicalCardDTO.getSex());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_family_relation;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_edit_family_relation_submit:
                modifyRelation();
                break;
            case R.id.tv_edit_relation_delete:
                showDeleteConfirmDialog();
                break;
        }
    }

    /**
     * Checks the input before any request. Empty trimmed text shows a hint. Text equal to
     * currentCheckedRelation just goes back. Otherwise a progress dialog stays up until
     * modifyRelationSuccess or onError dismisses it. Example: with the stored name Dad, an input
     * of " Dad " trims to Dad and goes back without a request.
     */
    private void modifyRelation() {
        String newRelation = relationInput.getText().toString().trim();
        if (TextUtils.isEmpty(newRelation)) {
            ToastUtils.showHint("请输入备注名称");
            return;
        }
        if (newRelation.equals(currentCheckedRelation)) {
            doBack();
            return;
        }
        showDialog();
        getPresenter().modifyRelation(familyVO.getFamily().getFamilyId(), newRelation);
    }

    /**
     * Presenter failure path: closes the progress dialog opened by modifyRelation and shows the
     * message.
     */
    @Override
    public void onError(String msg) {
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mKeyboardChangeListener.destroy();
    }

    /**
     * Called when the keyboard appears. It empties the stored relation and the input, and that
     * setText also disables submit through afterTextChanged. It then unchecks the first checked
     * item, which is enough because the grid keeps a single selection. After this, resubmitting
     * the original name no longer matches currentCheckedRelation, so it is sent to the server.
     */
    private void clearCheckedRelation() {
        currentCheckedRelation = "";
        relationInput.setText("");
        if (mEditFamilyAdapter == null) {
            return;
        }
        List<EditFamilyRelationEntity.Relation> datas = mEditFamilyAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            EditFamilyRelationEntity.Relation relation = datas.get(i);
            if (relation.isCheck()) {
                relation.setCheck(false);
                mEditFamilyAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    private void showDeleteConfirmDialog() {
        // The confirmation text names the member with StringUtils.formatStr applied to the card's
        // name and idNo.
        String name = StringUtils.formatStr(familyVO.getMedicalCardDTO().getName(), familyVO.getMedicalCardDTO().getIdNo());
        new ConfirmDialog.Creater()
                .setMessage("您需要解除与" + name + "账户的关系吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("解除", new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        deleteRelation();
                    }
                }).create().show(this);
    }

    /**
     * Unbinds by posting familyId to portal.family.offFamily. Only respCode "000000" opens the
     * family list; any other code shows respMsg, and a transport error shows a retry hint. The
     * progress dialog is dismissed on every path before anything else, and a response that arrives
     * while the activity is finishing is otherwise ignored.
     */
    private void deleteRelation() {
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("familyId", familyVO.getFamily().getFamilyId());
        HttpConfig.doPostRequest("portal.family.offFamily", params, false,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        ToastUtils.showWarn("解除失败,请稍候重试");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        dismissDialog();
                        if (isFinishing()) return;
                        if ("000000".equals(response.getRespCode())) {
                            if (isFinishing()) return;
                            IntentUtil.startActivity(EditFamilyRelationActivity.this, FamilyListActivity.getIntent(true));
                        } else {
                            ToastUtils.showWarn(response.getRespMsg());
                        }
                    }
                });
    }


    /**
     * Checks at most one item, the first whose name equals currentCheckedRelation, so a stored
     * custom name that is not in the list leaves none checked; the adapter and click listener are
     * created only here.
     */
    @Override
    public void loadRelationSuccess(List<EditFamilyRelationEntity.Relation> relationList) {
        //遍历整个数组，定位出当前选中的关系
        for (EditFamilyRelationEntity.Relation entity : relationList) {
            if (entity.getRelationName().equals(currentCheckedRelation)) {
                entity.setCheck(true);
                break;
            }
        }

        mEditFamilyAdapter = new EditFamilyAdapter(this, R.layout.item_edit_family_relation, relationList);
        rvRelationSummary.setAdapter(mEditFamilyAdapter);
        mEditFamilyAdapter.setOnItemClickListener(this);
    }

    /**
     * Presenter success path for modifyRelation: closes the progress dialog and opens the family
     * list.
     */
    @Override
    public void modifyRelationSuccess() {
        dismissDialog();
        ToastUtils.showHint("修改成功");
        IntentUtil.startActivity(this, FamilyListActivity.getIntent(true));
    }

    /**
     * Keeps a single selection. Tapping the already checked item does nothing. Otherwise every
     * checked item is cleared, the tapped one is checked, and its name goes into the input with
     * the cursor at the end. That setText also fires afterTextChanged, which enables submit.
     */
    @Override
    public void onItemClick(View view, EditFamilyRelationEntity.Relation relation, int position) {
        if (relation.isCheck()) {
            return;
        }
        List<EditFamilyRelationEntity.Relation> datas = mEditFamilyAdapter.getDatas();
        for (EditFamilyRelationEntity.Relation entity : datas) {
            if (entity.isCheck()) {
                entity.setCheck(false);
            }
        }
        relation.setCheck(true);
        mEditFamilyAdapter.notifyDataSetChanged();
        String checkedName = relation.getRelationName();
        relationInput.setText(checkedName);
        relationInput.setSelection(checkedName.length());
    }

    /**
     * Only the show event acts: opening the keyboard discards the current selection and text, and
     * hiding it changes nothing.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        if (isShow) {
            clearCheckedRelation();
        }
    }

    /**
     * Only afterTextChanged is needed; this callback and onTextChanged are left empty to satisfy
     * TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Runs after every change, including the setText calls made by item taps and by
     * clearCheckedRelation, so whitespace-only input keeps submit disabled.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String relationStr = relationInput.getText().toString().trim();
        relationSubmit.setEnabled(!StringUtils.isEmpty(relationStr));
    }
}
