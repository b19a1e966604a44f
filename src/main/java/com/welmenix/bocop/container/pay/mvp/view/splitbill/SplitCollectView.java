/*
 * View callbacks a presenter uses to drive the split collection screens, from loading to closing.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

public interface SplitCollectView{
    void showLoading();

    void showTotalMoney(double dataItem);

    void showPayResult(String succ, String msg);

    void showEmptyState();

    void showRecordList();

    void finishSplitPage();
}
