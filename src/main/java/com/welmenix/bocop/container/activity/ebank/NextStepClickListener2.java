package com.welmenix.bocop.container.activity.ebank;

import android.view.View;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.ebank.ContractCardCriteria;
import com.welmenix.bocop.base.bean.ebank.ContractCardInfo;
import com.welmenix.bocop.base.bean.ebank.ContractCardInfoTitle;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.ebank.BindCardInfoCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * 下一步：把勾选的卡签约到当前用户；一张未选只提示
 */
class NextStepClickListener2 implements View.OnClickListener {
	final BindBankCardActivity activity;

	NextStepClickListener2(BindBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<ContractCardInfoTitle> cards = new ArrayList<ContractCardInfoTitle>();
		for (BindCardInfoCriteria card : activity.mData) {
			if (card.isChecked()) {
				ContractCardInfo info = new ContractCardInfo();
				info.setCardno(card.getCardno());
				info.setCardtype(card.getCardtype());
				info.setAlias(card.getCardalias());
				ContractCardInfoTitle title = new ContractCardInfoTitle();
				title.setObjdata_count(info);
				cards.add(title);
			}
		}
		if (cards.isEmpty()) {
			activity.showShortToast(R.string.bind_bankcard_choose);
			return;
		}
		ContractCardCriteria criteria = new ContractCardCriteria();
		criteria.setUserid(activity.mUserid);
		criteria.setRecord_count(String.valueOf(cards.size()));
		criteria.setSaplist_count(cards);
		BocApiRequests.signCard(activity, criteria, activity.signCardResponse);
	}
}
