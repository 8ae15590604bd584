package com.taltalio.jyt.pay.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

/**
 * 支付结果页面View
 */
public interface CheckPayResultView extends BaseView {
}
