package com.welmenix.bocop.container.activity.account;

import android.content.DialogInterface;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.view.AliasInputDialog;

import java.util.List;

/**
 * 别名对话框确定：1-5位汉字、字母或数字（为空时用卡尾号），提交修改
 */
class AliasConfirmListener implements DialogInterface.OnClickListener {
    final ContractCardListActivity activity;
    final List<CardInfo> cardList;
    final int index;

    AliasConfirmListener(ContractCardListActivity activity, List<CardInfo> cardList, int index) {
        this.activity = activity;
        this.cardList = cardList;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = ((AliasInputDialog) dialog).getText().toString().trim();
        if (name.length() > 0 && !name.matches(ContractCardListActivity.CARD_ALIAS_REGEX)) {
            activity.showShortToast(R.string.contract_alias_invalid);
            return;
        }
        activity.mNewAlias = name;
        activity.reAliasCard(name, cardList.get(index));
    }
}
