/*
 * Builds query maps for doctor, department and hospital searches, sends each through
 * ConsultDoctorModel, and reports results or errors to the SearchDoctorOrDeptView returned by
 * getView(). All three request methods use the same pipeline. A filter lets through only responses
 * whose code is "000000" and whose param is non-null, and sends the server message to onError
 * otherwise. The success consumer hands the param list to a load method, the error consumer shows
 * a fixed message, and the Disposable goes to the view's bind2Lifecycle. The methods share no
 * fields, so they can be called in any order.
 */
package com.taltalio.jyt.doctor.mvp_p;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.bean.DeptResponseEntity;
import com.taltalio.jyt.doctor.bean.HospitalResponseEntity;
import com.taltalio.jyt.doctor.mvp_m.ConsultDoctorModel;
import com.taltalio.jyt.doctor.mvp_v.SearchDoctorOrDeptView;
import com.taltalio.jyt.utils.Constant;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;

public class SearchDoctorOrDeptPresenter extends BasePresenter<SearchDoctorOrDeptView> {
    /**
     * 获取医生数据
     *
     * @param filterMap
     */
    public void requestDoctorSummary(Map<String, String> filterMap, String tag) {

        // A null or empty tag leaves the map untouched. Otherwise functionType is written into the
        // caller's own map, so the entry stays there after this call and replaces any functionType
        // the caller had already put.
        if (!TextUtils.isEmpty(tag)) {
            filterMap.put("functionType", tag);
        }

        Disposable initateConsultSystem = new ConsultDoctorModel()
                .requestDoctorSummary(filterMap)
                .filter(new Predicate<ConsultDoctorResponse>() {
                    @Override
                    public boolean test(ConsultDoctorResponse response) throws Exception {
                        // Server-level failures are handled here rather than in the error
                        // consumer: the response's own message goes to onError, and returning
                        // false drops the item, so loadDoctorSummary is never called for it.
                        if ("000000".equals(response.getRespCode())
                                && response.getParam() != null) {
                            return true;
                        } else {
                            getView().onError(response.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<ConsultDoctorResponse>() {
                               @Override
                               public void accept(ConsultDoctorResponse response) throws Exception {
                                   // The param is passed on as a raw List; no element type is
                                   // checked at this point.
                                   getView().loadDoctorSummary((List) response.getParam());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Reached for exceptions raised anywhere in the stream, including
                                // ones thrown from the filter or the success consumer. The view
                                // gets this fixed text instead of the throwable's message.
                                getView().onError("获取数据失败");
                            }
                        });
        // The presenter keeps no reference to the subscription; the view's lifecycle binding is
        // the only holder of it.
        getView().bind2Lifecycle(initateConsultSystem);
    }

    /**
     * Department search: hospitalId, content and tag are each sent only when not empty, so empty
     * content asks for the unfiltered list. content is final because the success consumer reads it
     * later to pick the view callback.
     */
    public void requestConsultDepart(String hospitalId, int pageNo, final String content, String tag) {

        Map<String, String> params = new ArrayMap<>();

        if (!StringUtils.isEmpty(hospitalId)) {
            params.put("phospId", hospitalId);
        }
        if (!StringUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!TextUtils.isEmpty(tag)) {
            params.put("functionType", tag);
        }

        // Paging is always sent. For example, pageNo 2 becomes the string "2", sent alongside the
        // page size from Constant.DEFAULT_PAGE_SIZE.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(Constant.DEFAULT_PAGE_SIZE));

        Disposable initateConsultSystem = new ConsultDoctorModel()
                .requestConsultDepart(params)
                .filter(new Predicate<DeptResponseEntity>() {
                    @Override
                    public boolean test(DeptResponseEntity response) throws Exception {
                        if ("000000".equals(response.getRespCode())
                                && response.getParam() != null) {
                            return true;
                        } else {
                            getView().onError(response.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<DeptResponseEntity>() {
                               @Override
                               public void accept(DeptResponseEntity response) throws Exception {

                                   // The same content that shaped the query picks the callback.
                                   // Content "eye" goes to loadFilterConsultDepartSummary, while
                                   // empty content goes to loadRawConsultDepartSummary, so the
                                   // view can tell search results from the plain list.
                                   if (!StringUtils.isEmpty(content)) {
                                       getView().loadFilterConsultDepartSummary((List) response.getParam());
                                   } else {
                                       getView().loadRawConsultDepartSummary((List) response.getParam());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().onError("科室获取失败，请稍后重试");
                            }
                        });
        getView().bind2Lifecycle(initateConsultSystem);

    }

    /**
     * Hospital search mirrors requestConsultDepart without a hospital id. Paging is always sent,
     * content and tag only when present, and content again chooses between the filtered and raw
     * hospital callbacks.
     */
    public void requestConsultHospital(int pageNo, final String content, String tag) {

        Map<String, String> params = new ArrayMap<>();

        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(Constant.DEFAULT_PAGE_SIZE));

        if (!StringUtils.isEmpty(content)) {
            params.put("content", content);
        }

        if (!TextUtils.isEmpty(tag)) {
            params.put("functionType", tag);
        }

        Disposable initateConsultSystem = new ConsultDoctorModel()
                .requestConsultHospital(params)
                .filter(new Predicate<HospitalResponseEntity>() {
                    @Override
                    public boolean test(HospitalResponseEntity response) throws Exception {
                        // Both conditions are needed because the success consumer hands the param
                        // straight to the view.
                        if ("000000".equals(response.getRespCode())
                                && response.getParam() != null) {
                            return true;
                        } else {
                            getView().onError(response.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<HospitalResponseEntity>() {
                               @Override
                               public void accept(HospitalResponseEntity response) throws Exception {

                                   if (!StringUtils.isEmpty(content)) {
                                       getView().loadFilterConsultHospitalSummary((List) response.getParam());
                                   } else {
                                       getView().loadRawConsultHospitalSummary((List) response.getParam());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().onError("医院列表获取失败");
                            }
                        });
        getView().bind2Lifecycle(initateConsultSystem);
    }
}
