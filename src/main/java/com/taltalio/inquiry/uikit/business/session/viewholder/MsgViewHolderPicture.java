/*
 * Draws a picture message from the local file path in its ImageAttachment through Glide. A tap
 * opens ShowImageActivity with that single path.
 */
package com.taltalio.inquiry.uikit.business.session.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.ShowImageActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * A picture message; a tap shows the picture full screen.
 */
public class MsgViewHolderPicture extends MsgViewHolderBase {

    private ImageView thumbnail;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void inflateContentView() {
        thumbnail = findViewById(R.id.message_item_thumb_thumbnail);
    }

    @Override
    protected void bindContentView() {
        // With no image attachment or no path, the failure image is shown without calling Glide.
        String path = path();
        if (path == null) {
            thumbnail.setImageResource(R.drawable.nim_default_img_failed);
            return;
        }
        // The placeholder shows while the file loads, and the failure image shows if the load
        // fails.
        Glide.with(context).load(new File(path))
                .apply(new RequestOptions().placeholder(R.drawable.nim_default_img).error(R.drawable.nim_default_img_failed))
                .into(thumbnail);
    }

    /**
     * Null for any attachment that is not an ImageAttachment; otherwise whatever getPath returns.
     */
    private String path() {
        if (message.getAttachment() instanceof ImageAttachment) {
            return ((ImageAttachment) message.getAttachment()).getPath();
        }
        return null;
    }

    @Override
    protected void onItemClick() {
        String path = path();
        if (path == null) {
            return;
        }
        // ShowImageActivity gets a bundle under "bundle" holding a one-item list and index 0, so
        // the tapped picture opens first.
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list_image", list);
        bundle.putInt("index", 0);
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }
}
