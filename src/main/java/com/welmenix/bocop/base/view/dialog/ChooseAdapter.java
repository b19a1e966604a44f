/*
 * Supplies one row per ChoosePopBean to a ListView, showing each bean's name in a TextView from
 * item_choose_pop. Rows are recycled through a ViewHolder stored in each view's tag. setItems only
 * swaps the list reference, so the caller must call notifyDataSetChanged afterwards, as
 * ChoosePopup.setItems does.
 */
package com.welmenix.bocop.base.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.choose.ChoosePopBean;

import java.util.List;

public class ChooseAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied; a null list throws in getCount.
     */
    private List<ChoosePopBean> items;

    public ChooseAdapter(Context context, List<ChoosePopBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the cached holder
        // is reused, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_choose_pop, null);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.typeView.setText(items.get(position).getName());

        return convertView;
    }

    public void setItems(List<ChoosePopBean> items) {
        this.items = items;
    }

    private class ViewHolder {
        private TextView typeView;
    }
}
