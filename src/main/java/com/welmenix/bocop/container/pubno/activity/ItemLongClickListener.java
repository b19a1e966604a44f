package com.welmenix.bocop.container.pubno.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.welmenix.bocop.base.bean.pubno.PubNoMsg;

/**
 * 长按一条消息：记下该消息，在列表中部弹出“删除”“更多”。
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener, PopupWindow.OnDismissListener {

    private final PubNoMessageListActivity activity;

    ItemLongClickListener(PubNoMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.adapter.isEditMode()) {
            return false;
        }
        activity.selectedMsg = (PubNoMsg) parent.getItemAtPosition(position);
        if (activity.operationPopup == null) {
            activity.toggleOperationPopup();
            activity.operationPopup.setOnDismissListener(this);
            activity.operationPopup.showAtLocation(activity.rootView, Gravity.CENTER, 0, 0);
        }
        return true;
    }

    @Override
    public void onDismiss() {
        activity.operationPopup = null;
    }
}
