package com.lorvivan.ehui.ui.adapter;
public abstract class RecyclerAdapter<T> extends MultiItemTypeAdapter<T> {}
