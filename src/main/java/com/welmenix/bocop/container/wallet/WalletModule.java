/*
 * Declares the wallet module's named redirect protocols and turns each one into an Intent for the
 * matching screen. getRedirectProtocols lists the nine constant names, and dealRedirectProtocol
 * compares the requested name against those same constants. It copies plain string parameters from
 * the caller's map into extras and decodes JSON-encoded card parameters into CardInfo objects with
 * Gson. The transfer-success name and any unmatched name yield a null Intent. Both init hooks are
 * empty, so the module keeps no state between calls.
 */
package com.welmenix.bocop.container.wallet;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.container.wallet.activity.WalletAssetActivity;
import com.welmenix.bocop.container.wallet.activity.WalletCreditCardFastRepayActivity;
import com.welmenix.bocop.container.wallet.activity.WalletCreditCardInfoActivityFlat;
import com.welmenix.bocop.container.wallet.activity.WalletDebitCardInfoActivity;
import com.welmenix.bocop.container.wallet.activity.WalletH5BindCardActivity;
import com.welmenix.bocop.container.wallet.activity.WalletTransferActivity;
import com.welmenix.bocop.container.wallet.activity.bill.WalletBillListActivity;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 钱包 模块类
 */
public class WalletModule extends AppModule{
    
    // 钱包，资产汇总(主页)
    private static final String WALLET_ASSET_ACTIVITY = "WalletAssetActivity";

    // 钱包，卡账单查询(信用卡)
    private static final String WALLET_CREDITCARD_INFO_ACTIVITY = "WalletCreditCardInfoActivityFlat";

    // 钱包，卡账单查询(借记卡)
    private static final String WALLET_DEBITCARD_INFO_ACTIVITY = "WalletDebitCardInfoActivity";

    // 钱包，信用卡快速还款
    private static final String WALLET_CREDITCARD_FASTREPAY_ACTIVITY = "WalletCreditCardFastRepayActivity";
    
    // 钱包 - 卡转账(五个参数)
    private static final String WALLET_TRANSFER_ACTIVITY_5PARAM = "WalletTransferActivity5param";
    
    // 钱包 - 卡转账(三个参数)
    private static final String WALLET_TRANSFER_ACTIVITY_3PARAM = "WalletTransferActivity3param";
    
    // 钱包 - 跨行转账成功
    private static final String WALLET_TRANSFER_SUCCESS_ACTIVITY = "WalletTransferSuccessActivity";

    // 钱包 - 绑卡
    private static final String WALLET_H5BINDCARD_ACTIVITY = "WalletH5BindCardActivity";

    // 钱包，账单列表
    private static final String WALLET_BILLLIST_ACTIVITY = "WalletBillListActivity";


    @Override
    public String getModuleName() {
        // Uses the simple name of the class literal, so the result is always WalletModule.
        return WalletModule.class.getSimpleName();
    }

    /**
     * Empty: dealRedirectProtocol builds everything it needs on each call, so nothing is prepared
     * at start-up.
     */
    @Override
    public void initSync() {
    }

    @Override
    public void initAsync() {
    }

    @Override
    public String[] getRedirectProtocols() {
        // Each name here has a matching branch in dealRedirectProtocol. The 5PARAM and 3PARAM
        // names both open WalletTransferActivity, with different extras.
        return new String[]{
                WALLET_ASSET_ACTIVITY,
                WALLET_CREDITCARD_INFO_ACTIVITY,
                WALLET_DEBITCARD_INFO_ACTIVITY,
                WALLET_CREDITCARD_FASTREPAY_ACTIVITY,
                WALLET_TRANSFER_ACTIVITY_5PARAM,
                WALLET_TRANSFER_ACTIVITY_3PARAM,
                WALLET_TRANSFER_SUCCESS_ACTIVITY,
                WALLET_H5BINDCARD_ACTIVITY,
                WALLET_BILLLIST_ACTIVITY
        };
    }

