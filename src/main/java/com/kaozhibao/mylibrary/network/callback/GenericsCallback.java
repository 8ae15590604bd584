package com.kaozhibao.mylibrary.network.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 请求回调：响应文本经构造时传入的 IGenericsSerializator 解析成 T 后交给 onResponse。
 * T is taken from the subclass's type argument (new GenericsCallback&lt;XBaseResponse&gt;(…){…}).
 * onBefore runs on the calling thread; parsing, inProgress, onResponse, onError and onAfter run on the
 * main thread.
 */
public abstract class GenericsCallback<T> {

    private final IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    /**
     * 解析响应文本。T 为 String 时原样返回。
     */
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(String response, int id) throws Exception {
        Class<?> entityClass = getEntityClass();
        if (entityClass == String.class) {
            return (T) response;
        }
        if (mGenericsSerializator == null) {
            throw new IllegalStateException("no IGenericsSerializator registered");
        }
        return (T) mGenericsSerializator.transform(response, entityClass);
    }

    private Class<?> getEntityClass() {
        Class<?> c = getClass();
        while (c != null && c.getSuperclass() != GenericsCallback.class) {
            c = c.getSuperclass();
        }
        Type type = c == null ? null : c.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
            if (arg instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) arg).getRawType();
            }
        }
        return Object.class;
    }

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /**
     * 上传进度，progress 为 0～1 的比例
     */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
