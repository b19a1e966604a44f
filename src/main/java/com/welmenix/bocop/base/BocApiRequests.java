/*
 * Wraps each server call the app makes as one static method: it picks an endpoint URL, usually
 * from ServerConfig, builds a header map with RequestHeaders, and hands the URL, headers, a
 * request body and the caller's response handler to the RequestManager2 singleton. Bodies take
 * three forms: a criteria bean passed through as is, a JSON StringEntity built here with Gson, or
 * no body, with the fields encoded into the URL query instead. Methods differ mostly in which
 * RequestManager2 variant they call and which boolean flags they pass, so two methods that hit the
 * same URL are not interchangeable. The class keeps no state. The one link between steps inside a
 * call is that a few methods read the "uuid" header and copy it into the request, so the header
 * map must be built once and that same map passed on.
 */
package com.welmenix.bocop.base;

import android.content.Context;

import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.DuoLaBaoPayCriteria;
import com.welmenix.bocop.base.bean.GetAvatarCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.QueryDefaultCardCriteria;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeCriteria;
import com.welmenix.bocop.base.bean.SendMsgCodeCriteria;
import com.welmenix.bocop.base.bean.SendSmsCriteria;
import com.welmenix.bocop.base.bean.aa.AapaymentCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardSetCriteria;
import com.welmenix.bocop.base.bean.cardinfo.SendChitCriteria;
import com.welmenix.bocop.base.bean.ebank.CertificateNoConflictCriteria;
import com.welmenix.bocop.base.bean.ebank.CheckEbankLoginCriteria;
import com.welmenix.bocop.base.bean.ebank.ConflictEasyPayLoginCriteria;
import com.welmenix.bocop.base.bean.ebank.ContractCardCriteria;
import com.welmenix.bocop.base.bean.ebank.ExamineTicketInfoCriteria;
import com.welmenix.bocop.base.bean.ebank.GetBindCardsCriteria;
import com.welmenix.bocop.base.bean.ebank.GetTelCodeCriteria;
import com.welmenix.bocop.base.bean.ebank.ValidatetelCodeCriteria;
import com.welmenix.bocop.base.bean.ebank.MobileExistsCriteria;
import com.welmenix.bocop.base.bean.ebank.QueryTicketCriteria;
import com.welmenix.bocop.base.bean.email.EmailDuplicatedCriteria;
import com.welmenix.bocop.base.bean.oauth.InsertTokenCriteria;
import com.welmenix.bocop.base.bean.oauth.LoginOauthCriteria;
import com.welmenix.bocop.base.bean.pwdmanager.PwdCheckCriteria;
import com.welmenix.bocop.base.bean.pwdmanager.PwdSafeLevelCriteria;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOCriteria;
import com.welmenix.bocop.base.bean.qr.OrderEzToPadCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOCriteria;
import com.welmenix.bocop.base.bean.qr.QrPayCriteria;
import com.welmenix.bocop.base.bean.register.CheckCardnoCriteria;
import com.welmenix.bocop.base.bean.register.CheckPwdCriteria;
import com.welmenix.bocop.base.bean.register.QueryCardNoCriteria;
import com.welmenix.bocop.base.bean.register.RegisterLastCriteria;
import com.welmenix.bocop.base.bean.register.RegisterWithNoCardCriteria;
import com.welmenix.bocop.base.bean.selftransfer.WalletSelfTransferCriteria;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.NormCheckCriteria;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoCriteria;
import com.welmenix.bocop.base.bean.traderelated.TransQueryLimitCriteria;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferCriteria;
import com.welmenix.bocop.base.bean.trans.QueryContactCriteria;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoCriteria;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.base.core.login.RequestParams;
import com.welmenix.bocop.base.core.login.CommonUtils;
import com.welmenix.bocop.base.widget.TextHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.dratania.ofa.log.Logger;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.LinkedHashMap;

import org.apache.http.entity.StringEntity;

/**
 * 封装各业务接口的网络请求
 */
public class BocApiRequests {
	
	//Base 相关接口
	/**
	 * 登录时调用的Oauth/token接口
	 * @param context
	 * @param criteria
	 * @param fieldsParams
	 * @param urlOauthToken
	 * @param responseHandler
	 */
	public static void login(Context context, LoginOauthCriteria criteria, RequestParams fieldsParams,
			String urlOauthToken, ResponseHandlerInterface responseHandler) {
		// The header map is built once and kept in a local because its "uuid" entry is also sent
		// as the state parameter below. Passing this same map to the request makes the header and
		// the parameter carry the same value, which a second buildCommonHeaders call would not
		// guarantee.
		LinkedHashMap<String, String> headers = RequestHeaders.buildCommonHeaders(context);
		// This writes into the caller's RequestParams, so fieldsParams must not be null, and after
		// the call it still holds the added "state" entry. Any "state" the caller set beforehand
		// is replaced.
		fieldsParams.put("state", headers.get("uuid"));
		// The query string is appended after a literal "?", so urlOauthToken must be a bare URL
		// with no query of its own. Unlike the other token calls, the base URL comes from the
		// caller rather than from ServerConfig.urlOauthToken.
		String fullUrl = urlOauthToken + "?" + CommonUtils.encodeParams(fieldsParams);
		// The same headers map is passed here, not a fresh one, which keeps the state parameter
		// and the uuid header in step.
		RequestManager2.getInstance().sendRequestWithFlags(context, fullUrl, headers,
				criteria, responseHandler, true, false);
	}
	
