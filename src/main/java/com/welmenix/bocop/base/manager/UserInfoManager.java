/*
 * Loads the current user's profile through one shared instance and keeps the last response and a
 * loaded flag. queryUserInfo replaces the single callback field and sends the request with a
 * reused UserInfoHandler. clearUserInfo resets the cached result.
 */
package com.welmenix.bocop.base.manager;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;

public class UserInfoManager {

	public interface UserInfoCallback {
		
		public void onUserInfoLoaded(UserInfoResponse userInfo);
		
		public void onUserInfoFinished();
		
		public void onFailure(String msg);
		
		public void onServerError(ResponseError error);
	}
	
	private static final UserInfoManager instance = new UserInfoManager();
	public static UserInfoManager getInstance() {
		return instance;
	}


    /**
     * 获取用户信息回调
      */
	UserInfoCallback callback;
    /**
     * UserInfo实例
     */
	UserInfoResponse userInfo;
    /**
     * 是否加载完成
     */
	boolean loaded = false;
    /**
     * 发送请求返回数据处理器
     */
	private JsonResponseHandler<UserInfoResponse> handler = new UserInfoHandler(this, UserInfoResponse.class);

    /**
     * 发送请求获取用户信息
     * @param context
     * @param showLoading
     * @param listener 回调监听
     */
	public void queryUserInfo(Context context,  boolean showLoading, final UserInfoCallback listener){
		// Only the latest listener is kept, so if two queries overlap, every response is reported
		// to the second one.
		this.callback = listener;
		//实名认证
        EzucUserInfoCriteria criteria =new EzucUserInfoCriteria();
		criteria.setUid(SessionStore.getCurrentEasyPayUserId(context));
		BocApiRequests.queryEzucUserInfo(context, criteria , handler , showLoading , false);
	}

    /**
     * 清除用户信息
     */
	public void clearUserInfo(){
		userInfo = null ;
		// Leaves callback in place; only the cached response and the flag are reset.
		loaded = false;
	}
}
