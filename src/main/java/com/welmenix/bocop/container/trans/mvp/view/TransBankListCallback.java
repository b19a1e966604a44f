/*
 * Callback through which a list of bank details is delivered for display.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import com.welmenix.bocop.container.trans.bean.TransBankDetail;

import java.util.List;

public interface TransBankListCallback {
    void showBankList(List<TransBankDetail> data);
}
