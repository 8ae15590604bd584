/*
 * Shows a paged list of doctors for the hospital id passed in the "medicalId" extra, and opens a
 * detail screen when a doctor is tapped. onInitialization sets the title bar, binds
 * MedicalDoctorAdapter to the shared mDatas list, routes pull-to-refresh and load-more to
 * getDoctorList, and starts the first load. getDoctorList posts pageNo, pageSize and medicalId to
 * "app.findDoctorApp". mCanGetData keeps to one request in flight, and mNeedRefresh chooses
 * between reloading page 1 and fetching the next page.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.adapter.MedicalDoctorAdapter;
import com.taltalio.jyt.guide.bean.MedicalDoctorDTO;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MedicalDoctorActivity extends BaseActivity {

    @BindView(R.id.medical_doctor_list)
    RecyclerViewWithRefresh mListView;
    /**
     * Backing list shared with mAdapter. Only getDoctorList's response changes it, and then
     * notifies the adapter.
     */
    List<MedicalDoctorDTO> mDatas = new ArrayList<>();
    MedicalDoctorAdapter mAdapter;
    String mType;
    String mMedicalId;
    private boolean mNeedRefresh = true;   //是否需要下拉刷新
    private boolean mCanGetData = true;   //是否可以获取数据
    /**
     * pageNo for the next request. A refresh resets it to 1, every other call raises it by
     * one, and a failed load-more lowers it back.
     */
    private int mPage = 1;
    /**
     * Page size, sent as pageSize with every request.
     */
    private int mCount = 20;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mMedicalId = getIntent().getStringExtra("medicalId");

        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView());
        builder.setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("专家团队", R.color.topbar_text_color_black))
                .build();

        mAdapter = new MedicalDoctorAdapter(this, R.layout.item_medical_doctor, mDatas);
        mListView.setAdapter(mAdapter);

        mListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getDoctorList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Makes the next request restart at page 1 and replace the rows.
                mNeedRefresh = true;
                getDoctorList();
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<MedicalDoctorDTO>() {
            @Override
            public void onItemClick(View view, MedicalDoctorDTO medicalDoctorDTO, int position) {
                Intent intent = new Intent(MedicalDoctorActivity.this, MedicalDoctorDetailActivity.class);
                // This key must match the one MedicalDoctorDetailActivity reads with
                // getSerializableExtra.
                intent.putExtra("medicalDoctorDTO", medicalDoctorDTO);
                IntentUtil.startActivity(MedicalDoctorActivity.this, intent);
            }
        });

        // mNeedRefresh starts true, so the first load asks for page 1.
        getDoctorList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_medical_doctor_list;
    }

    public void getDoctorList() {
        // Ignores calls while a request runs; only the callbacks set the flag back.
        if (!mCanGetData) {
            return;
        }
        mCanGetData = false;
        // Fixed for this request so both callbacks see the same mode. Example: with mPage at 2 and
        // mNeedRefresh false, a load-more sends pageNo 3. On failure mPage drops back to 2, so the
        // next load-more retries page 3.
        final boolean refresh = mNeedRefresh;
        if (refresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        Map params = new HashMap<>();
        params.put("pageNo", "" + mPage);
        params.put("pageSize", "" + mCount);
        params.put("medicalId", mMedicalId);


        HttpConfig.doPostRequest("app.findDoctorApp", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A failed refresh neither moves mPage nor clears mNeedRefresh, so the next call
                // reloads page 1.
                if (!refresh) {
                    mPage--;
                }
                mCanGetData = true;
                mListView.doFinish();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // Once the activity is finishing, the response is dropped and the list is left as
                // it is.
                if (isFinishing()) {
                    return;
                }
                mCanGetData = true;
                mListView.doFinish();
                // Page 1 replaces the old rows and later pages append. Clearing mNeedRefresh lets
                // later load-more calls advance mPage.
                if (refresh) {
                    mDatas.clear();
                    mNeedRefresh = false;
                }
                List<MedicalDoctorDTO> medicalDoctorDTOS = DealJson.toList(response, MedicalDoctorDTO.class);
                // A null parse result adds no rows, but the adapter is still notified.
                if (medicalDoctorDTOS != null) {
                    mDatas.addAll(medicalDoctorDTOS);
                }

                mAdapter.notifyDataSetChanged();
            }
        });
    }


}
