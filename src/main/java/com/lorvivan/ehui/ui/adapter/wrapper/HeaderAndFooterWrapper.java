package com.lorvivan.ehui.ui.adapter.wrapper;
public class HeaderAndFooterWrapper<T> {}
