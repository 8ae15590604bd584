/*
 * Shows the family accounts that have a medical card and returns the one the user taps to the
 * screen that opened this one. onInitialization builds the title bar and the adapter over mDatas,
 * and it disables refresh and load-more. It then calls getFamilyList once. A successful response
 * stores every family in familyVOS but copies only the non-null medical cards into mDatas, so a
 * row position indexes mDatas and not familyVOS. The click handler maps the tapped row back to its
 * FamilyVO and sends that object back in an extra named "bundle", under the key "familyVO".
 */
package com.taltalio.jyt.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.TransferFamilyAdapter;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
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

public class TransferFamilyListActivity extends BaseActivity {


    @BindView(R.id.transfer_family_list)
    RecyclerViewWithRefresh mRecyclerView;

    private TransferFamilyAdapter mAdapter;
    /**
     * These are the rows the adapter shows. getFamilyList clears and refills this same list object
     * in place and never assigns a new list to the field.
     */
    private List<MedicalCardDTO> mDatas = new ArrayList<>();

    /**
     * The full server list, including families without a card. It stays null until the first
     * successful response, and taps are ignored while it is null.
     */
    private List<FamilyVO> familyVOS;


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("选择亲情账号", R.color.topbar_text_color_black))
                .build()
                .setRightTextColor(R.color.topbar_text_color_enable);

        mAdapter = new TransferFamilyAdapter(R.layout.item_transfer_list, mDatas);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (familyVOS != null){
                // families without a medical card are not listed, so map the position back to the family list
                int index = position;
                // `shown` counts only the families with a card, because `++shown` runs only when
                // the null check passes. For example, with families [A card, B none, C card] the
                // rows are A and C. Tapping position 1 gives i=0 → shown 0, then i=1 is skipped,
                // then i=2 → shown 1, which equals the position, so index is 2 and C is returned.
                for (int i = 0, shown = -1; i < familyVOS.size(); i++) {
                    if (familyVOS.get(i).getMedicalCardDTO() != null && ++shown == position) {
                        index = i;
                        break;
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast needs FamilyVO to implement Serializable; otherwise it throws
                // ClassCastException at runtime.
                bundle.putSerializable("familyVO", (Serializable) familyVOS.get(index));
                intent.putExtra("bundle", bundle);
                // RESULT_OK plus the intent is what the calling screen reads to get the chosen
                // family.
                setResult(Activity.RESULT_OK, intent);
                doBack();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The list is loaded once when the screen starts, so pull-to-refresh and paging are turned
        // off.
        mRecyclerView.setEnableRefresh(false);
        mRecyclerView.setEnableLoadMore(false);

        getFamilyList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transfer_family_list;
    }

    public void getFamilyList(){
        showDialog();
        Map<String, String> params = new HashMap<>();
        // The request sends no parameters.
        HttpConfig.doPostRequest("portal.family.getFamilyNew", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The callback can arrive after the activity is destroyed. Returning early skips
                // the dialog and toast calls on a dead screen.
                if (isDestroyed()){
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("获取亲情账户失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()){
                    return;
                }
                dismissDialog();
                if (response != null){
                    // Only a respCode equal to "000000" is treated as success. Any other code, or
                    // a null response, only shows the failure toast and leaves the current rows as
                    // they are.
                    if ("000000".equals(response.getRespCode())){
                        mDatas.clear();

                        // familyVOS is replaced as a whole and may become null. In that case
                        // mDatas stays empty and taps are ignored.
                        familyVOS = DealJson.toList(response, FamilyVO.class);
                        if (familyVOS != null){
                            for (int i = 0; i < familyVOS.size(); i ++){
                                if (familyVOS.get(i).getMedicalCardDTO() != null){
                                    mDatas.add(familyVOS.get(i).getMedicalCardDTO());
                                }
                            }
                        }

                        // The adapter is notified even when nothing was added, so a reload with no
                        // cards empties the visible list.
                        mAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showWarn("获取亲情账户失败");
                    }
                }else {
                    ToastUtils.showWarn("获取亲情账户失败");
                }
            }
        });
    }
}
