package com.welmenix.bocop.container.pubno.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.welmenix.bocop.base.db.pubno.PubNoMenu;

import java.util.List;

/**
 * 选中子菜单：收起弹窗，打开该菜单的页面。
 */
class MenuItemSelectListener implements AdapterView.OnItemClickListener {

    private final PubNoMessageListActivity activity;
    private final List<PubNoMenu> menus;
    private final PopupWindow popup;

    MenuItemSelectListener(PubNoMessageListActivity activity, List<PubNoMenu> menus, PopupWindow popup) {
        this.activity = activity;
        this.menus = menus;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        Intent intent = new Intent(activity, PubNoMsgDetailsActivity.class);
        intent.putExtra("MENU", menus.get(position));
        intent.putExtra("pubno", activity.pnoInfo);
        activity.startActivity(intent);
    }
}
