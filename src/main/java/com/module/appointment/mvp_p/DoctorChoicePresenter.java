/*
 * Builds request maps for choosing a doctor, sends each through a new DoctorChoiceModel, and turns
 * the reply into a call on DoctorChoiceView. Every chain has the same shape. A filter keeps only
 * replies whose respCode is "000000", and most also require a non-null param; any other reply has
 * its respMsg sent to onError and is dropped. An optional map then reshapes the payload, and the
 * subscriber hands the result to a view load method, while stream errors go to showToast or
 * onError. The lazily created simpleDateFormat field is shared by the two one-week queries.
 */
package com.module.appointment.mvp_p;

import android.util.ArrayMap;

import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.DepartmentEntity;
import com.module.appointment.entity.DeptByRegisterEntity;
import com.module.appointment.entity.DoctorEntity;
import com.module.appointment.entity.DoctorsByRegisterResponseEntity;
import com.module.appointment.entity.ScheduleEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.mvp_m.DoctorChoiceModel;
import com.module.appointment.mvp_v.DoctorChoiceView;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DoctorChoicePresenter extends BasePresenter<DoctorChoiceView> {

	/**
	 * Created on first use by requestDoctorsByRegister or requestSourceNumsByRegister, with
	 * pattern yyyyMMdd and the default locale. Both methods then reuse it for the start and end of
	 * their window.
	 */
	private SimpleDateFormat simpleDateFormat;

	/**
	 * 查询科室下的医师列表
	 *
	 * @param date             日期
	 */
	public void requestDoctorsByType(final String types, DepartmentEntity.Param departmentParam, String merchId, Date... date) {

		// Sends the doctor type, the department's id and name, and the merchant id. date is a
		// vararg, so callers may omit it, and only date[0] is read.
		Map<String, Object> params = new HashMap<>();
		params.put("type", types);
		params.put("departId", departmentParam.getId());
		params.put(AppointmentConstant.MERCH_ID, merchId);
		params.put("departName", departmentParam.getName());

		if (date != null && date.length > 0) {
			// A date narrows the query only for type "1", where startTime and endTime get the same
			// yyyyMMdd string, a one-day range. For any other type, or with no date, no time keys
			// are sent. 86400000 is the milliseconds in one day.
			if ("1".equals(types)) {
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
				String time = TimeUtils.getString(date[0], format, 0L, 86400000);
				params.put("startTime", time);
				params.put("endTime", time);
			}
		}

		Disposable subscribe = new DoctorChoiceModel()
				.requestDoctorInfos(params)
				.filter(new Predicate<DoctorEntity>() {
					@Override
					public boolean test(DoctorEntity doctorEntity) throws Exception {
						// A reply passes only with code "000000" and a non-null param list.
						// Otherwise onError gets respMsg and loadDoctorInfosByBook is never
						// called.
						if ("000000".equals(doctorEntity.getRespCode()) && doctorEntity.getParam() != null) {
							return true;
						} else {
							getView().onError(doctorEntity.getRespMsg());
							return false;
						}
					}
				})
				.map(new Function<DoctorEntity, DoctorEntity>() {
					@Override
					public DoctorEntity apply(DoctorEntity doctorEntity) throws Exception {
						// Cleans each doctor's expert and gradeName in place through removeNull,
						// so the view receives the reply's own list with edited entries.
						for (int i = 0; i < doctorEntity.getParam().size(); i++) {
							DoctorEntity.Param item = doctorEntity.getParam().get(i);
							item.setExpert(removeNull(item.getExpert()));//去除特长中的空值
							item.setGradeName(removeNull(item.getGradeName()));
						}
						return doctorEntity;
					}
				})
				.subscribe(new Consumer<DoctorEntity>() {
					@Override
					public void accept(DoctorEntity doctorEntity) throws Exception {
						getView().loadDoctorInfosByBook(doctorEntity.getParam());
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// Stream errors here are shown with showToast, not onError.
						getView().showToast(throwable.getMessage());
					}
				});
		getView().bind2Lifecycle(subscribe);
	}

	/**
	 * 去掉返回医生信息中的空字符串
	 */
	private String removeNull(String rawStr) {
		// Empty input becomes "", and text without a double space is returned unchanged.
		if (StringUtils.isEmpty(rawStr))
			return "";

		// 分隔
		if (rawStr.contains("  ")) {
			// Splitting on two spaces keeps only the second segment. "A  B" and "A  B  C" both
			// give "B", and "  B" gives "B". "A  " gives "" because String.split drops the
			// trailing empty segment, leaving one part.
			String[] split = rawStr.split("  ");
			return split.length < 2 ? "" : split[1];
		} else {
			return rawStr;
		}
	}

	/**
	 * 查询科室一周排班信息
	 *
	 * @param departId   科室id
	 * @param departName 科室名称
	 */
	public void requestDoctorsByRegister(String departId, String merchId, String departName) {

		Map<String, String> params = new ArrayMap<>();
		params.put("departName", departName);
		params.put("departId", departId);
		params.put(AppointmentConstant.MERCH_ID, merchId);

		if (simpleDateFormat == null)
			simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

		// The window runs from the current date to what TimeUtils.getStringByNow gives for 7 steps
		// of 86400000 ms, both formatted as yyyyMMdd.
		params.put("startTime", TimeUtils.getNowString(simpleDateFormat));
		params.put("endTime", TimeUtils.getStringByNow(7, simpleDateFormat, 86400000));

		Disposable subscribe = new DoctorChoiceModel()
				.requestDoctorsByRegister(params)
				.filter(new Predicate<DoctorsByRegisterResponseEntity>() {
					@Override
					public boolean test(DoctorsByRegisterResponseEntity doctorEntity) throws Exception {
						// Same success check as the other queries. A failure goes to onError and
						// skips loadDoctorInfosByRegister.
						if ("000000".equals(doctorEntity.getRespCode()) && doctorEntity.getParam() != null) {
							return true;
						} else {
							getView().onError(doctorEntity.getRespMsg());
							return false;
						}
					}
				})
				.map(new Function<DoctorsByRegisterResponseEntity, List<DoctorsByRegisterResponseEntity.DoctorsByRegister>>() {
					@Override
					public List<DoctorsByRegisterResponseEntity.DoctorsByRegister> apply(DoctorsByRegisterResponseEntity doctorsByRegisterResponseEntity) throws Exception {
						DoctorsByRegisterResponseEntity.DoctorsByRegisterEntity
								doctorsByRegister = doctorsByRegisterResponseEntity.getParam();

						// Flattens the two period lists into one: all morning entries first, then
						// all afternoon entries, each in reply order. A null or empty period list
						// adds nothing, so the summary can be empty.
						List<DoctorsByRegisterResponseEntity.DoctorsByRegister> doctorByRegisterSummary = new ArrayList<>();

						List<DoctorsByRegisterResponseEntity.DoctorsByRegister> doctorResesAfter = doctorsByRegister.getDoctorResesAfter();
						List<DoctorsByRegisterResponseEntity.DoctorsByRegister> doctorResesMorning = doctorsByRegister.getDoctorResesMorning();

						SimpleDateFormat showFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

						if (doctorResesMorning != null && doctorResesMorning.size() > 0) {
							for (int i = 0; i < doctorResesMorning.size(); i++) {
								DoctorsByRegisterResponseEntity.DoctorsByRegister doctorAM = doctorResesMorning.get(i);
								// Tags each entry with its period (上午 morning, 下午 afternoon) so a
								// single list can carry both sections.
								doctorAM.setSchedPeriodName("上午");// 时间段

								// Every entry gets the current date as treatTime, not a date taken
								// from the reply.
								doctorAM.setTreatTime(TimeUtils.getNowString(showFormat));

								// The flags mark bounds within one period. With three morning
								// entries, index 0 is first, index 2 is last and index 1 is
								// neither; a single entry is both.
								doctorAM.setFirstItem(i == 0);
								doctorAM.setLastItem(i == doctorResesMorning.size() - 1);

								doctorByRegisterSummary.add(doctorAM);
							}
						}

						if (doctorResesAfter != null && doctorResesAfter.size() > 0) {
							for (int i = 0; i < doctorResesAfter.size(); i++) {
								DoctorsByRegisterResponseEntity.DoctorsByRegister doctorPM = doctorResesAfter.get(i);
								doctorPM.setSchedPeriodName("下午");// 时间段

								doctorPM.setTreatTime(TimeUtils.getNowString(showFormat));

								// The afternoon flags restart at index 0. The first afternoon
								// entry is therefore marked first even though morning entries come
								// before it in the summary.
								doctorPM.setFirstItem(i == 0);
								doctorPM.setLastItem(i == doctorResesAfter.size() - 1);

								doctorByRegisterSummary.add(doctorPM);
							}
						}

						return doctorByRegisterSummary;
					}
				})
				.subscribe(new Consumer<List<DoctorsByRegisterResponseEntity.DoctorsByRegister>>() {
					@Override
					public void accept(List<DoctorsByRegisterResponseEntity.DoctorsByRegister> doctorsByRegisters) throws Exception {
						getView().loadDoctorInfosByRegister(doctorsByRegisters);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						getView().showToast(throwable.getMessage());
					}
				});
		getView().bind2Lifecycle(subscribe);
	}

	/**
	 * 根据医师查询就诊时段和就诊床位信息
	 *
	 * @param treatTime 预约时间
	 */
	public void requestSchduleSourceNumsByType(DoctorEntity.Param param, String treatTime, String merchId) {

		Map<String, String> params = new ArrayMap<>();
		params.put("treatTime", treatTime);
		params.put(AppointmentConstant.MERCH_ID, merchId);

		// For type "1" the param's id is sent as doctorId. For any other type, including null, the
		// same id is sent as departId.
		if ("1".equals(param.getType()))//表示查询专家 doctorId 医生标识	参数为空查询全部
			params.put("doctorId", param.getId());
		else
			params.put("departId", param.getId());

		Disposable subscribe = new DoctorChoiceModel()
				.requestSchduleSourceNum(params)
				.filter(new Predicate<SourceNumEntity>() {
					@Override
					public boolean test(SourceNumEntity sourceNumEntity) throws Exception {
						if ("000000".equals(sourceNumEntity.getRespCode()) && sourceNumEntity.getParam() != null) {
							//只保留状态为0的号源

							if (sourceNumEntity.getParam().size() > 0) {
								// Removes in place every source whose status is not exactly "0", a
								// null status included. Iterator.remove is used so the list can
								// shrink while it is walked.
								Iterator<SourceNumEntity.Param> iterator = sourceNumEntity.getParam().iterator();
								while (iterator.hasNext()) {
									SourceNumEntity.Param sourceNumItem = iterator.next();
									if (!"0".equals(sourceNumItem.getStatus())) {
										iterator.remove();
									}
								}
							}

							// The reply passes even when no source survives, so loadSourceNum may
							// receive an empty list.
							return true;
						} else {
							getView().onError(sourceNumEntity.getRespMsg());
							return false;
						}
					}
				})
				.subscribe(new Consumer<SourceNumEntity>() {
					@Override
					public void accept(SourceNumEntity sourceNumEntity) throws Exception {
						getView().loadSourceNum(sourceNumEntity);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// Unlike the two queries above, stream errors go to onError rather than
						// showToast.
						getView().onError(throwable.getMessage());
					}
				});
		getView().bind2Lifecycle(subscribe);
	}

	/**
	 * 根据科室Id查询就诊时段和就诊床位信息
	 */
	public void requestSourceNumsByRegister(String merchId, String deptId, String doctorId) {

		Map<String, String> params = new ArrayMap<>();
		// Sends departId and doctorId together, where requestSchduleSourceNumsByType sends only
		// one of them.
		params.put("departId", deptId);
		params.put("doctorId", doctorId);

		params.put(AppointmentConstant.MERCH_ID, merchId);

		//查询一周的号源信息
		if (simpleDateFormat == null)
			simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

		// Same one-week window as requestDoctorsByRegister, built with the shared formatter.
		params.put("startTime", TimeUtils.getNowString(simpleDateFormat));
		params.put("endTime", TimeUtils.getStringByNow(7, simpleDateFormat, 86400000));

		Disposable subscribe = new DoctorChoiceModel()
				.requestSourceNumsByRegister(params)
				.filter(new Predicate<DeptByRegisterEntity>() {
					@Override
					public boolean test(DeptByRegisterEntity sourceNumEntity) throws Exception {
						// Only the response code is checked, so a reply with a null param still
						// reaches loadDeptByRegisterSourceNum.
						if ("000000".equals(sourceNumEntity.getRespCode())) {
							return true;
						} else {
							getView().onError(sourceNumEntity.getRespMsg());
							return false;
						}
					}
				})
				.subscribe(new Consumer<DeptByRegisterEntity>() {
					@Override
					public void accept(DeptByRegisterEntity sourceNumEntity) throws Exception {
						getView().loadDeptByRegisterSourceNum(sourceNumEntity);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						getView().onError(throwable.getMessage());
					}
				});
		getView().bind2Lifecycle(subscribe);
	}

	/**
	 * 预约日期汇总
	 * 排班或者有号源的 日期信息
	 */
	public void requestDateSummary() {

		// No parameters are sent; the model is given null as its request map.
		Disposable subscribe = new DoctorChoiceModel()
				.requestDateSummary(null)
				.filter(new Predicate<ScheduleEntity>() {
					@Override
					public boolean test(ScheduleEntity scheduleEntity) throws Exception {
						if ("000000".equals(scheduleEntity.getRespCode()) && scheduleEntity.getParam() != null) {
							return true;
						} else {
							getView().onError(scheduleEntity.getRespMsg());
							return false;
						}
					}
				})
				.map(new Function<ScheduleEntity, ScheduleEntity>() {
					@Override
					public ScheduleEntity apply(ScheduleEntity scheduleEntity) throws Exception {
						// Turns each yyyyMMdd string in param into a ScheduleParam holding the
						// parsed Date, then stores the new list with setParams.
						List<ScheduleEntity.ScheduleParam> params = new ArrayList<>();

						SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
						for (int i = 0; i < scheduleEntity.getParam().size(); i++) {
							String strDate = scheduleEntity.getParam().get(i);

							ScheduleEntity.ScheduleParam scheduleParam = new ScheduleEntity.ScheduleParam();
							// Only the first date starts checked. For three dates the flags are
							// true, false and false, and an empty list leaves nothing selected.
							scheduleParam.setChecked(i == 0);
							scheduleParam.setDate(TimeUtils.string2Date(strDate,format));

							params.add(scheduleParam);
						}
						scheduleEntity.setParams(params);
						return scheduleEntity;
					}
				})
				.subscribe(new Consumer<ScheduleEntity>() {
					@Override
					public void accept(ScheduleEntity scheduleEntity) throws Exception {
						getView().loadScheduleSummary(scheduleEntity);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						getView().onError(throwable.getMessage());
					}
				});
		getView().bind2Lifecycle(subscribe);
	}
}
