/*
 * A single-choice list of family relations. select holds the chosen position, and each bound row
 * is enabled only when its position matches select.
 */
package com.taltalio.jyt.family.adapter;

import android.content.Context;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.family.bean.FamilyRelationDTO;

import java.util.List;

/**
 * 家庭关系组合
 */
public class FamilyRelationsAdapter extends CommonAdapter<FamilyRelationDTO> {

    /**
     * -1 means nothing is selected, so every row starts disabled.
     */
    private int select = -1;

    public FamilyRelationsAdapter(Context context, List<FamilyRelationDTO> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, FamilyRelationDTO familyRelation, int position) {
        TextView view = (TextView) holder.getView(R.id.tv_family_relation);
        view.setText(familyRelation.getRelationName());
        if (position == select) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }
    }

    public int getSelect() {
        return select;
    }

    /**
     * This only stores the position. Rows change state only when the adapter binds them again.
     */
    public void setSelect(int select) {
        this.select = select;
    }
}
