package com.taltalio.inquiry.avchatkit.common.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import java.util.List;

/**
 * The one way the lists take a loaded page: the adapter is put on the list if it is not there
 * yet, the page is appended to what the adapter shows, and the load-more state is closed (an
 * empty or missing page means there is nothing more to load).
 */
public class DataLoadTemplateUtil {

    @SuppressWarnings("unchecked")
    public static <T> void loadData(RecyclerView recyclerView, BaseQuickAdapter adapter, List<T> page) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        if (page == null || page.isEmpty()) {
            adapter.notifyDataSetChanged();
            adapter.loadMoreEnd(false);
            return;
        }
        if (page != adapter.getData()) {
            adapter.getData().addAll(page);
        }
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }
}
