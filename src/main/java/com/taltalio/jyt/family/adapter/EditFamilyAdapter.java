/*
 * Shows each relation of the edit-relationship list as its name in one text view. The view is
 * enabled only when the relation is checked, so the layout can mark the chosen entry.
 */
package com.taltalio.jyt.family.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.EditFamilyRelationEntity;

import java.util.List;

/**
 * 编辑与我的关系
 */
public class EditFamilyAdapter extends RecyclerAdapter<EditFamilyRelationEntity.Relation> {

    public EditFamilyAdapter(Context context, int layoutId, List<EditFamilyRelationEntity.Relation> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, EditFamilyRelationEntity.Relation item, int position) {
        viewHolder.setText(R.id.tv_edit_relation_name, item.getRelationName());
        // Enabled means checked here. A row with isCheck() false is disabled, even when its view
        // is reused from a checked row.
        viewHolder.getView(R.id.tv_edit_relation_name).setEnabled(item.isCheck());
    }
}
