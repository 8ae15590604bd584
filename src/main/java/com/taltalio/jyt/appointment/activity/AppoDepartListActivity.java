/*
 * Shows a hospital's departments for booking. onInitialization reads the hospital from the
 * "medicalGuideDTO" extra, sets up the title bar and list, then calls getDepartList, which posts
 * the hospital's merchId and fills mDatas from the reply. Tapping a department opens
 * AppoDoctorListActivity with both the department and the same hospital object, so that screen can
 * ask for doctors of that pair. A booking-success event closes this screen.
 */
package com.taltalio.jyt.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.adapter.AppoDepartAdapter;
import com.taltalio.jyt.appointment.bean.AppoDepart;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppoDepartListActivity extends BaseActivity {
    @BindView(R.id.appo_depart_list)
    RecyclerViewWithRefresh mRecyclerView;

    AppoDepartAdapter mAdapter;

    /**
     * Handed to the adapter at construction, so reloads clear and refill this same list in place
     * and then notify the adapter, never assigning a new list.
     */
    List<AppoDepart> mDatas = new ArrayList<>();
    /**
     * Null when the extra is missing, in which case getDepartList shows the empty page instead of
     * sending a request.
     */
    MedicalGuideDTO medicalGuideDTO;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("选择科室", R.color.topbar_text_color_black))
                .build();

        mAdapter = new AppoDepartAdapter(R.layout.item_appo_depart, mDatas);
        mRecyclerView.setAdapter(mAdapter);

        // Paging and pull-to-refresh are both off; the request carries only merchId, no page
        // parameters, and the whole list arrives in one reply.
        mRecyclerView.setEnableLoadMore(false);
        mRecyclerView.setEnableRefresh(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index straight into mDatas because the adapter shows this same list; a
                // null entry is ignored.
                AppoDepart appoDepart = mDatas.get(position);
                if(appoDepart == null) return;
                Intent intent = new Intent(AppoDepartListActivity.this, AppoDoctorListActivity.class);
                intent.putExtra("appoDepart", appoDepart);
                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                IntentUtil.startActivity(AppoDepartListActivity.this, intent);
            }
        });

        getDepartList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_appo_depart;
    }

    @Override
    protected Object registerTarget() {
        return mRecyclerView;
    }

    /**
     * Whenever BaseActivity calls this reload hook, the department request is sent again.
     */
    @Override
    protected void onLoadRefresh() {
        getDepartList();
    }

    /**
     * 请求科室列表
     *
     */
    public void getDepartList(){
        // Without a hospital there is no merchId to send, so a go-back message is shown and no
        // dialog is opened.
        if(medicalGuideDTO == null){
            mLoadService.showCallback(EmptyDataCallback.class, "没有找到该医院，请返回首页重新查询");;
            return;
        }
        showDialog();

        Map params = new HashMap<>();
        params.put("merchId", medicalGuideDTO.getMerchId());
        HttpConfig.doPostRequest("portal.app.getDeptList", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissDialog();
                // A failed request ends on the same "no departments" page as a reply with a
                // non-success code.
                mLoadService.showCallback(EmptyDataCallback.class, "暂无科室");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // The dialog is dismissed before this check so it closes even when the activity is
                // finishing, but the list is then left alone.
                if(isFinishing()) return;
                // showSuccess runs before the code check so later empty-page calls can override
                // it; e.g. code "000000" with zero departments ends on the "this hospital has no
                // departments" page.
                mLoadService.showSuccess();
                if(response != null && "000000".equals(response.getRespCode())){
                    mDatas.clear();
                    // A null result from DealJson.toList is treated like an empty list.
                    List<AppoDepart> appoHospitalList = DealJson.toList(response, AppoDepart.class);
                    if (appoHospitalList != null) {
                        mDatas.addAll(appoHospitalList);
                    }
                    if(mDatas.size()<=0){
                        mLoadService.showCallback(EmptyDataCallback.class, "该医院没有科室");;
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mLoadService.showCallback(EmptyDataCallback.class, "暂无科室");
                }
            }
        });
    }

    /**
     * Runs on the main thread; a booking-success event closes this screen, and other event types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent messageEvent) {
        if (isFinishing()) return;
        switch (messageEvent.what) {
            case MessageEvent.EVENT_APPO_BOOK_SUCCESS:
                doBack();
                break;
        }
    }
}
