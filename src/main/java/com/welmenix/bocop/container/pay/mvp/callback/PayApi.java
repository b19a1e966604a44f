/*
 * Exposes the module's server calls as static methods. Each one wraps the caller's typed
 * JsonResponseCallback in a handler class from this package, bound to the expected response class.
 * It then hands the criteria and the handler to BocApiRequests, the container.pay PayApi,
 * OAuthManager or WaveApi. Nothing is returned and no state is held, so results arrive only
 * through the callback once the handler forwards them. Because the handlers store the callback as
 * a raw type, the generic parameter on each method here is the only place the response type is
 * tied to the callback. None of the methods check their arguments for null.
 */
package com.welmenix.bocop.container.pay.mvp.callback;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.GetAvatarCriteria;
import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.bean.QueryDefaultCardCriteria;
import com.welmenix.bocop.base.bean.QueryDefaultCardResponse;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeCriteria;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.SendSmsCriteria;
import com.welmenix.bocop.base.bean.SendSmsResponse;
import com.welmenix.bocop.base.bean.aa.AapaymentCriteria;
import com.welmenix.bocop.base.bean.aa.AapaymentResponse;
import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOCriteria;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.bean.qr.OrderEzToPadCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoCriteria;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferCriteria;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAARecordCloseCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAARecordDetailResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaQrcodeCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaQrcodeResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaTargetInfoCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaTargetInfoResponse;
import com.welmenix.bocop.container.pay.bean.qr.PayMerchantCriteria;
import com.welmenix.bocop.container.pay.bean.qr.PayMerchantInfoResponse;
import com.welmenix.bocop.container.wave.bean.WaveGetUsrInfoCriteria;
import com.welmenix.bocop.container.wave.bean.WaveResponse;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserCriteria;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserOutterResponse;

/**
 * 扫一扫模块Api列表
 *
 */
public class PayApi {

	/**
	 * 获取贷记卡余额查询信息
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void getCreditBalance(Context context,
			CreditBalanceCriteria criteria, JsonResponseCallback<CreditBalanceResponse> callback) {
		// The CreditBalanceResponse class given here must match the callback's type parameter,
		// because the handler stores the callback raw and passes the decoded result straight to
		// onSuccess.
		BocApiRequests.getCreditBalance(context, criteria,
				new CreditBalanceCallback(CreditBalanceResponse.class, callback));
	}

	/**
	 * 获取借记卡余额查询信息
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void getDebitBalance(Context context,
			DebitBalanceCriteria criteria, JsonResponseCallback<DebitBalanceResponse> callback) {
		// Same shape as getCreditBalance, routed to the debit endpoint with DebitBalanceCallback.
		BocApiRequests.getDebitBalance(context, criteria,
				new DebitBalanceCallback(DebitBalanceResponse.class, callback));
	}

	/**
	 * 查询默认卡信息
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void queryDefaultCard(Context context, QueryDefaultCardCriteria criteria, JsonResponseCallback<QueryDefaultCardResponse> callback) {
		// The public name queryDefaultCard maps to BocApiRequests.QueryDefcardInfo; the different
		// spelling belongs to the backing method.
		BocApiRequests.QueryDefcardInfo(context, criteria, new QueryDefaultCardCallback(QueryDefaultCardResponse.class,
				callback));
	}

	/**
	 * 获取快捷鉴权
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void getQuickpassAuthtype(Context context, QuickpassAuthtypeCriteria criteria, JsonResponseCallback<QuickpassAuthtypeResponse> callback) {
		// Wraps the callback in QuickpassAuthtypeCallback and leaves the request entirely to
		// BocApiRequests.getQuickpassAuthtype.
		BocApiRequests.getQuickpassAuthtype(context, criteria, new QuickpassAuthtypeCallback
                (QuickpassAuthtypeResponse.class, callback));
	}

	/**
	 * 获得转账类型的二维码
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void queryTransfer(Context context,
			QrcodeTransferCriteria criteria, JsonResponseCallback<QrcodeTransferResponse> callback) {
		// The other package's class is also named PayApi, so it must be fully qualified here; an
		// unqualified PayApi would resolve to this class.
		com.welmenix.bocop.container.pay.PayApi.queryTransfer(context, criteria,
				new QrcodeTransferCallback(QrcodeTransferResponse.class,
						callback));
	}

	/**
	 * 发送短信验证码
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void sendMobileCode(Context context, SendSmsCriteria criteria, JsonResponseCallback<SendSmsResponse> callback) {
		// sendMobileCode maps to BocApiRequests.getMobileCode; only the names differ, and the
		// criteria and callback are passed through.
		BocApiRequests.getMobileCode(context, criteria, new SendSmsCallback
                (SendSmsResponse.class, callback));
	}

	/**
	 * 获取随机数
	 *
	 * @param context
	 * @param callback
	 */
	public static void getRandomResult(Context context, JsonResponseCallback<RandomResponse> callback) {
		// No criteria are needed; the trailing true is passed to getRandomResult unchanged, and
		// its meaning is decided there.
		BocApiRequests.getRandomResult(context, new RandomCallback(
				RandomResponse.class, callback), true);
	}

