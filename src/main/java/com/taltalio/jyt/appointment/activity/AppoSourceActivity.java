/*
 * Lets the user pick an appointment slot for one doctor and forwards it to AppoBookActivity. The
 * intent supplies the hospital, department and doctor. If a doctor is present, the header is
 * filled and getDoctorSchedule fetches schedules from today to one month ahead. The response is
 * merged into mDatas, and setSchedule builds one AppoSourcesFragment per entry, so the horizontal
 * date strip and the ViewPager share indices in both directions. A slot picked in any page sets
 * mSchedule and mSource for submit, and a booking-success MessageEvent calls doBack.
 */
package com.taltalio.jyt.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.adapter.ScheduleAdapter;
import com.taltalio.jyt.appointment.bean.AppoDepart;
import com.taltalio.jyt.appointment.bean.AppoDoctor;
import com.taltalio.jyt.appointment.bean.AppoSource;
import com.taltalio.jyt.appointment.bean.Schedule;
import com.taltalio.jyt.guide.activity.AppoDoctorDetailActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.layout.PageStateView;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.viewpager.XViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择号源
 */
public class AppoSourceActivity extends BaseActivity {


    @BindView(R.id.rv_heads)
    RecyclerView mScheduleList;

    /**
     * Adapter for the horizontal date strip. Its positions must match the pager's pages, because
     * each side's listener passes its index straight to the other.
     */
    ScheduleAdapter mAdapter;

    @BindView(R.id.appo_source_pager)
    XViewPager mViewPager;

    PagerAdapter mPagerAdapter;
    /**
     * Holds one page per entry of mDatas, in the same order. It is cleared in onResponse and
     * refilled by setSchedule on each successful load.
     */
    List<AppoSourcesFragment> mSourcesFragments = new ArrayList<>();

    MedicalGuideDTO medicalGuideDTO;
    /**
     * Holds the distinct schedules after merging; it backs both the strip adapter and the page
     * arguments.
     */
    List<Schedule> mDatas = new ArrayList<>();
    AppoDepart mAppoDepart;
    AppoDoctor mDoctor;
    Schedule mSchedule;//点击号源确定时赋值
    /**
     * The slot last picked in any page. It stays null until a page reports a click, and submit
     * refuses to continue while it is null.
     */
    AppoSource mSource;

    @BindView(R.id.appo_source_icon)
    ImageView mSourceIcon;//头像
    @BindView(R.id.appo_source_name)
    TextView mSourceName;//名字
    @BindView(R.id.appo_source_grade)
    TextView mSourceGrade;//级别
    @BindView(R.id.appo_source_skill)
    TextView mSourceSkill;//技能
    @BindView(R.id.appo_source_check_doctor)
    LinearLayout mCheckDoctor;//点击查看详情
    @BindView(R.id.appo_source_msg)
    TextView mSourceMsg;//号源时间与序号信息
    @BindView(R.id.appo_source_submit)
    TextView mSourceSubmit;//提交

