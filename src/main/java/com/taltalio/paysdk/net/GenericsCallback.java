package com.taltalio.paysdk.net;

import com.taltalio.paysdk.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of a NetRequest call, on the main thread. The type argument T (taken from the anonymous
 * subclass) is what the decrypted reply text is read into; for String the text is passed as it
 * is.
 */
public abstract class GenericsCallback<T> {

    public abstract void onResponse(String code, String msg, T entity);

    public abstract void onError(String code, String message);

    /**
     * Reads the reply text into T; null text gives null.
     */
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(String data) {
        if (data == null) {
            return null;
        }
        Type type = entityType();
        if (type == null || type == String.class || type == Object.class) {
            return (T) data;
        }
        return new Gson().fromJson(data, type);
    }

    private Type entityType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return null;
    }
}
