package com.kaozhibao.mylibrary.network.callback;

/**
 * 把响应文本解析成指定类型，由应用注册（见 GenericsCallback 的构造参数）
 */
public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
