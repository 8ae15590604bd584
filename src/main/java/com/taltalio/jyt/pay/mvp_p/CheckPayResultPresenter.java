package com.taltalio.jyt.pay.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.pay.mvp_m.CheckPayResultModel;
import com.taltalio.jyt.pay.mvp_v.CheckPayResultView;
import com.taltalio.jyt.utils.Logs;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付结果页面Presenter
 */
public class CheckPayResultPresenter extends BasePresenter<CheckPayResultView> {

    /**
     * Tells the server that the order was paid. The page shows the result it was given either way,
     * so the answer is only logged.
     */
    public void syncPayResultNotify(String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        new CheckPayResultModel().syncPayResultNotify(map)
                .subscribe(entity -> Logs.d("payResultNotify", "respCode:" + entity.getRespCode()),
                        throwable -> Logs.d("payResultNotify", "error:" + throwable.getMessage()));
    }
}
