package com.lorvivan.ehui.http.manager;

import com.kaozhibao.mylibrary.utils.UrlManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retrofit 基础地址管理。
 * <p>
 * A service method picks its server with the header "baseUrl: name" (a module name such as
 * "appointment", or a full address). The interceptor removes that header and sends the request
 * to the matching base address; every address, with or without the header, then passes through
 * UrlManager.local, so the one server setting covers Retrofit calls too.
 */
public class RetrofitBaseUrlManager {

    public static final String HEADER_BASE_URL = "baseUrl";

    private static volatile RetrofitBaseUrlManager instance;

    /**
     * Modules whose services live on the app's own server root.
     */
    private final Map<String, Boolean> moduleNames = new HashMap<>();

    private RetrofitBaseUrlManager() {
        moduleNames.put("appointment", true);
        moduleNames.put("medicineRemind", true);
        moduleNames.put("smartGuidance", true);
        moduleNames.put("inquiry", true);
    }

    public static RetrofitBaseUrlManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitBaseUrlManager.class) {
                if (instance == null) {
                    instance = new RetrofitBaseUrlManager();
                }
            }
        }
        return instance;
    }

    /**
     * 默认基础地址：服务根地址
     */
    public HttpUrl getGlobalBaseUrl() {
        return HttpUrl.parse(UrlManager.getInstance().getServiceRootUrl() + "/");
    }

    /**
     * 按名称取基础地址：模块名给服务根地址，完整地址原样（经 UrlManager.local）；未知名称返回 null。
     */
    public HttpUrl fetchBaseUrl(String name) {
        if (name == null) {
            return null;
        }
        name = name.trim();
        if (name.startsWith("http")) {
            return HttpUrl.parse(UrlManager.local(name));
        }
        if (moduleNames.containsKey(name)) {
            return getGlobalBaseUrl();
        }
        return null;
    }

    /**
     * 处理 baseUrl 请求头并把地址交给 UrlManager.local
     */
    public Interceptor getInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(processRequest(chain.request()));
            }
        };
    }

    Request processRequest(Request request) {
        HttpUrl url = request.url();
        Request.Builder builder = request.newBuilder();
        String name = request.header(HEADER_BASE_URL);
        if (name != null) {
            builder.removeHeader(HEADER_BASE_URL);
            HttpUrl base = fetchBaseUrl(name);
            if (base != null) {
                url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            }
        }
        HttpUrl local = HttpUrl.parse(UrlManager.local(url.toString()));
        return builder.url(local != null ? local : url).build();
    }
}
