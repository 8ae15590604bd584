/*
 * Shows the details of one disease. initData reads the id and name from the launching Intent, the
 * builder puts the name in a collapsing title bar, and initView looks up views in the custom child
 * layout. The presenter is then asked to load the disease by id, and the result comes back through
 * afterGetDiseaseById. Seven radio buttons act as tabs over the HTML sections, and
 * mLastCheckedPosition records which one is showing. A description that needs more than two lines
 * is cut to two lines with an arrow icon and toggles between short and full text when tapped.
 */
package com.taltalio.smartguidance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.smartguidance.R;
import com.taltalio.smartguidance.constant.UrlConstant;
import com.taltalio.smartguidance.entity.DiseaseDetailEntity;
import com.taltalio.smartguidance.mvp_p.DiseaseDetailPresenter;
import com.taltalio.smartguidance.mvp_v.DiseaseDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * @className: DiseaseDetailActivity
 * @description：疾病详情
 */

public class DiseaseDetailActivity extends BaseActivity<DiseaseDetailPresenter> implements DiseaseDetailView {
    /**
     * The description is collapsed only when it takes more than this many lines, and the collapsed
     * text keeps exactly this many lines.
     */
    private static final int MAX_LINES = 2;
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private TextView tvDiseaseDescription;
    private NestedScrollView mScrollView;
    /**
     * mLastCheckedPosition starts at HAPPEN_REASON, matching rb1 being checked in initView.
     * mMaxLinesCharacterCount is the character offset where the second line of the description
     * ends.
     */
    private int mLastCheckedPosition = UrlConstant.HAPPEN_REASON, mMaxLinesCharacterCount;
    private String mDiseaseId, mDiseaseName, mDiseaseDesc;
    private RadioButton rb1HappenReason, rb2ClinicalExam, rb3Prevention, rb4Treat, rb5TypicalSymptom, rb6Identify,
            rb7ConcurrSymptom;
    private TextView tvDescription;
    private DiseaseDetailEntity.DiseaseDetail mDiseaseDetail;
    /**
     * Both are built once per load: the collapsed one is a prefix ending in the expand icon, and
     * the expanded one is the full text plus one extra character that carries the collapse icon.
     */
    private SpannableString mSpannableCollapse, mSpannableExpand;
    /**
     * True while mSpannableExpand is displayed; it starts false because the collapsed text is
     * shown first.
     */
    private boolean isTextExpand = false;


