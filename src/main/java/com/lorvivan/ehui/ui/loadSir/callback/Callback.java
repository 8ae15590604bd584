package com.lorvivan.ehui.ui.loadSir.callback;
public abstract class Callback {}
