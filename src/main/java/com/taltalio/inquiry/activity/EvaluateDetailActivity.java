/*
 * Shows the evaluation of one InquiryOrder passed in the intent, in a read-only or an editing mode
 * chosen by the lookOver extra. In read-only mode it fetches the saved evaluation, turns each type
 * "1" item into the ItemsBean shape the adapter displays, and shows any other item's content as a
 * recommendation text. In editing mode it fetches the rating items and shows a comment box with a
 * counter. A commit click collects each item's chosen score and checked labels, plus the trimmed
 * comment, into JSON and posts it; on success it returns RESULT_OK with "update" set to true.
 * onCreate sets up the title bar first, then the views, then the data.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.EvaluateContentAdapter;
import com.taltalio.inquiry.bean.CheckedEvaEntity;
import com.taltalio.inquiry.bean.EvaluateLookOverResponse;
import com.taltalio.inquiry.bean.EvaluateSummaryResponse;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.inquiry.utils.ImageLoad;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class EvaluateDetailActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private static final String KEY_PARAM_INQUIRY_ORDER = "inquiryOrder";
    private static final String KEY_LOOK_OVER = "lookOver";

    private CommonTitleBarManager commonTitleBarManager;
    /**
     * Set in initView and read again in initData and in the layout branch, so initView must run
     * before initData.
     */
    private boolean isLookOver;
    private ImageView mDoctorIcon;
    private TextView mDoctorName;
    private TextView mDoctorTitle;
    private TextView mConsultStartDate;
    private RecyclerView mEvaluateContent;
    private EvaluateContentAdapter mEvaluateContentAdapter;
    private EditText mEvaDescription;
    private TextView mEvaDescriptionCount;
    private TextView mLookOverRecommendation;
    private InquiryOrder mInquiryOrder;

    public static Intent getIntent(Context context, InquiryOrder inquiryOrder, boolean lookOver) {
        Intent intent = new Intent(context, EvaluateDetailActivity.class);
        intent.putExtra(KEY_PARAM_INQUIRY_ORDER, inquiryOrder);
        intent.putExtra(KEY_LOOK_OVER, lookOver);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);
        doInit();
    }

    private void doInit() {
        // Built before initView because editing mode changes the middle title text through this
        // manager.
        commonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "查看评价", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();

        initView();
        initData();
    }

    private void initView() {
        // A missing extra defaults to true, so the screen opens read-only unless the caller passes
        // false.
        isLookOver = getIntent().getBooleanExtra(KEY_LOOK_OVER, true);
        mDoctorIcon = (ImageView) findViewById(R.id.iv_doctor_icon);
        mDoctorName = (TextView) findViewById(R.id.tv_doctor_name);
        mDoctorTitle = (TextView) findViewById(R.id.tv_doctor_title);
        mConsultStartDate = (TextView) findViewById(R.id.tv_consult_start_date);
        mEvaluateContent = (RecyclerView) findViewById(R.id.rv_evaluate_content);
        mEvaDescription = (EditText) findViewById(R.id.et_eva_description);
        mEvaDescriptionCount = (TextView) findViewById(R.id.et_eva_description_count);
        // 只看
        if (isLookOver) {
            findViewById(R.id.rl_eva_commit).setVisibility(View.GONE);
            mLookOverRecommendation = (TextView) findViewById(R.id.tv_eva_look_over_recommendation);
        } else {
            commonTitleBarManager.getMiddlerView(TextView.class).setText("发表评价");
            findViewById(R.id.ll_eva_recommendation).setVisibility(View.VISIBLE);
            // This activity is the TextWatcher, so every edit reaches afterTextChanged and updates
            // the counter.
            mEvaDescription.addTextChangedListener(this);
            NestedScrollView contentScrollView = (NestedScrollView) findViewById(R.id.ns_eva_content);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentScrollView.getLayoutParams();
            contentScrollView.setLayoutParams(layoutParams);
            findViewById(R.id.rl_eva_commit).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_eva_commit).setOnClickListener(this);
        }

    }

    private void initData() {
        mEvaluateContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; whichever request initData starts fills it
        // through loadData.
        mEvaluateContentAdapter = new EvaluateContentAdapter(this, new ArrayList<>());
        mEvaluateContent.setAdapter(mEvaluateContentAdapter);
        // A zero change duration makes item changes redraw at once instead of cross-fading.
        mEvaluateContent.getItemAnimator().setChangeDuration(0);
        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        mEvaluateContent.setNestedScrollingEnabled(false);
        // The order must come from getIntent(Context, InquiryOrder, boolean), since its fields are
        // read immediately below.
        mInquiryOrder = (InquiryOrder) getIntent().getSerializableExtra(KEY_PARAM_INQUIRY_ORDER);
        ImageLoad.getInstance(this).display(this.mDoctorIcon, mInquiryOrder.getDoctorImg(), HeadUtil.getDoctortDefaultHeadBySex(mInquiryOrder.getDoctorSex()));
        this.mDoctorName.setText(mInquiryOrder.getDoctorName());
        this.mDoctorTitle.setText(mInquiryOrder.getDoctorTitle());
        // The start time is parsed with the compact pattern yyyyMMddHHmmss and shown as yyyy/MM/dd
        // HH:mm:ss after the consult name and a " | " separator.
        Date startDate = TimeUtils.getDateFromString(mInquiryOrder.getStartTime(), "yyyyMMddHHmmss");
        String consultName = getResources().getString(R.string.inquiry_consult_name);

        this.mConsultStartDate.setText(String.format("%s日期 | %s", consultName, TimeUtils.dateToString(startDate, "yyyy/MM/dd HH:mm:ss")));

        if (isLookOver) {
            requestEvaluationLookOver();
        } else {
            requestEvaluationSummary();
        }
    }

    /**
     * 评价汇总
     */
    public void requestEvaluationSummary() {
        showDialog();
        // The summary request sends an empty parameter map; the items do not depend on this order.
        TreeMap<String, Object> params = new TreeMap<>();
        NetRequest.doPostRequest("/evaluation/items", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                EvaluateSummaryResponse evaluateSummaryResponse = (EvaluateSummaryResponse) response.getParam();

                // An explicit Iterator is used so non-rating items can be dropped while walking
                // the list; calling remove on the list inside a for-each would throw
                // ConcurrentModificationException.
                Iterator<EvaluateSummaryResponse.ItemsBean> it = evaluateSummaryResponse.getItems().iterator();
                while (it.hasNext()) {
                    EvaluateSummaryResponse.ItemsBean item = it.next();
                    if (item.isRatingBarType()) {
                        item.setLookOver(false);
                        // Preselects the last score option, e.g. an item with 5 scores gets
                        // checkedScoreItem 5, which onClick turns into index 4.
                        item.setCheckedScoreItem(item.getScores().size());
                    } else {
                        it.remove();
                    }
                }
                mEvaluateContentAdapter.loadData(evaluateSummaryResponse.getItems());
            }

            @Override
            public void onError(String errorCode, String message) {
                dismissDialog();
                showToast(message);
            }
        }, false, EvaluateSummaryResponse.class);
    }

    /**
     * 查看评价
     */
    public void requestEvaluationLookOver() {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        // The saved evaluation is looked up under "uniqueId", while the submit request sends the
        // same order id as "consultId".
        params.put("uniqueId", mInquiryOrder.getId());
        NetRequest.doPostRequest("/evaluation/recovery", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                EvaluateLookOverResponse evaluateSummaryResponse = (EvaluateLookOverResponse) response.getParam();

                List<EvaluateSummaryResponse.ItemsBean> evaItems = new ArrayList<>();
                EvaluateSummaryResponse.ItemsBean recommendationItem = null;

                for (EvaluateLookOverResponse.ItemsBean lookOverItem : evaluateSummaryResponse.getItems()) {
                    // Type "1" items become rating rows; every other type overwrites
                    // recommendationItem, so only the last such item is shown.
                    if ("1".equals(lookOverItem.getType())) {
                        EvaluateSummaryResponse.ItemsBean evaItem = new EvaluateSummaryResponse.ItemsBean();
                        evaItem.setLookOver(true);
                        evaItem.setType(lookOverItem.getType());
                        evaItem.setItemId(lookOverItem.getItemId());
                        // The saved score serves as the checked option number, and the row's
                        // scores list holds a single ScoresBean rebuilt from the saved
                        // description, labels, remark and score id.
                        evaItem.setCheckedScoreItem(lookOverItem.getScore());
                        evaItem.setTitle(lookOverItem.getTitle());
                        EvaluateSummaryResponse.ScoresBean scoresBean = new EvaluateSummaryResponse.ScoresBean();
                        scoresBean.setDescription(lookOverItem.getDescription());
                        scoresBean.setLabels(lookOverItem.getLabels());
                        scoresBean.setRemark(lookOverItem.getRemark());
                        scoresBean.setScore(String.valueOf(lookOverItem.getScore()));
                        scoresBean.setScoreId(lookOverItem.getScoreId());
                        List<EvaluateSummaryResponse.ScoresBean> scoresBeans = new ArrayList<>();
                        scoresBeans.add(scoresBean);
                        evaItem.setScores(scoresBeans);
                        evaItems.add(evaItem);
                    } else {
                        recommendationItem = new EvaluateSummaryResponse.ItemsBean();
                        recommendationItem.setType(lookOverItem.getType());
                        recommendationItem.setTitle(lookOverItem.getTitle());
                        recommendationItem.setContent(lookOverItem.getContent());

                    }
                }

                // The recommendation view is changed only when content is present and non-empty;
                // otherwise it keeps its layout visibility.
                if (recommendationItem != null && !TextUtils.isEmpty(recommendationItem.getContent())) {
                    mLookOverRecommendation.setVisibility(View.VISIBLE);
                    mLookOverRecommendation.setText(recommendationItem.getContent());
                }

                mEvaluateContentAdapter.loadData(evaItems);
            }

            @Override
            public void onError(String errorCode, String message) {
                dismissDialog();
                showToast(message);
            }
        }, false, EvaluateLookOverResponse.class);
    }

    /**
     * items is the JSON array built by onClick and is sent as a single string parameter together
     * with the order id.
     */
    public void commitEva(String items){
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("consultId", mInquiryOrder.getId());
        params.put("items", items);
        NetRequest.doPostRequest("/evaluation/submit/app", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                showToast("提交成功");
                Intent intent = new Intent();
                // The caller can check this "update" flag along with RESULT_OK to decide whether
                // to reload.
                intent.putExtra("update", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(String errorCode, String message) {
                dismissDialog();
                showToast(message);
            }
        }, false, EvaluateSummaryResponse.class);
    }




    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length against 300, e.g. 42 characters gives "42/300"; this class only
        // displays the limit and does not enforce it.
        mEvaDescriptionCount.setText(String.format("%s/300", s.length()));
    }

    @Override
    public void onClick(View v) {
        // Builds one CheckedEvaEntity per adapter row from the user's current choices, then adds
        // the free-text comment, then serializes and submits the list.
        List<CheckedEvaEntity> items = new ArrayList<>();
        List<EvaluateSummaryResponse.ItemsBean> datas = mEvaluateContentAdapter.getDatas();
        for (EvaluateSummaryResponse.ItemsBean item : datas) {
            // checkedScoreItem is 1-based, so 3 selects index 2; it must lie between 1 and the
            // number of scores, or get throws IndexOutOfBoundsException.
            EvaluateSummaryResponse.ScoresBean scoresBean = item.getScores().get(item.getCheckedScoreItem() - 1);
            CheckedEvaEntity evaItem = new CheckedEvaEntity();
            evaItem.setItemId(item.getItemId());
            evaItem.setType(item.getType());
            evaItem.setScoreId(scoresBean.getScoreId());
            List<Integer> checkedTables = new ArrayList<>();
            for (EvaluateSummaryResponse.LabelsBean labelsBean : scoresBean.getLabels()) {
                if (labelsBean.isChecked()) {
                    checkedTables.add(labelsBean.getLabelId());
                }
            }
            // The labels field is set only when at least one label is checked; otherwise it is
            // left unset on the entity.
            if (checkedTables.size() > 0) {
                evaItem.setLabels(checkedTables);
            }
            items.add(evaItem);
        }

        // The comment is trimmed, so a comment of only spaces adds no entry.
        String evaDescription = mEvaDescription.getText().toString().trim();
        if (!TextUtils.isEmpty(evaDescription)) {
            CheckedEvaEntity evaItem = new CheckedEvaEntity();
            // The comment is sent as its own entry with item id 3 and type "2", carrying content
            // but no score or labels.
            evaItem.setItemId(3);
            evaItem.setType("2");
            evaItem.setContent(evaDescription);
            items.add(evaItem);
        }
        Gson gson = new Gson();
        // Gson turns the whole list into one JSON array string, which commitEva posts as the
        // "items" parameter.
        String jsonItems = gson.toJson(items);
        commitEva(jsonItems);
    }
}
