package com.lorvivan.ehui.ui.mvp.presenter;
public class BasePresenter<V extends com.lorvivan.ehui.ui.mvp.view.BaseView> { public V getView(){return null;} }
