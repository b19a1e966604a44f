package com.welmenix.bocop.container.pubno.activity;

import android.app.Activity;
import android.view.View;

/**
 * 详情页返回：让调用方刷新列表后关闭本页。
 */
class BackClickListener2 implements View.OnClickListener {

    private final PubNoDetailInfoActivity activity;

    BackClickListener2(PubNoDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.exitActivity();
    }
}
