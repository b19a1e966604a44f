package com.welmenix.bocop.container.activity.account;

import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.container.bean.cardinfo.UnsignedCardInfo;

/**
 * 未签约卡：点击后按卡号查询客户信息，再去签约
 */
class UnContractItemClickListener implements AdapterView.OnItemClickListener {
    final ContractCardListActivity activity;

    UnContractItemClickListener(ContractCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mNeedSignCard = (UnsignedCardInfo) parent.getItemAtPosition(position);
        activity.queryMobileByBancs();
    }
}
