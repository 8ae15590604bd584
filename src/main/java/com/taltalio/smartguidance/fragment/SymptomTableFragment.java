/*
 * Drives a symptom picker in three linked levels: top body part tabs, a list of deeper body parts,
 * and a paged list of symptoms. A SelectSexAndAgeEvent supplies the sex and age; a sex change
 * reloads the tabs and an age change reloads the symptoms. Picking a tab asks the presenter for
 * that part's deeper parts. When they arrive the first one is selected and page 0 of its symptoms
 * is requested. Presenter callbacks fill the adapters, and the page counter and isRefresh flag
 * tell a fresh load from a load-more.
 */
package com.taltalio.smartguidance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.YHToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sherlockshi.widget.CenterSelectionTabLayout;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.smartguidance.R;
import com.taltalio.smartguidance.activity.OtherSymptomActivity;
import com.taltalio.smartguidance.entity.DeepBodyPart;
import com.taltalio.smartguidance.entity.SymptomEntity;
import com.taltalio.smartguidance.entity.TopBodyPartEntity;
import com.taltalio.smartguidance.event.SelectSexAndAgeEvent;
import com.taltalio.smartguidance.mvp_p.SymptomTablePresenter;
import com.taltalio.smartguidance.mvp_v.SymptomTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SymptomTableFragment extends BaseFragment<SymptomTablePresenter> implements SymptomTableView {
    /**
     * Tab positions from CenterSelectionTabLayout index into this list, so it must be replaced in
     * the same order as the tab texts are set.
     */
    private List<TopBodyPartEntity.TopBodyPart> mTopBodyPartList = new ArrayList<>();
    private CenterSelectionTabLayout mCenterSelectionTabLayout;

    private RecyclerView rvDeepBodyPart;
    private BaseQuickAdapter<DeepBodyPart, BaseViewHolder> mAdapterDeepBodyPart;

    private View mEmptyView;
    private RecyclerView rvSymptom;
    private BaseQuickAdapter<SymptomEntity.Symptom, BaseViewHolder> mAdapterSymptom;

    /**
     * The tab chosen last; used as a fallback deep body part when the server returns no sub-parts.
     */
    private TopBodyPartEntity.TopBodyPart mCurrentSelectedTopBodyPart;

    /**
     * Both stay null until the first SelectSexAndAgeEvent arrives, and getSymptomList sends
     * nothing while the age is empty.
     */
    private String mSelectedSex, mSelectedAge;
    /**
     * Zero-based page sent as pageNum; it only advances after a non-empty symptom page arrives.
     */
    private int mNextRequestPage = 0;
    /**
     * True while a request restarts the symptom list from page 0 and false for a load-more; the
     * symptom callbacks read it to choose between replacing and appending.
     */
    private boolean isRefresh = true;

    /**
     * Index of the selected deep body part; getSymptomList reads the part id at this index, so it
     * must point inside the current deep part data.
     */
    private int mLastSelectedDeepBodyPartPosition = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.guidance_fragment_symptom_table;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The tab listener refers to the deep part and symptom adapters and the empty view, which
        // only exist after the next two calls; it works because tabs are only selected after init.
        initTopBodyPart();
        initDeepBodyPart();
        initSymptom();
    }

    private void initTopBodyPart() {
        mCenterSelectionTabLayout = rootView.findViewById(R.id.center_selection_tab_layout);
        mCenterSelectionTabLayout.setOnItemSelectListener(new CenterSelectionTabLayout.onItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // Reset to 0 to match afterGetDeepBodyPartList, which always marks the first new
                // entry as selected.
                mLastSelectedDeepBodyPartPosition = 0;
                mCurrentSelectedTopBodyPart = mTopBodyPartList.get(position);
                // Clearing both lists first stops the old tab's parts and symptoms from showing,
                // or being clicked, while the new request is pending.
                mAdapterDeepBodyPart.setNewData(new ArrayList<DeepBodyPart>());
                mAdapterSymptom.setNewData(new ArrayList<SymptomEntity.Symptom>());
                mEmptyView.setVisibility(View.GONE);
                Map<String, String> mapRequest = new HashMap<>();
                mapRequest.put("id", mTopBodyPartList.get(position).getId());
                getPresenter().getDeepBodyPartList(mapRequest);
            }
        });
        // Kept hidden until afterQueryTopBodyPartList has tab texts to show.
        mCenterSelectionTabLayout.setVisibility(View.INVISIBLE);
    }

    private void queryTopBodyPartList() {
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("peopleSex", mSelectedSex);
        getPresenter().queryTopBodyPartList(mapRequest);
    }


    private void initDeepBodyPart() {
        rvDeepBodyPart = rootView.findViewById(R.id.rv_deep_body_part);
        // A selected row gets the pressed background and green text; the rest get the normal
        // background and dark grey text.
        mAdapterDeepBodyPart = new BaseQuickAdapter<DeepBodyPart, BaseViewHolder>(R.layout.guidance_item_deep_body_part) {
            @Override
            protected void convert(BaseViewHolder helper, DeepBodyPart item) {
                helper.setText(R.id.tv_deep_body_part, item.getPartName());
                if (item.isSelected()) {
                    helper.setBackgroundRes(R.id.tv_deep_body_part, R.drawable.guidance_bg_symptom_table_pressed);
                    helper.setTextColor(R.id.tv_deep_body_part, getResources().getColor(R.color.guidanceColorTextGreen));
                } else {
                    helper.setBackgroundRes(R.id.tv_deep_body_part, R.drawable.guidance_bg_symptom_table_normal);
                    helper.setTextColor(R.id.tv_deep_body_part, getResources().getColor(R.color.guidanceColorTextGreyDark));
                }
                helper.addOnClickListener(R.id.tv_deep_body_part);
            }
        };
        mAdapterDeepBodyPart.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a different row moves the selected flag from the old row to the new
                // one. Clicking the selected row changes no flags but still reloads its symptoms.
                if (position != mLastSelectedDeepBodyPartPosition) {
                    mAdapterDeepBodyPart.getData().get(position).setSelected(true);
                    mAdapterDeepBodyPart.getData().get(mLastSelectedDeepBodyPartPosition).setSelected(false);
                    mAdapterDeepBodyPart.notifyDataSetChanged();
                    mLastSelectedDeepBodyPartPosition = position;
                }
                refreshSymptom();
            }
        });
        rvDeepBodyPart.setAdapter(mAdapterDeepBodyPart);
    }

    /**
     * Restarts the symptom list at page 0 and disables load-more until the first page arrives, so
     * the footer cannot ask for page 1 early.
     */
    private void refreshSymptom() {
        isRefresh = true;
        showDialog();
        mNextRequestPage = 0;
        mAdapterSymptom.setEnableLoadMore(false);
        mAdapterSymptom.setNewData(new ArrayList<SymptomEntity.Symptom>());
        mEmptyView.setVisibility(View.GONE);
        getSymptomList();
    }

    private void loadMoreSymptom() {
        isRefresh = false;
        getSymptomList();
    }

    private void getSymptomList() {
        // Nothing is sent until an age is known and at least one deep body part is loaded.
        if (TextUtils.isEmpty(mSelectedAge) || mAdapterDeepBodyPart == null || mAdapterDeepBodyPart.getData() == null || mAdapterDeepBodyPart.getData().size() == 0) {
            return;
        }
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("partId", mAdapterDeepBodyPart.getData().get(mLastSelectedDeepBodyPartPosition).getId());
        mapRequest.put("peopleSex", mSelectedSex);
        mapRequest.put("ageRange", mSelectedAge);
        // Example: after two full pages of 20, mNextRequestPage is 2, so the request asks for page
        // "2".
        mapRequest.put("pageNum", mNextRequestPage + "");
        mapRequest.put("pageSize", "20");
        getPresenter().getSymptomList(mapRequest);
    }

    private void initSymptom() {
        mEmptyView = rootView.findViewById(R.id.tv_empty_view);
        rvSymptom = rootView.findViewById(R.id.rv_symptom);
        mAdapterSymptom = new BaseQuickAdapter<SymptomEntity.Symptom, BaseViewHolder>(R.layout.guidance_item_symptom_table) {
            @Override
            protected void convert(BaseViewHolder helper, SymptomEntity.Symptom item) {
                helper.setText(R.id.tv_symptom_name, item.getSymptomName());
                helper.addOnClickListener(R.id.llyt_symptom);
            }
        };
        mAdapterSymptom.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped symptom's name and id go to OtherSymptomActivity together with the
                // current age and sex.
                Intent intent = OtherSymptomActivity.getInstance(
                        mAdapterSymptom.getData().get(position).getSymptomName(),
                        mAdapterSymptom.getData().get(position).getSymptomId(),
                        mSelectedAge,
                        mSelectedSex
                );
                AppManager.getInstance().startActivity(getActivity(), intent);
            }
        });
        // The adapter calls this as the list scrolls to its end; each call requests the page held
        // in mNextRequestPage.
        mAdapterSymptom.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreSymptom();
            }
        }, rvSymptom);
        rvSymptom.setAdapter(mAdapterSymptom);
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showHint(msg);
    }

    @Override
    public void afterQueryTopBodyPartList(List<TopBodyPartEntity.TopBodyPart> list) {
        // A null or empty top part list only shows a toast and keeps any tabs already shown.
        if (list == null || list.size() == 0) {
            showToast(getResources().getString(R.string.guidance_query_top_body_part_list_fail));
            return;
        }
        // Replaced in place so the tab listener, which reads this list, sees the new positions.
        mTopBodyPartList.clear();
        mTopBodyPartList.addAll(list);
        List<String> tabTextList = new ArrayList<>();
        for (int i = 0; i < mTopBodyPartList.size(); i++) {
            tabTextList.add(mTopBodyPartList.get(i).getPartName());
        }
        mCenterSelectionTabLayout.setData(tabTextList);
        mCenterSelectionTabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterGetDeepBodyPartList(List<DeepBodyPart> list) {
        if (list == null) {
            showToast(getResources().getString(R.string.guidance_get_deep_body_part_list_fail));
            return;
        }
        if (list.size() == 0) {
            // No sub-parts: use the selected top body part itself as the only entry
            List<DeepBodyPart> listData = new ArrayList<>();
            // Uses the top part's own id, so symptoms are then queried for the top part itself;
            // true marks it selected, matching position 0.
            listData.add(new DeepBodyPart(mCurrentSelectedTopBodyPart.getId(), mCurrentSelectedTopBodyPart.getPartName(), true));
            mAdapterDeepBodyPart.setNewData(listData);
        } else {
            // Only the first sub-part starts selected, which matches the reset position 0.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    list.get(i).setSelected(true);
                } else {
                    list.get(i).setSelected(false);
                }
            }
            mAdapterDeepBodyPart.setNewData(list);
        }
        // Either branch leaves a selected entry at position 0, so the symptom query can start
        // right away.
        refreshSymptom();
    }

    @Override
    public void afterGetSymptomList(List<SymptomEntity.Symptom> list) {
        // An empty result also ends here, leaving the adapter and page counter untouched. On a
        // refresh it shows the empty view; on load-more it ends or fails the load-more footer.
        if (list == null || list.size() == 0) {
            // A null load-more result marks the footer failed so it can be retried; an empty one
            // ends paging and shows a no-more-data toast.
            if (!isRefresh) {
                if (list == null) {
                    mAdapterSymptom.loadMoreFail();
                } else {
                    mAdapterSymptom.loadMoreEnd();
                    YHToastUtils.showShort(R.string.guidance_no_more_data);
                }
                return;
            }
            ToastUtils.showHint(R.string.guidance_get_symptom_list_fail);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        // Example: a refresh that returns 20 items moves the page to 1, calls loadMoreComplete and
        // enables load-more. A later page of 7 is appended, moves the page to 2 and ends loading.
        mNextRequestPage++;
        int loadCount = list.size();
        if (isRefresh) {
            if (loadCount == 0) {
                mAdapterSymptom.setNewData(new ArrayList<SymptomEntity.Symptom>());
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mAdapterSymptom.setNewData(list);
            }
        } else {
            if (loadCount > 0) {
                mAdapterSymptom.addData(list);
            }
        }

        // A page shorter than the page size of 20 is taken as the last. isRefresh is passed on, so
        // a short first page ends loading differently from a short later page.
        if (loadCount < 20) {
            mAdapterSymptom.loadMoreEnd(isRefresh);
            if (!isRefresh) {
                YHToastUtils.showShort(R.string.guidance_no_more_data);
            }
        } else {
            mAdapterSymptom.loadMoreComplete();
        }
        // Load-more is only switched back on after the first page of a refresh has arrived.
        if (isRefresh) {
            mAdapterSymptom.setEnableLoadMore(true);
        }
    }

    @Override
    public void afterGetSymptomListFail() {
        // A failed load-more marks the footer failed and keeps the loaded rows; a failed refresh
        // shows the empty view over the cleared list.
        if (!isRefresh) {
            mAdapterSymptom.loadMoreFail();
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectSexAndAgeEvent event) {
        boolean changeSex = false, changeAge = false;
        // A value counts as changed only when the event's value is non-empty and differs from the
        // one held.
        if (!TextUtils.isEmpty(event.sex) && !TextUtils.equals(mSelectedSex, event.sex)) {
            changeSex = true;
        }
        if (!TextUtils.isEmpty(event.age) && !TextUtils.equals(mSelectedAge, event.age)) {
            changeAge = true;
        }
        // Both fields are overwritten from the event even when they are empty or unchanged.
        mSelectedSex = event.sex;
        mSelectedAge = event.age;
        // A sex change wins, because new tabs lead on to new deep parts and symptoms. An age
        // change alone only reloads the symptoms of the selected part.
        if (changeSex) {
            queryTopBodyPartList();
        } else if (changeAge) {
            refreshSymptom();
        }
    }
}
