/*
 * Listens for taps on the three app lists of FavorAppListActivity; a tap only writes an
 * error-level log line and opens nothing.
 */
package com.welmenix.bocop.container.favor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dratania.ofa.log.Logger;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final FavorAppListActivity activity;

    AppItemClickListener(FavorAppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.e("app item click-------");
    }
}
