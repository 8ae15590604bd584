/*
 * Shows search keyword rows whose item class and displayed fields depend on the searchType given
 * at construction. Type 1 expects history keyword entities and shows their name. Types 2 to 4
 * expect department entities: type 3 adds an icon, and type 4 adds a type tag styled by department
 * type. Each item is cast to the class its type expects, so the list must hold only that class.
 */
package com.taltalio.inquiry.adapter;

import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.YHUtils;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.HistoryKeywordWrapEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * 问诊记录 搜索关键字
 */
public class KeyWordAdapter extends RecyclerAdapter<Parcelable> {
    /**
     * Any value other than 1 to 4 binds nothing, so rows keep whatever text the layout or a reused
     * view already held.
     */
    private int searchType;

    public KeyWordAdapter(int layoutId, List<Parcelable> datas, int searchType) {
        super(layoutId, datas);
        this.searchType = searchType;
    }

    @Override
    protected void convert(BaseViewHolder holder, Parcelable item) {
        // An item of the wrong class makes the cast below throw ClassCastException.
        if (searchType == 1) {
            HistoryKeywordWrapEntity historyKeywordWrapEntity = (HistoryKeywordWrapEntity) item;
            holder.setText(R.id.tv_key_word_name, historyKeywordWrapEntity.getName());
        }else if (searchType == 2) {
            Depart depart = (Depart) item;
            holder.setText(R.id.tv_key_word_name, depart.getDeptName());
        }else if (searchType == 3) {
            Depart depart = (Depart) item;
            holder.setText(R.id.tv_key_word_name, depart.getDeptName());
            // The icon is loaded with the application context taken from YHUtils.
            holder.setDeptIconUrl(YHUtils.getApp(),R.id.iv_icon,depart.getIconUrl());
        }else if (searchType == 4) {
            Depart depart = (Depart) item;
            holder.setText(R.id.tv_key_word_name, depart.getDeptName());
            holder.setText(R.id.tv_type_name, depart.getTypeName());
            // deptType is compared as a string. "3" and "5" each get their own text color and
            // rounded background, and any other value, null included, gets the third pair. Every
            // branch sets both color and background, so a reused view never keeps another row's
            // style.
            if("3".equals(depart.getDeptType())){
                holder.setTextColor(R.id.tv_type_name, ContextCompat.getColor(YHUtils.getApp(), R.color.color_51C66A));
                holder.setBackgroundRes(R.id.tv_type_name, R.drawable.inquiry_shape_51c66a_radius_2);
            }else if("5".equals(depart.getDeptType())){
                holder.setTextColor(R.id.tv_type_name, ContextCompat.getColor(YHUtils.getApp(), R.color.color_196FFA));
                holder.setBackgroundRes(R.id.tv_type_name, R.drawable.inquiry_shape_196ffa_radius_2);
            }else {
                holder.setTextColor(R.id.tv_type_name, ContextCompat.getColor(YHUtils.getApp(), R.color.color_0EBCBC));
                holder.setBackgroundRes(R.id.tv_type_name, R.drawable.inquiry_shape_0ebcbc_radius_2);
            }
        }
    }
}
