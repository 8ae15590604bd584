/*
 * Fetches the consultation state for a doctor and consult type, and passes it to
 * WaittingConsultView only when it is ready to use. The request map combines both arguments with
 * the token read from SPHelper, and DoctorDetailModel performs the call. The filter is the only
 * gate: it drops any response whose code is not "000000", whose param is null, whose status is not
 * "1" or whose IM channel is empty. Dropped responses and stream errors leave the view uncalled,
 * so loadConsultInfo is the only view callback.
 */
package com.taltalio.jyt.doctor.mvp_p;

import android.util.ArrayMap;

import com.kaozhibao.mylibrary.utils.StringUtils;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.doctor.bean.ConsultInfoResponseEntity;
import com.taltalio.jyt.doctor.mvp_m.DoctorDetailModel;
import com.taltalio.jyt.doctor.mvp_v.WaittingConsultView;
import com.taltalio.jyt.utils.SPHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class WaittingConsultPresenter extends BasePresenter<WaittingConsultView> {
    /**
     * 获取问诊信息，然后处理问诊的一系列流程状态
     *
     * @param doctorId
     * @param consultType
     */
    public void requestInitiateConsultInfo(final String doctorId, final String consultType) {
        Map<String, String> param = new ArrayMap<>();
        param.put("consultType", consultType);
        param.put("doctorId", doctorId);
        // The token is read at call time, so each request carries whatever value SPHelper holds at
        // that moment.
        param.put("token", SPHelper.getRTToken());

        new DoctorDetailModel()
                .requestInitiateConsultInfo(param)
                .filter(new Predicate<ConsultInfoResponseEntity>() {
                    @Override
                    public boolean test(ConsultInfoResponseEntity baseEntity) throws Exception {
                        if ("000000".equals(baseEntity.getRespCode())
                                && baseEntity.getParam() != null) {
                            String status = baseEntity.getParam().getStatus();
                            // Example: a status of "0" or null fails the check and the item is
                            // silently dropped, unlike the other presenters, which report such
                            // cases through onError.
                            if (!"1".equals(status)) {
                                return false;
                            }
                            String channel = baseEntity.getParam().getImChannel();
                            // A status of "1" alone is not enough; the IM channel must also be
                            // non-empty before the view is told.
                            if (StringUtils.isEmpty(channel)) {
                                return false;
                            }
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<ConsultInfoResponseEntity>() {
                               @Override
                               public void accept(ConsultInfoResponseEntity baseEntity) throws Exception {
                                   // The view receives the whole param object, already known to
                                   // have status "1" and a non-empty channel.
                                   getView().loadConsultInfo(baseEntity.getParam());
                               }
                           },
                        new Consumer<Throwable>() {
                            // Errors end the stream with no view callback and no message.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
    }

}
