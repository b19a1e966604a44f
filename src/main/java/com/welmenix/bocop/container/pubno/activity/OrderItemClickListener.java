package com.welmenix.bocop.container.pubno.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;

/**
 * 我的订阅点击：进入该公众号的消息列表（请求码 2，返回后订阅列表重新加载）。
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

    private final PubNoAddActivity activity;

    OrderItemClickListener(PubNoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PubNoMessageListActivity.class);
        intent.putExtra("PNOINFO", (PubNoInfoFields) parent.getItemAtPosition(position));
        activity.startActivityForResult(intent, 2);
    }
}
