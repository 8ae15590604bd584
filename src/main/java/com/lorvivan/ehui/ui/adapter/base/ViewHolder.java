package com.lorvivan.ehui.ui.adapter.base;
public class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder { public ViewHolder(android.view.View v){super(v);} }
