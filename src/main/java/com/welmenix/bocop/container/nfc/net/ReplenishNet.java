/*
 * Static wrappers send each IC card request: they stamp an origdtcode on the criteria object where
 * needed, then pass it with freshly built request headers to the server under a fixed API code.
 * Plain load and withdrawal requests take origdtcode from the shared ICardPara.origdtcode,
 * correction and reversal requests take it from the caller, the card property query uses a fixed
 * literal, and the remaining queries set none. Six operations also have a Single form that posts
 * through HttpManager.openUrlAsr without a response handler.
 */
package com.welmenix.bocop.container.nfc.net;

import android.content.Context;

import com.welmenix.bocop.container.api.ApiCodes;
import com.welmenix.bocop.container.core.http.NetRequest;
import com.welmenix.bocop.container.core.common.RequestHeaders;
import com.welmenix.bocop.container.nfc.bean.AccountEarmarkingCriteria;
import com.welmenix.bocop.container.nfc.bean.AccountReversalCriteria;
import com.welmenix.bocop.container.nfc.bean.ICCardInfoCriteria;
import com.welmenix.bocop.container.nfc.bean.ICContractCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcShortMsgVerifyCriteria;
import com.welmenix.bocop.container.nfc.bean.ReplAddCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.ReplAddCriteria;
import com.welmenix.bocop.container.nfc.bean.ReplCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.ReplCriteria;
import com.welmenix.bocop.container.nfc.bean.ReplQueryCriteria;
import com.welmenix.bocop.container.nfc.bean.UserCardCriteria;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.utils.HttpManager;
import com.loopj.android.http.ResponseHandlerInterface;

public class ReplenishNet {
	/**
	 * 查询卡属性查询
	 */
	public static void queryICCardProperty(Context context, ICCardInfoCriteria cardInfoCriteria,
			ResponseHandlerInterface responseHandlerInterface) {
		// A new NetRequest is built on each call, so this class keeps nothing between calls.
		NetRequest mRequest = new NetRequest();
		// This query alone uses a fixed literal rather than ICardPara; the criteria object is
		// changed in place, so the caller sees the new origdtcode afterwards.
		cardInfoCriteria.setOrigdtcode("00001");
		mRequest.request(context, ApiCodes.QUERY_ICCARD_PROPERTY, RequestHeaders.create(context), cardInfoCriteria, responseHandlerInterface);
	}

	/**
	 * 查询是否有正在圈存的卡片
	 */
	public static void queryICCardReplenishing(Context context, ReplQueryCriteria queryCriteria,
			ResponseHandlerInterface responseHandlerInterface) {
		NetRequest mRequest = new NetRequest();
		// ICardPara.origdtcode is read at call time, so whatever value was last stored there is
		// sent.
		queryCriteria.setOrigdtcode(ICardPara.origdtcode);
		mRequest.request(context, ApiCodes.QUERY_ICCARD_REPLENISHING, RequestHeaders.create(context), queryCriteria, responseHandlerInterface);
	}

	/**
	 * addIC圈存
	 */
	public static void icCardReplenishAdd(Context context, ReplAddCriteria replAddCriteria,
			ResponseHandlerInterface responseHandlerInterface) {
		NetRequest mRequest = new NetRequest();
		replAddCriteria.setOrigdtcode(ICardPara.origdtcode);
		mRequest.request(context, ApiCodes.ICCARD_REPLENISH_ADD, RequestHeaders.create(context), replAddCriteria, responseHandlerInterface);
	}
	
	/**
	 * addIC圈存
	 */
	public static void icCardReplenishAddSingle(Context context, ReplAddCriteria replAddCriteria) {
		// Same payload and API code as icCardReplenishAdd, sent as an explicit POST through
		// HttpManager; no handler is passed and the method returns void, so no outcome reaches the
		// caller from here.
		replAddCriteria.setOrigdtcode(ICardPara.origdtcode);
		HttpManager.openUrlAsr(context, ApiCodes.ICCARD_REPLENISH_ADD, "POST", RequestHeaders.create(context), replAddCriteria);
	}