    /**
     * The extra keys must match the ones initData reads back.
     */
    public static Intent getInstance(String diseaseId, String diseaseName) {
        Intent intent = new Intent(Utils.getApp(), DiseaseDetailActivity.class);
        intent.putExtra("diseaseId", diseaseId);
        intent.putExtra("diseaseName", diseaseName);
        return intent;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.guidanceColorPrimary;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.guidance_activity_disease_detail;
    }


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Must run before the builder, because setFlexibleTitle reads mDiseaseName.
        initData();
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftDrawable(R.drawable.guidance_arrow_white_left)
                .setMainContentLayoutBg(R.drawable.guidance_bg_gradient_blue_to_grey)
                .setCollapsingToolbarLayoutColor(R.color.guidanceColorPrimary)
                .setFixedTitleBgColor(R.color.guidanceColorPrimary)
                .setFlexibleTitle(mDiseaseName, R.color.white)
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.guidance_activity_disease_detail_child))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doBack();
                    }
                })
                .build();
        // Runs after build() because every view is looked up through the manager's custom view.
        initView();
        // The id is sent under the key "id"; the response is delivered to afterGetDiseaseById.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mDiseaseId);
        getPresenter().getDiseaseById(map);
    }

    private void initView() {
        mScrollView = (NestedScrollView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.scrollView);
        tvDiseaseDescription = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_disease_description);
        rb1HappenReason = (RadioButton) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rb1_happen_reason);
        rb2ClinicalExam = (RadioButton) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rb2_clinical_exam);
        rb3Prevention = (RadioButton) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rb3_prevention);
        rb4Treat = (RadioButton) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rb4_treat);
        rb5TypicalSymptom = (RadioButton) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rb5_typical_symptom);
        rb6Identify = (RadioButton) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rb6_identify);
        rb7ConcurrSymptom = (RadioButton) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rb7_concurr_symptom);
        tvDescription = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_description);

        // Checked before any listener is attached, so no callback fires; this matches the initial
        // mLastCheckedPosition.
        rb1HappenReason.setChecked(true);
        // Every tab listener follows the same pattern and ignores isChecked. Trace when rb2 is
        // checked while rb1 is current: clearLastCheck unchecks rb1, which runs rb1's listener.
        // That nested call unchecks rb1 again, which fires nothing because the state is unchanged,
        // and sets mLastCheckedPosition to HAPPEN_REASON. rb2's listener then resumes and writes
        // its own text and CLINICAL_EXAM last, so the final state is correct.
        rb1HappenReason.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearLastCheck();
                // Before data arrives only the position is recorded; afterGetDiseaseById later
                // shows the matching section.
                if (mDiseaseDetail != null) {
                    tvDescription.setText(Html.fromHtml(mDiseaseDetail.getHappenReasonClob()));
                    // Jumps back to the top so the new section is read from its beginning.
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                mLastCheckedPosition = UrlConstant.HAPPEN_REASON;
            }
        });
        rb2ClinicalExam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearLastCheck();
                if (mDiseaseDetail != null) {
                    tvDescription.setText(Html.fromHtml(mDiseaseDetail.getClinicalExamClob()));
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                mLastCheckedPosition = UrlConstant.CLINICAL_EXAM;
            }
        });
        rb3Prevention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearLastCheck();
                if (mDiseaseDetail != null) {
                    tvDescription.setText(Html.fromHtml(mDiseaseDetail.getPreventionClob()));
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                mLastCheckedPosition = UrlConstant.PREVENTION;
            }
        });
        rb4Treat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearLastCheck();
                if (mDiseaseDetail != null) {
                    tvDescription.setText(Html.fromHtml(mDiseaseDetail.getTreatMethodClob()));
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                mLastCheckedPosition = UrlConstant.TREAT;
            }
        });
        rb5TypicalSymptom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearLastCheck();
                if (mDiseaseDetail != null) {
                    tvDescription.setText(Html.fromHtml(mDiseaseDetail.getTypicalSymptomClob()));
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                mLastCheckedPosition = UrlConstant.TYPICAL_SYMPTOM;
            }
        });
        rb6Identify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearLastCheck();
                if (mDiseaseDetail != null) {
                    tvDescription.setText(Html.fromHtml(mDiseaseDetail.getIdentifyClob()));
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                mLastCheckedPosition = UrlConstant.IDENTIFY;
            }
        });
        rb7ConcurrSymptom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearLastCheck();
                if (mDiseaseDetail != null) {
                    tvDescription.setText(Html.fromHtml(mDiseaseDetail.getConcurrSymptomClob()));
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                mLastCheckedPosition = UrlConstant.CONCURR_SYMPTOM;
            }
        });
    }

    /**
     * Unchecks only the button recorded in mLastCheckedPosition; an unknown value does nothing.
     */
    private void clearLastCheck() {
        switch (mLastCheckedPosition) {
            case UrlConstant.HAPPEN_REASON:
                rb1HappenReason.setChecked(false);
                break;
            case UrlConstant.CLINICAL_EXAM:
                rb2ClinicalExam.setChecked(false);
                break;
            case UrlConstant.PREVENTION:
                rb3Prevention.setChecked(false);
                break;
            case UrlConstant.TREAT:
                rb4Treat.setChecked(false);
                break;
            case UrlConstant.TYPICAL_SYMPTOM:
                rb5TypicalSymptom.setChecked(false);
                break;
            case UrlConstant.IDENTIFY:
                rb6Identify.setChecked(false);
                break;
            case UrlConstant.CONCURR_SYMPTOM:
                rb7ConcurrSymptom.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * getStringExtra gives null for any key the Intent lacks.
     */
    private void initData() {
        Intent intent = getIntent();
        mDiseaseId = intent.getStringExtra("diseaseId");
        mDiseaseName = intent.getStringExtra("diseaseName");
    }

    @Override
    public void afterGetDiseaseById(DiseaseDetailEntity.DiseaseDetail diseaseDetail) {
        // On a null result only a toast is shown; mDiseaseDetail stays null, so the tabs keep
        // showing no content.
        if (diseaseDetail == null) {
            ToastUtils.showHint(R.string.guidance_get_disease_detail_fail);
            return;
        }
        mDiseaseDetail = diseaseDetail;
        mDiseaseDesc = diseaseDetail.getDiseaseDescClob();
        // The full plain text is set first so the TextView can lay it out and report its real line
        // count.
        tvDiseaseDescription.setText(mDiseaseDesc);
        // The check runs 100 ms later so that layout has had time to run and getLineCount and
        // getLayout reflect the new text.
        tvDiseaseDescription.postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断行数是否大于2
                if (tvDiseaseDescription.getLineCount() <= MAX_LINES) {
                    return;
                }
                // Because the line count is above MAX_LINES here, the helper returns a real
                // offset, for example 58 if the second line ends there.
                mMaxLinesCharacterCount = getCharacterCountByMaxLines(tvDiseaseDescription, MAX_LINES);
                mSpannableCollapse = new SpannableString(mDiseaseDesc.substring(0, mMaxLinesCharacterCount));
                ImageSpan imageSpanExpand = new ImageSpan(DiseaseDetailActivity.this, R.drawable.guidance_icon_arrow_expand, ImageSpan.ALIGN_BOTTOM);
                // The icon replaces the last two characters of the prefix, so it sits at the end
                // of line two instead of wrapping onto a third line. With a 58-character prefix
                // the span covers offsets 56 to 58.
                mSpannableCollapse.setSpan(imageSpanExpand, mSpannableCollapse.length() - 2, mSpannableCollapse.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDiseaseDescription.setText(mSpannableCollapse);
                // The appended space gives the collapse icon a character to replace, so no
                // description text is hidden.
                mSpannableExpand = new SpannableString(mDiseaseDesc + " ");
                ImageSpan imageSpanCollapse = new ImageSpan(DiseaseDetailActivity.this, R.drawable.guidance_icon_arrow_collapse, ImageSpan.ALIGN_BOTTOM);
                mSpannableExpand.setSpan(imageSpanCollapse, mSpannableExpand.length() - 1, mSpannableExpand.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The tap listener is attached only when the text overflows; a short description
                // stays plain text.
                tvDiseaseDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Alternates between the two prebuilt spannables; nothing is measured
                        // again on tap.
                        if (isTextExpand) {
                            tvDiseaseDescription.setText(mSpannableCollapse);
                            isTextExpand = false;
                        } else {
                            tvDiseaseDescription.setText(mSpannableExpand);
                            isTextExpand = true;
                        }
                    }
                });
            }
        }, 100);
        // Starts the newly loaded content from the top.
        mScrollView.fullScroll(ScrollView.FOCUS_UP);
        // The checked tab's content is shown once data arrives, following mLastCheckedPosition.
        String content;
        // Shows the section for whichever tab was chosen, including one picked before the data
        // arrived. HAPPEN_REASON and any unknown value fall through to the default.
        switch (mLastCheckedPosition) {
            case UrlConstant.CLINICAL_EXAM:
                content = diseaseDetail.getClinicalExamClob();
                break;
            case UrlConstant.PREVENTION:
                content = diseaseDetail.getPreventionClob();
                break;
            case UrlConstant.TREAT:
                content = diseaseDetail.getTreatMethodClob();
                break;
            case UrlConstant.TYPICAL_SYMPTOM:
                content = diseaseDetail.getTypicalSymptomClob();
                break;
            case UrlConstant.IDENTIFY:
                content = diseaseDetail.getIdentifyClob();
                break;
            case UrlConstant.CONCURR_SYMPTOM:
                content = diseaseDetail.getConcurrSymptomClob();
                break;
            default:
                content = diseaseDetail.getHappenReasonClob();
                break;
        }
        // The section text is HTML, so it is parsed into styled text before display.
        tvDescription.setText(Html.fromHtml(content));
    }

    /**
     * Returns the offset just past the last character on line maxLines, for example 58 when the
     * first two lines end at 30 and 58. It returns -1 when the text has fewer lines than that.
     */
    public int getCharacterCountByMaxLines(TextView textView, int maxLines) {
        if (textView.getLineCount() >= maxLines) {
            return textView.getLayout().getLineEnd(maxLines - 1);
        } else {
            return -1;
        }
    }
}
