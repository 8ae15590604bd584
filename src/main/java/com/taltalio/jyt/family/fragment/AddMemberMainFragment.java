/*
 * Lets the user pick a family relation from a grid filled by the server. The member is then either
 * added directly from a health-card id or handed on through EventBus. doInitView reads ehcId,
 * binds an empty list to the adapter, disables Next and starts the relation request, whose
 * response refills that same list. A grid tap resolves to one FamilyRelation in one of three ways:
 * directly when the entry holds one, through ChangeRelationDialog when it holds several, or to
 * none when it holds zero or a null list. The familyRelation field, the adapter selection and the
 * enabled state of Next are updated together on each of these paths.
 */
package com.taltalio.jyt.family.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.BaseFragment;
import com.taltalio.jyt.family.adapter.FamilyRelationsAdapter;
import com.taltalio.jyt.family.bean.FamilyRelation;
import com.taltalio.jyt.family.bean.FamilyRelationDTO;
import com.taltalio.jyt.family.bean.FamilyRelationPro;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.dialog.ChangeRelationDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AddMemberMainFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.gv_family_relations)
    GridView mFamilyRelations;//关系选择网格控件
    @BindView(R.id.bt_next)
    Button mNext;//下一步

    private String ehcId;//如果是从电子健康卡的亲友关系添加的按钮，这个ehcId会有值

    private List<FamilyRelationDTO> mRelations;//亲属成员数据
    private FamilyRelationsAdapter mAdapter;

    /**
     * Grid position of the last tap, kept so the dialog callback can highlight that entry once a
     * relation is picked in the dialog.
     */
    private int currentClickPosition;
    /**
     * Null whenever no relation is chosen; onClick does nothing in that case.
     */
    FamilyRelation familyRelation;//被选中的关系

    /**
     * Created on first need and reused; each show replaces its relation list.
     */
    ChangeRelationDialog changeRelationDialog;

    /**
     * Puts ehcId into the arguments; doInitView reads it back with getString, which works because
     * a String is Serializable.
     */
    public static AddMemberMainFragment getInstance(String ehcId){
        AddMemberMainFragment addMemberMainFragment = new AddMemberMainFragment();
        Bundle params = new Bundle();
        params.putSerializable("ehcId", ehcId);
        addMemberMainFragment.setArguments(params);
        return addMemberMainFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_add_member_main;
    }

    @Override
    public void doInitView(View view) {
        // A null or empty ehcId means the plain add flow; any value makes Next add the member
        // directly on the server.
        ehcId = getArguments().getString("ehcId");

        mRelations = new ArrayList<>();

        // The adapter shares mRelations, so a later clear and addAll followed by
        // notifyDataSetChanged is enough to refresh the grid.
        mAdapter = new FamilyRelationsAdapter(getContext(), mRelations,
                R.layout.item_family_relation);
        mFamilyRelations.setAdapter(mAdapter);
        mFamilyRelations.setOnItemClickListener(this);

        mNext.setOnClickListener(this);
        // Stays disabled until a relation is chosen.
        mNext.setEnabled(false);

        requestFamilyDatas();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Tapping the already highlighted entry keeps the current choice and does not reopen the
        // dialog.
        if (position == mAdapter.getSelect())
            return;

        currentClickPosition = position;

        FamilyRelationDTO familyRelationDTO = mRelations.get(position);
        if (familyRelationDTO.getLstFamilyRelation() != null) {
            if (familyRelationDTO.getLstFamilyRelation().size() > 1) {
                //查询到多于1个父母或子女关系，需要弹框选择
                familyRelation = null;
                // The earlier choice is cleared before the dialog opens, so if nothing is picked
                // there, no entry stays highlighted and Next stays disabled.
                mNext.setEnabled(false);
                // -1 means no entry is highlighted; for example, after tapping entry 3 and then a
                // multi-relation entry 5, entry 3 loses its highlight until the dialog returns a
                // pick.
                mAdapter.setSelect(-1);
                mAdapter.notifyDataSetChanged();
                showChangeRelationDialog(familyRelationDTO.getLstFamilyRelation());
            } else if (familyRelationDTO.getLstFamilyRelation().size() == 1) {
                //只有1个关系，直接选中
                familyRelation = familyRelationDTO.getLstFamilyRelation().get(0);
                mNext.setEnabled(true);
                //选中的状态
                mAdapter.setSelect(position);
                //刷新
                mAdapter.notifyDataSetChanged();
            }
            else {
                //没有关系，清除选中
                showToast("未找到改亲情关系");
                mNext.setEnabled(false);
                mAdapter.setSelect(-1);
                familyRelation = null;
                mAdapter.notifyDataSetChanged();
            }
        } else {
            //非法 未找到亲情关系
            mNext.setEnabled(false);
            familyRelation = null;
            showToast("未找到改亲情关系");
            mAdapter.setSelect(-1);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if(familyRelation != null){
            // With an ehcId the member is added on the server here; otherwise the relation is
            // posted as EVENT_INPUT_ID_OR_PHONE for the next input step.
            if(!StringUtil.isEmpty(ehcId)){
                addFamilyFromEhc();
            }else{
                //选中关系
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_INPUT_ID_OR_PHONE, familyRelation));
            }
        }

    }

    /**
     * Posts ehcId and the chosen relationId to portal.family.addFamilyFromEhc. On success it posts
     * EVENT_FAMILY_LIST; otherwise it shows the server message or a fallback text.
     */
    private void addFamilyFromEhc() {
        showDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("ehcId", ehcId);
        params.put("relationId", familyRelation.getRelationId());

        HttpConfig.doPostRequest("portal.family.addFamilyFromEhc", params,false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator
                .getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                e.printStackTrace();
                ToastUtils.showHint(getContext(), "添加失败，请手动添加");
                // On a request error it falls back to the manual flow by posting the same event
                // that onClick posts when there is no ehcId.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_INPUT_ID_OR_PHONE, familyRelation));
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // Skips UI work once the host activity is gone or finishing, since the response
                // can arrive after the user has left.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // A response code of 000000 is the one treated as success.
                if ("000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn(getContext(), "添加成功");
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_FAMILY_LIST));
                } else {
                    ToastUtils.showWarn(getContext(), StringUtil.isEmpty(response.getRespMsg()) ? "添加失败，请手动添加" : response.getRespMsg());
                }
            }
        });
    }

    /**
     * Loads the relation grid from portal.family.getListFixedReleation with an empty parameter
     * map.
     */
    private void requestFamilyDatas() {
        showDialog();

        HashMap<String, String> params = new HashMap<>();

        HttpConfig.doPostRequest("portal.family.getListFixedReleation", params,false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator
                .getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error only the progress dialog is closed, so the grid keeps whatever it held
                // before and no message is shown.
                dismissDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (response == null) {
                    ToastUtils.showWarn(getContext(), "家庭成员关系表获取失败");
                    return;
                }
                // DealJson converts the generic response into FamilyRelationPro; a null result or
                // a missing list counts as failure.
                FamilyRelationPro familyRelationPro = DealJson.toObject(response, FamilyRelationPro.class);
                if (familyRelationPro == null || familyRelationPro.getLstFamilyRelationElement() == null) {
                    ToastUtils.showWarn(getContext(), "家庭成员关系表获取失败");
                    return;
                }
                // An empty list leaves the current grid as it is instead of clearing it.
                if (familyRelationPro.getLstFamilyRelationElement().size() > 0) {
                    mRelations.clear();
                    mRelations.addAll(familyRelationPro.getLstFamilyRelationElement());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows the relations of a multi-relation entry. Picking one stores it, closes the dialog,
     * enables Next and highlights the entry at currentClickPosition.
     */
    public void showChangeRelationDialog(List<FamilyRelation> familyRelations){

        if(changeRelationDialog == null){

            changeRelationDialog = new ChangeRelationDialog(getActivity());
            changeRelationDialog.setOnDialogClickListener(new ChangeRelationDialog.OnDialogClickListener(){

                @Override
                public void onClick(FamilyRelation familyRelation) {
                    // Qualified with the outer class because the callback parameter has the same
                    // name as the field.
                    AddMemberMainFragment.this.familyRelation = familyRelation;

                    changeRelationDialog.dismiss();

                    mNext.setEnabled(true);
                    // Uses the position saved at tap time, because this listener is created once
                    // and reused for every later tap.
                    mAdapter.setSelect(currentClickPosition);
                    mAdapter.notifyDataSetChanged();
                }
            });

        }

        changeRelationDialog.setFamily(familyRelations);
        changeRelationDialog.show();
    }

}