	/**
	 * addIC圈存冲正
	 */
	public static void icCardReplenishAddCorr(Context context, ReplAddCorrCriteria replAddCorrCriteria,
			String origdtcode, ResponseHandlerInterface responseHandlerInterface) {
		NetRequest mRequest = new NetRequest();
		// Correction requests take origdtcode from the caller instead of ICardPara, so the caller
		// decides which code accompanies the correction.
		replAddCorrCriteria.setOrigdtcode(origdtcode);
		mRequest.request(context, ApiCodes.ICCARD_REPLENISH_ADD_CORR, RequestHeaders.create(context), replAddCorrCriteria, responseHandlerInterface);
	}

	/**
	 * addIC圈存冲正
	 */
	public static void icCardReplenishAddCorrSingle(Context context, ReplAddCorrCriteria replAddCorrCriteria,
			String origdtcode) {
		// Single form of the correction above: same caller-supplied origdtcode and API code,
		// posted without a response handler.
		replAddCorrCriteria.setOrigdtcode(origdtcode);
		HttpManager.openUrlAsr(context, ApiCodes.ICCARD_REPLENISH_ADD_CORR, "POST", RequestHeaders.create(context), replAddCorrCriteria);
	}
	
	/**
	 * IC圈存
	 */
	public static void icCardReplenish(Context context, ReplCriteria replCriteria,
			ResponseHandlerInterface responseHandlerInterface) {
		NetRequest mRequest = new NetRequest();
		// Uses the shared ICardPara.origdtcode, like the add request.
		replCriteria.setOrigdtcode(ICardPara.origdtcode);
		mRequest.request(context, ApiCodes.ICCARD_REPLENISH, RequestHeaders.create(context), replCriteria, responseHandlerInterface);
	}

	/**
	 * IC圈存
	 */
	public static void icCardReplenishSingle(Context context, ReplCriteria replCriteria) {
		// Single form of icCardReplenish, posted through HttpManager with no handler.
		replCriteria.setOrigdtcode(ICardPara.origdtcode);
		HttpManager.openUrlAsr(context, ApiCodes.ICCARD_REPLENISH, "POST", RequestHeaders.create(context), replCriteria);
	}

	/**
	 * IC圈存冲正
	 */
	public static void icCardReplenishCorr(Context context, ReplCorrCriteria replCorrCriteria, String origdtcode,
			ResponseHandlerInterface responseHandlerInterface) {
		NetRequest mRequest = new NetRequest();
		// As with the add correction, origdtcode comes from the caller rather than ICardPara.
		replCorrCriteria.setOrigdtcode(origdtcode);
		mRequest.request(context, ApiCodes.ICCARD_REPLENISH_CORR, RequestHeaders.create(context), replCorrCriteria, responseHandlerInterface);
	}

	/**
	 * IC圈存冲正
	 */
	public static void icCardReplenishCorrSingle(Context context, ReplCorrCriteria replCorrCriteria, String origdtcode) {
		// Single form of icCardReplenishCorr, posted with no handler.
		replCorrCriteria.setOrigdtcode(origdtcode);
		HttpManager.openUrlAsr(context, ApiCodes.ICCARD_REPLENISH_CORR, "POST", RequestHeaders.create(context), replCorrCriteria);
	}
	
	/**
	 * 电子现金账户圈提
	 */
	public static void icAccountEarmarking(Context context, AccountEarmarkingCriteria accountEarmarkingCriteria,
			ResponseHandlerInterface responseHandlerInterface) {
		NetRequest mRequest = new NetRequest();
		// Withdrawal requests use the shared ICardPara.origdtcode, matching the load requests.
		accountEarmarkingCriteria.setOrigdtcode(ICardPara.origdtcode);
		mRequest.request(context, ApiCodes.ACCOUNT_EARMARKING, RequestHeaders.create(context), accountEarmarkingCriteria, responseHandlerInterface);
	}

