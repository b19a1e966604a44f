/*
 * Static entry points that presenters call instead of BocApiRequests or OAuthManager directly.
 * Each method wraps the caller's JsonResponseCallback in a handler built for that response class
 * and starts the request. Results come back only through that callback. No method returns a value
 * or keeps state between calls.
 */
package com.welmenix.bocop.base.mvp.model;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.bean.oauth.InsertTokenCriteria;
import com.welmenix.bocop.base.bean.oauth.InsertTokenResponse;
import com.welmenix.bocop.base.bean.trans.QueryContactCriteria;
import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.OAuthManager;

/**
 * 与网络请求接口相关的类，作为接口的再包装，方便
 * 针对参数进行处理。
 */
public class RequestFacade {

    /**
     * The two trailing false arguments are passed to queryEzucUserInfo unchanged; queryCardList
     * passes the same pair.
     */
    public static void queryUserInfo(Context context, EzucUserInfoCriteria criteria, JsonResponseCallback<UserInfoResponse> callback) {
        BocApiRequests.queryEzucUserInfo(context, criteria, new UserInfoCallback(UserInfoResponse.class, callback), false, false);
    }

    public static void queryCardList(Context context, CardListInfoCriteria criteria, JsonResponseCallback<CardListInfoResponse> callback) {
        BocApiRequests.queryCardListInfo(context, criteria, new CardListHandler(CardListInfoResponse.class, callback), false, false);
    }

    /**
     * Calls OAuthManager.unregisterContainer, not a query. Its result arrives as a ResponseError
     * through ResultCallback, whose error path is handleErrorResponse.
     */
    public static void queryAccountInfo(Context context, JsonResponseCallback<ResponseError> callback) {
        OAuthManager.unregisterContainer(context, new ResultCallback(ResponseError.class, callback));
    }

    /**
     * Unlike the user-info and card-list calls, the contact, add-contacts and token requests pass
     * no extra flags.
     */
    public static void queryContact(Context context, QueryContactCriteria criteria, JsonResponseCallback<QueryContactResponse> callback) {
        BocApiRequests.queryIfContact(context, criteria, new QueryContactHandler(QueryContactResponse.class, callback));
    }

    public static void addContacts(Context context, AddContactsCriteria criteria, JsonResponseCallback<ResultOnlyResponse> callback) {
        BocApiRequests.addContacts(context, criteria, new AddContactsCallback(ResultOnlyResponse.class, callback));
    }

    public static void insertToken(Context context, InsertTokenCriteria criteria, JsonResponseCallback<InsertTokenResponse> callback) {
        BocApiRequests.requestInsertToken(context, criteria, new InsertTokenCallback(InsertTokenResponse.class, callback));
    }

}