	/**
	 * 普通模式 付款二维码 交易
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void goPayDTO(Context context, boolean isPadDevice,
			PayDTOCriteria criteria, JsonResponseCallback<PayDTOResponse> callback) {
		// The handler is built once, before the branch, so both routes report to the same caller
		// callback through the same PayDtoCallback.
		PayDtoCallback payCallback = new PayDtoCallback(PayDTOResponse.class, callback);
		// isPadDevice alone picks the endpoint: true sends the same PayDTOCriteria through
		// goPayToPad, and false sends it through goPayDTO.
		if (isPadDevice) {
			com.welmenix.bocop.container.pay.PayApi.goPayToPad(context, criteria, payCallback);
		} else {
			com.welmenix.bocop.container.pay.PayApi.goPayDTO(context, criteria, payCallback);
		}
	}


	/**
	 * 创建AA付款二维码
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void queryAaQrcode(Context context, PayAaQrcodeCriteria criteria, JsonResponseCallback<PayAaQrcodeResponse> callback) {
		// The public name says query, but the call goes to createAaQrcode.
		com.welmenix.bocop.container.pay.PayApi.createAaQrcode(context, criteria, new PayAaQrcodeCallback(
				PayAaQrcodeResponse.class, callback));
	}

	/**
	 * 获取AA收款记录详情
	 *
	 * @param context
	 * @param detailCriteria
	 * @param payAaQrcodeCallback
	 */
	public static void queryAaRecordDetail(Context context, String detailCriteria,
			JsonResponseCallback<PayAARecordDetailResponse> payAaQrcodeCallback) {
		// The String is wrapped in a new PayAaRecordCriteria, so callers pass only that value.
		// Despite its name, payAaQrcodeCallback receives the record detail, and
		// PayAaRecordDetailCallback does not forward onFinish to it.
		com.welmenix.bocop.container.pay.PayApi.queryAaPaymentFlow(context,
				new PayAaRecordCriteria(detailCriteria),
				new PayAaRecordDetailCallback(PayAARecordDetailResponse.class, payAaQrcodeCallback));
	}

	/**
	 * AA收款记录关闭
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void closeAaRecord(Context context,
			PayAARecordCloseCriteria criteria, JsonResponseCallback<ResultOnlyResponse> callback) {
		// A success carries only a ResultOnlyResponse.
		com.welmenix.bocop.container.pay.PayApi.closeAaPayment(context, criteria,
				new PayAaRecordCloseCallback(ResultOnlyResponse.class, callback));
	}

	/**
	 * AA收款记录制单
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void collectAaMoney(Context context,
			PayAaRecordCollectMoneyCriteria criteria, JsonResponseCallback<PayAaRecordCollectMoneyResponse> callback) {
		// PayAaRecordCollectMoneyCallback also forwards onFinish, so this caller's onFinish is
		// called after the base handler's own finish step.
		com.welmenix.bocop.container.pay.PayApi.startAaPayment(context, criteria,
				new PayAaRecordCollectMoneyCallback(PayAaRecordCollectMoneyResponse.class, callback));
	}

	/**
	 * AA收款查询付款记录
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void queryAaRecordMoney(Context context,
			PayAaRecordMoneyCriteria criteria, JsonResponseCallback<PayAaRecordMoneyResponse> callback) {
		// Goes to partAaPayment; as with collectAaMoney, the handler forwards onFinish to the
		// caller.
		com.welmenix.bocop.container.pay.PayApi.partAaPayment(context, criteria,
				new PayAaRecordMoneyCallback(PayAaRecordMoneyResponse.class, callback));
	}

	/**
	 * 摇摇乐页面未签约交易查询
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void queryShakeUser(Context context,
			PayShakeUserCriteria criteria, JsonResponseCallback<PayShakeUserOutterResponse> callback) {
		// This API calls it a query, but the call goes to createShakeUser with the criteria
		// unchanged.
		com.welmenix.bocop.container.pay.PayApi.createShakeUser(context, criteria,
				new PayShakeUserCallback(PayShakeUserOutterResponse.class, callback));
	}

	/**
	 * 获取商户详细信息
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void queryMerchantInfo(Context context,
			PayMerchantCriteria criteria, JsonResponseCallback<PayMerchantInfoResponse> callback) {
		// Merchant details come from findShop in the other PayApi.
		com.welmenix.bocop.container.pay.PayApi.findShop(context, criteria,
				new PayMerchantInfoCallback(PayMerchantInfoResponse.class, callback));
	}

	/**
	 * 行内查询完整卡号
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void queryFullcardno(Context context,
			QueryFullcardnoCriteria criteria, JsonResponseCallback<QueryFullcardnoResponse> callback) {
		// Like the balance and card queries, this goes through BocApiRequests rather than the
		// other PayApi.
		BocApiRequests.queryFullcardno(context, criteria,
				new QueryFullcardnoCallback(QueryFullcardnoResponse.class, callback));
	}
    
    /**
     * SDK添加联系人
     * @param context
     * @param criteria
     * @param callback
     */
    public static void addContacts(Context context, AddContactsCriteria criteria, JsonResponseCallback<ResultOnlyResponse> callback) {
        // ResultOnlyResponse is the decoded type, and the handler relays it unchanged.
        BocApiRequests.addContacts(context, criteria, new AddContactsCallback(ResultOnlyResponse.class, callback));
    }