	/**
	 * 电子现金账户圈提
	 */
	public static void icAccountEarmarkingSingle(Context context, AccountEarmarkingCriteria accountEarmarkingCriteria) {
		// Single form of icAccountEarmarking, posted through HttpManager with no handler.
		accountEarmarkingCriteria.setOrigdtcode(ICardPara.origdtcode);
		HttpManager.openUrlAsr(context, ApiCodes.ACCOUNT_EARMARKING, "POST", RequestHeaders.create(context), accountEarmarkingCriteria);
	}
	

	/**
	 * 电子现金账户圈提冲正
	 */
	public static void icAccountReversal(Context context, AccountReversalCriteria accountReversalCriteria,
			String origdtcode, ResponseHandlerInterface responseHandlerInterface) {
		NetRequest mRequest = new NetRequest();
		// The reversal takes origdtcode from the caller, following the same rule as the load
		// corrections.
		accountReversalCriteria.setOrigdtcode(origdtcode);
		mRequest.request(context, ApiCodes.ACCOUNT_REVERSAL, RequestHeaders.create(context), accountReversalCriteria, responseHandlerInterface);
	}

	/**
	 * 电子现金账户圈提冲正
	 */
	public static void icAccountReversalSingle(Context context, AccountReversalCriteria accountReversalCriteria,
			String origdtcode ) {
		// Single form of icAccountReversal, posted with no handler.
		accountReversalCriteria.setOrigdtcode(origdtcode);
		HttpManager.openUrlAsr(context, ApiCodes.ACCOUNT_REVERSAL, "POST", RequestHeaders.create(context), accountReversalCriteria);
	}	

	/**
	 * aid rid查询
	 */
	public static void queryAidRid(Context context, ResponseHandlerInterface responseHandlerInterface) {
		NetRequest mRequest = new NetRequest();
		// requestNoParams sends only the headers and API code with no criteria object, so no
		// origdtcode is involved.
		mRequest.requestNoParams(context, ApiCodes.QUERY_AID_RID, RequestHeaders.create(context), responseHandlerInterface);
	}

	/**
	 * 本行卡查询
	 */
	public static void queryIsSelfCard(Context context, UserCardCriteria userCardCriteria,
			ResponseHandlerInterface responseHandlerInterface) {
		NetRequest mRequest = new NetRequest();
		// No origdtcode is set on this request or the two below; the criteria go out exactly as
		// the caller built them.
		mRequest.request(context, ApiCodes.QUERY_IS_SELF_CARD, RequestHeaders.create(context), userCardCriteria, responseHandlerInterface);
	}
	
	/**
	 * NFC短信验证
	 */
	public static void nfcShortMsgVerify(Context context, NfcShortMsgVerifyCriteria nfcShortMsgVerifyCriteria,
			ResponseHandlerInterface responseHandlerInterface) {
		NetRequest mRequest = new NetRequest();
		// Results arrive only through the given response handler; this method returns nothing.
		mRequest.request(context, ApiCodes.NFC_SHORT_MSG_VERIFY, RequestHeaders.create(context), nfcShortMsgVerifyCriteria, responseHandlerInterface);
	}	
	
	/**
	 * 根据客户Id和电子现金账户（arqc验证通过确认）查询对应合同列表信息
	 */
	public static void queryICContract(Context context, ICContractCriteria icContractCriteria,
			ResponseHandlerInterface responseHandlerInterface) {
		NetRequest mRequest = new NetRequest();
		// Like the other queries, the outcome reaches the caller only through
		// responseHandlerInterface.
		mRequest.request(context, ApiCodes.QUERY_IC_CONTRACT, RequestHeaders.create(context), icContractCriteria, responseHandlerInterface);
	}
}
