package com.lorvivan.ehui.ui.mvp.view;
public interface BaseView {}
