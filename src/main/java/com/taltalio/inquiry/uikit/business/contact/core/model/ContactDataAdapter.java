/*
 * Keeps the rows that pass the filter and builds each row's view through a holder created by
 * reflection from holderClass. setItems filters the rows and then redraws. getView reuses a
 * recycled view's holder from its tag and refreshes it with the row.
 */
package com.taltalio.inquiry.uikit.business.contact.core.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taltalio.inquiry.uikit.business.contact.core.item.AbsContactItem;
import com.taltalio.inquiry.uikit.business.contact.core.item.ContactItemFilter;
import com.taltalio.inquiry.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of contact rows; each row is drawn by a new holder of the given class, and rows
 * the filter picks are left out.
 */
public class ContactDataAdapter extends BaseAdapter {

    private final Context context;
    private final Class<? extends AbsContactViewHolder<? extends AbsContactItem>> holderClass;
    private final List<AbsContactItem> items = new ArrayList<>();
    private ContactItemFilter filter;

    public ContactDataAdapter(Context context, Class<? extends AbsContactViewHolder<? extends AbsContactItem>> holderClass) {
        this.context = context;
        this.holderClass = holderClass;
    }

    /**
     * The filter is applied only inside setItems, so a new filter takes effect on the next
     * setItems call.
     */
    public void setFilter(ContactItemFilter filter) {
        this.filter = filter;
    }

    /**
     * The old rows are dropped first. With rows a, b and c and a filter that returns true for b,
     * the list shows a and c.
     */
    public void setItems(List<? extends AbsContactItem> rows) {
        items.clear();
        for (AbsContactItem item : rows) {
            if (filter == null || !filter.filter(item)) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AbsContactItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever setItems brings a new order or filters
        // rows out.
        return position;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactViewHolder holder;
        if (convertView == null) {
            try {
                // holderClass needs an accessible no-argument constructor; any reflection failure
                // is rethrown as an unchecked exception, which ends the draw.
                holder = holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            holder.create(context);
            convertView = holder.getView();
            // The holder is kept in the view's tag, so a recycled view reuses it instead of
            // creating another.
            convertView.setTag(holder);
        } else {
            holder = (AbsContactViewHolder) convertView.getTag();
        }
        holder.refresh(this, position, items.get(position));
        return convertView;
    }
}
