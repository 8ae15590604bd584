/*
 * Lists system notices page by page in a RecyclerView and acts on taps. The presenter loads page 1
 * at start and the next page each time the adapter asks for more. Results come back through
 * loadMessageList, which hands them, with the view and adapter, to DataLoadTemplateUtil.
 * mCurrentPageNo is the only paging state: onInitialization sets it to 1 and each further request
 * increments it first. Tapping a notice marks it read locally and through the presenter's
 * setHasRead, then may open a clinic list or a web page, depending on the notice's subtype and
 * redirect type.
 */
package com.taltalio.jyt.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.bean.MessageEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.adapter.SystemNoteAdapter;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.mvp_p.SystemNoticePresenter;
import com.taltalio.jyt.home.mvp_v.NoticeView;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;

import java.util.ArrayList;
import java.util.List;

public class SystemNoteActivity extends BaseActivity<SystemNoticePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, NoticeView {

    @BindView(R.id.rv_error_content)
    RecyclerView mSystemNoteContent;

    /**
     * Page number of the most recent request; it starts at 1, so the first load-more asks for page
     * 2.
     */
    private int mCurrentPageNo;

    private SystemNoteAdapter mSystemNoteAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_system_note;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("系统通知", R.color.topbar_text_color_black))
                .build();
        mCurrentPageNo = 1;
        // Starts with an empty list, and the empty-view layout is attached to the RecyclerView so
        // it can show when there are no notices.
        mSystemNoteAdapter = new SystemNoteAdapter(R.layout.item_system_note, new ArrayList<>());
        mSystemNoteAdapter.setEmptyView(R.layout.base_layout_empty, mSystemNoteContent);
        mSystemNoteContent.setAdapter(mSystemNoteAdapter);
        mSystemNoteAdapter.setOnLoadMoreListener(this, mSystemNoteContent);
        getPresenter().loadMessageList(mCurrentPageNo);
        mSystemNoteAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onLoadMoreRequested() {
        // Incremented before the call, so after pages 1 and 2 the next request is for page 3.
        mCurrentPageNo++;
        getPresenter().loadMessageList(mCurrentPageNo);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageEntity entity = mSystemNoteAdapter.getData().get(position);
        String messageType = entity.getMsgSubType();
        String redirectType = entity.getExecuType();
        //未读
        if (!entity.getStatus().equals("02")) {
            // Setting the status locally and refreshing only this row redraws it with status 02 at
            // once, without reloading the list.
            entity.setStatus("02");
            mSystemNoteAdapter.notifyItemChanged(position);
            getPresenter().setHasRead(entity.getId());
        }
        // Subtype 0109 with redirect type 02 opens the clinic list for the fixed clinic
        // Constant.JYT_HOSP_ID, named "示范诊所", and ignores any URL on the notice. Redirect types
        // other than 01 and 02 only mark the notice read.
        if ("0109".equals(messageType) && "02".equals(redirectType)) {
            MedicalGuideDTO medicalGuideDTO = new MedicalGuideDTO();
            medicalGuideDTO.setMerchName("示范诊所");
            medicalGuideDTO.setMerchId(Constant.JYT_HOSP_ID);
            ARouter.getInstance().build("/jyt/MisListActivity")
                    .withSerializable("medicalGuideDTO", medicalGuideDTO)
                    .navigation();
        }else if("01".equals(redirectType) && !TextUtils.isEmpty(entity.getRedirectUrl())){
            //H5页面
            StringBuilder builder = new StringBuilder(entity.getRedirectUrl());
            // Appends a PWEBAPPLOGIN parameter from PasswordTool to the notice URL with "&". For
            // example, "…?id=5" becomes "…?id=5&PWEBAPPLOGIN=<value>".
            builder.append("&").append("PWEBAPPLOGIN").append("=").
                    append(new PasswordTool().encryptWebMessage());
            // The notice title becomes the web page's title; this branch runs only for redirect
            // type 01 with a non-empty URL.
            ARouter.getInstance().build("/jyt/ShareWebViewActivity")
                    .withString("title", entity.getTitle())
                    .withString("url", builder.toString())
                    .navigation();
        }
    }

    @Override
    public void loadMessageList(List<MessageEntity> messageEntities) {
        // NoticeView callback that receives a loaded page. The same call serves page 1 and later
        // pages, with the list handling left to DataLoadTemplateUtil.
        DataLoadTemplateUtil.loadData(mSystemNoteContent, mSystemNoteAdapter, messageEntities);
    }
}
