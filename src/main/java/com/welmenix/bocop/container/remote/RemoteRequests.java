/*
 * Static wrappers that send the remote account-opening and social security card requests through
 * the shared RequestManager2 instance. Each one builds the common headers from the given context,
 * targets one URL from RemoteUrls or ServerConfig, and passes the caller's response handler
 * straight through, so results arrive only through that handler. Most hand the criteria bean to
 * sendRequest as it is, while transfer and transferAccount first serialize it to JSON with Gson
 * and send it as a StringEntity body. The class has no fields, so the methods share no state and
 * need no call order.
 */
package com.welmenix.bocop.container.remote;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.container.remote.bean.CountryBindCardCriteria;
import com.welmenix.bocop.container.remote.bean.CountryDepartmentCriteria;
import com.welmenix.bocop.container.remote.bean.CountryGetCityCriteria;
import com.welmenix.bocop.container.remote.bean.CountryGetPicIdCriteria;
import com.welmenix.bocop.container.remote.bean.CountryListCriteria;
import com.welmenix.bocop.container.remote.bean.CountryOpenAccOnLineCheck2PivsCriteria;
import com.welmenix.bocop.container.remote.bean.CountryOpenAccountCriteria;
import com.welmenix.bocop.container.remote.bean.CountryOpenCardCriteria;
import com.welmenix.bocop.container.remote.bean.CountryPhotoCriteria;
import com.welmenix.bocop.container.remote.bean.CountryQueryAgCardInfoCriteria;
import com.welmenix.bocop.container.remote.bean.CountryQueryCardBalanceCriteria;
import com.welmenix.bocop.container.remote.bean.CountryQueryCardListCriteria;
import com.welmenix.bocop.container.remote.bean.CountryQueryElecCardCriteria;
import com.welmenix.bocop.container.remote.bean.CountryQueryLimitCriteria;
import com.welmenix.bocop.container.remote.bean.CountryTransferAccountCriteria;
import com.welmenix.bocop.container.remote.bean.CountryTransferCriteria;
import com.welmenix.bocop.container.remote.bean.RemoteRandomCriteria;
import com.loopj.android.http.ResponseHandlerInterface;
import com.dratania.ofa.log.Logger;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

/**
 * Every method is static and returns nothing; all network work is delegated to RequestManager2.
 */
