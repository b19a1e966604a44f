package com.welmenix.bocop.container.activity.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.welmenix.bocop.container.adpter.account.CardListAdapter;
import com.welmenix.bocop.container.bean.cardinfo.UnsignedCardInfo;

import java.util.List;

/**
 * 签约页/未签约页的一张卡列表：列表视图、它的适配器和签约按钮
 */
class CardListView {
    private final ListView listView;
    private final CardListAdapter adapter;

    CardListView(ContractCardListActivity activity, boolean simpleBind, ListView listView, Button contractButton) {
        this.listView = listView;
        this.adapter = new CardListAdapter(activity);
        listView.setAdapter(adapter);
    }

    /** 显示这些卡 */
    void setData(List<UnsignedCardInfo> cards) {
        adapter.setData(cards);
        listView.setVisibility(View.VISIBLE);
    }

    void hide() {
        listView.setVisibility(View.GONE);
    }

    boolean isEmpty() {
        return adapter.getCount() == 0;
    }

    /** 是否有卡被选中（签约按钮可用） */
    boolean isSelected() {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    CardListAdapter getAdapter() {
        return adapter;
    }
}
