package com.lanrifen.ecpaysdk.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of a NetRequestComm call, on the main thread: the reply's data read into T (the type
 * argument of the anonymous subclass), or the error code and message.
 */
public abstract class GenericsCallback<T> {

    public abstract void onResponse(String code, String message, T data);

    public abstract void onError(String code, String message);

    /**
     * T, as the subclass names it (Object when it names none).
     */
    Type entityType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
