/*
 * Renders grouped search results, where each data entry is one section. Sections of item type 1
 * show first-level departments in a nested RecyclerView. A "look over more" control, shown when a
 * section holds more than three entries, opens PolymerLookoverMoreActivity with the current
 * keyword, the section type and the section's full data. updateKeyword changes the keyword used by
 * later taps without rebinding any row.
 */
package com.module.appointment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.appointment.R;
import com.module.appointment.activity.PolymerLookoverMoreActivity;
import com.module.appointment.entity.BasePloymerSearchEntity;
import com.module.appointment.entity.SearchDepartmentFirst;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.ui.manager.AppManager;

import java.util.ArrayList;
import java.util.List;

public class PolymerSearchAdapter extends MultiItemTypeAdapter<BasePloymerSearchEntity> implements View.OnClickListener {

    private String keyWords;
    public PolymerSearchAdapter(Context context, String keyWords,List<BasePloymerSearchEntity> datas) {
        super(context, datas);
        this.keyWords = keyWords;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each entry's item type, but onCreateViewHolder ignores it and
        // inflates the same layout for every type.
        return getDatas().get(position).getItemType();
    }

    @Override
    public void convert(ViewHolder viewHolder, BasePloymerSearchEntity bpo) {
        int itemType = bpo.getItemType();
        View moreView = viewHolder.getView(R.id.ll_common_polymer_look_over_more);

        // The section is stored as the view's tag so the single shared onClick can tell which
        // section was tapped.
        moreView.setTag(bpo);
        moreView.setOnClickListener(this);
        //当条目大于3时，显示查看更多按钮
        viewHolder.setVisible(R.id.ll_common_polymer_look_over_more, bpo.getData().size() > 3);
        // 1: 一级科室
        if (itemType == 1){
            viewHolder.setText(R.id.tv_item_common_search_result_title, "相关一级科室");
            viewHolder.setText(R.id.tv_item_common_search_result_more, "查看更多相关一级科室");
            SearchDepartmentFirst searchDepartmentFirst = (SearchDepartmentFirst) bpo;
            RecyclerView rv = viewHolder.getView(R.id.rv_item_common_search_result);
            // The nested list is set up only the first time a holder is bound. On reuse, the
            // existing adapter's list is refilled in place and the adapter is notified.
            if (rv.getLayoutManager() == null) {
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                SearchDepartmentFirstAdapter departmentFirstAdapter = new SearchDepartmentFirstAdapter(mContext, R.layout.item_department_first_child, searchDepartmentFirst.getData(), false);
                rv.setAdapter(departmentFirstAdapter);
            } else {
                // This cast holds because the only adapter ever installed on this RecyclerView is
                // the SearchDepartmentFirstAdapter created above.
                SearchDepartmentFirstAdapter departmentFirstAdapter = (SearchDepartmentFirstAdapter) rv.getAdapter();
                departmentFirstAdapter.getDatas().clear();
                departmentFirstAdapter.getDatas().addAll(searchDepartmentFirst.getData());
                departmentFirstAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, R.layout.item_common_polymer_search_result);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_common_polymer_look_over_more) {
            BasePloymerSearchEntity basePloymerSearchEntity = (BasePloymerSearchEntity) view.getTag();
            // mContext must be a FragmentActivity, and the section data must be an ArrayList at
            // runtime, or these casts throw ClassCastException.
            AppManager.getInstance().startActivity((FragmentActivity) mContext, PolymerLookoverMoreActivity.getIntent(keyWords, basePloymerSearchEntity.getItemType(), (ArrayList) basePloymerSearchEntity.getData()));
        }
    }

    /**
     * The new keyword is used only by taps that happen after this call.
     */
    public void updateKeyword(String keyWords){
        this.keyWords = keyWords;
    }
}
