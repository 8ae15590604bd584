package com.taltalio.inquiry.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.inquiry.DbFlow.DBFlowUtil;
import com.taltalio.inquiry.DbFlow.SessionModel;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.OutLineActivity;
import com.taltalio.inquiry.adapter.SessionAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.avchatkit.common.util.RecyclerViewUtils;
import com.taltalio.inquiry.bean.MessageEntity;
import com.taltalio.inquiry.bean.MessageSection;
import com.taltalio.inquiry.bean.NoticeEntity;
import com.taltalio.inquiry.bean.SwitchDeptEntity;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.MultiDeptChoiceDialog;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorProject;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.task.CustomFragment;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.business.session.activity.P2PDoctorMessageActivity;
import com.taltalio.inquiry.uikit.business.session.activity.P2PPatientMessageActivity;
import com.taltalio.inquiry.uikit.business.session.helper.MessageHelper;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.DealJson;
import com.taltalio.inquiry.utils.IconBadgeUtils;
import com.taltalio.inquiry.utils.LoginHelper;
import com.taltalio.inquiry.utils.NotificationUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.utils.ViewUtils;
import com.taltalio.inquiry.weight.OnlineStatePopup;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import razerdp.basepopup.BasePopupWindow;

public class SessionFragment extends CustomFragment implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, DoctorProject.Callback, MultiDeptChoiceDialog.OnItemClickListener, LoginHelper.LoginCallback, Observer<RevokeMsgNotification>, DoctorTask.OpenCallback, OnRefreshLoadMoreListener {

    private static final int REQUEST_CODE_CANCEL_ORDER = 1;

    private RecyclerView mSessions;
    private SmartRefreshLayout mSmartRefreshLayout;
    private SessionAdapter mSessionAdapter;
    private TextView tvOnLineState, tvWaitingCount;
    private TextView tvWaitingPersonCount;
    private OnlineStatePopup mStatePopup;
    private long clickTime;
    private RecyclerViewUtils mRecyclerViewUtils;
    private TextView mHelloDoctor;
    private String roleName;
    private MultiDeptChoiceDialog multiDeptChoiceDialog;
    private TextView mCurrentDeptName;
    private SwitchDeptEntity currentSwitchDeptEntity;
    private MsgServiceObserve mMsgServiceObserve;
    private int doubleClickCount;
    private ImageView mIvTriangle;
    private String mSelectedMsgId;
    private TextView tvSessionFragmentTitle;
    private boolean isClickSwitch = false;
    private Observer<CustomNotification> mCustomNotificationObserver;

    private int mPageNo = 1;

    public SwitchDeptEntity getCurrentSwitchDeptEntity() {
        return currentSwitchDeptEntity;
    }

    public void setCurrentSwitchDeptEntity(SwitchDeptEntity currentSwitchDeptEntity) {
        this.currentSwitchDeptEntity = currentSwitchDeptEntity;
    }

    public static SessionFragment getInstance(Class<? extends Activity> clazz) {
        SessionFragment sessionFragment = new SessionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("notificationEntrance", clazz);
        sessionFragment.setArguments(bundle);
        return sessionFragment;
    }

