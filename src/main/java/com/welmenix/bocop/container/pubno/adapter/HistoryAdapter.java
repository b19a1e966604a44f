package com.welmenix.bocop.container.pubno.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmenix.bocop.base.adapter.BaseListAdapter;
import com.welmenix.bocop.base.bean.pubno.PubNoMsg;
import com.welmenix.bocop.container.pubno.R;

/**
 * 历史消息：标题、摘要、时间。
 */
public class HistoryAdapter extends BaseListAdapter<PubNoMsg> {

    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.pubno_item_message, null);
        }
        PubNoMsg msg = dataList.get(position);
        ((TextView) view.findViewById(R.id.pubno_tv_msg_title)).setText(msg.getMsgTitle());
        ((TextView) view.findViewById(R.id.pubno_tv_msg_abstract)).setText(msg.getMsgAbstract());
        ((TextView) view.findViewById(R.id.pubno_tv_msg_time)).setText(msg.getCreateDate());
        view.findViewById(R.id.pubno_cb_msg_select).setVisibility(View.GONE);
        return view;
    }
}
