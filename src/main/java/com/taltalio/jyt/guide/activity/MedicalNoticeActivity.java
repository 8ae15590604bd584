/*
 * Shows the visit notices for one medical id, loaded from the server, either as a list or as a
 * grid. Both adapters share the single mDatas list, so one fetch refills both views and both are
 * notified. The two mode icons switch which view is visible and which icon is highlighted. Tapping
 * an item in either view opens the detail screen with that DTO as a Serializable extra. The list
 * has spacer header and footer rows, so its positions are offset by one from mDatas, while grid
 * positions index mDatas directly.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.adapter.MedicalNoticeGridAdapter;
import com.taltalio.jyt.guide.adapter.MedicalNoticeListAdapter;
import com.taltalio.jyt.guide.bean.MedicalGuideRuleDTO;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MedicalNoticeActivity extends BaseActivity {

    /**
     * This is the one backing list for both adapters; it is cleared and refilled in place and
     * never replaced, so both adapters keep reading the same instance.
     */
    private List<MedicalGuideRuleDTO> mDatas = new ArrayList<>();

    @BindView(R.id.medical_notice_mode_grid)
    ImageView mModeGrid;
    @BindView(R.id.medical_notice_mode_list)
    ImageView mModeList;
    @BindView(R.id.medical_notice_list)
    ListView mNoticeList;
    @BindView(R.id.medical_notice_grid)
    GridView mNoticeGrid;

    MedicalNoticeListAdapter mListAdapter;
    MedicalNoticeGridAdapter mGridAdapter;
    String mMedicalId;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("就诊须知", R.color.topbar_text_color_black))
                .build();

        // If the intent carries no medicalId, this is null, and null is then put into the request
        // map.
        mMedicalId = getIntent().getStringExtra("medicalId");
        mListAdapter = new MedicalNoticeListAdapter(this,mDatas,R.layout.item_medical_list_notice);
        mGridAdapter = new MedicalNoticeGridAdapter(this,mDatas,R.layout.item_medical_grid_notice);

        /**为listview设置头尾*/
        View headView = new View(this);
        // The 12dp spacer height is converted to pixels for the screen density; the footer below
        // uses 10dp the same way.
        AbsListView.LayoutParams headLP = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(this,12));
        headView.setLayoutParams(headLP);
        // The header and footer are added before setAdapter, which older Android versions require.
        mNoticeList.addHeaderView(headView);

        View botView = new View(this);
        AbsListView.LayoutParams botLP = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(this,10));
        botView.setLayoutParams(botLP);
        mNoticeList.addFooterView(botView);

        // The ListView wraps this adapter with the header and footer, so click position 0 is the
        // header, 1..size are data rows, and size+1 is the footer.
        mNoticeList.setAdapter(mListAdapter);
        mNoticeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // header and footer spacers are not data items
                if (position < 1 || position > mDatas.size()) {
                    return;
                }
                Intent intent = new Intent(MedicalNoticeActivity.this,MedicalNoticeDetailActivity.class);
                // The header offset is removed here: with 3 items, positions 1, 2 and 3 map to
                // indices 0, 1 and 2, while 0 and 4 were rejected above.
                intent.putExtra("medicalGuideRuleDTO",(Serializable) mDatas.get(position - 1));
                IntentUtil.startActivity(MedicalNoticeActivity.this,intent);
            }
        });
        mNoticeGrid.setAdapter(mGridAdapter);
        mNoticeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MedicalNoticeActivity.this,MedicalNoticeDetailActivity.class);
                // The grid has no header or footer, so the position is used directly as the index
                // into mDatas.
                intent.putExtra("medicalGuideRuleDTO",(Serializable) mDatas.get(position));
                IntentUtil.startActivity(MedicalNoticeActivity.this,intent);
            }
        });

        // Grid mode shows the grid and hides the list with GONE, so the list takes no space, then
        // swaps the icons to mark grid as selected; the starting mode comes from the layout.
        mModeGrid.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mNoticeGrid.setVisibility(View.VISIBLE);
                mNoticeList.setVisibility(View.GONE);
                mModeGrid.setImageResource(R.drawable.notice_grid_select);
                mModeList.setImageResource(R.drawable.notice_list_normal);
            }
        });
        mModeList.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mNoticeGrid.setVisibility(View.GONE);
                mNoticeList.setVisibility(View.VISIBLE);
                mModeGrid.setImageResource(R.drawable.notice_grid_normal);
                mModeList.setImageResource(R.drawable.notice_list_select);
            }
        });
        // The fetch starts only after both adapters are attached, so the response can notify them.
        getNoticeList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_medical_notice;
    }

    /**获取就诊须知*/
    public void getNoticeList(){
        // The only parameter is medicalId, taken from the intent above.
        Map map = new HashMap<>();
        map.put("medicalId",mMedicalId);
        HttpConfig.doPostRequest("app.findMedicalGuideRuleApp", map, true, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On failure the current data stays as it is, and a short message is shown.
                e.printStackTrace();
                // No toast is shown once the activity is finishing.
                if (!isFinishing()){
                    Toast.makeText(MedicalNoticeActivity.this, "获取就诊须知失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(XBaseResponse xBaseResponse, int i) {
                // A response that arrives after the activity has begun finishing is ignored, so
                // the finishing screen is not updated.
                if (isFinishing()){
                    return;
                }
                // The list is cleared before parsing, so a null parse result leaves both views
                // empty and shows no stale items.
                mDatas.clear();
                List<MedicalGuideRuleDTO> medicalGuideRuleDTOS = DealJson.toList(xBaseResponse, MedicalGuideRuleDTO.class);
                if (medicalGuideRuleDTOS != null){
                    mDatas.addAll(medicalGuideRuleDTOS);
                }
                // Both adapters are notified even though only one view is visible, so switching
                // modes shows current data.
                mListAdapter.notifyDataSetChanged();
                mGridAdapter.notifyDataSetChanged();
            }
        });
    }
}
