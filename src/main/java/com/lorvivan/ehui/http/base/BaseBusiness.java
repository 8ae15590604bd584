package com.lorvivan.ehui.http.base;

import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.http.manager.RetrofitBaseUrlManager;
import com.lorvivan.ehui.utils.SignUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口 Model 基类。T 是子类里声明的 Retrofit 接口（class XxxModel extends BaseBusiness&lt;XxxModel.Business&gt;）：
 * businessClient() 创建它，joinRequest() 组织带服务名的签名请求体，startScheduler() 在 io 线程请求、主线程回调。
 */
public class BaseBusiness<T> {

    private static final long TIMEOUT_SECONDS = 60;

    private static volatile Retrofit sRetrofit;
    private static final Map<Class<?>, Object> sClients = new ConcurrentHashMap<>();

    /**
     * 取 Retrofit 接口实现（每个接口类型只创建一次）
     */
    @SuppressWarnings("unchecked")
    protected T businessClient() {
        Class<T> service = serviceClass();
        Object client = sClients.get(service);
        if (client == null) {
            client = retrofit().create(service);
            sClients.put(service, client);
        }
        return (T) client;
    }

    /**
     * 用 SignUtils 组织请求体：服务名、公共字段、签名，业务参数放在 param 中；
     * 登录后业务参数带上 extUserId。params 可为 null。
     */
    protected Map joinRequest(Map params, String service) {
        Map<String, Object> request = new TreeMap<>();
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (e.getKey() != null) {
                    request.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        }
        String userId = CommonUserInfos.getInstance().getUserId();
        if (userId != null && userId.length() > 0 && !request.containsKey("extUserId")) {
            request.put("extUserId", userId);
        }
        return SignUtils.getRequest(request, service);
    }

    /**
     * io 线程请求，主线程回调
     */
    protected <R> Observable<R> startScheduler(Observable<R> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    private Class<T> serviceClass() {
        Class<?> c = getClass();
        while (c.getSuperclass() != BaseBusiness.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<T>) arg;
            }
        }
        throw new IllegalStateException(getClass().getName() + " must name its Retrofit interface as type argument");
    }

    private static Retrofit retrofit() {
        if (sRetrofit == null) {
            synchronized (BaseBusiness.class) {
                if (sRetrofit == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .addInterceptor(RetrofitBaseUrlManager.getInstance().getInterceptor())
                            .build();
                    sRetrofit = new Retrofit.Builder()
                            .baseUrl(RetrofitBaseUrlManager.getInstance().getGlobalBaseUrl())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return sRetrofit;
    }
}
