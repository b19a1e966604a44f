/*
 * Callbacks the QR transfer presenter uses to drive the personal payee screen, which
 * PayPersonalFragment implements: it supplies payee info, asks for confirmation, opens the
 * validation or success page, shows tips and finishes.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferCriteria;

public interface PayPersonalView {

    void showConfirmDialog();

    void showToast3(String msg);

    void setPayeeInfo(String payeeUserName, String payeeCardNumber);

    void showSuccess(TransferInfo result);

    void openValidate(String authType, QrcodeTransferCriteria transferCriteria, TransferInfo mTransferInfo);

    void openPayNotice();

    void openPayDetail();

    void finishPage();

    void requestAuthCode();
}
