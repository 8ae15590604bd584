/*
 * Runs the add-member flow in one activity by swapping fragments in fl_main_content. It starts
 * with AddMemberMainFragment. EventBus events handled on the main thread then move the flow to the
 * phone-input fragment or the account-creation fragment, or leave for the family list. Each swap
 * is pushed on the back stack. doBack pops it while more than one entry remains, so the back arrow
 * walks the steps in reverse before the activity handles back itself.
 */
package com.taltalio.jyt.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.BaseFragment;
import com.taltalio.jyt.family.bean.FamilyRelation;
import com.taltalio.jyt.family.fragment.AddMemberMainFragment;
import com.taltalio.jyt.family.fragment.CreateFamilyAccountFragment;
import com.taltalio.jyt.family.fragment.FamilyAddInputPhoneFragment;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加成员页面
 */
public class AddMemberMainActivity extends BaseActivity {

    /**
     * Extra keys shared by getIntent and onInitialization; the same constants write and read the
     * family id and the title.
     */
    private static final String KEY_PARAM_ECH_ID = "ehcId";
    private static final String KEY_PARAM_TITLE = "title";
    private String ehcId;
    private FragmentManager mSupportFragmentManager;

    /**
     * The title may be null or empty; onInitialization then falls back to the default add-member
     * title.
     */
    public static Intent getIntent(String familyId, String title) {
        Intent intent = new Intent(Utils.getApp(), AddMemberMainActivity.class);
        intent.putExtra(KEY_PARAM_ECH_ID, familyId);
        intent.putExtra(KEY_PARAM_TITLE, title);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mSupportFragmentManager = getSupportFragmentManager();
        ehcId = getIntent().getStringExtra(KEY_PARAM_ECH_ID);
        String title = getIntent().getStringExtra(KEY_PARAM_TITLE);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(TextUtils.isEmpty(title)?"添加成员":title, R.color.topbar_text_color_black))
                .setLeftClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        doBack();
                    }
                }).build();
        // Only on a fresh start, because after recreation the FragmentManager restores its own
        // back stack and adding again would stack a duplicate first fragment; a null ehcId is
        // passed on as an empty string.
        if (savedInstanceState == null) {
            replaceFragment(AddMemberMainFragment.getInstance(ehcId==null?"":ehcId));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_family_members;
    }

    @Override
    public void doBack() {
        // The first fragment is itself a back-stack entry, so with one entry left a pop would
        // empty the container; instead the activity's own back handling runs.
        if (mSupportFragmentManager.getBackStackEntryCount() > 1) {
            mSupportFragmentManager.popBackStack();
        } else {
            super.doBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // For the two fragment events, obj is cast to FamilyRelation, so the sender must attach
        // one, or the cast throws ClassCastException.
        if (messageEvent.what == MessageEvent.EVENT_INPUT_ID_OR_PHONE) {
            //到输入手机号界面
            FamilyRelation familyRelation = (FamilyRelation) messageEvent.obj;
            replaceFragment(FamilyAddInputPhoneFragment.getInstance(familyRelation));
        } else if (messageEvent.what == MessageEvent.EVENT_CREATE_RELATION_ACCOUNT) {
            //去创建成员账户
            FamilyRelation familyRelation = (FamilyRelation) messageEvent.obj;
            replaceFragment(CreateFamilyAccountFragment.getInstance(familyRelation));
        } else if (messageEvent.what == MessageEvent.EVENT_FAMILY_LIST){
            //去成员列表
            IntentUtil.startActivityWithFinish(this, FamilyListActivity.getIntent(true));
        }
    }

    /**
     * Replaces the container's fragment and records the step under the fragment's class name.
     * commitAllowingStateLoss lets an event that arrives after onSaveInstanceState still commit,
     * but that change can be lost if the activity is then recreated.
     */
    private void replaceFragment(BaseFragment baseFragment) {
        FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_main_content, baseFragment);
        fragmentTransaction.addToBackStack(baseFragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
    }
}