	/**
	 * 写入token接口
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */	
	public static void requestInsertToken(Context context, InsertTokenCriteria criteria , ResponseHandlerInterface responseHandler){
		// This uses the plain sendRequest variant with no flags, so RequestManager2 applies
		// whatever defaults that overload has.
		RequestManager2.getInstance().sendRequest(context, ServerConfig.urlInsertToken, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler);
	}
	
	/**
	 * 卡信息查询
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void queryCardInfoFullCardNo(Context context, CardInfoCriteria criteria, ResponseHandlerInterface responseHandler, boolean isSilent, boolean showCancel) {
		// The second flag is the negation of isSilent and the third is showCancel as given. For
		// example, isSilent=true and showCancel=false yield the flags true, false, false, while
		// isSilent=false and showCancel=true yield true, true, true.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlFindUsrInfoFullCardNo, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, !isSilent, showCancel);
	}
	
	/**
	 * 查询卡列表
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void queryCardListInfo(Context context, CardListInfoCriteria criteria, ResponseHandlerInterface responseHandler, boolean isSilent, boolean showCancel) {
		// This uses the same flag mapping as queryCardInfoFullCardNo but a different endpoint,
		// urlFindUsrInfo instead of urlFindUsrInfoFullCardNo.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlFindUsrInfo, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, !isSilent, showCancel);
	}
	
	//贷款转账相关接口
	/**
	 * 借记卡余额查询
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void getDebitBalance(Context context, DebitBalanceCriteria criteria, ResponseHandlerInterface responseHandler) {
		// This shares its URL and criteria type with getPayDebitBalance. The two differ only in
		// the second flag, which is false here and true there, so pick the method by the flag
		// behaviour that is wanted.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlDebitBalance, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false, true);
	}
	
	/**
	 * 借记卡余额查询
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void getPayDebitBalance(Context context, DebitBalanceCriteria criteria, ResponseHandlerInterface responseHandler) {
		// The second flag is true here, where getDebitBalance passes false. Every other argument
		// is the same.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlDebitBalance, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, true, true);
	}
	
	/**
	 * 信用卡余额查询
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void getCreditBalance(Context context, CreditBalanceCriteria criteria, ResponseHandlerInterface responseHandler) {
		// Apart from the endpoint, the flags true, false, true match getDebitBalance.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlCreditBalance, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false, true);
	}
	
	/**
	 * 查询卡客户信息接口
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void queryCusCardInfo(Context context, CardCusInfoCriteria criteria, ResponseHandlerInterface responseHandler) {
		// This uses the same flag pattern as the balance queries, true, false, true.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlQueryCardCusinfo, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false, true);
	}
	
	/**
	 * 根据用户输入的客户信息向BANCS系统查询客户信息
	 * @param context request上下文
	 * @param criteria 实体类
	 * @param responseHandler 回调接口 
	 */
	public static void queryCusInfoToBancs(Context context, QueryCusInfoToBancsCriteria criteria, ResponseHandlerInterface responseHandler) {
		// This uses the two-flag sendRequestWithFlags variant with true, false, the most common
		// pair in this class.
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlQueryCusInfoToBancs, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false);
	}
	
	//---------------------------以下为对外Api接口--------------------------------
	
	/**
	 * 获取代金券对应不同类型的金额
	 * @param context 请求上下文
	 * @param criteria 实体类
	 * @param responseHandler 回调
	 */
	public static void getTicketValue(Context context, QueryTicketCriteria criteria, ResponseHandlerInterface responseHandler) {
		// The criteria bean goes straight to RequestManager2, with no JSON entity built here.
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlGetTicketValue, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false);
	}
	
	/***
	 * 对外登录接口
	 */
	public static void ebankLoginToSAP(Context context, CheckEbankLoginCriteria oauthToken, RequestParams requestParams, AsyncHttpResponseHandler responseHandler){
		// Unlike login, this adds no "state" parameter, so requestParams is encoded exactly as the
		// caller filled it. conflictEasyPayLogin and notConflictEasyPayLogin build the same URL
		// from ServerConfig.urlOauthToken and differ only in the criteria type they send.
		String urlOauthToken = ServerConfig.urlOauthToken + "?" + CommonUtils.encodeParams(requestParams);
		// The handler type is the concrete AsyncHttpResponseHandler rather than the
		// ResponseHandlerInterface that most other methods accept.
		RequestManager2.getInstance().sendRequestWithFlags(context, urlOauthToken,
				RequestHeaders.buildCommonHeaders(context), oauthToken,
				responseHandler, true, false);
	}
	
	/***
	 * 获取对外接口图片验证码
	 * @param handler
	 */
	public static  void getCode(Context context , AsyncHttpResponseHandler handler){
		// This uses the e-bank URL with static headers and no criteria. The last argument is
		// a fixed hex string passed as the tag. examineTicketInfo passes the identical string, so
		// a change to one must be mirrored in the other.
		RequestManager2.getInstance().sendRequestWithTag(context, ServerConfig.ENVIRONMENT.webUrl + "/BII/ImageValidation/validation1417590838560.gif",
				RequestHeaders.buildStaticHeaders(), null, handler,
				true, false, "30820122300d06092a864886f70d01010105000382010f003082010a0282010100c90c145954da6df0d30364da1a06f5f009b0b24cdacacb94702d4f64847139c29247aa71a627a9aa3901bfd267ec48f996c719056ec77b309327b8ef6f0d05e23d480654574140b489825ab895d25146d8a1284f05cfb536cec7216dca48527a4c4fefb1639db5e8bc229fb5082846f9f0e2ae9edc575f0d38cde5abd9b2f6f9cf7c677172efb38371cbf91dd801ce10fdd9b4b96c35ec71f6c0bc03594b777bee73ca2899678b1bcd024f70ded4a7b26356d32ad049fa040a2551a7b5e8e905535b8d2f4a0fea138a9e158fcb89dba9132a8d2dda9267f34d9942f1307fc25b81361992e7cc5898134bae6439fa023a633870ba59e02c5cb6ef32fa4896aa7f0203010001");
		
	}
	
	/**
	 * 对外-手机银行返回代金券结果
	 * @param handler
	 */
	public static  void examineTicketInfo(Context context , ExamineTicketInfoCriteria entity , ResponseHandlerInterface handler){
		
		// The entity starts as null so that it is still defined if the try block throws.
		StringEntity	stringEntity=null;

		// Gson's output goes through TextHelper.unescapeUnicode before it is wrapped. None of the
		// other JSON-body methods in this class take that step, so their bodies keep Gson's own
		// escaping.
		String json = TextHelper.unescapeUnicode(new Gson().toJson(entity));
		try {
			// This sets an explicit UTF-8 charset and a JSON content type. UTF-8 is always
			// supported on Java, so the catch below is not reached in practice. If it were,
			// stringEntity would stay null and null would be passed on as the body.
			stringEntity = new StringEntity(json,"UTF-8");
			stringEntity.setContentType("application/json");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		// The path is appended to ServerConfig.ENVIRONMENT.webUrl rather than taken from a
		// ServerConfig.url* field, so this call and getCode both follow whichever environment
		// ENVIRONMENT selects. Both also use buildStaticHeaders, which takes no Context, instead
		// of the common headers.
		RequestManager2.getInstance().sendEntityRequestWithTag(context, ServerConfig.ENVIRONMENT.webUrl + "/BII/test.do",
				RequestHeaders.buildStaticHeaders(), stringEntity, handler,
				true, false, "30820122300d06092a864886f70d01010105000382010f003082010a0282010100c90c145954da6df0d30364da1a06f5f009b0b24cdacacb94702d4f64847139c29247aa71a627a9aa3901bfd267ec48f996c719056ec77b309327b8ef6f0d05e23d480654574140b489825ab895d25146d8a1284f05cfb536cec7216dca48527a4c4fefb1639db5e8bc229fb5082846f9f0e2ae9edc575f0d38cde5abd9b2f6f9cf7c677172efb38371cbf91dd801ce10fdd9b4b96c35ec71f6c0bc03594b777bee73ca2899678b1bcd024f70ded4a7b26356d32ad049fa040a2551a7b5e8e905535b8d2f4a0fea138a9e158fcb89dba9132a8d2dda9267f34d9942f1307fc25b81361992e7cc5898134bae6439fa023a633870ba59e02c5cb6ef32fa4896aa7f0203010001");
		
	}
	
	//*************************************N3注册****************************************
	
	/**
	 * 获取trdNum
	 * @param responseHandler
	 */
	public static void getRandomResult(Context context , ResponseHandlerInterface responseHandler){
		// This overload passes false for all three flags and null as the body. It is not the same
		// as calling the isSilent overload with false, because that one passes true as its first
		// flag.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlGetTrdNum, RequestHeaders.buildCommonHeaders(context),
				null, responseHandler, false, false, false);
	}
	
	/**
	 * N3注册---校验userId唯一性,立即注册服务
	 */
	public static void verifyUseridUnique(Context context,UserInfoCriteria criteria, ResponseHandlerInterface responseHandler , boolean isSilent) {
		// Here isSilent is passed unchanged as the third flag and is not negated into the second,
		// as queryCardInfoFullCardNo does. The same parameter name therefore lands in a different
		// position: true gives true, false, true.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlqueryuserid, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false, isSilent);
	}
	
	/**
	 * N3两次登录密码一致性检验
	 */
	public static void checkTwoPwdConsistency(Context context,CheckPwdCriteria criteria, ResponseHandlerInterface responseHandler) {
		// The body is the CheckPwdCriteria bean as given. Nothing in this method compares the two
		// passwords; it only forwards them.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlCheckTwoPwd, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false, true);
	}
	
	/**
	 * 查询系统日期
	 */
	public static void querySysDate(Context context ,  ResponseHandlerInterface responseHandler, boolean isSilent, boolean showCancel){
		// The body is null, so the request carries only the common headers. The flags follow the
		// same !isSilent and showCancel mapping as queryCardInfoFullCardNo.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlQrSysDate, RequestHeaders.buildCommonHeaders(context),
				null, responseHandler, true, !isSilent, showCancel);
	}
	
	/**
	 * N3---未登录密码安全等级
	 * @param context
	 * @param responseHandler
	 */
	public static void queryUnLoginPwdSafeLevel(Context context, PwdSafeLevelCriteria criteria, ResponseHandlerInterface responseHandler) {
		// This uses the flagless sendRequest variant, like requestInsertToken.
		RequestManager2.getInstance().sendRequest(context, ServerConfig.queryUnLoginPwdSafeLevel, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler);
	}
	
	/**
	 * N3--不绑卡直接注册----姓名等基本信息
	 */
	public static void registerWithNoCard(Context context,RegisterWithNoCardCriteria criteria, ResponseHandlerInterface responseHandler) {
		// The flags true, false, true are the same as checkCardno and querySendChit in this
		// registration group.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlRegisterWithNoCard, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false, true);
	}
	/**
	 * 不绑卡注册--校验卡信息
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void checkCardno(Context context,CheckCardnoCriteria criteria,ResponseHandlerInterface responseHandler ){
		// This uses the same send pattern as registerWithNoCard: the criteria bean with the flags
		// true, false, true.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlCheckCardNo, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false, true);
	}
	
	/**
	 * 唯一性检验 --邮箱
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	
	public static void checkMailDuplicated(Context context,EmailDuplicatedCriteria criteria ,ResponseHandlerInterface responseHandler , boolean isSilent ){
		// As in verifyUseridUnique, isSilent goes through unchanged as the third flag.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlEmailDuplicated, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false, isSilent);
	}
	/**
	 * 查询随机因子
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void querySendChit(Context context, SendChitCriteria criteria, ResponseHandlerInterface responseHandler) {
		// The flags are true, false, true, the same as getSoundPayChit, which hits the separate
		// urlPaySendChit endpoint.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlSendChit, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false, true);
	}
	
	
	/**
	 * This overload hits the same urlGetTrdNum endpoint as the two-argument version but passes
	 * true as its first flag and isSilent as its third. For example, isSilent=false gives true,
	 * false, false, where the other overload gives false, false, false.
	 */
	public static void getRandomResult(Context context , ResponseHandlerInterface responseHandler , boolean isSilent){
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlGetTrdNum, RequestHeaders.buildCommonHeaders(context),
				null, responseHandler, true, false, isSilent);
	}
	
	
	
	/**
	 * 注册最后一步
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void registerLast(Context context, RegisterLastCriteria criteria,  ResponseHandlerInterface responseHandler){
		
		// The entity starts as null so that it is still in scope for the send call after the try
		// block.
		StringEntity entity = null;
		
		// A new Gson with default settings is created per call, so fields are serialized under
		// Gson's default naming and null fields are left out of the JSON.
		Gson gson = new Gson();
		String json = gson.toJson(criteria);

		try {
			// The constructor encodes the JSON text as UTF-8 bytes, so non-ASCII characters in
			// criteria fields reach the server as multi-byte UTF-8.
			entity = new StringEntity(json,"UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		
		// Unlike the criteria-based methods, this passes a ready-built entity, so RequestManager2
		// receives the body already serialized.
		RequestManager2.getInstance().sendEntityRequest(context,
				ServerConfig.urlRegisterLast, RequestHeaders.buildCommonHeaders(context), entity, responseHandler);
		
	}
	
	//*************************************被迫更换身份证号登录****************************************
	
	/**
	 * 被迫更换号码登录
	 * @param context
	 * @param requestParams
	 * @param oauthToken
	 * @param responseHandler
	 */
	public static void conflictEasyPayLogin(Context context, RequestParams requestParams,ConflictEasyPayLoginCriteria oauthToken, ResponseHandlerInterface responseHandler){
		// This builds the same URL as ebankLoginToSAP: urlOauthToken plus the caller's encoded
		// parameters, with no "state" added.
		String urlOauthToken = ServerConfig.urlOauthToken + "?" + CommonUtils.encodeParams(requestParams);
		RequestManager2.getInstance().sendRequestWithFlags(context,urlOauthToken, RequestHeaders.buildCommonHeaders(context),
				oauthToken, responseHandler, true, false);
		
	}
	
	/**
	 * 查询可共享绑定的卡
	 * @param context
	 * @param responseHandler
	 */
	public static void getNetBindCards(Context context , GetBindCardsCriteria criteria, ResponseHandlerInterface responseHandler){
		// The flags are true, false, passed together with the criteria bean.
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlGetNetCards,
				RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, false);
	}
	
	/**
	 * 直接签约卡
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void signCard(Context context , ContractCardCriteria criteria , ResponseHandlerInterface responseHandler){
		
		
		// The entity starts as null so that it is defined after the try block even if construction
		// throws.
		StringEntity entity = null;
		Gson gson = new Gson();
		String json = gson.toJson(criteria);
		
		try {
			// This body is encoded and labelled like the UTF-8 application/json bodies built in
			// registerLast, queryLimit and the payment methods.
			entity = new StringEntity(json,"UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}

		// The entity is sent with the common headers via the flagless sendEntityRequest, the same
		// route as registerLast and queryLimit.
		RequestManager2.getInstance().sendEntityRequest(context, ServerConfig.urlSignCard, RequestHeaders.buildCommonHeaders(context), entity ,responseHandler );
		
	}
	
	/**
	 * 手机号码校验
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void alidateUsrTel(Context context , MobileExistsCriteria criteria, ResponseHandlerInterface responseHandler){
		
		// This uses the two-flag variant with true, false and sends the criteria bean as the body.
		RequestManager2.getInstance().sendRequestWithFlags(context,ServerConfig.urlValidateusrtel, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false);
	}
	
	//***********************************新单点登陆——绑定证件号码、隐藏个人信息相关*******************************
	
	/**
	 * 密码支付时 设置登录密码
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void verifyPwdConsistent(Context context , PwdCheckCriteria criteria , ResponseHandlerInterface responseHandler){
		// This uses the flagless sendRequest variant with the criteria bean.
		RequestManager2.getInstance().sendRequest(context, ServerConfig.urlPwdRegCheck, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler);
	}
	
	/**
	 * 证件号码冲突被迫登陆证件号换登陆
	 * @param context
	 * @param requestParams
	 * @param oauthToken
	 * @param responseHandler
	 */
	public static void notConflictEasyPayLogin(Context context, RequestParams requestParams,CertificateNoConflictCriteria oauthToken,
			 ResponseHandlerInterface responseHandler){
		// This builds the same token URL as conflictEasyPayLogin. Only the criteria type differs,
		// CertificateNoConflictCriteria instead of ConflictEasyPayLoginCriteria.
		String urlOauthToken = ServerConfig.urlOauthToken + "?" + CommonUtils.encodeParams(requestParams);
		RequestManager2.getInstance().sendRequestWithFlags(context,urlOauthToken, RequestHeaders.buildCommonHeaders(context),
				oauthToken, responseHandler, true, false);
		
	}
	
	
	
	
	/**
	 * 获取原创二维码
	 * @param context
	 * @param responseHandler
	 */
	public static void getZbarCode(Context context,String urlZbarCode, ResponseHandlerInterface responseHandler){

		// This is the only call in the class that passes null headers as well as a null body, and
		// the URL is taken whole from the caller. No common headers are attached here.
		RequestManager2.getInstance().sendRequestWithoutTag(context, urlZbarCode, null, null, responseHandler, true, false);
	}
	
	//***************************************面对面快速转账*********************************************************
	/**
	 * 新增到账人信息
	 * @param criteria
	 * @param responseHandler
	 */
	public static void addContacts(Context context , AddContactsCriteria criteria, ResponseHandlerInterface responseHandler ){
		// The flags are true, true, the same pair as queryCreditCardListInfo and getAvatar. Most
		// two-flag calls here pass true, false.
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlAddContact, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, true);
	}
	
	
	/**
	 * 根据D001到账人ID查详细卡信息
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	
	public static void queryFullcardno(Context context , QueryFullcardnoCriteria criteria, ResponseHandlerInterface responseHandler){
		// This uses the flagless sendRequest variant with the criteria bean.
		RequestManager2.getInstance().sendRequest(context,ServerConfig.urlQueryfullcardno, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler);
	}
	/**
	 * 判断是否是联系人
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	
	public static void queryIfContact(Context context, QueryContactCriteria criteria, ResponseHandlerInterface responseHandler){
		// This uses the same send path as queryFullcardno but a different endpoint and criteria
		// type.
		RequestManager2.getInstance().sendRequest(context,ServerConfig.urlQueryIfContact, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler);
	}

	
	/**
	 * 外标卡归属查询
	 */
	public static void queryNormCheckInfo(Context context,NormCheckCriteria criteria ,ResponseHandlerInterface responseHandler , boolean isSilent) {
		// Here isSilent becomes the first flag, not the second or third as in the
		// sendRequestWithBackButton methods. isSilent=true gives true, false, and false gives
		// false, false.
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlNormCheck, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, isSilent, false);
	}
	
	/**
	 * 调用原创二维码
	 * @param criteria
	 * @param responseHandler
	 */
	public static void queryMerchantInfo(Context context, QrPayCriteria criteria ,ResponseHandlerInterface responseHandler){
		// This sends the QrPayCriteria bean unchanged to urlQrcodePay through the flagless
		// variant.
		RequestManager2.getInstance().sendRequest(context,ServerConfig.urlQrcodePay, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler);
	}
	
	/**
	 * 信用卡列表查询
	 */
	public static void queryCreditCardListInfo(Context context, UserInfoCriteria criteria, ResponseHandlerInterface responseHandler) {
		// The flags are true, true, unlike queryCreditPay, which reaches a related endpoint
		// through sendRequestWithBackButton.
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlQueryCreditCardList, RequestHeaders.buildCommonHeaders(context),
			criteria, responseHandler, true, true);
	}
	
	
	
	/**
	 * 信用卡还款查询
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void queryCreditPay(Context context , UserInfoCriteria criteria , ResponseHandlerInterface responseHandler, boolean isSilent, boolean showCancel){
		
		// This uses the same !isSilent and showCancel mapping as the card list queries. With
		// isSilent=false and showCancel=false the flags are true, true, false.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlQrCredRepay, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, !isSilent, showCancel);
	}
	
	/**
	 * 多啦宝商户付款接口
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void duoLaBaoPay(Context context, DuoLaBaoPayCriteria criteria, ResponseHandlerInterface responseHandler) {
		// This is sent through the flagless variant with the criteria bean, not as a JSON entity
		// like the other payment calls below.
		RequestManager2.getInstance().sendRequest(context, ServerConfig.urlBocBaoPay, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler);
	}
	
	
	/**
	 * 查询借记卡信息
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void queryCardNo(Context context , QueryCardNoCriteria criteria, ResponseHandlerInterface responseHandler){
		// The URL field here is ServerConfig.getCardNo, with no "url" prefix. It is still passed
		// as the request URL.
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.getCardNo,
				RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, false);
	}	
	
	
	/**
	 * 语音付款
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void getSoundPayChit(Context context, SendMsgCodeCriteria criteria, ResponseHandlerInterface responseHandler) {
		// This uses the same flags as querySendChit, true, false, true, but the payment-side
		// endpoint urlPaySendChit.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlPaySendChit, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, false, true);
	}
	
	/**
	 * 根据证件号码 查询客户信息
	 */
	public static void getTelCode(Context context, GetTelCodeCriteria criteria, ResponseHandlerInterface responseHandler) {
		// This uses the flagless sendRequest with the criteria bean. It is paired with
		// validateTelCode, which sends to urlValidateTelCode.
		RequestManager2.getInstance().sendRequest(context, ServerConfig.urlGetTelCode, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler);
	}

	/**
	 * 未登录情况下校验短信验证码
	 */
	public static void validateTelCode(Context context, ValidatetelCodeCriteria criteria, ResponseHandlerInterface responseHandler) {
		// Same send path as getTelCode, but a different endpoint and criteria type.
		RequestManager2.getInstance().sendRequest(context, ServerConfig.urlValidateTelCode, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler);
	}
	
	/**
	 * 中银E生活--用户信息接口
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void queryEzucUserInfo(Context context, EzucUserInfoCriteria criteria, ResponseHandlerInterface responseHandler, boolean isSilent, boolean showCancel) {
		// This uses the same !isSilent and showCancel mapping as queryCardInfoFullCardNo.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ServerConfig.urlQueryEzucUserInfo, RequestHeaders.buildCommonHeaders(context),
				criteria, responseHandler, true, !isSilent, showCancel);
	}
	
	/**
	 * 获取登录数据
	 * @param context
	 * @param fieldsParams
	 * @param responseHandler
	 */
	public static void getLoginInfo(Context context, RequestParams fieldsParams, ResponseHandlerInterface responseHandler) {
		
		// The local is named urlOauthToken, but its base here is ServerConfig.getLoginInfo. All
		// fields travel in the query string.
		String urlOauthToken = ServerConfig.getLoginInfo + "?" + CommonUtils.encodeParams(fieldsParams);
		// The body argument is an empty string, not null as in getRandomResult or querySysDate.
		// RequestManager2 therefore receives a non-null body value.
		RequestManager2.getInstance().sendRequest(context, urlOauthToken, RequestHeaders.buildCommonHeaders(context),
				"", responseHandler);
	}
	
	/**
	 * 设置是否默认账户DFLT_ACCT
	 * @param criteria
	 * @param responseHandler
	 */
	public static void setDefaultCard(Context context, DefaultCardSetCriteria criteria, ResponseHandlerInterface responseHandler){
		// This uses the two-flag variant with true, false and the criteria bean.
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlSetDefaultCard,
				RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, false);
	}
	
	/**
	 * 查询认证方式
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void getQuickpassAuthtype(Context context, QuickpassAuthtypeCriteria criteria, ResponseHandlerInterface responseHandler) {
		// The flags are false, false, a pair shared with getMobileCode and QueryDefcardInfo.
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlGetQuickpassAuthtype,
				RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, false, false);
	}

	/**
	 * 发送手机验证码
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void getMobileCode(Context context, SendSmsCriteria criteria, ResponseHandlerInterface responseHandler) {
		// The flags are false, false, as in getQuickpassAuthtype.
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlGetMobileCode,
				RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, false, false);
	}

	/**
	 * 查询转账额度编号以及金额
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void queryLimit(Context context, TransQueryLimitCriteria criteria, ResponseHandlerInterface responseHandler) {
		
		// The entity starts as null so that it is defined after the try block.
		StringEntity entity = null;
		Gson gson = new Gson();
		String json = gson.toJson(criteria);
		
		// The JSON is logged at error level before the entity is built, so the log shows exactly
		// the text that becomes the request body.
		Logger.e("quickSwitch==="+json);
		
		try {
			entity = new StringEntity(json,"UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		
		// This uses the flagless sendEntityRequest, as in signCard and registerLast.
		RequestManager2.getInstance().sendEntityRequest(context,
				ServerConfig.urlQueryLimit, RequestHeaders.buildCommonHeaders(context), entity, responseHandler);
	}
	
	/**
	 *查询用户头像
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void getAvatar(Context context ,GetAvatarCriteria criteria,  ResponseHandlerInterface responseHandler){
		// The flags are true, true, the same pair as addContacts.
		RequestManager2.getInstance().sendRequestWithFlags(context,  ServerConfig.urlQueryuserheadimage,
				RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, true);
	}
	
	/**
	 * 外标卡转账
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void queryTransfer(Context context,QrcodeTransferCriteria criteria,ResponseHandlerInterface responseHandler){
		
		// The entity starts as null so that it is defined after the try block.
		StringEntity entity = null;
		Gson gson = new Gson();
		String json = gson.toJson(criteria);
		
		// The serialized JSON is logged under the "Transfer===" label before it is wrapped.
		Logger.e("Transfer==="+json);
		
		try {
			// UTF-8 with a JSON content type, as in signCard.
			entity = new StringEntity(json,"UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		
		// Unlike signCard and queryLimit, this JSON body goes through sendEntityRequestWithFlags
		// with false, false. queryAapayment and selfTrandfer use the same call.
		RequestManager2.getInstance().sendEntityRequestWithFlags(context,
				ServerConfig.urlTransfer, RequestHeaders.buildCommonHeaders(context), entity, responseHandler, false, false);
		
	}
	
	/**
	 * AA付款
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void queryAapayment(Context context,AapaymentCriteria criteria,ResponseHandlerInterface responseHandler){
		
	// The entity starts as null so that it is defined after the try block.
	StringEntity entity = null;
		
		Gson gson = new Gson();
		String json = gson.toJson(criteria);

		// The serialized JSON is logged under the "Aapayment===" label before it is wrapped.
		Logger.e("Aapayment==="+json);
		
		try {
			entity = new StringEntity(json,"UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace(); 
		}
		
		// The body is sent with the flags false, false, matching queryTransfer and selfTrandfer.
		RequestManager2.getInstance().sendEntityRequestWithFlags(context,
				ServerConfig.urlAapayment, RequestHeaders.buildCommonHeaders(context), entity, responseHandler, false, false);
		
	}
	
	/**
	 * 面对面转账调用转出卡\到账卡信息\报文组装
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void selfTrandfer(Context context,WalletSelfTransferCriteria criteria,ResponseHandlerInterface responseHandler){
		// The entity starts as null so that it is defined after the try block.
		StringEntity entity = null;
		
		Gson gson = new Gson();
		String json = gson.toJson(criteria);
		
		Logger.e("selfTrandfer==="+json);
		
		try {
			// UTF-8 with a JSON content type, as in signCard and queryTransfer.
			entity = new StringEntity(json,"UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		
		// The body is sent with the flags false, false, the same as the other transfer entity
		// calls.
		RequestManager2.getInstance().sendEntityRequestWithFlags(context,
				ServerConfig.urlSelfTransfer, RequestHeaders.buildCommonHeaders(context), entity, responseHandler, false, false);
	}
	
	/**
	 * 面对面转账--查询卡信息调用
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void QueryDefcardInfo(Context context,QueryDefaultCardCriteria criteria,ResponseHandlerInterface responseHandler){
		// The flags are false, false and the criteria bean is sent as given, not wrapped as JSON.
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlQueryDefcardInfo,
				RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, false, false);
	}
	
	/**
	 * 根据订单编号查询订单信息列表和可用业务+生成订单编号、记录时间
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void getOrderEzDTO(Context context,OrderEzDTOCriteria criteria,ResponseHandlerInterface responseHandler){
		
		// The headers are kept in a local because their "uuid" is copied into the criteria below.
		// This same map must be the one sent, or the order number and the header could differ.
		LinkedHashMap<String, String> headers = RequestHeaders.buildCommonHeaders(context);
		
		// This overwrites any order number the caller set, so callers cannot choose it. The
		// criteria must not be null.
		criteria.setOrderNo(headers.get("uuid"));
		
		// Passing the same headers map keeps the uuid header equal to the order number just set.
		RequestManager2.getInstance().sendRequest(context,
				ServerConfig.urlGetOrderEzDTO, headers, criteria, responseHandler);
	}
	
	/**
	 * 根据订单编号查询订单信息列表和可用业务+生成订单编号、记录时间 PAD版
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void getOrderToPad(Context context,OrderEzToPadCriteria criteria,ResponseHandlerInterface responseHandler){
		
		// As in getOrderEzDTO, the header map is built once so that its "uuid" can be reused as
		// the order number.
		LinkedHashMap<String, String> headers = RequestHeaders.buildCommonHeaders(context);
		
		// This overwrites the caller's order number with the header uuid.
		criteria.setOrderNo(headers.get("uuid"));
		
		// This sends the same map whose uuid was copied, but to the separate PAD endpoint
		// urlGetOrderToPad.
		RequestManager2.getInstance().sendRequest(context,
				ServerConfig.urlGetOrderToPad, headers, criteria, responseHandler);
	}
	
	/**
	 * 付款处理
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void goPayDTO(Context context,PayDTOCriteria criteria,ResponseHandlerInterface responseHandler){
		
		
		// The headers are built before serialization because the uuid must be in the criteria
		// before Gson reads it. Moving this step after toJson would leave systemUuid out of the
		// body.
		LinkedHashMap<String, String> headers = RequestHeaders.buildCommonHeaders(context);
		
		// This sets systemUuid on the caller's criteria object, so the same PayDTOCriteria keeps
		// the value after the call returns.
		criteria.setSystemUuid(headers.get("uuid"));
		StringEntity entity = null;
		
		Gson gson = new Gson();
		// Serialization happens after setSystemUuid, so the JSON body includes the uuid that also
		// goes out in the headers.
		String json = gson.toJson(criteria);
		
		// The JSON is logged under the "goPayDTO===" label, which goPayToPad also uses.
		Logger.e("goPayDTO==="+json);
		
		try {
			entity = new StringEntity(json,"UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		
		// The headers map passed here is the one whose uuid was written into the body.
		RequestManager2.getInstance().sendEntityRequest(context,
				ServerConfig.urlGoPayDTO, headers, entity, responseHandler);
	
	}
	
	
	/**
	 * 付款处理 PAD版
	 * @param context
	 * @param criteria
	 * @param responseHandler
	 */
	public static void goPayToPad(Context context,PayDTOCriteria criteria,ResponseHandlerInterface responseHandler){
		
		
		// The steps are the same as goPayDTO: the headers are built first so their uuid can go
		// into the criteria before serialization.
		LinkedHashMap<String, String> headers = RequestHeaders.buildCommonHeaders(context);
		
		// This must run before toJson below, or systemUuid would be missing from the JSON body.
		criteria.setSystemUuid(headers.get("uuid"));
		StringEntity entity = null;
		
		Gson gson = new Gson();
		String json = gson.toJson(criteria);
		
		// The log label is "goPayDTO===", the same as goPayDTO, so log lines alone do not show
		// which of the two methods produced them.
		Logger.e("goPayDTO==="+json);
		
		try {
			entity = new StringEntity(json,"UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		
		// The only difference from goPayDTO is the endpoint, urlGoPayDTOToPad.
		RequestManager2.getInstance().sendEntityRequest(context,
				ServerConfig.urlGoPayDTOToPad, headers, entity, responseHandler);
	
	}
	

}
