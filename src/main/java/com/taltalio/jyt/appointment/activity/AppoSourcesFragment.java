/*
 * Shows the bookable sources of one doctor schedule as a three-column grid and reports which
 * source the user taps. doInitView reads the doctor, schedule, merchant id and department from the
 * fragment arguments, sets up the grid and calls getSource. getSource either copies the sources
 * the schedule already holds or requests them from "portal.app.getSourceList", once for the main
 * schedule id and once for the other one. Both paths fill mDatas, then refresh the adapter and the
 * page-state view; once mDatas holds sources, later getSource calls add nothing. A tap stamps the
 * schedule's treat time onto the source, notifies the OnSourceClick listener and marks the item
 * selected.
 */
package com.taltalio.jyt.appointment.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.adapter.AppoSourceAdapter;
import com.taltalio.jyt.appointment.bean.AppoDepart;
import com.taltalio.jyt.appointment.bean.AppoDoctor;
import com.taltalio.jyt.appointment.bean.AppoSource;
import com.taltalio.jyt.appointment.bean.Schedule;
import com.taltalio.jyt.base.BaseFragment;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.weight.layout.PageStateView;
import com.taltalio.jyt.weight.scrollview.SpanGridLayoutItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AppoSourcesFragment extends BaseFragment {

    @BindView(R.id.rc_appo_infos)
    RecyclerView rcAppoInfos;

    @BindView(R.id.page_state)
    PageStateView pageStateView;

    /**
     * The department, doctor, schedule and merchant id all come from the arguments bundle in
     * doInitView; getDoctorSources sends no request while any of them is null.
     */
    AppoDepart mAppoDepart;

    AppoDoctor mDoctor;
    Schedule mSchedule;
    String mMerchId;

    AppoSourceAdapter mAdapter;
    /**
     * Holds the sources shown in the grid; getSource and the request callbacks add to it and then
     * call notifyDataSetChanged.
     */
    List<AppoSource> mDatas = new ArrayList<>();
    /**
     * Optional; the click handler skips it when it is null, and the grid still updates its
     * selection.
     */
    OnSourceClick onSourceClick;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_appo_sources;
    }

    @Override
    public void doInitView(View view) {

        // Expects the creator to set arguments, with "doctor", "schedule" and "depart" as
        // serializable extras and "merchId" as a string; a fragment created without arguments
        // fails here.
        Bundle bundle = getArguments();
        mDoctor = (AppoDoctor) bundle.getSerializable("doctor");
        mSchedule = (Schedule) bundle.getSerializable("schedule");
        mMerchId = bundle.getString("merchId");
        mAppoDepart = (AppoDepart) bundle.getSerializable("depart");

        mAdapter = new AppoSourceAdapter(R.layout.item_appo_sources, mDatas);
        // The decoration gets the same span count of 3 as the GridLayoutManager below; change both
        // together.
        rcAppoInfos.addItemDecoration(new SpanGridLayoutItemDecoration(getContext(), 3));
        rcAppoInfos.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rcAppoInfos.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppoSource source = mAdapter.getItem(position);
                // The treat time is copied onto the source before the listener runs, so the host
                // receives a source that carries its schedule's treat time.
                source.setTreatTime(mSchedule.getTreatTime());
                if (onSourceClick != null)
                    onSourceClick.onSourceClick(mSchedule, source);
                // The selection is updated after the listener call, using the tapped source and
                // its position.
                mAdapter.changeSelected(source, position);
            }
        });

        // The retry button on the page-state view reruns getSource, which fetches again only while
        // mDatas is still empty.
        if (pageStateView != null) {
            pageStateView.setOnPageStateClick(new PageStateView.OnPageStateClick() {
                @Override
                public void onRefreshClick() {
                    getSource();
                }
            });
        }
        getSource();
    }

    public void getSource() {

        // With no schedule nothing loads, and the page-state view stays as it is.
        if (mSchedule != null) {
            // When the schedule includes sources they are used directly without a request, and
            // only while mDatas is empty; a missing or empty list shows the no-data state.
            if (mSchedule.isIncludeSource()) {
                //包含号源
                if (mSchedule.getAppoSources() != null && mSchedule.getAppoSources().size() > 0) {
                    if (mDatas != null && mDatas.isEmpty()) {
                        mDatas.addAll(mSchedule.getAppoSources());
                    }
                } else {
                    if (pageStateView != null) {
                        pageStateView.setState(PageStateView.State.STATE_NO_DATA);
                        pageStateView.setMessage("该医生今天没有号源");
                    }
                }
                // Runs in both included-source cases, so the grid reflects mDatas even when it
                // stayed empty.
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            } else {
                // A schedule can carry two schedule ids, each with its own period; each non-empty
                // id starts a separate request, and both responses merge into mDatas.
                if (!StringUtil.isEmpty(mSchedule.getSchedId())) {
                    getDoctorSources(mSchedule.getSchedId(), mSchedule.getSchedPeriod());
                }
                if (!StringUtil.isEmpty(mSchedule.getOtherSchedId())) {
                    getDoctorSources(mSchedule.getOtherSchedId(), mSchedule.getOtherSchedPeriod());
                }
            }
        }
    }

    /**
     * Calls changeSelected with no source and position -1; does nothing until doInitView has
     * created the adapter.
     */
    public void clearClick()
    {
        if(mAdapter!=null)
        mAdapter.changeSelected(null, -1);
    }
    //获取号源
    public void getDoctorSources(String schedId, String schedPeriod) {
        // Returns at once when sources are already loaded, so it only fetches into an empty list.
        // Each required piece of context is then checked in turn, and the first missing one is
        // reported by a toast with no request sent.
        if(mDatas.size()>0){
            return;
        }
        if(mMerchId==null){
            showToast("没有找到该医院");
            return;
        }
        if(mAppoDepart==null)
        {
            showToast("没有找到该科室");
            return;
        }

        if (mDoctor == null) {
            showToast("没有找到该医生");
            return;
        }

        if(mSchedule==null)
        {
            showToast("没有找到该排班");
            return;
        }

        // The request names the merchant, department, doctor, the given schedule id and period,
        // plus the schedule's source id and treat time; merchId is turned into a string by
        // concatenation.
        Map map = new HashMap<>();
        map.put("merchId", ""+mMerchId);
        map.put("departId", mAppoDepart.getId());
        map.put("doctorId", mDoctor.getId());
        map.put("schedId", schedId);
        map.put("schedPeriod", schedPeriod);
        map.put("id", mSchedule.getSourceId());
        map.put("treatTime", mSchedule.getTreatTime());
        HttpConfig.doPostRequest("portal.app.getSourceList", map, false, new GenericsCallback<XBaseResponse>
                (IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // After the stack trace is printed, a finished fragment skips all view updates.
                if (isFinish) {
                    return;
                }
                dismissDialog();
                // The error state appears only when nothing is loaded, so a failure in one of two
                // schedule requests does not hide sources the other already returned.
                if (pageStateView != null && mDatas.isEmpty()) {
                    pageStateView.setState(PageStateView.State.STATE_MESSAGE_WRONG);
                    pageStateView.setMessage("暂无医生号源");
                }
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // A response that arrives after the host activity is gone or finishing is dropped
                // before any view is touched.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                dismissDialog();
                if (null != response && "000000".equals(response.getRespCode())) {
                    if (mDatas != null) {
                        List<AppoSource> schedules = DealJson.toList(response, AppoSource.class);
                        if (schedules != null) {
                            mDatas.addAll(schedules);
                            // The whole merged list is sorted again after each response, so with
                            // two requests the grid stays ordered by time across both. Pairs where
                            // either source or its time is null compare as equal. Example: if the
                            // first response holds times B and C and the second adds A, the list
                            // becomes A, B, C.
                            Collections.sort(mDatas, new Comparator<AppoSource>() {
                                @Override
                                public int compare(AppoSource o1, AppoSource o2) {
                                    if(o1==null||o2==null)
                                    {
                                        return 0;
                                    }
                                    if(o1.getTime()==null||o2.getTime()==null)
                                        return 0;
                                    return o1.getTime().compareTo(o2.getTime());
                                }
                            });
                            // A successful but empty reply shows the no-data state, as a null
                            // parse result does in the else branch below.
                            if (mDatas.size() > 0) {
                                if (pageStateView != null)
                                    pageStateView.setState(PageStateView.State.STATE_NORMAL);
                            } else {
                                if (pageStateView != null) {
                                    pageStateView.setState(PageStateView.State.STATE_NO_DATA);
                                    pageStateView.setMessage("该医生今天没有号源");
                                }
                            }
                        } else {
                            if (pageStateView != null) {
                                pageStateView.setState(PageStateView.State.STATE_NO_DATA);
                                pageStateView.setMessage("该医生今天没有号源");
                            }
                        }
                    }
                } else {
                    // Any response code other than "000000" is treated like an error and also
                    // marks the page only when nothing is loaded.
                    if (pageStateView != null && mDatas.isEmpty()) {
                        pageStateView.setState(PageStateView.State.STATE_MESSAGE_WRONG);
                        pageStateView.setMessage("暂无医生号源");
                    }
                }
                // Refreshes the grid after every handled response, failures included.
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            }
        });
    }


    public OnSourceClick getOnSourceClick() {
        return onSourceClick;
    }

    public void setOnSourceClick(OnSourceClick onSourceClick) {
        this.onSourceClick = onSourceClick;
    }

    /**
     * Receives the fragment's schedule and the tapped source, which already carries that
     * schedule's treat time.
     */
    public interface OnSourceClick {
        public void onSourceClick(Schedule schedule, AppoSource source);
    }

}
