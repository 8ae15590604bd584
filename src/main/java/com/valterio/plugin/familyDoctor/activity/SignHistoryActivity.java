/*
 * Lists the user's past signings. onInitialization builds the collapsing title and asks the
 * presenter for history with an empty parameter map, and the presenter's answer arrives in
 * loadSignHistory. That callback fills the title manager's content with one row per record and
 * opens the detail page for the tapped record.
 */
package com.valterio.plugin.familyDoctor.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.adapter.SignHistoryAdapter;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;
import com.valterio.plugin.familyDoctor.mvp_p.SignHistoryPresenter;
import com.valterio.plugin.familyDoctor.mvp_v.SignHistoryView;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：签约历史界面
 */

public class SignHistoryActivity extends BaseActivity<SignHistoryPresenter> implements SignHistoryView{

    /**
     * Built in onInitialization before the request is sent, so it exists by the time
     * loadSignHistory attaches its adapter.
     */
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager; // 标题管理器

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // 创建标题
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .hidenFlexibleRightView()
                .setFlexibleTitle("签约历史")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doBack();
                    }
                })
                .build();

        // 请求签约历史数据
        Map<String, Object> param = new HashMap<>();
        // No filter parameters are sent.
        getPresenter().requestSignHistory(param);
    }

    @Override
    public void loadSignHistory(SignInfoEntity signInfoEntity) {
        // A missing entity, param or record list leaves the page with the title and no rows.
        if (signInfoEntity == null || signInfoEntity.getParam() == null || signInfoEntity.getParam().getRes() == null) {
            return;
        }
        // 获取适配器
        // Param 中有 res 又表示签约信息
        SignHistoryAdapter signHistoryAdapter = new SignHistoryAdapter(this,
                R.layout.family_doctor_item_sign_doctor_infos,
                signInfoEntity.getParam().getRes());
        // 把适配器添加到滚动视图中
        mCommonFlexibleSpaceTitleManager.setFlexibleContentAdapter(signHistoryAdapter);
        // 设置点击签约历史的时候跳转到签约详情页面
        signHistoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<SignInfoEntity.ResParam>() {
            @Override
            public void onItemClick(View view, SignInfoEntity.ResParam resParam, int position) {
                // The tapped record itself is put into the detail intent, so the detail page shows
                // it without any further request.
                AppManager.getInstance().startActivity(SignHistoryActivity.this, SignDetailActivity.getIntent(resParam));
            }
        });
    }


}
