/*
 * A single callback that delivers the ID-card data parsed by OCR through the Wx-based lookup.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.OcrIdCardInfoResponseBean;

/**
 * 认证信息界面的view层接口
 */
public interface OcrView extends BaseView {
    void getInfoFromIdCardByWxSuccess(OcrIdCardInfoResponseBean.OcrIdCardInfoBean ocrIdCardInfoBean);
}
