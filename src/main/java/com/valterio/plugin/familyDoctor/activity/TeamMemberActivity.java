/*
 * Lists the members of one doctor team. getIntent stores the team id in the intent.
 * onInitialization builds the title and asks the presenter for the team's doctors using that id.
 * loadTeamMember then fills the title manager's content with one row per doctor, and a reply
 * without a doctor list leaves the content empty.
 */
package com.valterio.plugin.familyDoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.Utils;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.adapter.TeamMemberAdapter;
import com.valterio.plugin.familyDoctor.entity.DoctorSummaryEntity;
import com.valterio.plugin.familyDoctor.mvp_p.TeamMemberPresenter;
import com.valterio.plugin.familyDoctor.mvp_v.TeamMemberView;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：团队成员
 */
public class TeamMemberActivity extends BaseActivity<TeamMemberPresenter> implements TeamMemberView {

    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager; // 标题管理器

    /**
     * One key names both the intent extra and the request parameter that carries the team id.
     */
    private static final String KEY_TEAM_ID = "signInfoResParam";

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        // 获取团队 ID
        String teamId;
        // Null when the extra is missing; that null is then sent as the parameter value.
        teamId = getIntent().getStringExtra(KEY_TEAM_ID);
        // 设置标题
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setFlexibleTitle("团队成员")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doBack();
                    }
                })
                .build();
        Map<String, Object> param = new HashMap<>();
        // 设置团队 ID
        param.put(KEY_TEAM_ID, teamId);
        // 请求数据
        getPresenter().requestDoctorSummary(param);
    }

    public static Intent getIntent(String teamId) {
        // Built on the application context, so any caller that holds only a team id can create it.
        Intent intent = new Intent(Utils.getApp(), TeamMemberActivity.class);
        intent.putExtra(KEY_TEAM_ID, teamId);
        return intent;
    }

    /**
     * 加载团队成员
     */
    @Override
    public void loadTeamMember(DoctorSummaryEntity response) {
        // A missing reply, param or doctor list returns without touching the content.
        if (response == null || response.getParam() == null || response.getParam().getDoctorList() == null) {
            return;
        }
        // 构造团队成员适配器
        TeamMemberAdapter teamMemberAdapter = new TeamMemberAdapter(this,
                R.layout.family_doctor_item_sign_detail_doctor_infos, response.getParam().getDoctorList());
        // Member rows use the same item layout as the doctor strip on the sign detail page.
        mCommonFlexibleSpaceTitleManager.setFlexibleContentAdapter(teamMemberAdapter);
    }
}
