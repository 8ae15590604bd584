/*
 * Lists the doctors of one department for booking. onInitialization reads the hospital and
 * department from the "medicalGuideDTO" and "appoDepart" extras that the department screen sets,
 * then getDoctorList posts merchId and departId and refills mDatas from the reply. Tapping a
 * doctor opens AppoSourceActivity with the doctor, hospital and department, so all three objects
 * travel together down the booking flow. mDatas is the adapter's own list, changed only in place.
 * A booking-success event closes this screen as well.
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
import com.taltalio.jyt.appointment.adapter.AppoDoctorAdapter;
import com.taltalio.jyt.appointment.bean.AppoDepart;
import com.taltalio.jyt.appointment.bean.AppoDoctor;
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

public class AppoDoctorListActivity extends BaseActivity {
    @BindView(R.id.appo_doctor_list)
    RecyclerViewWithRefresh mRecyclerView;

    AppoDoctorAdapter mAdapter;

    List<AppoDoctor> mDatas = new ArrayList<>();
    MedicalGuideDTO medicalGuideDTO;
    /**
     * Null when the extra is missing, in which case getDoctorList stops before any request.
     */
    AppoDepart mAppoDepart;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        mAppoDepart = (AppoDepart) getIntent().getSerializableExtra("appoDepart");

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("选择医生", R.color.topbar_text_color_black))
                .build();

        mAdapter = new AppoDoctorAdapter(R.layout.item_appo_doctor, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // Paging and pull-to-refresh are off; the request carries no page parameters and the whole
        // list comes back at once.
        mRecyclerView.setEnableLoadMore(false);
        mRecyclerView.setEnableRefresh(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index straight into mDatas, the list the adapter shows; a null entry
                // is ignored.
                AppoDoctor appoDoctor = mDatas.get(position);
                if(appoDoctor == null) return;
                Intent intent = new Intent(AppoDoctorListActivity.this, AppoSourceActivity.class);
                intent.putExtra("doctor", appoDoctor);
                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                intent.putExtra("appoDepart", mAppoDepart);
                IntentUtil.startActivity(AppoDoctorListActivity.this, intent);
            }
        });

        getDoctorList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_appo_doctor;
    }

    @Override
    protected Object registerTarget() {
        return mRecyclerView;
    }

    @Override
    protected void onLoadRefresh() {
        getDoctorList();
    }

    /**
     * 请求医生列表
     *
     */
    public void getDoctorList(){
        // Both checks run before showDialog, hospital first, so a missing hospital or department
        // shows its own go-back message and no dialog is ever opened.
        if(medicalGuideDTO == null){
            mLoadService.showCallback(EmptyDataCallback.class, "没有找到该医院，请返回首页重新查询");;
            return;
        }
        if(mAppoDepart == null){
            mLoadService.showCallback(EmptyDataCallback.class, "没有找到该科室，请返回后重新查询");;
            return;
        }
        showDialog();

        Map params = new HashMap<>();
        params.put("merchId", medicalGuideDTO.getMerchId());
        // departId comes from the department chosen on the previous screen.
        params.put("departId", mAppoDepart.getId());
        HttpConfig.doPostRequest("portal.app.getDoctorList", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissDialog();
                // A failed request shows the same "no doctors available" page as a reply with a
                // non-success code.
                mLoadService.showCallback(EmptyDataCallback.class, "暂无可预约医生");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // The dialog is dismissed before this check so it closes even when the activity is
                // finishing, but the list is then left alone.
                if(isFinishing()) return;
                // showSuccess runs first so the empty-page calls below can override it.
                mLoadService.showSuccess();
                if(response != null && "000000".equals(response.getRespCode())){
                    mDatas.clear();
                    List<AppoDoctor> appoHospitalList = DealJson.toList(response, AppoDoctor.class);
                    // A null result from DealJson.toList is treated like an empty list.
                    if (appoHospitalList != null) {
                        mDatas.addAll(appoHospitalList);
                    }
                    // The adapter is notified only when doctors were found; with zero doctors the
                    // "no bookable doctors in this department" page is shown instead.
                    if(mDatas.size()<=0){
                        mLoadService.showCallback(EmptyDataCallback.class, "该科室没有可预约医生");
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mLoadService.showCallback(EmptyDataCallback.class, "暂无可预约医生");
                }
            }
        });
    }
    /**
     * 事件总线
     * @param messageEvent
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
