/*
 * Lets the user replace the relation recorded for one family entry with another relation picked
 * from a server-supplied list, then submit it. On start it reads the FamilyVO from the intent,
 * shows its current honorific, and fetches the fixed relation list into the grid. Tapping a grid
 * item either picks its only relation, opens a dialog to choose among several, or clears the
 * choice. The field familyRelation holds the current choice: it decides which of the old/new
 * labels is enabled, what the new label shows, and whether the commit button is enabled. Commit
 * posts the family id and the chosen relation id to the server.
 */
package com.taltalio.jyt.family.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.family.adapter.FamilyRelationsAdapter;
import com.taltalio.jyt.family.bean.FamilyRelation;
import com.taltalio.jyt.family.bean.FamilyRelationDTO;
import com.taltalio.jyt.family.bean.FamilyRelationPro;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.ChangeRelationDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class FamilyRelationModifyActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.tv_old_relation) TextView mOldRelation;
    @BindView(R.id.tv_new_relation) TextView mNewRelation;
    @BindView(R.id.bt_commit) Button mCommit;
    @BindView(R.id.gv_family_relations) GridView mFamilyRelations;


    private FamilyVO mOldFamilyVO;
    private List<FamilyRelationDTO> mRelations;
    private FamilyRelationsAdapter mAdapter;
    private FamilyRelation familyRelation;

    /**
     * Builds the launch intent; the extra key must match the one read back in onInitialization,
     * and the FamilyVO travels as a Serializable.
     */
    public static Intent getIntent(Context context, FamilyVO familyVO){
        Intent intent = new Intent(context, FamilyRelationModifyActivity.class) ;
        intent.putExtra("KEY_FAMILYVO",familyVO) ;
        return intent ;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        Intent intent = getIntent() ;
        if(intent != null)
            mOldFamilyVO = (FamilyVO) intent.getSerializableExtra("KEY_FAMILYVO");
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("修改家庭关系", R.color.topbar_text_color_black))
                .build();
        // The adapter keeps this same list instance, so the request callback clears and refills it
        // in place rather than replacing the field.
        mRelations = new ArrayList<>();
        mAdapter = new FamilyRelationsAdapter(getApplicationContext() , mRelations , R.layout.item_family_relation);
        mFamilyRelations.setAdapter(mAdapter);
        mFamilyRelations.setOnItemClickListener(this);
        mCommit.setOnClickListener(this);
        // Commit stays disabled until a relation is chosen, so the click handler normally only
        // runs with a non-null familyRelation.
        mCommit.setEnabled(false);
        mOldRelation.setEnabled(true);
        mOldRelation.setText(mOldFamilyVO.getHonorific());
        requestFamilyDatas();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_family_modify_relation;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_commit:
                modifyFamilyRelation(familyRelation);
                break;
        }
    }

    // ==========================================================家庭关系列表选择点击=====================================================
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Branches on the size of the item's relation list: for example, 3 entries opens the
        // chooser dialog, 1 entry is selected at once and the cell at position is highlighted,
        // while 0 entries or a null list shows a toast, clears the choice and removes the
        // highlight.
        FamilyRelationDTO familyRelationDTO = mRelations.get(position);
        if(familyRelationDTO.getLstFamilyRelation()!=null){
            if(familyRelationDTO.getLstFamilyRelation().size()>1){
                // Cleared before the dialog opens so that closing it without a choice falls into
                // the dismiss listener's else branch and resets the selection.
                familyRelation = null;
                showChangeRelationDialog(familyRelationDTO.getLstFamilyRelation() , position);
            }else if(familyRelationDTO.getLstFamilyRelation().size() == 1){
                familyRelation = familyRelationDTO.getLstFamilyRelation().get(0);
                changeRelateionStatus();
                mCommit.setEnabled(true);
                mAdapter.setSelect(position);
                mAdapter.notifyDataSetChanged();
            }else{
                showToast("未找到改亲情关系");
                mCommit.setEnabled(false);
                mAdapter.setSelect(-1);
                familyRelation = null;
                changeRelateionStatus();
                mAdapter.notifyDataSetChanged();
            }
        }else{
            mCommit.setEnabled(false);
            familyRelation = null;
            changeRelateionStatus();
            showToast("未找到改亲情关系");
            mAdapter.setSelect(-1);
            mAdapter.notifyDataSetChanged();
        }
    }

    // =========================================================关系选择===============================================================
    ChangeRelationDialog changeRelationDialog;
    // grid position of the item whose relations the dialog currently shows
    private int dialogPosition;
    public void showChangeRelationDialog(List<FamilyRelation> familyRelations , final int position) {
        // Stored in a field rather than captured because the listeners below are created only on
        // the first call and must see the position of the latest tap.
        dialogPosition = position;
        // The dialog and its listeners are created once; later calls only swap in the new relation
        // list and show it again.
        if(changeRelationDialog == null) {
            changeRelationDialog = new ChangeRelationDialog(this);
            changeRelationDialog.setOnDialogClickListener(new ChangeRelationDialog.OnDialogClickListener() {
                @Override
                public void onClick(FamilyRelation familyRelation) {
                    // Qualified with the outer instance because the parameter has the same name as
                    // the field.
                    FamilyRelationModifyActivity.this.familyRelation = familyRelation;
                    changeRelateionStatus();
                    // Dismissing triggers the dismiss listener, which enables commit and
                    // highlights dialogPosition since familyRelation is now set.
                    changeRelationDialog.dismiss();
                }
            });
            changeRelationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Reads the outer field, so the outcome depends on whether a relation was
                    // clicked since the field was cleared in onItemClick.
                    if(familyRelation !=null){
                        mCommit.setEnabled(true);
                        changeRelateionStatus();
                        mAdapter.setSelect(dialogPosition);
                        mAdapter.notifyDataSetChanged();
                    }else{
                        familyRelation = null;
                        changeRelateionStatus();
                        mAdapter.setSelect(-1);
                        mCommit.setEnabled(false);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
        changeRelationDialog.setFamily(familyRelations);
        changeRelationDialog.show();
    }

    /**
     * Toggles the two labels from familyRelation: with a choice the old label is disabled and the
     * new label shows the target honorific; without one the old label is re-enabled and the new
     * label is blanked.
     */
    private void changeRelateionStatus(){
        if(familyRelation!=null){
            mOldRelation.setEnabled(false);
            mNewRelation.setEnabled(true);
            mNewRelation.setText(familyRelation.getToHonorific());
        }else{
            mOldRelation.setEnabled(true);
            mNewRelation.setEnabled(false);
            mNewRelation.setText("");
        }
    }

    // ===============================================================请求家庭关系列表======================
    private void requestFamilyDatas() {
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        // Sends no parameters; the list returned fills the grid.
        HttpConfig.doPostRequest("portal.family.getListFixedReleation", params, true,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissDialog();
                    }
                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        dismissDialog();
                        // Skips UI updates when the activity is already closing, since the
                        // response can arrive after the user has left.
                        if (isFinishing()) { return; }
                        if (response == null) {
                            ToastUtils.showWarn(getApplicationContext(), "家庭成员关系表获取失败");
                            return;
                        }
                        // A null conversion or a missing element list is reported as a failure and
                        // leaves the grid's current contents unchanged.
                        FamilyRelationPro familyRelationPro = DealJson.toObject(response, FamilyRelationPro.class);
                        if (familyRelationPro == null || familyRelationPro.getLstFamilyRelationElement() == null) {
                            ToastUtils.showWarn(getApplicationContext(), "家庭成员关系表获取失败");
                            return;
                        }
                        mRelations.clear();
                        mRelations.addAll(familyRelationPro.getLstFamilyRelationElement());
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    //=================================================提交修改==========================================================
    private void modifyFamilyRelation(FamilyRelation newFamilyRelationDTO){
        // Returns without a request when nothing is chosen or no FamilyVO was passed in.
        if(newFamilyRelationDTO == null || mOldFamilyVO == null)
            return;
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        // Sends the id of the family entry being edited together with the id of the newly chosen
        // relation.
        params.put("familyId", mOldFamilyVO.getFamily().getFamilyId());
        params.put("relationId", newFamilyRelationDTO.getRelationId());
        HttpConfig.doPostRequest("portal.family.modifyFamilyRelation", params, false,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        ToastUtils.showWarn(getApplicationContext(), "操作失败，请稍候重试");
                    }
                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        dismissDialog();
                        if (isFinishing()) { return; }
                        // Only the response code "000000" counts as success; any other code shows
                        // the server's message to the user.
                        if ("000000".equals(response.getRespCode())) {
                            ToastUtils.showWarn(getApplicationContext(), "修改成功");
                            // On success opens the family list screen, passing true to its intent
                            // factory.
                            IntentUtil.startActivity(FamilyRelationModifyActivity.this ,FamilyListActivity.getIntent(true));
                        }else{
                            ToastUtils.showWarn(getApplicationContext(), response.getRespMsg());
                        }
                    }
                });
    }
}
