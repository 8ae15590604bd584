/*
 * Splits data rows into two view types by isHeader. Header rows get their own layout and binding,
 * while item rows take BaseQuickAdapter's path unchanged, including row clicks, load-more and
 * convert.
 */
package com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter;

import android.view.ViewGroup;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.entity.SectionEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter over SectionEntity rows: header rows use sectionHeadResId and go to
 * convertHead, item rows use layoutResId and go to convert.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Differs from the base adapter's reserved types, so a section header is not taken for the
     * list header, empty or loading row.
     */
    protected static final int SECTION_HEADER_VIEW = 0x00000444;

    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getData().get(position);
        // A null item counts as an item row, not a header.
        return item != null && item.isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(parent, mSectionHeadResId);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // Header rows are bound here and never reach convert; the list header row is
            // subtracted to get the data position.
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    protected abstract void convertHead(K helper, T item);
}
