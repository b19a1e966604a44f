package com.welmenix.bocop.container.pay;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.container.pay.bean.aa.PayAARecordCloseCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaQrcodeCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaTargetInfoCriteria;
import com.welmenix.bocop.container.pay.bean.qr.PayMerchantCriteria;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserCriteria;

/**
 * 支付模块网络请求; the common ones (transfer, AA payment, order and pay DTO, avatar, ...) are BocApiRequests'.
 */
public class PayApi extends BocApiRequests {

	private static final String ASR = ServerConfig.ENVIRONMENT.serverUrl + "/appserver/asr";
	/** AA收款: 创建收款单, 收款单付款流水, 关闭, 我发起的, 我参与的, 发起人姓名及卡号 */
	public static final String urlAaCreate = ASR + "/aa/create";
	public static final String urlAaFlow = ASR + "/aa/flow";
	public static final String urlAaClose = ASR + "/aa/close";
	public static final String urlAaStart = ASR + "/aa/start";
	public static final String urlAaPart = ASR + "/aa/part";
	public static final String urlAaNameAndCard = ASR + "/aa/nameandcard";
	/** 摇一摇: 上报位置并查询附近的人 */
	public static final String urlShakeUser = ASR + "/shake/user";
	/** 商户信息 */
	public static final String urlFindShop = ASR + "/findshop";

	public static void createAaQrcode(Context context, PayAaQrcodeCriteria criteria, ResponseHandlerInterface handler) {
		send(context, urlAaCreate, criteria, handler);
	}

	public static void queryAaPaymentFlow(Context context, PayAaRecordCriteria criteria, ResponseHandlerInterface handler) {
		send(context, urlAaFlow, criteria, handler);
	}

	public static void closeAaPayment(Context context, PayAARecordCloseCriteria criteria, ResponseHandlerInterface handler) {
		send(context, urlAaClose, criteria, handler);
	}

	public static void startAaPayment(Context context, PayAaRecordCollectMoneyCriteria criteria, ResponseHandlerInterface handler) {
		send(context, urlAaStart, criteria, handler);
	}

	public static void partAaPayment(Context context, PayAaRecordMoneyCriteria criteria, ResponseHandlerInterface handler) {
		send(context, urlAaPart, criteria, handler);
	}

	public static void queryNameAndCard(Context context, PayAaTargetInfoCriteria criteria, ResponseHandlerInterface handler) {
		send(context, urlAaNameAndCard, criteria, handler);
	}

	public static void createShakeUser(Context context, PayShakeUserCriteria criteria, ResponseHandlerInterface handler) {
		send(context, urlShakeUser, criteria, handler);
	}

	public static void findShop(Context context, PayMerchantCriteria criteria, ResponseHandlerInterface handler) {
		send(context, urlFindShop, criteria, handler);
	}


	private static void send(Context context, String url, Object criteria, ResponseHandlerInterface handler) {
		RequestManager2.getInstance().sendRequest(context, url, RequestHeaders.buildCommonHeaders(context), criteria, handler);
	}
}
