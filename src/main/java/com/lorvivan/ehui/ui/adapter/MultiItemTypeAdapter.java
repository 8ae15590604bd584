package com.lorvivan.ehui.ui.adapter;
public class MultiItemTypeAdapter<T> extends androidx.recyclerview.widget.RecyclerView.Adapter<com.lorvivan.ehui.ui.adapter.base.ViewHolder> {
public com.lorvivan.ehui.ui.adapter.base.ViewHolder onCreateViewHolder(android.view.ViewGroup p,int t){return null;}
public void onBindViewHolder(com.lorvivan.ehui.ui.adapter.base.ViewHolder h,int p){}
public int getItemCount(){return 0;}
}
