/*
 * View callbacks a presenter uses on the split pay screens, from showing avatar and QR code to
 * closing.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.graphics.Bitmap;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;

public interface SplitPayView {

    void showAvatar(NormGetAvatarResponse bean);

    void showCollectInfo();

    void showMessage();

    void showNoCard();

    void showQrCode(Bitmap b);

    void dismissDialog();

    void finishPage();

}