	/**
	 * Sends an OrderEzToPadCriteria to the other PayApi's getOrderToPad. The response type is the
	 * same OrderEzDTOResponse that getOrderEzDTO returns, but it travels through a separate
	 * OrderEzToPadCallback handler.
	 */
	public static void getOrderToPad (Context context, OrderEzToPadCriteria criteria, JsonResponseCallback<OrderEzDTOResponse> callback) {
		com.welmenix.bocop.container.pay.PayApi.getOrderToPad(context, criteria, new OrderEzToPadCallback(OrderEzDTOResponse.class, callback));
	}

	/**
	 * SDK扫码获取交易基本信息
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void getOrderEzDTO(Context context, OrderEzDTOCriteria criteria, JsonResponseCallback<OrderEzDTOResponse> callback) {
		// Same response type as getOrderToPad, but with an OrderEzDTOCriteria and
		// OrderEzDTOCallback.
		com.welmenix.bocop.container.pay.PayApi.getOrderEzDTO(context, criteria, new OrderEzDTOCallback(OrderEzDTOResponse.class, callback));
	}

	/**
	 * Pad登录获取登录信息
	 *
	 * @param context
	 * @param callback
	 */
	public static void getAppOauthInfo(Context context, String username,
									   JsonResponseCallback<AppOauthInfo> callback) {
		// Takes a username instead of a criteria object and is the only call here that goes
		// through OAuthManager.requestAppLogin.
		com.welmenix.bocop.base.core.login.OAuthManager.requestAppLogin(context, username, new AppOauthInfoCallback(
				AppOauthInfo.class, callback));
	}

	/**
	 * 无网络条件下获取用户信息
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void queryWavUserInfo(Context context,
			WaveGetUsrInfoCriteria criteria, JsonResponseCallback<WaveResponse> callback) {
		// The three trailing flags are passed as given. Their order matters, because each position
		// sets a different option in the wave module's getUsrInfo.
		com.welmenix.bocop.container.wave.WaveApi.getUsrInfo(context,
				criteria, new PayWavCallback(WaveResponse.class, callback),
                true, false, true);
	}

	/**
	 * AA 查询目标用户姓名及卡号
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void queryAaTargetInfo(Context context,
			PayAaTargetInfoCriteria criteria, JsonResponseCallback<PayAaTargetInfoResponse> callback) {
		// The criteria go to queryNameAndCard, and the reply is decoded as
		// PayAaTargetInfoResponse.
		com.welmenix.bocop.container.pay.PayApi.queryNameAndCard(context,
				criteria, new PayAaTargetInfoCallback(PayAaTargetInfoResponse.class, callback));
	}

	/**
	 * 获取头像
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void getAvatar(Context context, GetAvatarCriteria criteria, JsonResponseCallback<NormGetAvatarResponse> callback) {
		// NormGetAvatarCallback forwards only success, so this caller's onError and onFailure are
		// not invoked by it.
		com.welmenix.bocop.container.pay.PayApi.getAvatar(context,
				criteria,
				new NormGetAvatarCallback(NormGetAvatarResponse.class, callback));
	}


	/**
	 * 查询
	 *
	 * @param context
	 * @param criteria
	 * @param callback
	 */
	public static void queryAapayment(Context context, AapaymentCriteria criteria, JsonResponseCallback<AapaymentResponse> callback) {
		// Passes the AapaymentCriteria unchanged to the other PayApi's queryAapayment.
		com.welmenix.bocop.container.pay.PayApi.queryAapayment(context, criteria, new AapaymentCallback
				(AapaymentResponse.class, callback));
	}

}
