package com.welmenix.bocop.container.activity.account;

import android.view.View;

/**
 * 标题栏返回：关闭签约卡列表
 */
class TitleBackClickListener implements View.OnClickListener {
    final ContractCardListActivity activity;

    TitleBackClickListener(ContractCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
