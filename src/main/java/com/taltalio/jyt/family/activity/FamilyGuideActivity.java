/*
 * Decides whether to show the family-account guide and, if it shows, animates the screen and
 * fetches data for the next step. onInitialization either forwards to FamilyListActivity and
 * finishes, or wires the start button, fills the barrage, builds the title bar, starts the
 * portrait animations and asks the presenter for inline family entries. The presenter answers
 * through loadFamilyGuideSuccess. onClick reads the stored list to pick the next screen, so
 * whether the list has arrived by the time of the tap decides the route.
 */
package com.taltalio.jyt.family.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.FamilyInlineEntity;
import com.taltalio.jyt.home.mvp_p.FamilyGuidePresenter;
import com.taltalio.jyt.home.mvp_v.FamilyGuideView;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.barrage.Barrage;
import com.taltalio.jyt.weight.barrage.BarrageView;

import java.util.ArrayList;
import java.util.List;

public class FamilyGuideActivity extends BaseActivity<FamilyGuidePresenter> implements View.OnClickListener, FamilyGuideView {


    @BindView(R.id.bt_start_use)
    Button mStartUse;
    @BindView(R.id.barrage)
    BarrageView mBarrageView;
    @BindView(R.id.iv_family_grandma)
    ImageView mGrandma;
    @BindView(R.id.iv_family_father)
    ImageView mFather;
    @BindView(R.id.iv_family_mother)
    ImageView mMother;
    @BindView(R.id.iv_family_baby)
    ImageView mBaby;

    /**
     * Cache of portrait animators keyed by view id, so a later playAnim call reuses each animator
     * instead of building another.
     */
    private SparseArray<ObjectAnimator> mAnims;
    private ArrayList<FamilyInlineEntity.Param> mFamilyInlineSummary;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {


        /** 当前版本高于上次记录的版本 || 家人账户不存在 时显示引导页 **/
        int curVersionCode = DeviceUtil.getCurVersionCode(this);
        int oldAppVersion = SPHelper.get("OLD_APP_VERSION", 0);
        boolean isFirstEnter = curVersionCode > oldAppVersion;
        int familyNum = SPHelper.getFamilyMember().size();
        // The stored version defaults to 0, so on a first run any real version code counts as
        // newer. Example: current 12, stored 12 and three saved members gives false and skips the
        // guide, while stored 11 or zero members shows it.
        boolean bolShowFirst = isFirstEnter || familyNum == 0;
        /** 不需要引导，直接进入家人列表 */
        if (!bolShowFirst) {
            IntentUtil.startActivity(FamilyGuideActivity.this, FamilyListActivity.getIntent(false));
            finish();
            return;
        }
        // 开始使用
        mStartUse.setOnClickListener(this);
        mAnims = new SparseArray<ObjectAnimator>(3);
        //弹幕
        initDanmaku();

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_white_left)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setBackgroundColor(R.color.theme)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("亲情账户", R.color.topbar_text_color_white, 13))
                .build();

        // start anim
        playAnim(mGrandma, mFather, mMother, mBaby);

        CommonRequestUtil.requestFamilyDatas();

        getPresenter().requestInlineFamily();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_family_guide;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mBarrageView != null) {
            mBarrageView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBarrageView.play();
    }

    @Override
    public void onClick(View v) {
        // 用过了亲友功能
        SPHelper.put("OLD_APP_VERSION", DeviceUtil.getCurVersionCode(this));
        if (mFamilyInlineSummary != null) {
            Intent intent = new Intent(FamilyGuideActivity.this, FamilyInlineActivity.class);
            intent.putParcelableArrayListExtra("family_inline", mFamilyInlineSummary);
            IntentUtil.startActivityWithFinish(FamilyGuideActivity.this, intent);
            return;
        }
        int familyNum = SPHelper.getFamilyMember().size();
        // With no saved member the user goes to add one, otherwise to the existing list; every
        // route here finishes this screen.
        Class<?> cls = familyNum == 0 ? AddMemberActivity.class : FamilyListActivity.class;
        IntentUtil.startActivityWithFinish(FamilyGuideActivity.this, cls);
    }

    /**
     * Hides each view, then slides it up from its own measured height to its resting place over
     * 500 ms, each one starting 100 ms after the previous.
     */
    private void playAnim(final View... views) {
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            final View target = views[i];
            ObjectAnimator anim = mAnims.get(target.getId());
            if (target.getVisibility() == View.VISIBLE) {
                target.setVisibility(View.GONE);
            }
            if (anim == null) {
                // measure(0,0) passes UNSPECIFIED specs, giving the view's natural height even
                // while it is GONE and not laid out.
                target.measure(0, 0);
                anim = ObjectAnimator.ofFloat(target, "translationY", target.getMeasuredHeight(), 0);
                anim.setDuration(500);
                // Delays grow with position: for grandma, father, mother and baby they are 100,
                // 200, 300 and 400 ms.
                anim.setStartDelay((i + 1) * 100);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Making the view visible only when its animation begins keeps it hidden
                        // for the whole start delay.
                        if (target.getVisibility() != View.VISIBLE) {
                            target.setVisibility(View.VISIBLE);
                        }
                    }
                });
                mAnims.put(target.getId(), anim);
            }
            anim.start();
        }
    }

    private void initDanmaku() {

        String[] barrageData = getResources().getStringArray(R.array.barrage_content);
        if (barrageData.length == 0) {
            return;
        }
        List<Barrage> mBarrages = new ArrayList<>(barrageData.length);
        for (String barrageData2 : barrageData) {
            mBarrages.add(new Barrage(barrageData2));
        }
        mBarrageView.setBarrages(mBarrages);
    }

    @Override
    public void loadFamilyGuideSuccess(List<FamilyInlineEntity.Param> datas) {
        // Copying into a new ArrayList gives onClick the type that putParcelableArrayListExtra
        // needs.
        mFamilyInlineSummary = new ArrayList<>();
        mFamilyInlineSummary.addAll(datas);
    }
}
