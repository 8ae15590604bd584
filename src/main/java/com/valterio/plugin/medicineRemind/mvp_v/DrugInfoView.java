/*
 * Callbacks for the drug information screen. They report a finished image upload, a submitted drug
 * detail carrying the saved entity, and a deleted medication reminder.
 */
package com.valterio.plugin.medicineRemind.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.entity.UploadDrugImgEntity;

public interface DrugInfoView extends BaseView {
    /*
        上传文件成功后回调
     */
    void uploadFileSuccess(UploadDrugImgEntity entity);

    /*
        提交药品信息成功后回调
     */
    void submitSuccess(DrugDetailEntity detailEntity);

    /*
        删除用药计划成功
     */
    void deleteDrugRemindSuccess();
}
