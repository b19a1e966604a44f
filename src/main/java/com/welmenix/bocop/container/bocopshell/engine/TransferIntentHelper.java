/*
 * Opens the wallet transfer screen through ProtocolRouter. It packs the outgoing and incoming card
 * numbers and limit amounts, plus inCardNumFunll, into a string map whose keys match the parameter
 * names.
 */
package com.welmenix.bocop.container.bocopshell.engine;

import android.content.Context;

import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.dratania.ofa.utils.IntentUtils;

import java.util.HashMap;

public class TransferIntentHelper extends IntentUtils {
    /**
     * 钱包转账
     */
    public static void startWalletTransfer(Context context, String outCardNum, String outCardLmtamt, String inCardNum, String inCardLmtamt, String inCardNumFunll) {
        HashMap<String, String> param = new HashMap<>();
        param.put("outCardNum", outCardNum);
        param.put("outCardLmtamt", outCardLmtamt);
        param.put("inCardNum", inCardNum);
        param.put("inCardLmtamt", inCardLmtamt);
        param.put("inCardNumFunll", inCardNumFunll);
        ProtocolRouter.navigateWithParams(context, "WalletTransferActivity5param", param);
    }


}
