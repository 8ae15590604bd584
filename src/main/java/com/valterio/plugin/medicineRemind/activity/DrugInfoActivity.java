/*
 * Runs the screen for adding or editing one medicine entry of a reminder plan: name, dosage,
 * remark, a photo and a sorted set of daily reminder times. onInitialization reads the mode and
 * the plan child from the launching intent and builds the collapsing-title layout. It wires the
 * time list, the pickers and the buttons, and in edit mode fills the form from the child. On
 * submit, checkDrugInfos copies changed form values into planDetailChild and calls the presenter.
 * When a new photo path has arrived through handleEvent, the file is uploaded first, and
 * uploadFileSuccess then sends the plan data. Presenter callbacks such as submitSuccess,
 * uploadFileSuccess, deleteDrugRemindSuccess and onError decide the navigation or reset that
 * follows.
 */
package com.valterio.plugin.medicineRemind.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding2.view.RxView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.lorvivan.ehui.image.utils.GlideUtils;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.SizeUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.valterio.plugin.medicineRemind.R;
import com.valterio.plugin.medicineRemind.adapter.CreateRemindTimesAdapter;
import com.valterio.plugin.medicineRemind.dialog.ChoiceDosageDialog;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.entity.MessageEvent;
import com.valterio.plugin.medicineRemind.entity.UploadDrugImgEntity;
import com.valterio.plugin.medicineRemind.mvp_p.DrugInfoPresenter;
import com.valterio.plugin.medicineRemind.mvp_v.DrugInfoView;
import com.valterio.plugin.medicineRemind.utils.StringExtUtils;
import com.valterio.plugin.medicineRemind.utils.TimeComparator;
import com.valterio.plugin.medicineRemind.widget.pickerView.builder.TimePickerBuilder;
import com.valterio.plugin.medicineRemind.widget.pickerView.listener.OnTimeSelectListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * desc  : 编辑用药提醒
 */
