/*
 * Lets the user pick a hospital department, then opens the doctor-choice screen for booking or
 * registering. Loading runs as a chain of presenter callbacks. onInitialization requests
 * categories, loadDeptCategory requests the hospital list, loadMedicalGuideInfos takes the first
 * hospital and requests departments for the first category, and loadDepartmentInfos caches and
 * shows them. Tapping a department either opens a drawer of sub-departments or starts a
 * doctor-choice activity. Which activity is chosen depends on the static
 * AppointmentConstant.CURRENT_FUNC_TYPE shared with other screens. Categories must arrive before
 * the hospital list, since loadMedicalGuideInfos reads the first stored category.
 */
package com.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.appointment.R;
import com.module.appointment.adapter.DepartCategoryAdapter;
import com.module.appointment.adapter.DepartmentChoiceInfosAdapter;
import com.module.appointment.adapter.SubDepartmentInfosAdapter;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.dialog.DepartConfirmNoticeDialog;
import com.module.appointment.dialog.PolymerSearchDialog;
import com.module.appointment.entity.DepartmentEntity;
import com.module.appointment.entity.DeptCategoryResponseEntity;
import com.module.appointment.entity.MedicalGuideEntity;
import com.module.appointment.mvp_p.DepartmentChoicePresenter;
import com.module.appointment.mvp_v.DepartmentChoiceView;
import com.module.appointment.utils.ExTimeUtils;
import com.module.appointment.widget.SpanGridLayoutItemDecoration;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.AppUtils;
import com.lorvivan.ehui.utils.SPUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartmentChoiceActivity extends BaseActivity<DepartmentChoicePresenter> implements DepartmentChoiceView, View.OnClickListener, DepartConfirmNoticeDialog.ConfirmNoticeClickListener {

    /**
     * Full hospital list from the latest non-empty loadMedicalGuideInfos call; its first entry
     * becomes mCurrentMedicalGuideParam.
     */
    private ArrayList<MedicalGuideEntity.Param> mMedicalGuideSummary;
    private RecyclerView mDepartCategoryRv;
    /**
     * Copy of the category list, set only when loadDeptCategory gets a non-empty list; otherwise
     * it stays null.
     */
    private List<DeptCategoryResponseEntity.DeptCategoryEntity> mDeptCategoryEntities;
    /**
     * Department lists keyed by category name, so a category loaded once is shown again without a
     * new request.
     */
    private Map<String, DepartmentEntity> mDepartmentSummaryCache;
    private RecyclerView mDepartSummary;
    private DepartmentChoiceInfosAdapter mDepartmentChoiceInfosAdapter;
    /**
     * Hospital whose merchant id and full name go into every department request and doctor-choice
     * intent; null until loadMedicalGuideInfos receives a non-empty list.
     */
    private MedicalGuideEntity.Param mCurrentMedicalGuideParam;
    private DrawerLayout mDrawerLayout;
    private View mSubDepartmentLayout;
    private RecyclerView mSubDepartmentRcView;
    private TextView mSubDepartmentTitle;
    private SubDepartmentInfosAdapter mSubDepartmentInfosAdapter;
    /**
     * Department last tapped in the grid; a sub-department tap renames this same object.
     */
    private DepartmentEntity.Param mCurrentDepartmentParam;


    /**
     * Built on the application context; the "funcType" extra is read back in onInitialization.
     */
    public static Intent getIntent(String funcType) {
        Intent target = new Intent(Utils.getApp(), DepartmentChoiceActivity.class);
        target.putExtra("funcType", funcType);
        return target;
    }



    @Override
    protected int getLayoutResource() {
        return R.layout.appointment_activity_department_choice_new;
    }

    @Override
    protected Object registerTarget() {
        return mDepartSummary;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The static type is overwritten only when the extra is non-empty; otherwise the value set
        // by an earlier screen stays in force.
        String funcType = getIntent().getStringExtra("funcType");
        if (!StringUtils.isEmpty(funcType)) {
            AppointmentConstant.CURRENT_FUNC_TYPE = funcType;
        }
        mDrawerLayout = findViewById(R.id.drawer_layout);
        findViewById(R.id.tv_depart_search).setOnClickListener(this);
        mSubDepartmentLayout = findViewById(R.id.ll_drawer_layout_content);
        mSubDepartmentRcView = findViewById(R.id.rc_drawer_content);
        mDepartSummary = findViewById(R.id.rv_depart_summary);
        mDepartCategoryRv = findViewById(R.id.rv_department_depart_category);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this);
        categoryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mDepartCategoryRv.setLayoutManager(categoryLayoutManager);
        mSubDepartmentTitle = findViewById(R.id.tv_sub_department_title);
        // The drawer panel takes 80% of the screen width, e.g. 1080 px gives 864 px.
        mSubDepartmentLayout.getLayoutParams().width = (int) (AppUtils.getScreenWidth() * 0.8f);
        // Locked closed so it can't be swiped open; only openDrawer in the grid click handler
        // shows it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDepartmentSummaryCache = new HashMap<>();
        new CommonTitleBarManager.Builder(getRootView()).hidenTitleLine().hidenSpliteLine()
                .setLeftDrawable(R.drawable.appointment_arrow_white_left)
                .setBackgroundColor(R.color.theme)
                .setMiddlerView(ViewCreateUtils.createTextView("选择科室", R.color.white, 14))
                .build();
        // The loading dialog stays up until a callback (empty categories, empty hospitals,
        // department results or onError) dismisses it.
        showDialog();
        getPresenter().requestDeptCategory();
    }

    /**
     * The notice appears only outside book mode, and only while the stored "departConfirm" flag is
     * false, which is its default. changeNoticeRule writes that flag.
     */
    private void showDepartConfirmDialog(){
        boolean isConfirm = false;
        if (!AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE)){
            if (!SPUtils.getInstance().get("departConfirm",false)){
                isConfirm = true;
            }
        }
        if (isConfirm){
            DepartConfirmNoticeDialog.getInstance().setConfirmNoticeClickListener(this)
                    .show(this);
        }
    }


    @Override
    public void onError(String msg) {
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    /**
     * Receives department lists from the presenter, and also from handleCategorySelected on a
     * cache hit. An empty list shows the empty state and is not cached. The first non-empty list
     * builds the grid adapter and its click logic. Later lists replace the grid contents in place.
     */
    @Override
    public void loadDepartmentInfos(final DepartmentEntity departmentEntity, final String categoryName) {
        dismissDialog();
        if (departmentEntity.getParam().size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        mLoadService.showSuccess();
        mDepartmentSummaryCache.put(categoryName, departmentEntity);
        if (mDepartmentChoiceInfosAdapter == null) {
            // The adapter is null only on the first non-empty result, so the notice is checked
            // once per screen.
            showDepartConfirmDialog();
            // The adapter gets a new list holding the entries, not the cached entity's own list.
            List<DepartmentEntity.Param> tempDatas = new ArrayList<>();
            tempDatas.addAll(departmentEntity.getParam());
            mDepartmentChoiceInfosAdapter = new DepartmentChoiceInfosAdapter(this, R.layout.appointment_item_department_infos, tempDatas);
            // Two columns; the decoration is given the same span count with a spacing of 15.
            mDepartSummary.setLayoutManager(new GridLayoutManager(this, 2));
            mDepartSummary.addItemDecoration(new SpanGridLayoutItemDecoration(2, 15));
            mDepartSummary.setAdapter(mDepartmentChoiceInfosAdapter);
            mDepartmentChoiceInfosAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DepartmentEntity.Param>() {
                @Override
                public void onItemClick(View view, DepartmentEntity.Param deptInfo, int i) {
                    if (AppointmentConstant.CURRENT_FUNC_TYPE.equals(AppointmentConstant.FUNC_TYPE_REGISTER)) {
                        // In register mode this department id is refused before 16:00, and every
                        // other department is refused outside 06:30 to 15:30.
                        if ("000998".equals(deptInfo.getId()) && ExTimeUtils.isBefor("16:00")) {
                            showLimitDialog("您好，碎石专科急诊只能在当天16点后进行挂号!");
                            return;
                        }

                        if (!"000998".equals(deptInfo.getId()) && !ExTimeUtils.belongCalendar("06:30", "15:30")) {
                            showLimitDialog("门诊挂号时间：06:30至15:30，请在服务时间内挂号！");
                            return;
                        }
                    }
                    // A department with sub-departments opens the drawer instead of navigating.
                    // The sub-department adapter exists by then, because it is created further
                    // down on the same first load.
                    if (deptInfo.getTrees() != null && deptInfo.getTrees().size() > 0) {
                        mSubDepartmentTitle.setText(deptInfo.getName());
                        mDrawerLayout.openDrawer(mSubDepartmentLayout);
                        mCurrentDepartmentParam = deptInfo;
                        mSubDepartmentInfosAdapter.getDatas().clear();
                        mSubDepartmentInfosAdapter.getDatas().addAll(deptInfo.getTrees());
                        mSubDepartmentInfosAdapter.notifyDataSetChanged();
                    } else {
                        mCurrentDepartmentParam = deptInfo;
                        // Book mode passes the whole department record, while register mode passes
                        // only its id and name.
                        if (AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE)) {
                            AppManager.getInstance().startActivity(DepartmentChoiceActivity.this,
                                    DoctorChoiceByBookActivity.getIntent(mCurrentMedicalGuideParam.getMerchId(),
                                            mCurrentMedicalGuideParam.getFullName(),
                                            mCurrentDepartmentParam));
                        } else {
                            AppManager.getInstance().startActivity(DepartmentChoiceActivity.this,
                                    DoctorChoiceByRegisterActivity.getIntent(mCurrentMedicalGuideParam.getMerchId(),
                                            mCurrentMedicalGuideParam.getFullName(),
                                            mCurrentDepartmentParam.getId(),mCurrentDepartmentParam.getName()));
                        }
                    }
                }
            });
        } else {
            // Reuses the existing adapter and click listener; only the data is swapped.
            mDepartmentChoiceInfosAdapter.getDatas().clear();
            mDepartmentChoiceInfosAdapter.getDatas().addAll(departmentEntity.getParam());
            mDepartmentChoiceInfosAdapter.notifyDataSetChanged();
        }
        // Created once with an empty list; each drawer opening refills it with the tapped
        // department's sub-departments.
        if (mSubDepartmentInfosAdapter == null) {
            mSubDepartmentInfosAdapter = new SubDepartmentInfosAdapter(DepartmentChoiceActivity.this, R.layout.appointment_item_sub_department, new ArrayList<>());
            mSubDepartmentRcView.setLayoutManager(new LinearLayoutManager(this));
            mSubDepartmentRcView.setAdapter(mSubDepartmentInfosAdapter);
            mSubDepartmentInfosAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DepartmentEntity.Param>() {
                @Override
                public void onItemClick(View view, DepartmentEntity.Param subDepartment, int i) {
                    // mCurrentDepartmentParam is the object held in the grid data and in the
                    // cached entity, so the new name is stored there too.
                    mCurrentDepartmentParam.setName(subDepartment.getName());
                    if (AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE)) {
                        AppManager.getInstance().startActivity(DepartmentChoiceActivity.this,
                                DoctorChoiceByBookActivity.getIntent(mCurrentMedicalGuideParam.getMerchId(),
                                        mCurrentMedicalGuideParam.getFullName(),
                                        subDepartment));
                    } else {
                        AppManager.getInstance().startActivity(DepartmentChoiceActivity.this,
                                DoctorChoiceByRegisterActivity.getIntent(mCurrentMedicalGuideParam.getMerchId(),
                                        mCurrentMedicalGuideParam.getFullName(),
                                        subDepartment.getId(),subDepartment.getName()));
                    }

                }
            });
        }

    }

    /**
     * Single-button notice: the positive button has no listener and the negative button is hidden.
     */
    private void showLimitDialog(String msg) {
        new ConfirmDialog.Creater()
                .setTitle("温馨提示")
                .setMessage(msg)
                .setPositiveButton("知道了", null)
                .hidenNegativeButton(true)
                .create()
                .show(this);
    }

    /**
     * An empty hospital list ends loading with the empty state. Otherwise the first hospital
     * becomes current and departments for the first category are requested. mDeptCategoryEntities
     * is non-empty here because requestHospitalInfos is called only after a non-empty category
     * list.
     */
    @Override
    public void loadMedicalGuideInfos(MedicalGuideEntity medicalGuideEntities) {
        if (medicalGuideEntities.getParam().size() == 0) {
            dismissDialog();
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        if (mMedicalGuideSummary == null) {
            mMedicalGuideSummary = new ArrayList<>();
        }
        mMedicalGuideSummary.clear();
        mMedicalGuideSummary.addAll(medicalGuideEntities.getParam());
        mCurrentMedicalGuideParam = medicalGuideEntities.getParam().get(0);
        getPresenter().requestDepartmentInfos(mCurrentMedicalGuideParam.getMerchId(),mDeptCategoryEntities.get(0).getType(),mDeptCategoryEntities.get(0).getName());
    }

    /**
     * The category strip is bound even for an empty list. Entries flagged as departments, or
     * carrying a dept id, jump straight to doctor choice and never stay selected. Other entries
     * switch the grid to their department list.
     */
    @Override
    public void loadDeptCategory(List<DeptCategoryResponseEntity.DeptCategoryEntity> deptCategoryEntities) {
        if (deptCategoryEntities.size() > 0) {
            mDeptCategoryEntities = new ArrayList<>();
            mDeptCategoryEntities.addAll(deptCategoryEntities);
            getPresenter().requestHospitalInfos();
        } else {
            dismissDialog();
        }
        final DepartCategoryAdapter departCategoryAdapter = new DepartCategoryAdapter(this, R.layout.appointment_item_depart_category, deptCategoryEntities);
        mDepartCategoryRv.setAdapter(departCategoryAdapter);
        departCategoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DeptCategoryResponseEntity.DeptCategoryEntity>() {
            @Override
            public void onItemClick(View view, DeptCategoryResponseEntity.DeptCategoryEntity deptCategoryEntity, int i) {
                // Shortcut entries: the flag is reset and the strip redrawn, so no highlight is
                // left on them before leaving the screen.
                if (deptCategoryEntity.isDept() || !StringUtils.isEmpty(deptCategoryEntity.getDeptId())) {
                    deptCategoryEntity.setSelected(false);
                    departCategoryAdapter.notifyDataSetChanged();
                    if (AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE)) {
                        // Book mode needs a department record, so one is built from the category's
                        // dept id and name.
                        DepartmentEntity.Param departmentParam = new DepartmentEntity.Param();
                        departmentParam.setId(deptCategoryEntity.getDeptId());
                        departmentParam.setName(deptCategoryEntity.getName());
                        AppManager.getInstance().startActivity(DepartmentChoiceActivity.this,
                                DoctorChoiceByBookActivity.getIntent(mCurrentMedicalGuideParam.getMerchId(),
                                        mCurrentMedicalGuideParam.getFullName(), departmentParam));
                    } else {
                        AppManager.getInstance().startActivity(DepartmentChoiceActivity.this, DoctorChoiceByRegisterActivity.getIntent(mCurrentMedicalGuideParam.getMerchId(), mCurrentMedicalGuideParam.getFullName(), deptCategoryEntity.getDeptId(), deptCategoryEntity.getName()));
                    }
                    return;
                }
                // Tapping the category already selected does nothing, avoiding a reload of the
                // same list.
                if (deptCategoryEntity.isSelected()) {
                    return;
                }
                // Clear first, then set, so at most one category is highlighted.
                departCategoryAdapter.clearSelected();
                deptCategoryEntity.setSelected(true);
                departCategoryAdapter.notifyDataSetChanged();
                handleCategorySelected(deptCategoryEntity);
            }
        });
    }

    /**
     * On a cache hit the stored list goes through loadDepartmentInfos with no network call. On a
     * miss the grid is emptied, the loading dialog shown and the category's departments requested
     * by type and name.
     */
    private void handleCategorySelected(DeptCategoryResponseEntity.DeptCategoryEntity deptCategoryEntity) {
        // Selecting a category before the hospital is loaded does nothing, since the request
        // needs its merchant id.
        if (mCurrentMedicalGuideParam == null) {
            return;
        }
        DepartmentEntity departmentEntity = mDepartmentSummaryCache.get(deptCategoryEntity.getName());
        if (departmentEntity == null) {
            // Empties the grid so the previous category's departments aren't shown while the new
            // request runs.
            if (mDepartmentChoiceInfosAdapter != null) {
                mDepartmentChoiceInfosAdapter.getDatas().clear();
                mDepartmentChoiceInfosAdapter.notifyDataSetChanged();
            }
            showDialog();
            getPresenter().requestDepartmentInfos(mCurrentMedicalGuideParam.getMerchId(), deptCategoryEntity.getType(), deptCategoryEntity.getName());
        } else {
            loadDepartmentInfos(departmentEntity,deptCategoryEntity.getName());
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showHint(msg);
    }


    /**
     * Closes only the sub-department panel; the lock mode still keeps swipes from reopening it.
     */
    public void closeDrawer(View view) {
        mDrawerLayout.closeDrawer(mSubDepartmentLayout);
    }

    /**
     * Only the search view registers this listener. The search dialog gets the grid's current
     * data, so it searches only the category on screen. The cast holds because the adapter was
     * built with an ArrayList.
     */
    @Override
    public void onClick(View v) {
        if (mDepartmentChoiceInfosAdapter != null && mDepartmentChoiceInfosAdapter.getDatas() != null) {
            ArrayList<DepartmentEntity.Param> rawData = (ArrayList<DepartmentEntity.Param>) mDepartmentChoiceInfosAdapter.getDatas();
            PolymerSearchDialog.getInstance(mCurrentMedicalGuideParam.getMerchId(), mCurrentMedicalGuideParam.getFullName(), rawData).show(this);
        }
    }

    @Override
    public void agreeNotice() {

    }

    /**
     * The stored flag makes showDepartConfirmDialog skip the notice when true. The same value is
     * also passed to the presenter.
     */
    @Override
    public void changeNoticeRule(boolean isOpen) {
        SPUtils.getInstance().put("departConfirm",isOpen);
        getPresenter().updateUserPreference(isOpen);
    }
}
