package com.welmenix.bocop.container.pubno.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 标题栏搜索按钮：打开公众号搜索。
 */
class AddSearchClickListener implements View.OnClickListener {

    private final Activity activity;

    AddSearchClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PubNoSearchActivity.class));
    }
}