public class DrugInfoActivity extends BaseActivity<DrugInfoPresenter>
        implements View.OnClickListener, SwipeMenuItemClickListener,DrugInfoView {

    /**
     * Intent extra key for the serializable plan child; getIntent writes it and onInitialization
     * reads it back.
     */
    public static final String KEY_CHILD = "planDetailChild";
    private static final int RC_CAMERA = 113;

    /**
     * Only the exact value "editModel" turns on edit behaviour through isEditModel; any other
     * value, including null from an intent without the extra, is treated as adding.
     */
    private String model = "addModel";
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private SwipeMenuRecyclerView mRvTimes;
    private TextView mDosageView;
    private TextView mTimeCountView;
    /**
     * Reminder times as zero-padded "HH:mm" strings, kept free of duplicates and sorted with
     * mTimeComparator; the adapter is built from this list and is refreshed by notify calls after
     * each change.
     */
    private List<String> mTimeCount;
    private TimeComparator mTimeComparator;
    private CreateRemindTimesAdapter mTimesAdapter;
    private ImageView drutPicView;//药品图片
    private EditText mDrugName;//药品名称
    private EditText mRemark;//备注
    /**
     * Local path of a newly taken photo, set by handleEvent; a non-empty value means
     * checkDrugInfos uploads the file before sending the plan.
     */
    private String drugImgPath;
    private List<String> fullNums;//整数位
    private List<String> decimals;//小数位
    private List<String> units; //单位
    /**
     * Entry being added or edited and the object sent to the presenter; onInitialization
     * dereferences it without a check, so every launch must carry it, in add mode too.
     */
    private DrugDetailEntity.PlanDetailChild planDetailChild;
    /**
     * Created on the first delete tap and reused for later taps.
     */
    private ConfirmDialog deleteDialog;
    /**
     * Subscription to clicks on the add-time view; disposed in onDestroy.
     */
    private Disposable showTimePickerDialogSubscribe;


    @Override
    protected int getLayoutResource() {
        return R.layout.medicine_activity_add_drug;
    }

    /**
     * Uses the application context from Utils.getApp(); the child extra is added only when
     * non-null, although onInitialization needs it present.
     */
    public static Intent getIntent(String model, DrugDetailEntity.PlanDetailChild planDetailChild) {
        Intent intent = new Intent(Utils.getApp(), DrugInfoActivity.class);
        intent.putExtra("model", model);
        if (planDetailChild != null) intent.putExtra(KEY_CHILD, planDetailChild);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        model = getIntent().getStringExtra("model");
        planDetailChild = (DrugDetailEntity.PlanDetailChild) getIntent()
                .getSerializableExtra(KEY_CHILD);
        // A right drawable of 0 in add mode means no delete icon; the title shows the name of the
        // child's group.
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setRightDrawable(isEditModel() ? R.drawable.medicine_delete_icon : 0)
                .setFlexibleTitle(planDetailChild.getGroup().getName())
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.medicine_activity_add_drug_child))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops a second delete confirmation from opening while one is already
                        // visible.
                        if (deleteDialog != null && deleteDialog.isVisible()) return;
                        showDeleteDrugDialog();
                    }
                })
                .build();
        mRvTimes = (SwipeMenuRecyclerView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rv_create_remind_times);
        mRvTimes.setSwipeMenuItemClickListener(this);
        // Gives every row one right-side swipe item; a tap on it reaches onItemClick, which is
        // registered just above.
        mRvTimes.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int i) {
                //设置右边菜单项
                SwipeMenuItem menuItem = new SwipeMenuItem(DrugInfoActivity.this)
                        .setBackground(R.drawable.medicine_selector_delete_red)
                        .setImage(R.drawable.medicine_delete_red)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(SizeUtils.dp2px(63));
                swipeRightMenu.addMenuItem(menuItem);
            }
        });

        mDosageView = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_drug_info_dosage);
        mTimeCountView = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_create_remind_time_count);
        drutPicView = (ImageView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.iv_add_drug_pic);
        mDrugName = (EditText) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.iv_add_drug_name);
        mRemark = (EditText) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.iv_add_drug_remark);
        View timeView = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_create_remind_add_times);
        // throttleFirst passes the first click and drops further clicks for two seconds, so a
        // quick double tap opens only one time picker.
        showTimePickerDialogSubscribe = RxView.clicks(timeView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        showTimePickerDialog();
                    }
                });
        //保存提交
        findViewById(R.id.btn_add_drug_submit).setOnClickListener(this);
        //药品图片
        drutPicView.setOnClickListener(this);
        mDosageView.setOnClickListener(this);
        // Must run before the edit-mode block, because it creates mTimeCount and the comparator
        // used there.
        doTimesInit();
        //编辑模式初始化
        if (isEditModel()) {
            mDrugName.setText(planDetailChild.getMedicineName());
            mDosageView.setText(planDetailChild.getDosage());
            mRemark.setText(planDetailChild.getRemark());
            GlideUtils.getInstance().load(
                    drutPicView,
                    planDetailChild.getFileUrl(),
                    true,
                    R.drawable.medicine_camera_icon);
            // The count label shows the stored times value, not the list size after the duplicates
            // below are removed.
            mTimeCountView.setText(formarTime("" + planDetailChild.getTimes()));

            // Stored times are normalised with StringExtUtils.timeFormat and deduplicated before
            // sorting, so repeated timetable rows appear once.
            for (DrugDetailEntity.TimeTable timeTable : planDetailChild.getTimetables()) {
                String time = StringExtUtils.timeFormat(timeTable.getTime());
                if (!mTimeCount.contains(time)) mTimeCount.add(time);
            }
            Collections.sort(mTimeCount, mTimeComparator);
            boolean nestedScrollingEnabled = mTimeCount.size() > 0;
            mRvTimes.setNestedScrollingEnabled(nestedScrollingEnabled);
        }
        mRvTimes.setLayoutManager(new LinearLayoutManager(this));
        mRvTimes.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消显示时间选择器订阅
        if (showTimePickerDialogSubscribe != null && !showTimePickerDialogSubscribe.isDisposed())
            showTimePickerDialogSubscribe.dispose();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_drug_info_dosage) {
            showDosagePickerDialog();
        } else if (viewId == R.id.iv_add_drug_pic) {
            // Prefers the newly taken local photo over the saved URL; only when both are empty
            // does the tap open the camera flow instead of the photo viewer.
            String imgPaht = StringUtils.isEmpty(drugImgPath) ?
                    planDetailChild.getFileUrl() : drugImgPath;
            if (!StringUtils.isEmpty(imgPaht)) {
                AppManager.getInstance().startActivity(DrugInfoActivity.this,
                        PhotoViewActivity.getIntent(imgPaht));
            } else {
                //打开相机
                showCamera();
            }

        } else if (viewId == R.id.btn_add_drug_submit) {
            checkDrugInfos();
        }
    }

    /**
     * Any presenter failure clears the child's saved values but not the form, so the next submit
     * sees every filled field as changed and sends it again.
     */
    @Override
    public void onError(String eroMsg) {
        resetDrugInfo();
        dismissDialog();
        ToastUtils.showWarn(eroMsg);
    }

    /**
     * The timetable list is cleared in place only when it exists; file id and file URL are left
     * unchanged.
     */
    private void resetDrugInfo() {
            planDetailChild.setMedicineName("");
            planDetailChild.setDosage("");
            planDetailChild.setTimes(0);
            if (planDetailChild.getTimetables() != null) {
                planDetailChild.getTimetables().clear();
            }
            planDetailChild.setRemark("");
    }

    /**
     * 提交前信息检验并做必要信息补充
     */
    private void checkDrugInfos() {
        String drugName = mDrugName.getText().toString();
        String drugDosage = mDosageView.getText().toString();
        String drugRemark = mRemark.getText().toString();
        boolean needUpdateLoad = !StringUtils.isEmpty(drugImgPath);
        if (StringUtils.isEmpty(drugName)) {
            ToastUtils.showHint("请输入药品名称");
            return;
        }
        if (mTimeCount.size() == 0) {
            ToastUtils.showHint("请编辑服药次数");
            return;
        }
        // equals against a null stored name is false, so a missing saved name always counts as a
        // change.
        if (!drugName.equals(planDetailChild.getMedicineName())) {
            needUpdateLoad = true;
            planDetailChild.setMedicineName(drugName);
        }
        if (!drugDosage.equals(planDetailChild.getDosage())) {
            needUpdateLoad = true;
            planDetailChild.setDosage(drugDosage);
        }
        //药品服务时间点进行比较
        if (planDetailChild.getTimetables() == null
                || mTimeCount.size() != planDetailChild.getTimetables().size()) {
            needUpdateLoad = true;
            updateTimeTables();
        } else {
            for (int i = 0; i < mTimeCount.size(); i++) {
                String newTime = mTimeCount.get(i);
                String oldTime = StringExtUtils.timeFormat(planDetailChild.getTimetables().get(i).getTime());
                if (!newTime.equals(oldTime)) {
                    needUpdateLoad = true;
                    updateTimeTables();
                    // One mismatch is enough, since updateTimeTables has already replaced the
                    // whole table.
                    break;
                }
            }
        }
        // Any remark that differs from the saved one, including an emptied remark, is a change.
        if (!drugRemark.equals(planDetailChild.getRemark() == null ? "" : planDetailChild.getRemark())) {
            needUpdateLoad = true;
            planDetailChild.setRemark(drugRemark);
        }
        //无改动不做提交操作
        if (!needUpdateLoad) {
            doBack();
            return;
        }
        // Loading dialog; onError, addNextDrugInfo and deleteDrugRemindSuccess are the callbacks
        // here that dismiss it.
        showDialog();
        //存在新图片上传，图片上传成功自动提交
        if (!StringUtils.isEmpty(drugImgPath)) getPresenter().uploadFile(drugImgPath);
        //直接提交计划数据
        else getPresenter().uploadDrugInfos(planDetailChild);
    }

    /**
     * Rebuilds the table from mTimeCount, dropping the colon, so "08:30" becomes "0830", and sets
     * times to the list size so the count and the table agree.
     */
    private void updateTimeTables() {
        List<DrugDetailEntity.TimeTable> timeTables = new ArrayList<>();
        for (String time : mTimeCount) {
            timeTables.add(
                    new DrugDetailEntity.TimeTable(time.replace(":", "")));
        }
        planDetailChild.setTimetables(timeTables);
        planDetailChild.setTimes(mTimeCount.size());
    }

    /**
     * 判断动态权限的使用方法
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void showCamera() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            AppManager.getInstance().startActivity(this, MyTakePhotoActivity.class);
        } else {
            //请求权限
            EasyPermissions.requestPermissions(this,
                    "需要打开相机拍照，请允许授权。", RC_CAMERA, perms);

        }
    }

    /**
     * Only the hour and minute of the Date delivered here are used, in handleTimeSelect.
     */
    private void showTimePickerDialog() {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                handleTimeSelect(date);
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .heightScale(0.7f)
                .setLineSpacingMultiplier(2)
                .setTitleText("选择时间")
                .build()
                .show();
    }

    /**
     * Formats the choice as a 24-hour zero-padded string, e.g. 7:05 pm gives "19:05", and ignores
     * it when already listed. Otherwise it adds and re-sorts the time, then refreshes the count
     * label. A full notifyDataSetChanged is used because sorting can move existing rows.
     */
    private void handleTimeSelect(Date date) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        int hour = selectedDate.get(Calendar.HOUR_OF_DAY);
        int minute = selectedDate.get(Calendar.MINUTE);
        StringBuilder timeSb = new StringBuilder();
        timeSb.append(String.format("%02d", hour)).append(":")
                .append(String.format("%02d", minute));
        if (mTimeCount.contains(timeSb.toString())) return;
        mTimeCount.add(timeSb.toString());
        Collections.sort(mTimeCount, mTimeComparator);
        boolean nestedScrollingEnabled = mTimeCount.size() > 0;
        mRvTimes.setNestedScrollingEnabled(nestedScrollingEnabled);
        mTimeCountView.setText(formarTime(String.valueOf(mTimeCount.size())));
        mTimesAdapter.notifyDataSetChanged();
    }

    /**
     * adapter初始化
     */
    private void doTimesInit() {
        if (mTimeCount == null) {
            mTimeCount = new ArrayList<>();
        }
        if (mTimeComparator == null) {
            mTimeComparator = new TimeComparator();
        }
        if (mTimesAdapter == null) {
            mTimesAdapter = new CreateRemindTimesAdapter(this, R.layout.medicine_item_times, mTimeCount);
            mRvTimes.setAdapter(mTimesAdapter);
        }
    }

    private void showDosagePickerDialog() {
        // Whole-number choices 1 to 9; the decimal list below holds ".0" to ".9".
        if (fullNums == null) {
            fullNums = new ArrayList<>();
            for (int i = 1; i < 10; i++) {
                fullNums.add(String.valueOf(i));
            }
        }
        if (decimals == null) {
            decimals = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                decimals.add("." + i);
            }
        }
        // Built once and reused each time the dialog opens again.
        if (units == null) {
            units = new ArrayList<>();
            units.add("片");
            units.add("粒");
            units.add("颗");
            units.add("滴");
            units.add("勺");
            units.add("杯");
            units.add("瓶");
            units.add("袋");
            units.add("副");
            units.add("帖");
            units.add("盒");
            units.add("ml");
            units.add("克");
            units.add("毫克");
            units.add("gr");
            units.add("挤压");
            units.add("喷洒");
        }

       // The chosen string goes straight into the dosage label, which checkDrugInfos later
       // compares with the stored dosage.
       ChoiceDosageDialog
                .getInstance(units)
                .setSelectListener(new ChoiceDosageDialog.SelectListener() {
                    @Override
                    public void onSelected(String response) {
                        mDosageView.setText(response);
                    }
                })
                .show(DrugInfoActivity.this);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition();
        mTimeCount.remove(adapterPosition);
        mTimeCountView.setText(formarTime(String.valueOf(mTimeCount.size())));
        mTimesAdapter.notifyItemRemoved(adapterPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent<String> event) {
        if (event.getWhat() == 1073741824) {
            drugImgPath = event.getObj();
            GlideUtils.getInstance().load(drutPicView, drugImgPath, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 是否是编辑模式
     */
    private boolean isEditModel() {
        return "editModel".equals(model);
    }

    /**
     * Appends the count unit, e.g. "3" becomes "3 次".
     */
    private String formarTime(String t) {
        return String.format("%s 次", t);
    }

    @Override
    public void submitSuccess(DrugDetailEntity drugDetailEntity) {
        if (isEditModel()) {
            enterDrugSummary(drugDetailEntity);
        } else {
            //弹出继续添加药品信息弹框
            showAlertDialog(drugDetailEntity);
        }
    }

    @Override
    public void deleteDrugRemindSuccess() {
        //删除用药提醒成功
        dismissDialog();
        ToastUtils.showHint("删除成功");
        // After a successful delete the user is sent to DrugRemindActivity.
        AppManager.getInstance().startActivity(DrugInfoActivity.this,DrugRemindActivity.class);
    }

    @Override
    public void uploadFileSuccess(UploadDrugImgEntity uploadDrugImgEntity) {
        planDetailChild.setFileId(uploadDrugImgEntity.getParam().getId());
        getPresenter().uploadDrugInfos(planDetailChild);
    }

    /**
     * 提交成功弹窗提醒
     */
    private void showAlertDialog(final DrugDetailEntity drugDetailEntity) {
        new ConfirmDialog.Creater()
                .setTitle("温馨提示")
                .setMessage("添加成功，是否继续添加")
                .setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterDrugSummary(drugDetailEntity);
                    }
                })
                .setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addNextDrugInfo();
                    }
                })
                .create()
                .show(this);
    }

    /**
     * The confirming "是" action sits on the negative button; it shows the loading dialog and
     * deletes by the child's id.
     */
    private void showDeleteDrugDialog() {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog.Creater()
                    .setTitle("温馨提示")
                    .setMessage("是否删除药品详情信息")
                    .setNegativeButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog();
                            //删除药品详情
                            getPresenter().deleteDrugInfo(planDetailChild.getId());
                        }
                    })
                    .create();
        }
        deleteDialog.show(this);
    }

    /**
     * Clears name, file and remark on both the form and the child, and clears dosage on the child;
     * mTimeCount and the timetables stay, so the next medicine starts with the same reminder
     * times.
     */
    private void addNextDrugInfo() {
        //继续添加下一个药品信息
        dismissDialog();
        //药品名称
        mDrugName.setText("");
        planDetailChild.setMedicineName("");
        //药品剂量
        planDetailChild.setDosage("");
        //文件id
        planDetailChild.setFileId("");
        // With both the path and the URL empty, the next submit uploads no photo and a photo tap
        // opens the camera.
        drugImgPath = "";
        planDetailChild.setFileUrl("");
        //药品图片
        drutPicView.setImageResource(R.drawable.medicine_remind_bottle);
        //备注
        mRemark.setText("");
        planDetailChild.setRemark("");
    }

    /**
     * Returns without navigating when the response has no group. It links each child that has no
     * group back to it before handing the group to DrugSummaryActivity. The loop variable shadows
     * the field, so the field is not touched.
     */
    private void enterDrugSummary(DrugDetailEntity drugDetailEntity) {
        DrugDetailEntity.PlanDetailGroup planDetailGroup = drugDetailEntity.getParam();
        if (planDetailGroup == null) return;
        for (DrugDetailEntity.PlanDetailChild planDetailChild : planDetailGroup.getChilds()) {
            if (planDetailChild.getGroup() == null)
                planDetailChild.setGroup(planDetailGroup);
        }
        AppManager.getInstance().startActivity(this,
                DrugSummaryActivity.getIntent(planDetailGroup));
    }
}
