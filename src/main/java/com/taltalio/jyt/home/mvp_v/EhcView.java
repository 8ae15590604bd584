package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.CardRecordEntity;
import com.taltalio.jyt.home.bean.EhcEntity;

/**
 * QR code failures go to loadEhcQrCodeError rather than the generic onError. This lets the view
 * handle them apart from other failures.
 */
public interface EhcView extends BaseView {
    /**
     * 加载二维码
     * @param entity 返回的params
     */
    void loadEhcQrCode(EhcEntity entity);

    /**
     * 二维码加载出现问题
     * @param msg 错误信息
     */
    void loadEhcQrCodeError(String msg);

    /**
     * 获取卡的操作记录
     * @param param 操作信息
     */
    void loadCardRecord(CardRecordEntity.Param param);

    /**
     * 绑定社保卡成功
     */
    void bindSicardSuccess();

}
