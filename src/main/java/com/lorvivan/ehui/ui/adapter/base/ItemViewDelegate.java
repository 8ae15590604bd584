package com.lorvivan.ehui.ui.adapter.base;
public interface ItemViewDelegate<T> {}
