/*
 * Fetches the user's HCE card list in two chained requests. queryHceUserInfo looks up the session
 * user, and its callback passes the returned certificate type and number to getHceCardList. The
 * card-list callback then opens the card list with the full response, sends the user to the
 * add-card screen for two specific message codes, or shows a toast. Both callbacks are inner
 * classes that report to the view given to the constructor.
 */
package com.welmenix.bocop.container.hce.presenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.hce.HceApplication;
import com.welmenix.bocop.container.hce.activity.iview.IHceActivateCardResultView;
import com.welmenix.bocop.container.hce.bean.HceCardListCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardListItemResponse;
import com.welmenix.bocop.container.hce.bean.HceCardListResponse;
import com.welmenix.bocop.container.hce.model.HceModel;
import com.dratania.ofa.utils.PhoneUtils;

import java.util.List;

public class HceActivateCardResultPresenter {

	IHceActivateCardResultView activateCardView;
	private Context context;
	
	public HceActivateCardResultPresenter(IHceActivateCardResultView activateCardView, Context context) {
		this.activateCardView = activateCardView;
		this.context = context;
	}
	
	/**
	 * 查询易付账户信息
	 */
	public void queryHceUserInfo() {
		EzucUserInfoCriteria requestBean = new EzucUserInfoCriteria();
		requestBean.setUid(SessionStore.getCurrentEasyPayUserId(context));

		HceModel.queryEzucUserInfo(context, requestBean, new QueryHceUserInfoResponse());

	}
	
	/**
	 * eshanf返回结果处理
	 */
	public class QueryHceUserInfoResponse extends JsonResponseCallback<UserInfoResponse> {

		@Override
		public void onSuccess(UserInfoResponse response) {
			// A null response ends the chain here, and the card list is never queried.
			if (response == null) {
				activateCardView.responseDataEmpty();
				return;
			}
			// 查询卡列表
			getHceCardList(response.getCertificateType(), response.getCertificateNum());
		}

		@Override
		public void onError(ResponseError error) {
			activateCardView.hintMsg(error.getRtnmsg());
		}

		@Override
		public void onFailure() {
			// Only a transport failure sets the application's refresh-card-list flag; an error
			// response just shows rtnmsg.
			HceApplication.getInstance().setRefreshCardList(true);
			activateCardView.showToastExceptionDefault();
		}

	}
	
	/**
	 * 获取卡列表信息
	 * */
	public void getHceCardList(String certType, String certNum) {
		HceCardListCriteria requestBean = new HceCardListCriteria();
		requestBean.setCertNum(certNum);
		requestBean.setCertType(certType);
		requestBean.setImei(PhoneUtils.getDeviceId(context));
		requestBean.setSeid("");
		requestBean.setChannel("00");
		requestBean.setChannelDetail("YS");
		requestBean.setTermTranCode("MCE009");
		requestBean.setSourceCode("HCE");
		HceModel.hceCardListQuery(context, requestBean, new HceCardListQueryCallBack());
	}
	
	public class HceCardListQueryCallBack extends JsonResponseCallback<HceCardListResponse> {

		@Override
		public void onSuccess(HceCardListResponse response) {
			// A null response, an empty or missing item list, and a non-empty list each lead to a
			// different view call.
			if (response == null) {
				activateCardView.responseDataEmpty();
			} else {
				List<HceCardListItemResponse> items = response.getItems();
				if (items == null || items.size() <= 0) {
					activateCardView.shoToast_hce_backend_data_abnormal();
					return;
				}
				activateCardView.enterCardListActivity(response);
			}
		}

		@Override
		public void onError(ResponseError error) {
			// Codes 82M295 and 82M657 lead to the add-card screen; any other code shows a toast of
			// rtnmsg.
			if (error.getMsgcde().equals("82M295") || error.getMsgcde().equals("82M657")) {
				// 跳转到"添加银行卡"界面
				activateCardView.enterAddCardActivity();
			} else {
				activateCardView.showToast(error.getRtnmsg(), false);
			}
		}

		@Override
		public void onFinish() {
			// The dialog is dismissed when the card-list request finishes, because the user-info
			// callback has no onFinish override.
			activateCardView.dismissLoadingDialog();
		}

		@Override
		public void onFailure() {
			activateCardView.showToastExceptionDefault();
		}

	}
		
}
