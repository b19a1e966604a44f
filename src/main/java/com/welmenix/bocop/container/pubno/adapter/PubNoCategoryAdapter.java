package com.welmenix.bocop.container.pubno.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmenix.bocop.base.adapter.BaseListAdapter;
import com.welmenix.bocop.container.pubno.R;
import com.welmenix.bocop.container.pubno.bean.PubNoCategoryCriteria;

/**
 * 公众号分类列表。
 */
public class PubNoCategoryAdapter extends BaseListAdapter<PubNoCategoryCriteria> {

    public PubNoCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.pubno_item_menu_list, null);
        }
        ((TextView) view.findViewById(R.id.pubno_tv_classif_name)).setText(dataList.get(position).getCatDesc());
        return view;
    }
}
