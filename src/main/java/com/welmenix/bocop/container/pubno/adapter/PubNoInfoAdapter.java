package com.welmenix.bocop.container.pubno.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.adapter.BaseListAdapter;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.container.pubno.R;
import com.welmenix.bocop.container.pubno.util.ImageCompressor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 公众号列表：图标、名称、简介，已订阅的标出“已关注”。
 */
public class PubNoInfoAdapter extends BaseListAdapter<PubNoInfoFields> {

    /** 当前搜索关键字，为空表示新的搜索 */
    public String keyword;

    public PubNoInfoAdapter(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setList(List<PubNoInfoFields> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(List<PubNoInfoFields> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearList() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.pubno_item_info, null);
        }
        PubNoInfoFields info = dataList.get(position);
        ((TextView) view.findViewById(R.id.pubno_tv_info_name)).setText(info.getTitle());
        ((TextView) view.findViewById(R.id.pubno_tv_info_desc)).setText(info.getDescription());
        view.findViewById(R.id.pubno_tv_info_focused).setVisibility("01".equals(info.getSubStatus()) ? View.VISIBLE : View.GONE);
        ImageLoader.getInstance().displayImage(ImageCompressor.getImageUrl(info.getLogo()), (ImageView) view.findViewById(R.id.pubno_iv_info_icon));
        return view;
    }
}
