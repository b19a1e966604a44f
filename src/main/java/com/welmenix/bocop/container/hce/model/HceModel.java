/*
 * Static entry points that each pair one request with a response adapter. Every method wraps the
 * caller's JsonResponseCallback in a package-private JsonResponseHandler subclass built with the
 * expected response class, then hands the criteria and that handler to HceNet or BocApiRequests.
 * No method keeps state or returns a result; outcomes arrive later through the wrapped callback,
 * and the card-key, card-list and limit adapters also forward onFinish. Some methods share one
 * HceNet call and differ only in the adapter or criteria type.
 */
package com.welmenix.bocop.container.hce.model;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardInfoResponse;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.container.hce.HceNet;
import com.welmenix.bocop.container.hce.bean.HceCardActivateCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardActivateResponse;
import com.welmenix.bocop.container.hce.bean.HceCardApplyCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardApplyResponse;
import com.welmenix.bocop.container.hce.bean.HceCardBrandCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardBrandResponse;
import com.welmenix.bocop.container.hce.bean.HceCardKeyCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardKeyResponse;
import com.welmenix.bocop.container.hce.bean.HceCardListCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardListResponse;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockOrCancelCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockOrCancelResponse;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockResponse;
import com.welmenix.bocop.container.hce.bean.HceCreditQueryAndEditCriteria;
import com.welmenix.bocop.container.hce.bean.HceRandomNumCriteria;
import com.welmenix.bocop.container.hce.bean.HceRandomResponse;
import com.welmenix.bocop.container.hce.bean.HceSendChitCriteria;
import com.welmenix.bocop.container.hce.bean.HceSendChitResponse;
import com.welmenix.bocop.container.hce.bean.HceSgnlTransAmntLmtCriteria;
import com.welmenix.bocop.container.hce.bean.HceSgnlTransAmntLmtResponse;
import com.welmenix.bocop.container.hce.bean.HceWriteCardNoticeCriteria;
import com.welmenix.bocop.container.hce.bean.HceWriteCardNoticeResponse;

/**
 * Description : hce model
 */
public class HceModel{

    /**
     * The two trailing false arguments are fixed here, so callers of this method cannot choose
     * them; the reply is parsed as UserInfoResponse.
     */
    public static void queryEzucUserInfo(Context context, EzucUserInfoCriteria c, JsonResponseCallback callback) {
        BocApiRequests.queryEzucUserInfo(context, c, new UserInfoCallback(UserInfoResponse.class, callback), false, false);
    }

    public static void getCardData(Context context, CardInfoCriteria c, JsonResponseCallback callback) {
        // Uses the full-card-number card-info query with the same two fixed false flags;
        // CardInfoCallback forwards the parsed CardInfoResponse.
        BocApiRequests.queryCardInfoFullCardNo(context, c, new CardInfoCallback(CardInfoResponse.class, callback),false, false);
    }

    /**
     * @Description: 查询hce卡品牌信息
     * @param context
     * @param c
     * @param callback
     */
	public static void getCardBrand(Context context,HceCardBrandCriteria c,JsonResponseCallback<HceCardBrandResponse> callback){
		// This is the only method here with a typed callback parameter. HceCardBrandCallback
		// stores it as a raw JsonResponseCallback, so the type argument is checked only at this
		// call site.
		HceNet.queryCardBrand(context, c, new HceCardBrandCallback(HceCardBrandResponse.class, callback));
	}

    /**
     * @Description: 申领hce卡
     * @param context
     * @param c
     * @param callback
     */
	public static void applyHceCard(Context context,HceCardApplyCriteria c,JsonResponseCallback callback){
		// HceCardApplyCallback forwards success, server error and failure, but not onFinish.
		HceNet.applyHceCard(context, c, new HceCardApplyCallback(HceCardApplyResponse.class, callback));
	}

    /**
     * @Description: 写卡通知
     * @param context
     * @param c
     * @param callback
     */
	public static void writeCardNotice(Context context,HceWriteCardNoticeCriteria c,JsonResponseCallback callback){
		// Shares HceNet.writeCardNotice and HceWriteCardNoticeCriteria with writeCardFailedNotice;
		// both parse into HceWriteCardNoticeResponse.
		HceNet.writeCardNotice(context, c, new HceWriteCardNoticeCallback(HceWriteCardNoticeResponse.class, callback));
	}

    /**
     * @Description: 写卡失败通知
     * @param context
     * @param c
     * @param callback
     */
	public static void writeCardFailedNotice(Context context,HceWriteCardNoticeCriteria c,JsonResponseCallback callback){
		// Sends c unchanged through the same HceNet call as writeCardNotice. In this class the two
		// methods differ only in the adapter: HceWriteCardFailedNoticeCallback instead of
		// HceWriteCardNoticeCallback.
		HceNet.writeCardNotice(context, c, new HceWriteCardFailedNoticeCallback(HceWriteCardNoticeResponse.class, callback));
	}

    /**
     * @Description: 批量查询/单笔修改交易限额
     * @param context
     * @param c
     * @param callback
     */
	public static void hceCreditEdit(Context context,HceCreditQueryAndEditCriteria c,JsonResponseCallback callback){
		// Takes HceCreditQueryAndEditCriteria but reuses the limit adapter and
		// HceSgnlTransAmntLmtResponse, so the reply is parsed as a limit response and onFinish is
		// forwarded to the caller.
		HceNet.hceCreditQueryAndEdit(context,c,new HceSgnlTransAmntLmtCallback(HceSgnlTransAmntLmtResponse.class,callback));
	}

