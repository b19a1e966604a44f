package com.welmenix.bocop.container.pubno.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.welmenix.bocop.base.bean.pubno.PubNoMsg;

/**
 * 公众号消息列表：编辑模式下每条显示勾选框。
 */
public class MessageAdapter extends HistoryAdapter {

    private boolean editMode = false;

    public MessageAdapter(Context context) {
        super(context);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = super.getView(position, view, parent);
        CheckBox check = (CheckBox) view.findViewById(com.welmenix.bocop.container.pubno.R.id.pubno_cb_msg_select);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setChecked(((PubNoMsg) getItem(position)).isSelected());
        return view;
    }
}