public class RemoteRequests extends BocApiRequests {
    /**
     * 获取service获取随机数
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void requestRandomNum(final Context context, RemoteRandomCriteria criteria, ResponseHandlerInterface responseHandler) {
        // Unlike the other RemoteUrls targets, this endpoint is built on ENVIRONMENT.serviceUrl
        // rather than the app server base URL.
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.getRandomNum, RequestHeaders.buildCommonHeaders
                (
                        context), criteria, responseHandler);
    }

    /**
     * 绑定社保卡
     *
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void bindCard(final Context context, CountryBindCardCriteria criteria, ResponseHandlerInterface responseHandler) {
        // Binding a physical card posts to the submitagriculturalcard path, with the criteria bean
        // handed over unchanged.
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.submitAgriculturalCard, RequestHeaders.buildCommonHeaders
                (
                        context), criteria, responseHandler);
    }

    /**
     * 查询是否绑定电子卡
     *
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void queryElecCard(final Context context, CountryQueryElecCardCriteria criteria, ResponseHandlerInterface responseHandler) {
        // The answer about whether an electronic card is linked arrives only in the handler, since
        // this method returns nothing.
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.queryElecAgriculturalRelation, RequestHeaders.buildCommonHeaders
                (
                        context), criteria, responseHandler);
    }


    /**
     * 开通电子卡
     *
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void openAccount(final Context context, CountryOpenAccountCriteria criteria, ResponseHandlerInterface responseHandler) {
        // Opening from an existing card uses agricardopeneleccard, while openCard below targets
        // ifopenelectroniccard for the cooperating-customer case.
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.agriCardOpenElecCard, RequestHeaders.buildCommonHeaders
                (
                        context), criteria, responseHandler);
    }
    /**
     *开通电子卡 合作客户
     *
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void openCard(final Context context, CountryOpenCardCriteria criteria, ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.ifOpenElectronicCard, RequestHeaders.buildCommonHeaders
                (
                        context), criteria, responseHandler);
    }
    /**
     * 查询交易明细
     *
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void transfer(final Context context, CountryTransferCriteria criteria, ResponseHandlerInterface responseHandler) {
        // The transaction query is sent as a JSON body rather than as the bean, so the server
        // receives exactly the fields Gson writes from criteria.
        Gson gson = new Gson();
        String gsonString = gson.toJson(criteria);
        StringEntity bodyEntity = null;
        try {
            // No charset is given here, whereas transferAccount names UTF-8 explicitly.
            bodyEntity = new StringEntity(gsonString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            bodyEntity = null;
        }
        // Uses the plain entity variant, without the two flags that transferAccount passes.
        RequestManager2.getInstance().sendEntityRequest(context, RemoteUrls.queryAgriculturalTrade, RequestHeaders.buildCommonHeaders(context),
                bodyEntity, responseHandler);
    }
    /**
     * 查询余额
     *
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void queryCardBalance(final Context context, CountryQueryCardBalanceCriteria criteria, ResponseHandlerInterface responseHandler) {
        // The balance, card list, card info and limit queries below all follow the
        // bean-to-sendRequest pattern, each against its own RemoteUrls path.
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.queryAgriculturalBalance, RequestHeaders.buildCommonHeaders
                (
                        context), criteria, responseHandler);
    }
    /**
     * 查询社保卡列表
     *
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void queryCardList(final Context context, CountryQueryCardListCriteria criteria, ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.queryCardList, RequestHeaders.buildCommonHeaders
                (
                        context), criteria, responseHandler);
    }
    /**
     * 查询社保卡信息
     *
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void queryAgCardInfo(final Context context, CountryQueryAgCardInfoCriteria criteria, ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.queryAgriculturalCardInfo, RequestHeaders.buildCommonHeaders
                (
                        context), criteria, responseHandler);
    }
    /**
     *  查询限额
     *
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void queryLimit2(final Context context,CountryQueryLimitCriteria criteria, ResponseHandlerInterface responseHandler) {
        // The limit query posts to the achieveusernorm path.
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.achieveUserNorm, RequestHeaders.buildCommonHeaders
                (
                        context), criteria, responseHandler);
    }
    /**
     * 社保卡转账
     *
     * @param criteria
     */
    public static void transferAccount(final Context context, CountryTransferAccountCriteria criteria, ResponseHandlerInterface responseHandler){
        // Serialized the same way as in transfer, but here the body length (not its content) is
        // logged and the entity gets an explicit UTF-8 charset.
        Gson parser = new Gson();
        String bodyString = parser.toJson(criteria);
        // Writes the length of the serialized body to the log at error level.
        Logger.e("getMobileCode===" + bodyString.length());
        StringEntity bodyEntity = null;
        try {
            bodyEntity = new StringEntity(bodyString, "UTF-8");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
            bodyEntity = null;
        }
        // Goes through the flagged entity variant, passing true and then false as its two trailing
        // flags.
        RequestManager2.getInstance().sendEntityRequestWithFlags(context, RemoteUrls.agriculturalTransfer, RequestHeaders.buildCommonHeaders
                (
                        context), bodyEntity, responseHandler, true,false);
    }
    /**
     *  查询省市
     *
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void queryProvinceAndCity(final Context context,CountryGetCityCriteria criteria, ResponseHandlerInterface responseHandler) {
        // The province/city and opening-bank lookups use paths under /appserver/unlogin/.
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.queryProvinceAndCity, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler);
    }
    /**
     *  查询开户行
     *
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void queryDepartment(final Context context,CountryDepartmentCriteria criteria, ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.queryElecAccOpeningBank, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler);
    }

    /**
     *  影像上传身份证图片
     *
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void uploadIdCard(final Context context,CountryPhotoCriteria criteria, ResponseHandlerInterface responseHandler,boolean silent, boolean errorToast) {
        // Forwards the caller's silent and errorToast values unchanged to the flagged variant.
        RequestManager2.getInstance().sendRequestWithFlags(context, RemoteUrls.uploadIdCard, RequestHeaders.buildCommonHeaders(context), criteria,
                responseHandler,silent,errorToast);
    }

    /**
     * 查询当前系统日期时间
     *
     * @param context
     */
    public static void querySysDate2(final Context context,
                                     ResponseHandlerInterface responseHandler, boolean showLogin, boolean backbtn) {
        // Sends null criteria, always passes true as the first flag, inverts showLogin and passes
        // backbtn as it is. For example, showLogin true with backbtn false gives true, false,
        // false.
        RequestManager2.getInstance().sendRequestWithBackButton(
                context,
                ServerConfig.urlQrSysDate,
                RequestHeaders.buildCommonHeaders(context), null,
                responseHandler, true, !showLogin, backbtn);
    }

    /**
     * 获取国家列表
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void queryCountryList(final Context context,CountryListCriteria criteria, ResponseHandlerInterface responseHandler) {
        // The country list URL comes straight from ServerConfig rather than from RemoteUrls.
        RequestManager2.getInstance().sendRequest(context, ServerConfig.urlCountryList, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler);
    }

    /**
     * 他行1类户生成picId
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void getPicId(final Context context,CountryGetPicIdCriteria criteria, ResponseHandlerInterface responseHandler) {
        // Generating the picId and the pivs comparison are separate calls to separate endpoints,
        // and nothing in this class chains them.
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.remoteOpenAccOnLineCheckOld, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler);
    }

    /**
     * 他行1类户全线上开户对比 pivs接口
     * @param context
     * @param criteria
     * @param responseHandler
     */
    public static void checkOnLine2Pivs(final Context context,CountryOpenAccOnLineCheck2PivsCriteria criteria, ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequest(context, RemoteUrls.remoteOpenAccOnLineCheck2Pivs, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler);
    }
}