    @Override
    protected void onHiden() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.inquiry_fragment_im_session, null);
    }

    private int index;

    public void insertOne(){
        index++;
        SessionModel sessionModel = new SessionModel();
        sessionModel.setId("swg"+index);
        DBFlowUtil.insertModle(sessionModel);
    }
    public void insertList(){
        List<SessionModel> sessionModelList = new ArrayList<>();
        index++;
        SessionModel sessionModel = new SessionModel();
        sessionModel.setId("swg"+index);
        sessionModelList.add(sessionModel);
        index++;
        SessionModel sessionModel2 = new SessionModel();
        sessionModel2.setId("swg"+index);
        sessionModelList.add(sessionModel2);
        DBFlowUtil.insertModleList(sessionModelList);
    }
    public void query(){
        List<SessionModel> sessionModelList = DBFlowUtil.queryModelAll();
        Log.e("swg",sessionModelList.toString());
    }
    public void update(){
    }
    public void delete(){
        List<SessionModel> sessionModelList = DBFlowUtil.queryModelAll();
        DBFlowUtil.delByModel(sessionModelList.get(0));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHelloDoctor = view.findViewById(R.id.tv_hello_doctor);
        mSessions = view.findViewById(R.id.rv_im_sessions);
        tvOnLineState = view.findViewById(R.id.tvOnLineState);
        mSmartRefreshLayout = view.findViewById(R.id.swipe_refresh);
        mIvTriangle = view.findViewById(R.id.ivTriangle);
        mIvTriangle.setOnClickListener(this);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mCurrentDeptName = view.findViewById(R.id.tv_session_dept_name);
        tvSessionFragmentTitle = view.findViewById(R.id.tv_session_fragment_title);
        UserHelper.getInstance().setReSetCallBack(() -> setCurrentSwitchDeptEntity(null));
    }

    @Override
    protected void onVivible() {
        //如果mSelectedMsgId有值，说明是从聊天界面回退过来的,将清空mSelectedMsgId
        if (!TextUtils.isEmpty(mSelectedMsgId)) {
            for (int i = 0; i < mSessionAdapter.getData().size(); i++) {
                if (TextUtils.equals(mSelectedMsgId, mSessionAdapter.getData().get(i).t.getId())) {
                    mSessionAdapter.getData().get(i).t.setItemCnt(0);
                }
            }
            mSessionAdapter.notifyDataSetChanged();
            updateMessageState(mSelectedMsgId, new Callback() {
                @Override
                public void onResponse(XBaseResponse response) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    mSelectedMsgId = "";
                    isClickSwitch = false;
                    onRefresh(null);
                }

                @Override
                public void onError(String code, String message) {
                    mSelectedMsgId = "";
                }
            });
        } else {
            isClickSwitch = false;
            onRefresh(null);
        }
        if (mMsgServiceObserve == null) {
            mMsgServiceObserve = NIMClient.getService(MsgServiceObserve.class);
            mMsgServiceObserve.observeRevokeMessage(this, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMsgServiceObserve != null) {
            mMsgServiceObserve.observeRevokeMessage(this, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCustomNotificationObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(mCustomNotificationObserver, false);
            mCustomNotificationObserver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserHelper.getInstance().isHs()) {
            roleName = "护士";
        } else if (UserHelper.getInstance().isYs()) {
            roleName = "药师";
        } else {
            roleName = "医生";
        }
        mHelloDoctor.setText(String.format("您好,%s%s", UserHelper.getInstance().getUserName(), roleName));
        onUpdateOnLineState(UserHelper.getInstance().getDoctorOnLineStatus());
        List<SwitchDeptEntity> entities = UserHelper.getInstance().getTmpSwitchDepts();
        String currentDeptName = UserHelper.getInstance().getDeptName();
        if (currentSwitchDeptEntity != null && !TextUtils.isEmpty(currentSwitchDeptEntity.getSwitchName())) {
            currentDeptName = currentSwitchDeptEntity.getSwitchName();
        } else if (entities != null && entities.size() > 1) {
            currentDeptName = entities.get(0).getSwitchName();
        }
        mCurrentDeptName.setText(currentDeptName);
        mCurrentDeptName.setCompoundDrawablesWithIntrinsicBounds(0, 0, enableSwitch() ? R.drawable.inquiry_white_arrow : 0, 0);
        if (getResources().getBoolean(R.bool.inquiry_show_session_dept_name)) {
            mCurrentDeptName.setVisibility(View.VISIBLE);
        } else {
            mCurrentDeptName.setVisibility(View.GONE);
        }
        if (UserHelper.getInstance().isKf()) {
            tvSessionFragmentTitle.setVisibility(View.GONE);
            mCurrentDeptName.setVisibility(View.GONE);
            tvOnLineState.setVisibility(View.GONE);
            mIvTriangle.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
        }
        if (multiDeptChoiceDialog != null) {
            multiDeptChoiceDialog.dismiss();
        }
    }

    private boolean enableSwitch() {
        List<SwitchDeptEntity> switchDeptEntities = UserHelper.getInstance().getTmpSwitchDepts();
        return switchDeptEntities != null && switchDeptEntities.size() > 1;
    }

    View headerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.inquiry_header_wait_for_consult_count, null, false);
        TextView waittingTitleView = headerView.findViewById(R.id.tv_waitting_title);
        waittingTitleView.setText(String.format(waittingTitleView.getText().toString(), getResources().getString(R.string.inquiry_consult_name)));
        headerView.setOnClickListener(view -> {
            if (mMsgServiceObserve != null) {
                mMsgServiceObserve.observeRevokeMessage(this, false);
                mMsgServiceObserve = null;
            }
            DoctorTask.getInstance().waitInquiry(getActivity());
        });
        mCurrentDeptName.setOnClickListener(this);
        tvWaitingCount = headerView.findViewById(R.id.tvWaitingCount);
        tvWaitingPersonCount = headerView.findViewById(R.id.tvWaitingPersonCount);
        mSessionAdapter = new SessionAdapter();
        mRecyclerViewUtils = new RecyclerViewUtils(mSessions);

        mSessionAdapter.addHeaderView(headerView);
        mSessions.setAdapter(mSessionAdapter);
        mSessions.getItemAnimator().setChangeDuration(0);
        mSessionAdapter.setOnItemClickListener(this);
        filterSessionListFromDb();
        toggleNotification();
        DoctorProject.getInstance().setCallback(this);
        NIMClient.getService(MsgServiceObserve.class)
                .observeCustomNotification(mCustomNotificationObserver = (message) -> {
                    NoticeEntity noticeEntity = DealJson.toObject(message.getContent(), NoticeEntity.class);
                    if (noticeEntity == null || TextUtils.isEmpty(noticeEntity.getType())) {
                        return;
                    }
                    if ("QUERY_IM".equals(noticeEntity.getType())) {
                        isClickSwitch = false;
                        onRefresh(null);
                    } else if ("SWITCH_ONLINE_STATUS".equals(noticeEntity.getType())) {
                        UserHelper.getInstance().setDoctorOnLineStatus(Integer.parseInt(noticeEntity.getData().getStatus()));
                        onUpdateOnLineState(Integer.parseInt(noticeEntity.getData().getStatus()));
                    }
                }, true);
    }

    private void toggleNotification() {
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            return;
        }
        NotificationUtil.showNotifyDialog(getContext(), "哎哟，你的消息通知还没开启呢~\n开启后才能接收相关通知哟！");
        Class clazz = (Class) getArguments().getSerializable("notificationEntrance");
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = true;
        config.vibrate = true;
        config.showBadge = false;
        config.titleOnlyShowAppName = false;
        config.notificationEntrance = clazz != null ? clazz : (UserHelper.getInstance().isDoctor() ? P2PDoctorMessageActivity.class : P2PPatientMessageActivity.class);
        NIMClient.updateStatusBarNotificationConfig(config);
        NIMClient.toggleNotification(true);
    }

    private void onUpdateOnLineState(int doctorOnLineStatus) {
        tvOnLineState.setText(doctorOnLineStatus == 1 ? "在线" : "离线");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (System.currentTimeMillis() - clickTime > 800) {
            MessageSection messageSection = (MessageSection) adapter.getItem(position);
            if (!messageSection.isHeader) {
                showDialog();
                MessageEntity entity = messageSection.t;
                mSelectedMsgId = entity.getId();
                messageSection.t.setItemCnt(0);
                mSessionAdapter.notifyDataSetChanged();
                DBFlowUtil.updateItemCntModle(UserHelper.getInstance().getCardUserId() + entity.getDistinctParam() + entity.getId(), 0);
                if (mMsgServiceObserve != null) {
                    mMsgServiceObserve.observeRevokeMessage(this, false);
                    mMsgServiceObserve = null;
                }
                DoctorTask.getInstance().startP2PChat(getContext(), entity.getDetail().getToUserId().toLowerCase(), entity.getLinkId(), this);
            }
            clickTime = System.currentTimeMillis();
        }

    }

    /**
     * 更新消息状态
     */
    private void updateMessageState(String msgId, Callback callback) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("msgId", msgId);
        map.put("status", "02");
        NetRequest.doPostRequest("/cms/msg/update", map, callback, false, String.class);
    }

    private void showOutLineRequestDialog(int newStatus) {
        Intent intent = OutLineActivity.getIntent(getContext(), newStatus);
        startActivityForResult(intent, REQUEST_CODE_CANCEL_ORDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CANCEL_ORDER) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    switchStatus(data.getIntExtra("newStatus", 1), data.getStringExtra("reason"));
                    break;
            }
        }

    }

    private void switchStatus(final int newStatus, String reason) {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("status", String.valueOf(newStatus));
        if (!TextUtils.isEmpty(reason)) {
            map.put("offlineReason", reason);
        }
        NetRequest.doPostRequest("/doctor/update/status", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dismissDialog();
                if (TextUtils.equals(response.getRespCode(), "000022")) {
                    showOutLineRequestDialog(newStatus);
                    return;
                } else {
                    UserHelper.getInstance().setDoctorOnLineStatus(newStatus);
                    onUpdateOnLineState(newStatus);
                }
            }

            @Override
            public void onError(String code, String message) {
                dismissDialog();
                showToast(message);
            }
        }, false, String.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.ivTriangle) {
            if (v.getId() == R.id.tv_session_dept_name) {
                if (!enableSwitch()) {
                    return;
                }
                if (multiDeptChoiceDialog != null) {
                    multiDeptChoiceDialog.dismiss();
                }
                multiDeptChoiceDialog = new MultiDeptChoiceDialog(getContext());
                multiDeptChoiceDialog.setDatas(UserHelper.getInstance().getTmpSwitchDepts());
                multiDeptChoiceDialog.setOnItemClickListener(this);
                multiDeptChoiceDialog.showPopupWindow();
            }
            return;
        }
        if (mStatePopup == null) {
            mStatePopup = new OnlineStatePopup(getActivity());
            mStatePopup.setOnLineClick(popupWindow -> {
                switchStatus(1, "");
                mStatePopup.dismiss();
            });
            mStatePopup.setOutLineClick(popupWindow -> {
                if (TextUtils.equals("离线", tvOnLineState.getText().toString().trim())) {
                    mStatePopup.dismiss();
                    return;
                }
                switchStatus(0, "");
                mStatePopup.dismiss();
            });
        }
        mStatePopup.setBtnState(1 == UserHelper.getInstance().getDoctorOnLineStatus());
        ViewUtils.rotateArrow(mIvTriangle, 180);
        mStatePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.rotateArrow(mIvTriangle, 0);
            }
        });
        tvOnLineState.post(() -> mStatePopup.showPopupWindow(tvOnLineState));
    }

    /**
     * 双击未读消息定位的效果
     */
    @Override
    public void onDoubleClick() {
        List<Integer> unReadIndexs = new ArrayList<>();
        List<MessageSection> data = mSessionAdapter.getData();
        if (data.size() == 0) {
            doubleClickCount = 0;
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).t.getItemCnt() > 0) {
                unReadIndexs.add(i);
            }
        }
        if (unReadIndexs.size() == 0) {
            doubleClickCount = 0;
            return;
        }
        int index = doubleClickCount % unReadIndexs.size();
        mRecyclerViewUtils.smoothMoveToPosition(unReadIndexs.get(index) + 1);
        doubleClickCount++;
        if (doubleClickCount == unReadIndexs.size()) {
            doubleClickCount = 0;
        }
    }

    @Override
    public void onMultiDeptItemClick(SwitchDeptEntity entity) {
        if (multiDeptChoiceDialog != null) {
            multiDeptChoiceDialog.dismiss();
        }
        setCurrentSwitchDeptEntity(entity);
        filterSessionListFromDb();
        isClickSwitch = true;
        onRefresh(null);
    }

    @Override
    public void onSuccess() {
        dismissDialog();
        if (multiDeptChoiceDialog != null) {
            multiDeptChoiceDialog.dismiss();
        }
        resetUnreadCount();
        isClickSwitch = true;
        onRefresh(null);
        mSelectedMsgId = "";
    }

    private void resetUnreadCount() {
        ViewUtils.showUnReadDot(tvWaitingCount, 0);
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            DoctorTask.getInstance().getInquiryListener().updateUnreadMsgCount(0);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        dismissDialog();
        ToastUtils.showWarn(getContext(), message);
    }

    @Override
    public void onEvent(RevokeMsgNotification revokeMsgNotification) {
        if (revokeMsgNotification == null || revokeMsgNotification.getMessage() == null) {
            return;
        }
        IMMessage message = revokeMsgNotification.getMessage();
        if (message == null) {
            return;
        }
        MessageHelper.getInstance().onRevokeMessage(message, NimUIKit.getAccount());
    }

    @Override
    public void openSuccess() {
        dismissDialog();
    }

    @Override
    public void openFail(String errorMsg) {
        dismissDialog();
        ToastUtils.showWarn(getContext(), errorMsg);
    }

    /**
     * 查询消息列表
     */
    public void loadMessageList() {
        TreeMap<String, Object> map = new TreeMap<>();
        if (mPageNo == 1 && mSessionAdapter != null && mSessionAdapter.getData().size() > 0 && !isClickSwitch && !isRefreshing()) {
            map.put("lastTime", mSessionAdapter.getData().get(0).t.getPushTime());
        }
        map.put("rows", 50);
        map.put("pageNo", mPageNo);
        map.put("type", "03");
        List<String> consultTypes = new ArrayList<>();//咨询订单状态
        consultTypes.add("01");
        consultTypes.add("02");
        consultTypes.add("03");
        consultTypes.add("04");
        consultTypes.add("05");
        consultTypes.add("06");
        consultTypes.add("07");
        consultTypes.add("08");
        consultTypes.add("09");
        map.put("consultTypes", consultTypes);

        NetRequest.doPostRequest("/cms/msg/list", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (isRefreshing()) {
                    mSessionAdapter.getData().clear();
                    mSmartRefreshLayout.finishRefresh();
                } else if (isLoading()) {
                    mSmartRefreshLayout.finishLoadMore();
                }
                if (response.getParam() == null) {
                    return;
                }

                List<MessageEntity> consultingList = new ArrayList<>();
                consultingList.addAll((Collection<MessageEntity>) response.getParam());
                List<MessageSection> messageSectionList = new ArrayList<>(consultingList.size());
                List<SessionModel> sessionModelList = new ArrayList<>(consultingList.size());
                SessionModel sessionModel;
                for (MessageEntity entity : consultingList) {
                    messageSectionList.add(new MessageSection(entity));
                    sessionModel = new SessionModel();
                    sessionModel.set_id(UserHelper.getInstance().getCardUserId() + entity.getDistinctParam() + entity.getId());
                    sessionModel.setSwitchId(entity.getDistinctParam());
                    sessionModel.setSex(entity.getDetail().getToUser().getSex());
                    sessionModel.setUserId(UserHelper.getInstance().getCardUserId());
                    sessionModel.setId(entity.getId());
                    sessionModel.setTitle(entity.getTitle());
                    sessionModel.setSubContent(entity.getSubContent());
                    sessionModel.setSubTitle(entity.getSubTitle());
                    sessionModel.setPushTime(entity.getPushTime());
                    sessionModel.setConsultStatus(entity.getDetail().getConsultStatus());
                    sessionModel.setItemCnt(entity.getItemCnt());
                    sessionModel.setToAvatarUrl(entity.getDetail().getToAvatarUrl());
                    sessionModel.setLinkId(entity.getLinkId());
                    sessionModel.setToUserId(entity.getDetail().getToUserId());
                    sessionModel.setConsultGiveStatus(entity.getDetail().getConsultGiveStatus());
                    sessionModelList.add(sessionModel);
                }

                DBFlowUtil.insertModleList(sessionModelList);

                if (mPageNo == 1 && mSessionAdapter.getData().size() > 0) {
                    for (int i = 0; i < messageSectionList.size(); i++) {
                        for (int j = 0; j < mSessionAdapter.getData().size(); j++) {
                            if (TextUtils.equals(messageSectionList.get(i).t.getId(), mSessionAdapter.getData().get(j).t.getId())) {
                                mSessionAdapter.getData().get(j).t = messageSectionList.get(i).t;
                                messageSectionList.remove(i);
                                i--;
                                break;
                            }
                        }
                    }
                    if (messageSectionList.size() > 0) {
                        DataLoadTemplateUtil.loadData(mSessions, mSessionAdapter, messageSectionList);
                    }
                    Collections.sort(mSessionAdapter.getData());

                } else {
                    DataLoadTemplateUtil.loadData(mSessions, mSessionAdapter, messageSectionList);
                }
                if (mSessionAdapter.getData().size() > 0) {
                    Iterator<MessageSection> iterator = mSessionAdapter.getData().iterator();
                    while (iterator.hasNext()) {
                        MessageSection messageSection = iterator.next();
                        if (!isSHowInSession(messageSection.t.getDetail().getConsultStatus(), messageSection.t.getDistinctParam())) {
                            iterator.remove();
                        }
                    }
                }
                countUnreadMsg(null);
                mSessionAdapter.notifyDataSetChanged();
                onDeptSwitch();
            }

            @Override
            public void onError(String code, String message) {
                if (isRefreshing()) {
                    mSmartRefreshLayout.finishRefresh();
                } else if (isLoading()) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

        }, true, MessageEntity.class);
    }

    public void filterSessionListFromDb() {
        List<SessionModel> sessionModelList = DBFlowUtil.queryModelByUserId(UserHelper.getInstance().getCardUserId());
        List<MessageSection> messageSectionList = new ArrayList<>();
        if (sessionModelList != null && sessionModelList.size() > 0) {
            mSessionAdapter.getData().clear();
            MessageEntity messageEntity;
            MessageEntity.DetailBean detailBean;
            for (SessionModel sessionModel : sessionModelList) {
                messageEntity = new MessageEntity();
                detailBean = new MessageEntity.DetailBean();
                detailBean.setToUserId(sessionModel.getToUserId());
                detailBean.setConsultStatus(sessionModel.getConsultStatus());
                detailBean.setToAvatarUrl(sessionModel.getToAvatarUrl());
                detailBean.setConsultStatus(sessionModel.getConsultStatus());
                detailBean.setConsultGiveStatus(sessionModel.getConsultGiveStatus());
                MessageEntity.DetailBean.ToUserBean toUserBean = new MessageEntity.DetailBean.ToUserBean();
                toUserBean.setSex(sessionModel.getSex());
                detailBean.setToUser(toUserBean);
                messageEntity.setDetail(detailBean);
                messageEntity.setId(sessionModel.getId());
                messageEntity.setTitle(sessionModel.getTitle());
                messageEntity.setSubTitle(sessionModel.getSubTitle());
                messageEntity.setSubContent(sessionModel.getSubContent());
                messageEntity.setPushTime(sessionModel.getPushTime());
                messageEntity.setDistinctParam(sessionModel.getSwitchId());
                messageEntity.setItemCnt(sessionModel.getItemCnt());
                messageEntity.setLinkId(sessionModel.getLinkId());
                messageSectionList.add(new MessageSection(messageEntity));
            }

            if (messageSectionList.size() > 0) {
                DataLoadTemplateUtil.loadData(mSessions, mSessionAdapter, messageSectionList);
            }

            countUnreadMsg(sessionModelList);
            Collections.sort(mSessionAdapter.getData());
            if (mSessionAdapter.getData().size() > 0) {
                Iterator<MessageSection> iterator = mSessionAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    MessageSection messageSection = iterator.next();
                    if (!isSHowInSession(messageSection.t.getDetail().getConsultStatus(), messageSection.t.getDistinctParam())) {
                        iterator.remove();
                    }
                }
            }
            mSessionAdapter.notifyDataSetChanged();
            onDeptSwitch();
        }
    }

    // 显示排队患者总数
    private void onConsultCountSuccess(int result) {
        tvWaitingPersonCount.setText(result + "位");
    }

    //科室切换名称
    private void onDeptSwitch() {
        if (currentSwitchDeptEntity != null && !TextUtils.isEmpty(currentSwitchDeptEntity.getSwitchName())) {
            mCurrentDeptName.setText(currentSwitchDeptEntity.getSwitchName());
        }
    }

    /**
     * 统计未读消息数量
     * 用来更新首页ApplicationIcon的角标
     */
    private void countUnreadMsg(List<SessionModel> sessionModelListTemp) {
        List<SessionModel> sessionModelList = sessionModelListTemp == null ? DBFlowUtil.queryModelByUserId(UserHelper.getInstance().getCardUserId()) : sessionModelListTemp;
        int count = 0;
        int countWaiting = 0;
        int countWaitingPerson = 0;
        if (sessionModelList.size() == 0) {
            ViewUtils.showUnReadDot(tvWaitingCount, countWaiting);
            return;
        }
        for (SessionModel item : sessionModelList) {
            count += item.getItemCnt();
            if (isWaiting(item.getConsultStatus())) {
                countWaitingPerson++;
                countWaiting += item.getItemCnt();
            }
        }
        onConsultCountSuccess(countWaitingPerson);
        ViewUtils.showUnReadDot(tvWaitingCount, countWaiting);
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            DoctorTask.getInstance().getInquiryListener().updateUnreadMsgCount(count);
        }
        IconBadgeUtils.showUnRead(getContext(), count);
    }

    private boolean isSHowInSession(String msgType, String switchId) {
        boolean isCurrentDept = true;
        SwitchDeptEntity entity = getCurrentSwitchDeptEntity();
        if (entity != null && !TextUtils.isEmpty(entity.getSwitchId())) {
            if (!TextUtils.equals(switchId, entity.getSwitchId())) {
                isCurrentDept = false;
            }
        }
        return ("03".equals(msgType) || "04".equals(msgType) ||
                "05".equals(msgType) || "06".equals(msgType) ||
                "07".equals(msgType) || "08".equals(msgType) ||
                "09".equals(msgType) || "99".equals(msgType) ||
                "12".equals(msgType) ||
                "10".equals(msgType)) && isCurrentDept;
    }

    private boolean isWaiting(String msgType) {
        return "01".equals(msgType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPageNo++;
        loadMessageList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNo = 1;
        loadMessageList();
    }

    private boolean isRefreshing() {
        return mSmartRefreshLayout.getState() == RefreshState.Refreshing;
    }

    private boolean isLoading() {
        return mSmartRefreshLayout.getState() == RefreshState.Loading;
    }
}