    /**
     * @Description: 查询卡片关联关系
     * @param context
     * @param c
     * @param callback
     */
	public static void queryCardUsrInfo(Context context, CardCusInfoCriteria c, JsonResponseCallback callback) {
	        // Sent through BocApiRequests rather than HceNet, with CardCusInfoCallBack built for
	        // CardCusInfoResponse.
	        BocApiRequests.queryCusCardInfo(context, c, new CardCusInfoCallBack(CardCusInfoResponse.class, callback));
	 }

    /**
     * @Description: HCE卡激活
     * @param context
     * @param c
     * @param callback
     */
	public static void activateHceCard(Context context,HceCardActivateCriteria c,JsonResponseCallback callback){
		HceNet.activateHceCard(context,c,new HceCardActivateCallBack(HceCardActivateResponse.class,callback));
	}

    /**
     * @Description: 获取hce卡消息
     * @param context
     * @param c
     * @param callback
     */
	public static void getHceMsg(Context context,HceSendChitCriteria c,JsonResponseCallback callback){
		// HceSendChitCallback relays the parsed HceSendChitResponse; onFinish is not forwarded.
		HceNet.getHceMsg(context,c,new HceSendChitCallback(HceSendChitResponse.class,callback));
	}

	public  static void hceCardListQuery(Context context,HceCardListCriteria c,JsonResponseCallback callback){
		// HceCardListCallback also forwards onFinish, so a caller can react to the end of the list
		// query.
		HceNet.hceCardListQuery(context, c, new HceCardListCallback(HceCardListResponse.class,callback));
	}

	public  static void hceCardCancel(Context context,HceCardUnlockOrCancelCriteria c,JsonResponseCallback callback){
        // Cancellation uses the unlock-or-cancel criteria and response types; plain unlocking goes
        // through hceCardUnlock with its own types.
        HceNet.hceCardCancel(context,c,new HceCardUnlockOrCancelCallback(HceCardUnlockOrCancelResponse.class,callback));
	}
	
	/**
	 * @Description : 查询用户证件信息
	 */
	public static void queryCusInfoToBancs(Context context, QueryCusInfoToBancsCriteria c, JsonResponseCallback callback) {
		// Sent through BocApiRequests; the adapter forwards success, server error and failure, but
		// not onFinish.
		BocApiRequests.queryCusInfoToBancs(context, c, new QueryCusInfoToBancsCallback(QueryCusInfoToBancsResponse.class, callback));
	}

    /**
     * @Description:批量查询/单笔修改交易限额
     * @param context
     * @param c
     * @param callback
     */
        public static void hceSgnlTransAmntLmt(Context context,HceSgnlTransAmntLmtCriteria c,JsonResponseCallback callback){
            // Uses the same adapter and response class as hceCreditEdit, but with
            // HceSgnlTransAmntLmtCriteria and the HceNet.hceSgnlTransAmntLmt call.
            HceNet.hceSgnlTransAmntLmt(context,c,new HceSgnlTransAmntLmtCallback(HceSgnlTransAmntLmtResponse.class,callback));
    }

    /**
     * @Description: 获取随机数
     * @param context
     * @param c
     * @param callback
     */
	public static void getRandomResult(Context context,HceRandomNumCriteria c,JsonResponseCallback callback){
		// Shares HceNet.getRandomResult, HceRandomNumCriteria and HceRandomResponse with
		// getVcpRandomResult. The two adapters have the same body, so callbacks receive the same
		// events from either method.
		HceNet.getRandomResult(context, c, new HceRandomCallback(HceRandomResponse.class, callback));
	}

    /**
     * @Description: vcp 获取随机数
     * @param context
     * @param c
     * @param callback
     */
	public static void getVcpRandomResult(Context context,HceRandomNumCriteria c,JsonResponseCallback callback){
		// Differs from getRandomResult only in building HceVcpRandomCallback.
		HceNet.getRandomResult(context, c, new HceVcpRandomCallback(HceRandomResponse.class, callback));
	}

    /**
     * @Description: 获取atm密码随机数
     * @param context
     * @param callback
     */
	public static void getATMPwdRandom(Context context,JsonResponseCallback callback){
		// Calls the getRandomResult overload that takes no criteria, with a fixed false flag, and
		// parses the reply as RandomResponse rather than HceRandomResponse.
		HceNet.getRandomResult(context, new RandomCallback(RandomResponse.class, callback), false);
	}

    /**
     * @Description: HCE卡解锁
     * @param context
     * @param c
     * @param callback
     */
	public static void hceCardUnlock(Context context,HceCardUnlockCriteria c,JsonResponseCallback callback){
		// HceCardUnlockCallback does not forward onFinish, unlike the adapter used by
		// applyHceCardKey.
		HceNet.hceCardUnlock(context,c, new HceCardUnlockCallback(HceCardUnlockResponse.class,callback));
	}

    /**
     * @Description: HCE卡秘密因子设定或更新
     * @param context
     * @param c
     * @param callback
     */
    public static void applyHceCardKey(Context context, HceCardKeyCriteria c, JsonResponseCallback callback) {
        // HceCardKeyCallback passes onFinish through in addition to success, server error and
        // failure.
        HceNet.applyHceCardKey(context, c, new HceCardKeyCallback(HceCardKeyResponse.class, callback));
    }
}
