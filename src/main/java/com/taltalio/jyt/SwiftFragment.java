/*
 * Renders one onboarding page whose index comes from the fragment arguments. getInstance stores
 * the index, and doInitView reads it back to choose the title, subtitle, line colour and image.
 * Only index 2 shows the submit button, which stores false under SP_SPLASH_SCANED and opens
 * MainActivity.
 */
package com.taltalio.jyt;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.jyt.base.BaseFragment;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;

public class SwiftFragment extends BaseFragment {

    @BindView(R.id.swift_title)
    TextView mTitle;
    @BindView(R.id.swift_subtitle)
    TextView mSubTitle;
    @BindView(R.id.swift_image)
    ImageView mImage;
    @BindView(R.id.swift_submit)
    Button mSubmit;
    @BindView(R.id.swift_line)
    View mLine;

    /**
     * Putting the index in the arguments bundle rather than a field lets the page read it back in
     * doInitView, including after the framework recreates the fragment.
     */
    public static SwiftFragment getInstance(int position){
        SwiftFragment swiftFragment = new SwiftFragment();
        Bundle args = new Bundle();
        args.putInt("position",position);
        swiftFragment.setArguments(args);
        return swiftFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_swift;
    }

    @Override
    public void doInitView(View contentView) {
        Bundle args = getArguments();
        // Indices outside 0 to 2 match no case and leave the layout's default content; a fragment
        // not created through getInstance has no arguments here.
        int position = args.getInt("position");
        switch (position){
            case 0:
                mTitle.setText("预约挂号");
                mSubTitle.setText("在线一键 预约名医");
                mLine.setBackgroundColor(getResources().getColor(R.color.theme));
                mImage.setImageResource(R.drawable.swift_image_1);
                // INVISIBLE keeps the button's space, so the first two pages line up with the
                // third, where the button is shown.
                mSubmit.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTitle.setText("查看报告单");
                mSubTitle.setText("足不出户 随时查看");
                mLine.setBackgroundColor(getResources().getColor(R.color.orange));
                mImage.setImageResource(R.drawable.swift_image_2);
                mSubmit.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTitle.setText("亲情账号");
                mSubTitle.setText("一人绑定 全家通用");
                mLine.setBackgroundColor(getResources().getColor(R.color.green));
                mImage.setImageResource(R.drawable.swift_image_3);
                mSubmit.setVisibility(View.VISIBLE);
                // Same exit as SplashActivity's button, with getActivity() passed as the context
                // to finish.
                mSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPHelper.put("SP_SPLASH_SCANED", false);
                        IntentUtil.startActivityWithFinish(getActivity(), MainActivity.class);
                    }
                });
                break;
        }
    }
}
