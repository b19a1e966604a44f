package com.welmenix.bocop.container.bocopshell.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.adapter.BaseListAdapter;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.pubno.util.ImageCompressor;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 公众号首页宫格：图标与名称。
 */
public class PubNoGridAdapter extends BaseListAdapter<PubNoInfoFields> {

    public PubNoGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.pubno_item_grid, null);
        }
        PubNoInfoFields info = dataList.get(position);
        ((TextView) view.findViewById(R.id.pubno_tv_grid_name)).setText(info.getTitle());
        ImageLoader.getInstance().displayImage(ImageCompressor.getImageUrl(info.getLogo()), (ImageView) view.findViewById(R.id.pubno_iv_grid_icon));
        return view;
    }
}
