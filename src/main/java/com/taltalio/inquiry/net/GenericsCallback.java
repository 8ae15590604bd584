package com.taltalio.inquiry.net;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of NetRequest's generic post and plain get. parseNetworkResponse turns the reply's param
 * text into T, the type argument the subclass is declared with (a String stays as it is).
 */
public abstract class GenericsCallback<T> {

    public abstract void onResponse(String code, String msg, T response);

    public abstract void onError(String msg);

    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(String response) {
        Type type = typeArgument();
        if (type == null || type == String.class || type == Object.class) {
            return (T) response;
        }
        return new Gson().fromJson(response, type);
    }

    private Type typeArgument() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return null;
    }
}
