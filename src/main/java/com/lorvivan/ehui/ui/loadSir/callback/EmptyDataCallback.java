package com.lorvivan.ehui.ui.loadSir.callback;
public class EmptyDataCallback extends Callback {}
