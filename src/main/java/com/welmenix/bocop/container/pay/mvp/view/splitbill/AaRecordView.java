package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyResponse;

/**
 * AA收付款记录页 (PayAaRecordFragment) as AaRecordPresenter drives it
 */
public interface AaRecordView {

	void selectReceiveTab();

	void selectPayTab();

	void stopCollectRefresh();

	void showCollectPanel();

	void showCollectEmpty();

	void showCollectList();

	void appendCollectItems(PayAaRecordCollectMoneyResponse response);

	void showLastPageToast();

	void stopPayRefresh();

	void showPayPanel();

	void showPayEmpty();

	void showPayList();

	void replaceCollectItems(PayAaRecordCollectMoneyResponse response);

	void appendPayItems(PayAaRecordMoneyResponse response);

	void replacePayItems(PayAaRecordMoneyResponse response);

	void openCollectDetail(int position);

	void openPayDetail(int position);
}
