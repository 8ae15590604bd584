/*
 * Renders the opening card of a consultation. It shows the patient's base info line, the symptom
 * description and a grid of attached images that opens a full-screen viewer when tapped. For
 * doctors only, it also shows a first-visit/return-visit tag when a boolean resource allows it,
 * and a three-column label grid. Label widths come from MySpanSizeLookup, which reads the label
 * adapter created during the same bind, so bindContentView must set the adapter before the grid
 * lays out.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.ImMessage.attachment.StartInquaryAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.ShowImageActivity;
import com.taltalio.inquiry.adapter.ImImageAdapter;
import com.taltalio.inquiry.adapter.LabelAdapter;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.ArrayList;

/**
 * 发起咨询
 */
public class StartInquiryHolder extends MsgViewHolderBase {


    private StartInquaryAttachment attachment;
    private LabelAdapter mLabelAdapter;
    /**
     * One lookup instance is reused across binds. It always reads whichever mLabelAdapter was set
     * most recently.
     */
    private MySpanSizeLookup mMySpanSizeLookup = new MySpanSizeLookup();
    /**
     * 基本信息
     */
    private TextView mTvBaseInfo;
    /**
     * 描述
     */
    private TextView mTvDesc;
    /**
     * 首次就诊（医生端显示）
     */
    private TextView mFirstConsult;
    /**
     * 图片
     */
    private GridView mGvImages;
    /**
     * 标签
     */
    private RecyclerView rvLabels;

    public StartInquiryHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_link_image;
    }

    @Override
    protected void inflateContentView() {
        mTvBaseInfo = (TextView) view.findViewById(R.id.tv_baseinfo);
        mTvDesc = (TextView) view.findViewById(R.id.tv_desc);
        mGvImages = (GridView) view.findViewById(R.id.gv_images);
        mFirstConsult = (TextView) view.findViewById(R.id.tv_is_first_consult);
        rvLabels = (RecyclerView) view.findViewById(R.id.rvLabels);

    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected void bindContentView() {
        attachment = (StartInquaryAttachment) message.getAttachment();
        // For example, "A", "F" and 30 give "A  F  30岁".
        setHtmlText(mTvBaseInfo, attachment.getPatientName() + "  " + attachment.getSex() + "  " + attachment.getAge() + "岁");
        if (!StringUtil.isEmpty(attachment.getSymptomDesc())) {
            setHtmlText(mTvDesc, attachment.getSymptomDesc());
        } else {
            // Cleared explicitly so that a recycled view does not keep an earlier patient's
            // description.
            mTvDesc.setText("");
        }
        // Patients skip this whole block, so the first-visit view and the label grid keep whatever
        // visibility the layout or an earlier bind left them.
        if (UserHelper.getInstance().isDoctor()) {
            // A bool resource decides per build whether doctors see the first-visit tag.
            if (context.getResources().getBoolean(R.bool.inquiry_doctor_show_first_time_consult)) {
                mFirstConsult.setVisibility(View.VISIBLE);
                mFirstConsult.setText(attachment.isFirstTimeConsult() ? "首次就诊" : "再次就诊");
            } else {
                // INVISIBLE hides the tag but keeps its space in the layout, unlike GONE.
                mFirstConsult.setVisibility(View.INVISIBLE);
            }

            if (attachment.getLabels() != null && attachment.getLabels().size() > 0) {
                rvLabels.setVisibility(View.VISIBLE);
                // The label grid has three columns, and each label takes one to three of them
                // according to its length.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                gridLayoutManager.setSpanSizeLookup(mMySpanSizeLookup);
                rvLabels.setLayoutManager(gridLayoutManager);
                if (attachment.getLabels() != null) {
                    // A new adapter is built on every bind from the current message's labels.
                    mLabelAdapter = new LabelAdapter(context, attachment.getLabels());
                    rvLabels.setAdapter(mLabelAdapter);
                }
            } else {
                rvLabels.setVisibility(View.GONE);
            }
        }
        if (attachment.getImgurl() != null && attachment.getImgurl().size() > 0) {
            mGvImages.setVisibility(View.VISIBLE);
            // A new image adapter is made for each bind with the current URL list and the
            // per-image item layout.
            ImImageAdapter imImageAdapter = new ImImageAdapter(context, attachment.getImgurl(), R.layout.inquiry_item_im_desc_image);
            mGvImages.setAdapter(imImageAdapter);
            mGvImages.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(context, ShowImageActivity.class);
                Bundle bundle = new Bundle();
                // The URLs are copied into an ArrayList because Bundle.putStringArrayList accepts
                // only that type. The tapped position goes along so the viewer opens on that
                // image.
                ArrayList<String> list = new ArrayList<>();
                list.addAll(attachment.getImgurl());
                bundle.putStringArrayList("list_image", list);
                bundle.putInt("index", position);
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
            });
        } else {
            mGvImages.setVisibility(View.GONE);
        }
    }

    /**
     * Picks a label's span from its character count. More than 15 characters takes all 3 columns,
     * 10 to 15 takes 2, and under 10 takes 1. For example, a 12-character label takes 2 columns,
     * leaving room beside it for one short label.
     */
    private class MySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            int length = mLabelAdapter.getItem(position).length();
            if (length > 15) {
                return 3;
            } else if (length >= 10) {
                return 2;
            } else {
                return 1;
            }
        }
    }
}