    @BindView(R.id.page_state)
    PageStateView mPagestate;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)  //返回图标
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("选择号源", R.color.topbar_text_color_black))
                .build();
        mAdapter = new ScheduleAdapter(R.layout.item_schedule_list, mDatas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mScheduleList.setLayoutManager(layoutManager);
        mScheduleList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a strip item jumps the pager to the same index without animation.
                mAdapter.changeSelected(mAdapter.getItem(position));
                mViewPager.setCurrentItem(position, false);
            }
        });
        mViewPager.setEnableScroll(true);
        // Keeps the strip in step when the user swipes: onPageSelected scrolls to and highlights
        // the strip item at the page index.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mAdapter != null) {
                    mScheduleList.scrollToPosition(position);
                    mAdapter.changeSelected(mAdapter.getItem(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Any of these extras may be absent. mDoctor and medicalGuideDTO are checked before use,
        // and mAppoDepart is optional in the request.
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        mAppoDepart = (AppoDepart) getIntent().getSerializableExtra("appoDepart");
        mDoctor = (AppoDoctor) getIntent().getSerializableExtra("doctor");

        mSourceSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The doctor is checked before the slot, so without a doctor the "请选择号源" message
                // never shows.
                if (mDoctor == null) {
                    showToast("未找到该医生");
                    return;
                }
                if (mSource == null) {
                    showToast("请选择号源");
                    return;
                }
                // medicalGuideDTO and mAppoDepart are forwarded even when null; only the doctor
                // and the slot are required.
                Intent intent = new Intent(AppoSourceActivity.this, AppoBookActivity.class);
                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                intent.putExtra("appoDoctor", mDoctor);
                intent.putExtra("depart", mAppoDepart);
                intent.putExtra("appoSource", mSource);
                intent.putExtra("schedule", mSchedule);
                IntentUtil.startActivity(AppoSourceActivity.this, intent);
            }
        });
        // Without a doctor, the header keeps its layout defaults and no schedule is requested. A
        // later refresh reaches getDoctorSchedule, which returns with a toast.
        if (mDoctor != null) {
            ImageLoaderHelp.displayImageAboutSex(mSourceIcon, mDoctor.getPhoto(), false, mDoctor.getSex(), ImageLoaderHelp.getDefaultDoctor());
            if (!StringUtil.isEmpty(mDoctor.getName()))
                mSourceName.setText(mDoctor.getName());
            if (!StringUtil.isEmpty(mDoctor.getExpert()))
                mSourceGrade.setText(mDoctor.getExpert());
            if (!StringUtil.isEmpty(mDoctor.getSkill()))
                mSourceSkill.setText(mDoctor.getSkill());

            // "0" is the same period value the refresh path below sends.
            getDoctorSchedule("0");
        }
        mCheckDoctor.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(AppoSourceActivity.this, AppoDoctorDetailActivity.class);
                intent.putExtra("appoDoctor", mDoctor);
                IntentUtil.startActivity(AppoSourceActivity.this, intent);
            }
        });
        mPagestate.setOnPageStateClick(new PageStateView.OnPageStateClick() {
            @Override
            public void onRefreshClick() {
                getDoctorSchedule("0");
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_appo_source;
    }

    /**
     * Requests the doctor's schedules from today to one month ahead. A missing hospital or doctor
     * returns with a toast before the dialog is shown, so no dialog is left open. departId is sent
     * only when a department was passed in. An error and a non-success response both show the
     * no-data state with 暂无排班信息; a successful but empty result uses 该医生没有排班 instead.
     */
    public void getDoctorSchedule(String schedPeriod) {
        if (medicalGuideDTO == null) {
            showToast("没有找到该医院");
            return;
        }
        if (mDoctor == null) {
            showToast("没有找到该医生");
            return;
        }

        showDialog();
        // startTime is formatted before the calendar moves forward. For example, 31 January plus
        // one month clamps to the last day of February.
        Calendar calendar = Calendar.getInstance();
        String startTime = TimeUtils.getDefaultFormat().format(calendar.getTime());
        calendar.add(Calendar.MONTH, 1);
        String endTime = TimeUtils.getDefaultFormat().format(calendar.getTime());
        Map<String, String> params = new HashMap<>();
        params.put("merchId", medicalGuideDTO.getMerchId());
        if (mAppoDepart != null) {
            params.put("departId", mAppoDepart.getId());
        }
        params.put("doctorId", mDoctor.getId());
        params.put("schedPeriod", schedPeriod);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("sourceStatus", "2");
        HttpConfig.doPostRequest("portal.app.getDocSchedule", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissDialog();
                mPagestate.setState(PageStateView.State.STATE_NO_DATA);
                mPagestate.setMessage("暂无排班信息");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // The dialog is already dismissed here, so finishing skips only the view updates.
                if (isFinishing()) {
                    return;
                }
                if (response == null || !"000000".equals(response.getRespCode())) {
                    mPagestate.setState(PageStateView.State.STATE_NO_DATA);
                    mPagestate.setMessage("暂无排班信息");
                    return;
                }
                if (mDatas != null) {
                    // Both lists are cleared together, so mDatas and the pages stay index-aligned
                    // when setSchedule rebuilds them.
                    mDatas.clear();
                    mSourcesFragments.clear();
                    List<Schedule> list = DealJson.toList(response, Schedule.class);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            Schedule schedule = list.get(i);
                            // Merge rule: the first record equal to no earlier entry is stored as
                            // it is. Each later record equal to a stored entry, by
                            // Schedule.equals, is folded into every matching entry instead of
                            // being added.
                            if (mDatas.contains(schedule)) {
                                for (int j = 0; j < mDatas.size(); j++) {
                                    if (mDatas.get(j).equals(schedule)) {
                                        // A folded record that includes a source becomes one
                                        // AppoSource appended to the stored entry. Otherwise its
                                        // schedId and period are recorded as the entry's other
                                        // schedule.
                                        if (schedule.isIncludeSource()) {
                                            if (mDatas.get(j).getAppoSources() == null) {
                                                mDatas.get(j).setAppoSources(new ArrayList<AppoSource>());
                                            }
                                            AppoSource source = new AppoSource();
                                            source.setId(schedule.getSourceId());
                                            // At least four characters are required so
                                            // substring(2, 4) cannot throw. For example, "0830"
                                            // becomes "08:30", while "830" is too short and that
                                            // source is not added at all.
                                            if (schedule.getSrcStartTime() != null && schedule.getSrcStartTime().length() > 3) {
                                                source.setTime(schedule.getSrcStartTime().substring(0, 2) + ":" + schedule.getSrcStartTime().substring(2, 4));
                                                source.setDate(schedule.getTreatTime());
                                                source.setSchedPeriod(schedule.getSchedPeriod());
                                                mDatas.get(j).getAppoSources().add(source);
                                            }
                                        } else {
                                            // Each later record without a source overwrites these
                                            // values, so the last such record wins.
                                            mDatas.get(j).setOtherSchedId(schedule.getSchedId());
                                            mDatas.get(j).setOtherSchedPeriod(schedule.getSchedPeriod());
                                        }
                                    }
                                }
                            } else {
                                mDatas.add(schedule);
                            }


                        }
                    }
                    // Runs even for an empty list, which sets a pager adapter with zero pages.
                    setSchedule();
                    if (mDatas.size() <= 0) {
                        mPagestate.setState(PageStateView.State.STATE_NO_DATA);
                        mPagestate.setMessage("该医生没有排班");
                    } else {
                        mPagestate.setState(PageStateView.State.STATE_NORMAL);
                    }
                } else {
                    mPagestate.setState(PageStateView.State.STATE_NO_DATA);
                    mPagestate.setMessage("该医生没有排班");
                }


            }
        });
    }

    /**
     * Highlights the first date and builds one page per schedule. It requires mSourcesFragments to
     * be empty on entry, which onResponse ensures, so pages and dates line up. Each page receives
     * its schedule, the doctor, the department and the hospital's merchId. medicalGuideDTO is
     * non-null here, because getDoctorSchedule returns early otherwise.
     */
    private void setSchedule() {
        if (mAdapter != null) {
            if (mDatas.size() > 0) {
                // Only index 0 is marked selected; no other entry's flag is reset here.
                mDatas.get(0).setSelected(true);
                mAdapter.notifyDataSetChanged();
            }
        }

        for (int i = 0; i < mDatas.size(); i++) {
            AppoSourcesFragment fragment = new AppoSourcesFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("schedule", mDatas.get(i));
            bundle.putSerializable("doctor", mDoctor);
            bundle.putSerializable("depart", mAppoDepart);
            bundle.putString("merchId", medicalGuideDTO.getMerchId());
            fragment.setArguments(bundle);
            fragment.setOnSourceClick(new AppoSourcesFragment.OnSourceClick() {
                @Override
                public void onSourceClick(Schedule schedule, AppoSource source) {
                    // Stores the picked schedule and slot for the submit button.
                    mSchedule = schedule;
                    mSource = source;
                    String sequence;
                    // The sequence suffix is added only when present. For example, sequence "5"
                    // gives " (第5号)", otherwise the text is just the date and time.
                    if (StringUtil.isEmpty(mSource.getSequence())) {
                        sequence = "";
                    } else {
                        sequence = (" (第" + mSource.getSequence() + "号)");
                    }
                    mSourceMsg.setText((TimeUtils.getDbDateToDefine3(mSource.getTreatTime()) + sequence + " " + mSource.getTime()));
                    // Every page except the current one is told to clear its selection, so only
                    // one slot across all pages looks picked. This assumes the click came from the
                    // current page.
                    for (int j = 0; j < mSourcesFragments.size(); j++) {
                        if (mViewPager.getCurrentItem() != j) {
                            mSourcesFragments.get(j).clearClick();
                        }
                    }
                    mSourceSubmit.setEnabled(true);
                }
            });
            mSourcesFragments.add(fragment);
        }
        // A new adapter is created on each load. getCount and getItem read mSourcesFragments, so
        // page count and order follow that list.
        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mSourcesFragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return mSourcesFragments.get(i);
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        // Returns to the first page so the pager matches the strip item marked selected above.
        if (mSourcesFragments.size() > 0) {
            mViewPager.setCurrentItem(0, false);
        }
    }

    /**
     * Runs on the main thread, per the annotation. Booking success calls doBack unless the
     * activity is already finishing; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent message) {
        if (!isFinishing()) {
            switch (message.what) {
                case MessageEvent.EVENT_APPO_BOOK_SUCCESS:
                    doBack();
                    break;
                default:
                    break;
            }
        }
    }

}
