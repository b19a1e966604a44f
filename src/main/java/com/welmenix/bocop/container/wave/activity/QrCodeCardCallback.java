/*
 * Builds the receive QR code when the card list yields a default card. The shown card number and
 * real name are read, and blank values are replaced by fallback text. The user id, name and last
 * four card characters are joined, encrypted with the app key, and drawn into a square bitmap that
 * is shown on screen. A card status reply goes to checkPermissionAndGo, and failures or server
 * errors do nothing.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.QrCodeUtil;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.PhoneUtils;

class QrCodeCardCallback implements CardListManager.CardListCallback {
    final WaveGetActivity activity;

    QrCodeCardCallback(WaveGetActivity activity) {
        this.activity = activity;
    }

    public void onCardStatus(int status) {
        Logger.d("int status --->" + status);
        CardListManager.getInstance().checkPermissionAndGo(this.activity, status);
    }

    public void onDefaultCard(DefaultCardInfo defaultCardInfo) {
        String alisaNo;
        Logger.d("response --->" + defaultCardInfo.getCardinfo().getCardSeq() + ":" + defaultCardInfo.getCardinfo().getScreenCardNo() + ":realName--->" + defaultCardInfo.getRealname());
        if (TextHelper.isBlank(defaultCardInfo.getCardinfo().getScreenCardNo())) {
            // The six-character fallback keeps the last-four slice below in range. A non-blank
            // shown number is assumed to have at least four characters.
            alisaNo = "XXXXXX";
        } else {
            alisaNo = defaultCardInfo.getCardinfo().getScreenCardNo();
        }
        String realname = defaultCardInfo.getRealname();
        if (TextHelper.isBlank(defaultCardInfo.getRealname())) {
            realname = "n";
        }
        String easyPayUserId = SessionStore.getCurrentEasyPayUserId(this.activity);
        // The sizes are kept on the activity, and the QR side is half the first entry. For
        // example, 1080 gives a 540 by 540 bitmap.
        this.activity.shareIconSizes = PhoneUtils.getPhoneResolution(this.activity);
        int mWidth = this.activity.shareIconSizes[0];
        this.activity.sourceBitmap = QrCodeUtil.createQrCode("04" + QrCodeUtil.encryptWithAppKey("bou:" + easyPayUserId + "_bourn:" + realname + "_bouc:尾号" + alisaNo.substring(alisaNo.length() - 4, alisaNo.length())), this.activity.qrCodeBitmap, mWidth / 2, mWidth / 2, true);
        this.activity.qrImageView.setImageBitmap(this.activity.sourceBitmap);
    }

    public void onFailure2(String errorMsg) {
    }

    public void onServerError(ResponseError error) {
    }
}
