/*
 * Shows a tappable male or female body figure that the user can flip between front and back or
 * zoom into a head view, and loads a paged symptom list into a popup that slides in from the right
 * when a region is tapped. Sex and age arrive through a SelectSexAndAgeEvent on the main thread;
 * they decide which figure is visible and are sent with every symptom query. A region tap sets
 * mPartId, builds a new popup and adapter, sets the popup title and calls refresh. getSymptomList
 * hands the query map to the presenter, and afterGetSymptomList fills the adapter, advances the
 * page counter and shows the popup only after a first page arrives. Load-more requests reuse the
 * same part, sex and age and ask for the next page. The go-back icon and onBackPressed both leave
 * the head view through backToWholeBody.
 */
package com.taltalio.smartguidance.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.YHScreenUtils;
import com.blankj.utilcode.util.YHToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.smartguidance.R;
import com.taltalio.smartguidance.activity.OtherSymptomActivity;
import com.taltalio.smartguidance.entity.SymptomEntity;
import com.taltalio.smartguidance.entity.TopBodyPartEntity;
import com.taltalio.smartguidance.event.SelectSexAndAgeEvent;
import com.taltalio.smartguidance.mvp_p.BodyFigurePresenter;
import com.taltalio.smartguidance.mvp_v.BodyFigureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人体按部位Fragment
 */
public class BodyFigureFragment extends BaseFragment<BodyFigurePresenter> implements BodyFigureView {

    private ImageView ivChangeSide;
    private ImageView ivWholeBodyMale;
    private ImageView ivWholeBodyFemale;

    private RelativeLayout rlytBodyMale;
    private RelativeLayout rlytBodyFemale;
    /**
     * rlytBody and rlytHead are shown one at a time: the head handlers and backToWholeBody always
     * make one VISIBLE and the other GONE.
     */
    private RelativeLayout rlytBody;

    /**
     * Tap targets over the whole-body images, wired in setBodyViewListener. The head, chest,
     * abdomen and genital-or-hip targets read the current side flag to pick a part or to ignore
     * the tap.
     */
    private View viewHeadMale;
    private View viewNeckMale;
    private View viewChestMale;
    private View viewAbdomenMale;
    // 男性生殖器或臀部
    private View viewGenitalsOrHipMale;
    private View viewUpperLimbLeftMale;
    private View viewUpperLimbRightMale;
    private View viewLegMale;
    private View viewHeadFemale;
    private View viewNeckFemale;
    private View viewChestFemale;
    private View viewAbdomenFemale;
    // 女性生殖器或臀部
    private View viewGenitalsOrHipFemale;
    private View viewUpperLimbLeftFemale;
    private View viewUpperLimbRightFemale;
    private View viewLegFemale;

    // 按回全身按钮
    private ImageView ivGoBack;

    private RelativeLayout rlytHead;
    private RelativeLayout rlytHeadMale;
    private RelativeLayout rlytHeadFemale;

    /**
     * Tap targets in the zoomed head view. Each one sets a part id and opens the symptom popup;
     * the left and right eye send the same id, and so do the left and right ear.
     */
    private View viewFaceMale;
    private View viewBrainMale;
    private View viewEyeLeftMale;
    private View viewEyeRightMale;
    private View viewNoseMale;
    private View viewEarLeftMale;
    private View viewEarRightMale;
    private View viewMouthMale;
    private View viewThroatMale;

    private View viewFaceFemale;
    private View viewBrainFemale;
    private View viewEyeLeftFemale;
    private View viewEyeRightFemale;
    private View viewNoseFemale;
    private View viewEarLeftFemale;
    private View viewEarRightFemale;
    private View viewMouthFemale;
    private View viewThroatFemale;

    // 男性人体正面为true,背面为false
    private boolean mMaleIsFront = true;
    // 女性人体正面为true,背面为false
    private boolean mFemaleIsFront = true;

