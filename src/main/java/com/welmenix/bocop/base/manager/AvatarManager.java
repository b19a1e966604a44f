/*
 * Fetches the current user's avatar through a single shared instance. queryAvatar records the
 * listener, builds a criteria with the session's user id and sends it with one reused
 * AvatarHandler. That handler writes the result back into avatarResponse and then calls callback.
 */
package com.welmenix.bocop.base.manager;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.GetAvatarCriteria;
import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;

public class AvatarManager {

	private static final AvatarManager instance = new AvatarManager();
	public static AvatarManager getInstance() {
		return instance;
	}
	//callback
	public interface AvatarCallback {
		
		public void onAvatarLoaded(NormGetAvatarResponse response);
		
		public void onServerError(ResponseError error);
		
		public void onFailure(String msg);
	}
	
	//variables
	AvatarCallback callback;
	NormGetAvatarResponse avatarResponse;
	private JsonResponseHandler<NormGetAvatarResponse> avatarHandler = new AvatarHandler(this, NormGetAvatarResponse.class);
	
	//methods
	public void queryAvatar(Context context, String showLoading, AvatarCallback listener){
		// The callback is a single field, so a second query made before the first returns replaces
		// the listener that the earlier response will reach.
		callback = listener;
		GetAvatarCriteria avatarCriteria = new GetAvatarCriteria();
		avatarCriteria.setUid(SessionStore.getCurrentEasyPayUserId(context)); 
		BocApiRequests.getAvatar(context, avatarCriteria, avatarHandler);
	}
}