    @Override
    public Intent dealRedirectProtocol(Context context, String protocolName, HashMap<String, String> params) {
        // Remains null when protocolName matches no branch, and also for the transfer-success
        // protocol, so the caller receives null in those cases.
        Intent intent = null;
        if(WALLET_ASSET_ACTIVITY.equals(protocolName)){
            intent = new Intent(context, WalletAssetActivity.class);
        }
        else if(WALLET_CREDITCARD_INFO_ACTIVITY.equals(protocolName)){
            intent = new Intent(context, WalletCreditCardInfoActivityFlat.class);
            // positionObj carries a CardInfo as JSON; Gson rebuilds it, and the cast to
            // Serializable lets it be stored as an Intent extra. If the key is missing, Gson is
            // given a null string and returns null instead of throwing.
            intent.putExtra("positionObj", (Serializable)new Gson().fromJson(params.get("positionObj"), CardInfo.class));
        }
        else if(WALLET_DEBITCARD_INFO_ACTIVITY.equals(protocolName)){
            intent = new Intent(context, WalletDebitCardInfoActivity.class);
            // Decoded the same way and under the same positionObj key as the credit-card branch,
            // but opens the debit-card screen.
            intent.putExtra("positionObj", (Serializable)new Gson().fromJson(params.get("positionObj"), CardInfo.class));
        }
        else if(WALLET_CREDITCARD_FASTREPAY_ACTIVITY.equals(protocolName)){
            intent = new Intent(context, WalletCreditCardFastRepayActivity.class);
            // outCardInfo is the only JSON-decoded value in this branch. The repay fields that
            // follow are copied as raw strings, so a missing key becomes a null extra.
            CardInfo cardInfo = new Gson().fromJson(params.get("outCardInfo"), CardInfo.class);
            intent.putExtra("outCardInfo", (Serializable)cardInfo);
            intent.putExtra("repayDate", params.get("repayDate"));                  // 还款日
            intent.putExtra("repayAllMoney", params.get("repayAllMoney"));          // 全部欠款
            intent.putExtra("repayBlowMoney", params.get("repayBlowMoney"));
            intent.putExtra("transferInLmtamt", params.get("transferInLmtamt"));    // 列表中的借记卡金额
            intent.putExtra("transferInCardNo", params.get("transferInCardNo"));    // 列表中的借记卡卡号
        }
        else if(WALLET_TRANSFER_ACTIVITY_5PARAM.equals(protocolName)){
            // Five-parameter form: card numbers and balances arrive as plain strings and are
            // forwarded unchanged under the same keys.
            intent = new Intent(context, WalletTransferActivity.class);
            intent.putExtra("outCardNum", params.get("outCardNum"));        // 转账页面账户输出卡卡号
            intent.putExtra("outCardLmtamt", params.get("outCardLmtamt"));  // 转账页面账户输出卡可用余额
            intent.putExtra("inCardNum", params.get("inCardNum"));          // 转账页面账户转入卡卡号
            intent.putExtra("inCardLmtamt", params.get("inCardLmtamt"));    // 转账页面账户转入卡可用余额
            intent.putExtra("inCardNumFunll", params.get("inCardNumFunll"));// 转账页面账户转入卡全卡号信息
            
        }
        else if(WALLET_TRANSFER_ACTIVITY_3PARAM.equals(protocolName)){
            intent = new Intent(context, WalletTransferActivity.class);
            // Alternative entry to the same transfer screen: both cards arrive as JSON CardInfo
            // objects instead of separate number and balance strings.
            CardInfo cardInfoOut = new Gson().fromJson(params.get("cardInfoOut"), CardInfo.class);
            intent.putExtra("cardInfoOut", (Serializable)cardInfoOut);
            CardInfo cardInfoIn = new Gson().fromJson(params.get("cardInfoIn"), CardInfo.class);
            intent.putExtra("cardInfoIn", (Serializable)cardInfoIn);
        }
        else if(WALLET_TRANSFER_SUCCESS_ACTIVITY.equals(protocolName)){
            // 无对应页面，返回 null
        }
        else if(WALLET_H5BINDCARD_ACTIVITY.equals(protocolName)){
            intent = new Intent(context, WalletH5BindCardActivity.class);
        }
        else if(WALLET_BILLLIST_ACTIVITY.equals(protocolName)){
            intent = new Intent(context, WalletBillListActivity.class);
        }
        return intent;
    }


}