    // ====右侧弹窗渲染数据对象=====
    private PopupWindow mPopupWindow;
    private TextView tvBodyPart;
    private ImageView ivClose;
    private RecyclerView rvSymptom;
    /**
     * Zero-based page index sent as pageNum. refresh resets it to 0, and it advances by one only
     * after a non-empty page arrives.
     */
    private int mNextRequestPage = 0;
    // 适配器
    private BaseQuickAdapter<SymptomEntity.Symptom, BaseViewHolder> mAdapterSymptom;
    /**
     * Null until the first SelectSexAndAgeEvent arrives. While it is null, the flip button and
     * setBodyFigureBySex do nothing, and the query sends a null peopleSex.
     */
    private String mSelectedSex;
    /**
     * Set only from a non-empty event age, so an earlier age survives an event without one. It is
     * sent as ageRange and passed to OtherSymptomActivity.
     */
    private String mSelectedAge;
    /**
     * Replaced by afterQueryTopBodyPartList only when a non-empty list arrives; otherwise the
     * previous contents stay.
     */
    private List<TopBodyPartEntity.TopBodyPart> mTopBodyPartList = new ArrayList<>();
    /**
     * Part id of the last tapped region. Load-more requests reuse it, so follow-up pages always
     * belong to the most recent tap.
     */
    private String mPartId;
    /**
     * True while the pending request is a first page started by refresh, false for load-more.
     * afterGetSymptomList uses it to choose between replacing and appending data, and to decide
     * whether to show the popup.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.guidance_fragment_body_figure;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        rlytBodyMale = (RelativeLayout) rootView.findViewById(R.id.rlyt_body_male);
        rlytBodyFemale = (RelativeLayout) rootView.findViewById(R.id.rlyt_body_female);
        ivChangeSide = (ImageView) rootView.findViewById(R.id.iv_change_side);
        ivWholeBodyMale = (ImageView) rootView.findViewById(R.id.iv_whole_body_male);
        ivWholeBodyFemale = (ImageView) rootView.findViewById(R.id.iv_whole_body_female);
        // 点击切换人体正/反面按钮
        ivChangeSide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 点击切换按钮时,根据不同的性别来切换对应的人体正面或反面
                if (TextUtils.equals("1", mSelectedSex)) {
                    if (mMaleIsFront) {
                        ivWholeBodyMale.setImageResource(R.drawable.guidance_ic_body_male_back);
                        mMaleIsFront = false;
                    } else {
                        ivWholeBodyMale.setImageResource(R.drawable.guidance_ic_body_male_front);
                        mMaleIsFront = true;
                    }
                } else if (TextUtils.equals("2", mSelectedSex)) {
                    if (mFemaleIsFront) {
                        ivWholeBodyFemale.setImageResource(R.drawable.guidance_ic_body_female_back);
                        mFemaleIsFront = false;
                    } else {
                        ivWholeBodyFemale.setImageResource(R.drawable.guidance_ic_body_female_front);
                        mFemaleIsFront = true;
                    }
                }
            }
        });

        // initHeadView must run before setBodyViewListener, because that method also attaches
        // listeners to the face, eye, ear and other head targets found by initHeadView; in the
        // other order those fields would still be null.
        initBodyView();
        initHeadView();
        setBodyViewListener();
        setHeadViewListener();
    }

    private void initBodyView() {
        rlytBody = (RelativeLayout) rootView.findViewById(R.id.rlyt_body);

        viewHeadMale = rootView.findViewById(R.id.view_head_male);
        viewNeckMale = rootView.findViewById(R.id.view_neck_male);
        viewChestMale = rootView.findViewById(R.id.view_chest_male);
        viewAbdomenMale = rootView.findViewById(R.id.view_abdomen_male);
        viewGenitalsOrHipMale = rootView.findViewById(R.id.view_genitals_or_hip_male);
        viewUpperLimbLeftMale = rootView.findViewById(R.id.view_upper_limb_left_male);
        viewUpperLimbRightMale = rootView.findViewById(R.id.view_upper_limb_right_male);
        viewLegMale = rootView.findViewById(R.id.view_leg_male);

        viewHeadFemale = rootView.findViewById(R.id.view_head_female);
        viewNeckFemale = rootView.findViewById(R.id.view_neck_female);
        viewChestFemale = rootView.findViewById(R.id.view_chest_female);
        viewAbdomenFemale = rootView.findViewById(R.id.view_abdomen_female);
        viewGenitalsOrHipFemale = rootView.findViewById(R.id.view_genitals_or_hip_female);
        viewUpperLimbLeftFemale = rootView.findViewById(R.id.view_upper_limb_left_female);
        viewUpperLimbRightFemale = rootView.findViewById(R.id.view_upper_limb_right_female);
        viewLegFemale = rootView.findViewById(R.id.view_leg_female);
    }

    private void setBodyViewListener() {
        // The head zooms in only on the front side. If the body view is showing, it is swapped for
        // the male head view; otherwise the body view comes back with the male figure. On the back
        // side the tap is ignored.
        viewHeadMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMaleIsFront) {
                    if (rlytBody.getVisibility() == View.VISIBLE) {
                        rlytBody.setVisibility(View.GONE);
                        rlytHead.setVisibility(View.VISIBLE);
                        rlytHeadMale.setVisibility(View.VISIBLE);
                        rlytHeadFemale.setVisibility(View.GONE);
                    } else {
                        rlytBody.setVisibility(View.VISIBLE);
                        rlytHead.setVisibility(View.GONE);
                        rlytBodyMale.setVisibility(View.VISIBLE);
                        rlytBodyFemale.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Same toggle as the male head handler, but it shows the female head view or the female
        // figure, and it is gated by mFemaleIsFront.
        viewHeadFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFemaleIsFront) {
                    if (rlytBody.getVisibility() == View.VISIBLE) {
                        rlytBody.setVisibility(View.GONE);
                        rlytHead.setVisibility(View.VISIBLE);
                        rlytHeadMale.setVisibility(View.GONE);
                        rlytHeadFemale.setVisibility(View.VISIBLE);
                    } else {
                        rlytBody.setVisibility(View.VISIBLE);
                        rlytHead.setVisibility(View.GONE);
                        rlytBodyMale.setVisibility(View.GONE);
                        rlytBodyFemale.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 请求获取对应部位的症状列表,并且显示出来
        viewFaceMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each region handler follows the same order: set mPartId, build a new popup with
                // initRightDialog, set its title, then refresh. setText needs the tvBodyPart of
                // the new popup, and refresh needs the new adapter.
                mPartId = "000000000000000000000000000011";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_face);
                refresh();
            }
        });

        viewBrainMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000010";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_brain);
                refresh();
            }
        });

        viewEyeLeftMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000013";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_eye);
                refresh();
            }
        });

        viewEyeRightMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right eye sends the same part id as the left eye, so both open the same
                // symptom list.
                mPartId = "000000000000000000000000000013";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_eye);
                refresh();
            }
        });

        viewEarLeftMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000008";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_ear);
                refresh();
            }
        });

        viewEarRightMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000008";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_ear);
                refresh();
            }
        });

        viewNoseMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000007";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_nose);
                refresh();
            }
        });

        viewMouthMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000009";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_mouth);
                refresh();
            }
        });

        viewThroatMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000012";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_throat);
                refresh();
            }
        });

        viewNeckMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000014";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_neck);
                refresh();
            }
        });

        viewChestMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the back side the chest and abdomen targets send the same id and are both
                // labelled as back.
                if (mMaleIsFront) {
                    mPartId = "000000000000000000000000000017";
                    initRightDialog();
                    tvBodyPart.setText(R.string.guidance_chest);
                } else {
                    mPartId = "000000000000000000000000000086";
                    initRightDialog();
                    tvBodyPart.setText(R.string.guidance_back);
                }
                refresh();
            }
        });

        viewAbdomenMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMaleIsFront) {
                    mPartId = "000000000000000000000000000024";
                    initRightDialog();
                    tvBodyPart.setText(R.string.guidance_abdomen);
                } else {
                    mPartId = "000000000000000000000000000086";
                    initRightDialog();
                    tvBodyPart.setText(R.string.guidance_back);
                }
                refresh();
            }
        });

        viewGenitalsOrHipMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The front side sends the male genital part id; the back side sends the hip id,
                // which the female figure also uses.
                if (mMaleIsFront) {
                    mPartId = "000000000000000000000000000062";
                    initRightDialog();
                    tvBodyPart.setText(R.string.guidance_male_genital);
                } else {
                    mPartId = "000000000000000000000000000038";
                    initRightDialog();
                    tvBodyPart.setText(R.string.guidance_hip);
                }
                refresh();
            }
        });

        viewUpperLimbLeftMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both upper-limb targets share one id and one label, whichever side is showing.
                mPartId = "000000000000000000000000000040";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_upper_limb);
                refresh();
            }
        });

        viewUpperLimbRightMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000040";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_upper_limb);
                refresh();
            }
        });

        viewLegMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000046";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_leg);
                refresh();
            }
        });

        viewFaceFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000011";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_face);
                refresh();
            }
        });

        viewBrainFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000010";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_brain);
                refresh();
            }
        });

        viewEyeLeftFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000013";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_eye);
                refresh();
            }
        });

        viewEyeRightFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000013";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_eye);
                refresh();
            }
        });

        viewEarLeftFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000008";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_ear);
                refresh();
            }
        });

        viewEarRightFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000008";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_ear);
                refresh();
            }
        });

        viewNoseFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000007";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_nose);
                refresh();
            }
        });

        viewMouthFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000009";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_mouth);
                refresh();
            }
        });

        viewThroatFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000012";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_throat);
                refresh();
            }
        });

        viewNeckFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000014";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_neck);
                refresh();
            }
        });

        viewChestFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFemaleIsFront) {
                    mPartId = "000000000000000000000000000017";
                    initRightDialog();
                    tvBodyPart.setText(R.string.guidance_chest);
                } else {
                    mPartId = "000000000000000000000000000086";
                    initRightDialog();
                    tvBodyPart.setText(R.string.guidance_back);
                }
                refresh();
            }
        });

        viewAbdomenFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFemaleIsFront) {
                    mPartId = "000000000000000000000000000024";
                    initRightDialog();
                    tvBodyPart.setText(R.string.guidance_abdomen);
                } else {
                    mPartId = "000000000000000000000000000086";
                    initRightDialog();
                    tvBodyPart.setText(R.string.guidance_back);
                }
                refresh();
            }
        });

        viewGenitalsOrHipFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFemaleIsFront) {
                    // The front-side id here differs from the male genital id, while the back-side
                    // hip id is the same for both sexes.
                    mPartId = "000000000000000000000000000084";
                    initRightDialog();
                    tvBodyPart.setText(R.string.guidance_female_genital);
                } else {
                    mPartId = "000000000000000000000000000038";
                    initRightDialog();
                    tvBodyPart.setText(R.string.guidance_hip);
                }
                refresh();
            }
        });

        viewUpperLimbLeftFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000040";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_upper_limb);
                refresh();
            }
        });

        viewUpperLimbRightFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000040";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_upper_limb);
                refresh();
            }
        });

        viewLegFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPartId = "000000000000000000000000000046";
                initRightDialog();
                tvBodyPart.setText(R.string.guidance_leg);
                refresh();
            }
        });
    }

    private void initHeadView() {
        ivGoBack = (ImageView) rootView.findViewById(R.id.iv_go_back);
        rlytHead = (RelativeLayout) rootView.findViewById(R.id.rlyt_head);
        rlytHeadMale = (RelativeLayout) rootView.findViewById(R.id.rlyt_head_male);
        rlytHeadFemale = (RelativeLayout) rootView.findViewById(R.id.rlyt_head_female);

        viewFaceMale = rootView.findViewById(R.id.view_face_male);
        viewBrainMale = rootView.findViewById(R.id.view_brain_male);
        viewEyeLeftMale = rootView.findViewById(R.id.view_eye_left_male);
        viewEyeRightMale = rootView.findViewById(R.id.view_eye_right_male);
        viewNoseMale = rootView.findViewById(R.id.view_nose_male);
        viewEarLeftMale = rootView.findViewById(R.id.view_ear_left_male);
        viewEarRightMale = rootView.findViewById(R.id.view_ear_right_male);
        viewMouthMale = rootView.findViewById(R.id.view_mouth_male);
        viewThroatMale = rootView.findViewById(R.id.view_throat_male);

        viewFaceFemale = rootView.findViewById(R.id.view_face_female);
        viewBrainFemale = rootView.findViewById(R.id.view_brain_female);
        viewEyeLeftFemale = rootView.findViewById(R.id.view_eye_left_female);
        viewEyeRightFemale = rootView.findViewById(R.id.view_eye_right_female);
        viewNoseFemale = rootView.findViewById(R.id.view_nose_female);
        viewEarLeftFemale = rootView.findViewById(R.id.view_ear_left_female);
        viewEarRightFemale = rootView.findViewById(R.id.view_ear_right_female);
        viewMouthFemale = rootView.findViewById(R.id.view_mouth_female);
        viewThroatFemale = rootView.findViewById(R.id.view_throat_female);
    }

    private void setHeadViewListener() {
        // The boolean result of backToWholeBody is ignored here; it matters only for
        // onBackPressed.
        ivGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToWholeBody();
            }
        });
    }

    /**
     * Returns true only when the head view was showing and has been switched back.
     * setBodyFigureBySex then reselects the figure and head container for the current sex, so both
     * match the sex again.
     */
    private boolean backToWholeBody() {
        if (rlytHead.getVisibility() == View.VISIBLE) {
            rlytBody.setVisibility(View.VISIBLE);
            rlytHead.setVisibility(View.GONE);
            setBodyFigureBySex();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showToast(String errMsg) {
        ToastUtils.showHint(errMsg);
    }

    /**
     * 性别与年龄选择完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectSexAndAgeEvent msg) {
        // 从EventBus传过来的性别值，如果是1为男性，2为女性
        mSelectedSex = msg.sex;
        // Sex is overwritten even when the event carries none, and the figure is reselected at
        // once. A value other than "1" or "2" leaves the visibility as it was.
        setBodyFigureBySex();
        if (!TextUtils.isEmpty(msg.age)) {
            mSelectedAge = msg.age;
        }
    }

    /**
     * Keeps the body figure and the head view on the same sex by toggling the male and female
     * containers of both together.
     */
    private void setBodyFigureBySex() {
        if (TextUtils.equals("1", mSelectedSex)) {
            rlytBodyMale.setVisibility(View.VISIBLE);
            rlytBodyFemale.setVisibility(View.GONE);
            rlytHeadMale.setVisibility(View.VISIBLE);
            rlytHeadFemale.setVisibility(View.GONE);
        } else if (TextUtils.equals("2", mSelectedSex)) {
            rlytBodyMale.setVisibility(View.GONE);
            rlytBodyFemale.setVisibility(View.VISIBLE);
            rlytHeadMale.setVisibility(View.GONE);
            rlytHeadFemale.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh popup, adapter and title views on every call and replaces the previous
     * mPopupWindow. Afterwards tvBodyPart, ivClose, rvSymptom and mAdapterSymptom all refer to the
     * new popup.
     */
    private void initRightDialog() {
        View popupWindowView = getLayoutInflater().inflate(R.layout.guidance_dialog_select_symptom, null);
        ColorDrawable dw = new ColorDrawable(0xffffff);
        tvBodyPart = (TextView) popupWindowView.findViewById(R.id.tv_body_part);

        ivClose = (ImageView) popupWindowView.findViewById(R.id.iv_close);
        rvSymptom = (RecyclerView) popupWindowView.findViewById(R.id.rv_symptom);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing triggers popupDismissListener, which restores the window alpha.
                mPopupWindow.dismiss();
            }
        });

        // 创建适配器对象
        mAdapterSymptom = new BaseQuickAdapter<SymptomEntity.Symptom, BaseViewHolder>(R.layout.guidance_item_symptom) {
            @Override
            protected void convert(BaseViewHolder helper, SymptomEntity.Symptom item) {
                helper.setText(R.id.tv_symptom_name, item.getSymptomName());
            }
        };
        mAdapterSymptom.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is dismissed first so the dim is lifted before the next screen opens.
                // The tapped symptom's name and id, plus the current age and sex, are passed to
                // OtherSymptomActivity.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                Intent intent = OtherSymptomActivity.getInstance
                        (mAdapterSymptom.getData().get(position).getSymptomName(),
                                mAdapterSymptom.getData().get(position).getSymptomId(),
                                mSelectedAge,
                                mSelectedSex);
                AppManager.getInstance().startActivity(getActivity(), intent);
            }
        });
        // 加载更多
        mAdapterSymptom.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvSymptom);
        rvSymptom.setAdapter(mAdapterSymptom);

        //获取屏幕的宽
        mPopupWindow = new PopupWindow(popupWindowView, YHScreenUtils.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setAnimationStyle(R.style.RightFade);
        mPopupWindow.setBackgroundDrawable(dw);
        //设置弹窗消失时将背景色变回
        mPopupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches on the popup content unconsumed, so its child
                // views still receive them.
                return false;
            }
        });
    }

    private void showRightDialog() {
        // Gravity.RIGHT places the popup at the right edge with a y offset of 500, using the male
        // chest view only as the parent for showAtLocation. The activity window is then dimmed to
        // half alpha.
        mPopupWindow.showAtLocation(viewChestMale, Gravity.RIGHT, 0, 500);
        backgroundAlpha(0.5f);
    }

    /**
     * 刷新
     */
    private void refresh() {
        // The flag and page reset come before the request, so afterGetSymptomList treats the reply
        // as page 0. Load-more is disabled so it cannot fire while the first page is pending.
        isRefresh = true;
        showDialog();
        mNextRequestPage = 0;
        mAdapterSymptom.setEnableLoadMore(false);
        getSymptomList();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page number keeps the value left by the last non-empty reply, so this asks for the
        // page after those already shown.
        isRefresh = false;
        getSymptomList();
    }

    private void getSymptomList() {
        // Sex and age may be null if no event has arrived yet. pageSize 20 must match the size <
        // 20 check in afterGetSymptomList, which decides whether more pages exist.
        Map map = new HashMap();
        map.put("partId", mPartId);
        map.put("peopleSex", mSelectedSex);
        map.put("ageRange", mSelectedAge);
        map.put("pageNum", "" + mNextRequestPage);
        map.put("pageSize", "20");
        getPresenter().getSymptomList(map);
    }

    /**
     * Runs on every dismissal, whether from the close icon, an item tap or otherwise, and undoes
     * the dim set by showRightDialog.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.5 while the popup is showing and 1
        // after it closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);

    }

    @Override
    public void afterQueryTopBodyPartList(List<TopBodyPartEntity.TopBodyPart> data) {
        // A null or empty list keeps the previous contents instead of clearing them.
        if (data != null && data.size() != 0) {
            mTopBodyPartList.clear();
            mTopBodyPartList.addAll(data);
        }
    }

    @Override
    public void afterGetSymptomList(List<SymptomEntity.Symptom> data) {
        // On an empty response the page counter does not advance and the list is not touched. On
        // refresh the popup stays hidden; on load-more the list is marked as ended.
        if (data == null || data.size() == 0) {
            if (!isRefresh) {
                mAdapterSymptom.loadMoreEnd(false);
                YHToastUtils.showShort(R.string.guidance_no_more_data);
            } else {
                ToastUtils.showHint(R.string.guidance_get_symptom_list_fail);
            }
        } else {
            // The counter advances once per non-empty page: after pages 0 and 1 it is 2, so the
            // next load-more asks for pageNum 2.
            mNextRequestPage += 1;
            int size = data.size();
            if (isRefresh) {
                if (size == 0) {
                    mAdapterSymptom.setNewData(new ArrayList<>());
                } else {
                    mAdapterSymptom.setNewData(data);
                }
            } else {
                if (size > 0) {
                    mAdapterSymptom.addData(data);
                }
            }
            // Example: 45 symptoms arrive as 20, 20 and 5. The first two pages call
            // loadMoreComplete, and the page of 5 ends loading with a no-more-data toast.
            if (size < 20) {
                // 第一页如果不够一页就不显示没有更多数据布局
                mAdapterSymptom.loadMoreEnd(isRefresh);
                if (!isRefresh) {
                    YHToastUtils.showShort(R.string.guidance_no_more_data);
                }
            } else {
                mAdapterSymptom.loadMoreComplete();
            }
            // Load-more is re-enabled only here, after a first page has filled the adapter, which
            // undoes the disable done in refresh.
            if (isRefresh) {
                mAdapterSymptom.setEnableLoadMore(true);
            }
            // 显示右侧弹出框
            if (isRefresh) {
                // The popup appears only once the first page is in the adapter; load-more pages
                // update the list that is already showing.
                showRightDialog();
            }
        }
    }

    /**
     * Returns true when the head view was switched back to the whole body, and false when the body
     * view was already showing, so the caller can tell whether the press was used.
     */
    public boolean onBackPressed() {
        return backToWholeBody();
    }
}
