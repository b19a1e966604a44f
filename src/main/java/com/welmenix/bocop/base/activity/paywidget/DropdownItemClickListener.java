/*
 * Fills the login name field from the saved-names dropdown and then hides the list.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.view.View;
import android.widget.AdapterView;

/**
 * 登陆输入框点击后 下拉出现常用登陆用户名 列表 点击用户名事件监听
 */
class DropdownItemClickListener implements AdapterView.OnItemClickListener {

    private final PayWidgetNeverLoginFragment fragment;

    DropdownItemClickListener(PayWidgetNeverLoginFragment payWidgetNeverLoginFragment) {
        this.fragment = payWidgetNeverLoginFragment;
    }

    /**
     * position indexes savedNames directly, so the list adapter must show the names in the same
     * order as that array.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击选中项后，填充到输入框中并关闭列表
        fragment.nameInput.setText(fragment.savedNames[position]);
        fragment.hideNameList();
    }
}
