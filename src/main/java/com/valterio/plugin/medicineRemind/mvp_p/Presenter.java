/*
 * Contract for attaching a view of type V and later detaching it.
 */
package com.valterio.plugin.medicineRemind.mvp_p;

/**
 * <h1>p层生命周期的接口</h1>
 */
public interface Presenter<V> {

    void attachView(V view);

    void detachView();

}
