package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.view.BaseView;

/**
 * Scan flow callbacks. An invalid service reports only its folkId.
 */
public interface ImpowerView extends BaseView {
    /**
     * 通知扫描地址后台成功
     */
    void noticeScanSuccess();

    /**
     * 二维码接口，服务无效
     * @param folkId 服务码
     */
    void invalidService(String folkId);

    /**
     * 调用二维码接口，成功后, 针对不同结构体进行处理
     * @param entity 返回的结构体
     */
    void doImpowerCallback(BaseEntity entity);
}
