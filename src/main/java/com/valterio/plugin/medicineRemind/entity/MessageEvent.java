/*
 * Carries an int event code plus an optional payload of type T, both fixed at construction and
 * exposed only through getters.
 */
package com.valterio.plugin.medicineRemind.entity;

/**
 * 消息发送事件
 */
public class MessageEvent<T> {
    public MessageEvent(int what, T obj) {
        this.what = what;
        this.obj = obj;
    }

    /**
     * With this constructor the payload stays unset, so getObj returns null.
     */
    public MessageEvent(int what) {
        this.what = what;
    }

    private int what;

    private T obj;

    public int getWhat() {
        return what;
    }

    public T getObj() {
        return obj;
    }

    private static final int MODE_SHIFT = 30;
    /**
     * Sets only bit 30: 0x01 << 30 equals 0x40000000, or 1073741824.
     */
    public static final int MSG_EVENT_TAKE_PHOTO_SUCCESS = 0x01 << MODE_SHIFT;

}
