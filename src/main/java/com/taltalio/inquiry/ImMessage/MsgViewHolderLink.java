/*
 * Renders a chat message whose attachment is a PatientDescAttachment as a card showing name, sex
 * and age, a description, and a grid of images. inflateContentView caches the three views from the
 * layout given by getContentResId. bindContentView then fills them from the current message's
 * attachment, so it depends on those views having been found first.
 */
package com.taltalio.inquiry.ImMessage;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.ImImageAdapter;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MsgViewHolderLink extends MsgViewHolderBase{

    private TextView mTvBaseInfo;
    private TextView mTvDesc;
    private GridView mGvImages;
    private PatientDescAttachment attachment;

    public MsgViewHolderLink(BaseMultiItemFetchLoadAdapter adapter){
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
    }

    @Override
    protected void bindContentView() {
        // The cast assumes this holder is only bound to messages parsed as PATIEND_DESC; any other
        // attachment class throws ClassCastException.
        attachment = (PatientDescAttachment)message.getAttachment();
        // The fields are joined with two spaces and "岁" is appended to the age, so an age of 30
        // ends the line with "  30岁".
        setHtmlText(mTvBaseInfo,attachment.getName()+"  "+attachment.getSex()+"  "+attachment.getAge()+"岁");
        // When the description is empty, mTvDesc is cleared.
        if(!StringUtil.isEmpty(attachment.getDesc())) {
            setHtmlText(mTvDesc, attachment.getDesc());
        }else {
            mTvDesc.setText("");
        }
        if(!StringUtil.isEmpty(attachment.getImageUrl())) {
            // The image field is a comma-separated URL list: "a.jpg,b.jpg" becomes two grid items.
            // split drops trailing empty strings, so a value made only of commas yields a
            // zero-length array and the grid is hidden.
            String[] images = attachment.getImageUrl().split(",");
            if(images.length > 0) {
                mGvImages.setVisibility(View.VISIBLE);
                List<String> imgData = new ArrayList<String>();
                imgData.addAll(Arrays.asList(images));
                // A fresh adapter is set on each bind, replacing any images from the message this
                // holder showed before.
                ImImageAdapter adapter = new ImImageAdapter(context, imgData, R.layout.inquiry_item_im_desc_image);
                mGvImages.setAdapter(adapter);
            }else {
                mGvImages.setVisibility(View.GONE);
            }
        }else {
            mGvImages.setVisibility(View.GONE);
        }
    }

    /**
     * Clicking the card does nothing.
     */
    @Override
    protected void onItemClick() {

    }
}
