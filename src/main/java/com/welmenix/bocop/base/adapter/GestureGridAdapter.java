package com.welmenix.bocop.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welmenix.bocop.base.R;

/**
 * 手势密码的九宫格缩略图："1" 的格子显示为选中。
 */
public class GestureGridAdapter extends BaseAdapter {
    private final Context context;
    private final String[] flags;

    public GestureGridAdapter(Context context, String[] flags) {
        this.context = context;
        this.flags = flags;
    }

    @Override
    public int getCount() {
        return flags.length;
    }

    @Override
    public Object getItem(int position) {
        return flags[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gesture_gridview, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.imageView_grid)).setImageResource(
                "1".equals(flags[position]) ? R.drawable.flat_locus_grid_checked : R.drawable.flat_locus_grid_normal);
        return convertView;
    }
}
