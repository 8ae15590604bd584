/*
 * Lets the user pick a medical card, either their own or a family member's, and returns it to the
 * caller. getFamilyList posts an empty parameter map and rebuilds mDatas so that the logged-in
 * user's current card always comes first, followed by each family card in the reply; on failure
 * the list holds only that one card. Tapping a row sets RESULT_OK with the chosen card and closes
 * the screen, so a caller that started it for a result reads getBundleExtra("bundle") and then
 * "medicalCard".
 */
package com.taltalio.jyt.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.TransferFamilyAdapter;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AppoFamilyActivity extends BaseActivity {
    @BindView(R.id.appo_family_list)
    RecyclerViewWithRefresh mRecyclerView;

    private TransferFamilyAdapter mAdapter;

    // 电子就诊卡集合
    private List<MedicalCardDTO> mDatas = new ArrayList<>();

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("选择亲情账户", R.color.topbar_text_color_black))
                .build();

        mAdapter = new TransferFamilyAdapter(R.layout.item_transfer_list, mDatas);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast lets putSerializable accept the card; it throws ClassCastException at
                // runtime if the card type is not Serializable.
                bundle.putSerializable("medicalCard", (Serializable) mDatas.get(position));
                intent.putExtra("bundle", bundle);
                setResult(RESULT_OK, intent);
                // setResult comes before doBack so the result is in place when the screen closes.
                doBack();
            }
        });

        mRecyclerView.setEnableLoadMore(false);
        mRecyclerView.setEnableRefresh(false);
        mRecyclerView.setAdapter(mAdapter);

        getFamilyList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_appo_family;
    }


    /**
     * 请求亲情账户列表
     *
     */
    public void getFamilyList(){
        showDialog();

        Map<String, String> params = new HashMap<>();
        // This overload takes no boolean flag, unlike the two list screens, and the map stays
        // empty, so no ids are sent.
        HttpConfig.doPostRequest("portal.family.getFamilyNew", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Even on failure the list offers the user's own card, so a choice is still
                // possible without family data.
                dismissDialog();
                ToastUtils.showWarn("获取亲情账户失败");
                mDatas.clear();
                mDatas.add(LoginHelper.getInstance().getLoginVo().getCurrentMedicalCardDTO());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // The finishing check comes after dismissDialog so the dialog still closes.
                if(isFinishing()) return;
                mDatas.clear();
                // The current card is added first on every reply, so it stays at position 0
                // whether or not the code is "000000".
                mDatas.add(LoginHelper.getInstance().getLoginVo().getCurrentMedicalCardDTO());
                if(response != null) {
                    if("000000".equals(response.getRespCode())){
                        List<FamilyVO> familyVOS = DealJson.toList(response, FamilyVO.class);
                        if(familyVOS != null){
                            for (int i = 0; i < familyVOS.size(); i++) {
                                // Family entries without a card are skipped; e.g. three entries
                                // with one null card give a list of three: the user's card plus
                                // two.
                                if(familyVOS.get(i).getMedicalCardDTO()!=null){
                                    mDatas.add(familyVOS.get(i).getMedicalCardDTO());
                                }
                            }
                        }
                    }else {
                        ToastUtils.showWarn("获取亲情账户失败");
                    }
                }else {
                    ToastUtils.showWarn("获取亲情账户失败");
                }
                // Notified in every branch, since mDatas was rebuilt even when a warning was
                // shown.
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
