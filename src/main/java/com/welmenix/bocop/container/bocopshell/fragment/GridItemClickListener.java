/*
 * Item click listener for one favorites grid page, the one at groupIndex in
 * AppPositionManager.pages. Clicks are ignored while PageScrollState.isMove is set. The add tile
 * opens the favorite app list screen unless DragGridView.dragActive is on. An app tile shows the
 * fragment's delete dialog while dragActive is on, and otherwise hands the cached LauncherApp to
 * handleAppClick.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.favorate.AppPosition;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.welmenix.bocop.base.view.favorate.PageScrollState;
import com.welmenix.bocop.container.bocopshell.view.favorate.DragGridView;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.List;

/**
 * GRID ITEM PickListener
 *
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ShellFavorateFragment favorateFragment;
    /**
     * This page's index in AppPositionManager.pages. It is also sent as the "item" param and
     * passed to handleAppClick.
     */
    final int groupIndex;

    /**
     * 构造函数
     *
     * @param groupIndex
     */
    GridItemClickListener(ShellFavorateFragment fragment, int groupIndex) {
        this.favorateFragment = fragment;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Logger.d("FavoriteFragment", "LauncherConfigure.isMove=" + PageScrollState.isMove);
        if (!PageScrollState.isMove) {
            // position indexes this page's AppPosition list, so the grid must show items in the
            // same order as pages.get(groupIndex).
            List<AppPosition> appinfos = AppPositionManager.pages.get(groupIndex);
            // 9: 新增按钮
            if (9 == appinfos.get(position)
                    .getGroup()) {
                // 点击新增按钮
                if (!DragGridView.dragActive) {
                    Log.i("FavoriteFragment", "点击app增加");
                    // favHideGuide is set to true in spInfo on every add-tile click, before
                    // navigation.
                    SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "favHideGuide",
                            true);

                    HashMap<String, String> params = new HashMap<String, String>();
                    // The page index goes as a string; for example, groupIndex 2 becomes "2".
                    params.put("item", groupIndex + "");
                    ProtocolRouter.navigateWithParams(favorateFragment.getActivity(), "FavorAppListActivity", params);
                }
            // 1: 应用
            } else if (1 == appinfos.get(position)
                    .getGroup()) {
                // 点击应用
                // An app whose code is missing from appsByCode is ignored.
                if (AppPositionManager.appsByCode.get(appinfos.get(position).getAppCode()) == null) {
                    return;
                }
                // In drag mode a tap on an app asks for deletion instead of opening it. The
                // adapter passed along is the fragment's gridView adapter.
                if (DragGridView.dragActive) {
                    favorateFragment.showDeleteDialog(appinfos.get(position),
                            (BaseAdapter) favorateFragment.gridView.getAdapter());
                } else {
                    Log.i("FavoriteFragment", "点击app应用");
                    // Groups other than 9 and 1 are ignored.
                    LauncherApp app = AppPositionManager.appsByCode.get(appinfos.get(position).getAppCode());
                    // This lookup uses the same app code as the null check above.
                    favorateFragment.handleAppClick(app, groupIndex);
                }
            }
        }
    }
}
