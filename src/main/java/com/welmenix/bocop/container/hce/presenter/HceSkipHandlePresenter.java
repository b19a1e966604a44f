/*
 * Reconciles the card list the server holds for one certificate with the HCE card data stored on
 * the device, then sends the view to the card list or the add-card screen. getHceCardList starts
 * the flow, and its callback hands a non-empty list to hceGetCardListSuccess. That method clears
 * local data that no longer matches the server, asks the server to cancel cards that are not
 * usable locally, and queues cards whose limit keys are running low. The queue in
 * updateHceLimitKeylist is worked through one card at a time: each successful key response stores
 * the key, drops the head entry and requests keys for the next card.
 */
package com.welmenix.bocop.container.hce.presenter;

import android.content.Context;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.HceConstants;
import com.welmenix.bocop.container.hce.activity.iview.IHceSkipHandleView;
import com.welmenix.bocop.container.hce.bean.HceCardKeyCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardKeyResponse;
import com.welmenix.bocop.container.hce.bean.HceCardListCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardListResponse;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockOrCancelCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockOrCancelResponse;
import com.welmenix.bocop.container.hce.model.HceModel;
import com.welmenix.bocop.container.hce.utils.HceUtils;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: IHceSkipHandleView对应的Presenter
 */
public class HceSkipHandlePresenter {
	private IHceSkipHandleView hceSkipHandleView;
	private Context context;
	/**
	 * Sent as the certificate type and number in the card list query; nothing else here reads
	 * them.
	 */
	private String idType = "";
	private String idNo = "";
	// 过程中需要更新密钥的列表
	private List<HashMap<String, String>> updateHceLimitKeylist = new ArrayList<HashMap<String, String>>();

	public HceSkipHandlePresenter(IHceSkipHandleView hceSkipHandleView,
			Context context, String idType, String idNo) {
		this.hceSkipHandleView = hceSkipHandleView;
		this.context = context;
		this.idType = idType;
		this.idNo = idNo;
	}


	/**
	 * Description: 为待更新列表中的第一张卡申请限制密钥
	 */
	private void updateHceLimitKeyBackground() {
		// Only the head entry is requested here; the next entry is requested from
		// applyHceCardKeySuccess after this one's response arrives.
		if ((updateHceLimitKeylist != null) && (updateHceLimitKeylist.size() > 0)) {
			Map<String, String> updateHceLimitKeyMap = updateHceLimitKeylist
					.get(0);
			String hceCardNo = updateHceLimitKeyMap.get("hceCardNo");
			// appType is stored in the map as a string, so it is parsed back to an int here.
			int appType = Integer.valueOf(updateHceLimitKeyMap.get("appType"));
			Logger.i("updateHceLimitKeyBackground hceCardNo:" + hceCardNo);
			Logger.i("updateHceLimitKeyBackground appType:" + appType);
			getHceLimitKey(hceCardNo, appType);
		}
	}

	/**
	 * Description: 比对卡列表与本地HCE卡，清除失效卡并找出需要更新密钥的卡
	 *
	 * @param hceCardListResponse
	 */
	public void hceGetCardListSuccess(HceCardListResponse hceCardListResponse) {
		String cardAffType = "";
		String cardTyp = "";
		String serialNumber = "";
		// Cleared so that a repeated card list result does not queue the same card twice.
		updateHceLimitKeylist.clear();
		for (HceConstants.CardOrg cardOrg : HceConstants.CardOrg.values()) {
			cardAffType = cardOrg.toString();
			//cardTyp为所查询的卡类型的真实卡号
			cardTyp = HceUtils.checkIfCanceled(
					hceCardListResponse.getItems(), cardAffType);
			// appType is the one-based position of the organisation constant, so the first
			// constant maps to 1.
			int appType = HceConstants.CardOrg.valueOf(cardAffType).ordinal() + 1;
			// If reading the local number throws, the whole method returns at once, with no key
			// updates and no navigation.
			try {
				serialNumber = HceUtils.getHceCardNoOrSerialNo(context, appType, "5A");
			} catch (Exception e) {
				hceSkipHandleView.hintEPayException();
				return;
			}
			Logger.i("\u83b7\u53d6\u672c\u5730HCE\u5361\u53f7\u8fd4\u56de\uff1a " + serialNumber);
			// 本地读取卡号成功
			if (serialNumber.startsWith("9000")) {
				// The read result carries a four-character status prefix, so the card number is
				// what follows it with non-digits removed; for example "9000 6212 34" becomes
				// "621234".
				String hceCardNo = serialNumber.substring(4).trim().replaceAll("\\D", "");
				if ((cardTyp != null) && (cardTyp.equals(hceCardNo))) {
					Logger.i("\u9650\u5236\u5bc6\u94a5\u4e2a\u6570:" + HceUtils.getLimitKeyLetfTimes(context, appType));
					// Cards with fewer than 3 limit keys left are queued for a new key request.
					if (HceUtils.getLimitKeyLetfTimes(context, appType) < 3) {
						Logger.i("\u9650\u5236\u5bc6\u94a5\u4e2a\u6570\u5c0f\u4e8eJUDGE_LUK_NUM");

						HashMap<String, String> updateHceLimitKeyMap = new HashMap<String, String>();
						updateHceLimitKeyMap.put("hceCardNo", cardTyp);
						updateHceLimitKeyMap.put("appType", "" + appType);
						Logger.i("updateHceLimitKeyMap:" + updateHceLimitKeyMap);
						Logger.i("updateHceLimitKeylist:" + updateHceLimitKeylist);
						// 找出需要更新密钥的卡清单
						updateHceLimitKeylist.add(updateHceLimitKeyMap);
					}
				} else { // 卡列表中的卡号与本地卡号不一致
					// Reached when the server number is null or differs from the local one, so
					// local data for this appType is cleared in both cases.
					if(HceUtils.clearHceEnv(context, appType).equals("9000")) {
						Logger.i("\u5361\u5217\u8868\u4e2d\u5df2\u6ce8\u9500\uff0c\u672c\u5730\u4e2a\u4eba\u5316\u6570\u636e\u6e05\u9664\u6210\u529f");
					}
					// 从卡列表中移除该卡
					if (cardTyp != null) {
						// Matching items are removed in place from the response object, which is
						// later passed to the view.
						for(int i = 0 ;i < hceCardListResponse.getItems().size();i++) {
							if(hceCardListResponse.getItems().get(i).getAfficardNo().equals(cardTyp)) {
								hceCardListResponse.getItems().remove(i);
							}
						}
					}
					// The cancel request is sent even when cardTyp is null.
					logoffByCard(cardTyp);
				}
			} else if (cardTyp != null) {	// 如果是本地中有个人化失败的卡, 则在卡列表中清除
					for(int i = 0 ;i < hceCardListResponse.getItems().size();i++) {
						if(hceCardListResponse.getItems().get(i).getAfficardNo().equals(cardTyp)) {
							hceCardListResponse.getItems().remove(i);
						}
					}
					logoffByCard(cardTyp);
			}
		}
		// Starts the asynchronous key chain before navigating, so key requests can still be
		// running when the next screen opens.
		updateHceLimitKeyBackground();
		//清除完本地卡后，判断卡列表中是否还有卡，如果有卡，当前页面传递给HceCardListActivity
        if (hceCardListResponse.getItems().size() > 0) {
        	hceSkipHandleView.jumpToHceCardListActivity(hceCardListResponse);
        //如果没有卡，则跳转到HceAddCardActivity
        } else {
        	hceSkipHandleView.jumpToAddCardActivity();
        }
	}

	/**
	 * Description: 清除本地所有HCE卡数据，并跳转到添加卡页面
	 */
	public void hceGetCardListError() {
		//卡列表查时，若查询卡列表返回：“没有卡”，同时本地中清除HCE卡
		for(int i = 0; i < 4; i ++) {
			// i runs from 0 to 3, which clears the local data for appType 1 to 4.
			if(HceUtils.clearHceEnv(context, i+1).equals("9000")) {
				Logger.i("\u5361\u5217\u8868\u4e2d\u5df2\u6ce8\u9500\uff0c\u672c\u5730\u4e2a\u4eba\u5316\u6570\u636e\u6e05\u9664\u6210\u529f");
			}
		}
        hceSkipHandleView.jumpToAddCardActivity();
	}

	
	/**
	 * Description: 更新限制密钥，并移除当前卡号
	 *
	 * @param hceCardKeyResponse
	 */
	public void applyHceCardKeySuccess(
			HceCardKeyResponse hceCardKeyResponse) {
		// Requires a non-empty queue, because the head entry is the card this key response belongs
		// to.
		int appType = Integer.valueOf((updateHceLimitKeylist.get(0).get("appType")));
		Logger.i("\u66f4\u65b0\u5bc6\u94a5appType" + appType);
		String res = HceUtils.updateHceLimitKey(context,
				hceCardKeyResponse, appType);
		Logger.i("\u66f4\u65b0\u9650\u5236\u5bc6\u94a5updateRes\u7ed3\u679c\uff1a" + res);
		// A failed key update is only logged; the head is still removed so that the chain moves on
		// to the next card.
		if (!res.equals("9000")) {
			Logger.i("\u66f4\u65b0\u9650\u5236\u5bc6\u94a5\u5931\u8d25");
		}
		// 移除已经更新过的卡号
		updateHceLimitKeylist.remove(0);
		updateHceLimitKeyBackground();
	}

	/**
	 * Description: 查询已有卡信息接口请求
	 */
	public void getHceCardList() {
		HceCardListCriteria criteria = new HceCardListCriteria();
		criteria.setCertNum(idNo);
		criteria.setCertType(idType);
		criteria.setImei(PhoneUtils.getDeviceId(context));
		// The card list query sends an empty SE id together with fixed channel and transaction
		// codes.
		criteria.setSeid("");
		criteria.setChannel("00");
		criteria.setChannelDetail("YS");
		criteria.setTermTranCode("MCE009");
		criteria.setSourceCode("HCE");
		HceModel.hceCardListQuery(context, criteria,
				new HceGetCardListCallBack());
	}

	/**
	 * Description: 获取HCE密钥接口请求
	 *
	 * @param encryCardNum
	 * @param appType
	 */
	public void getHceLimitKey(String encryCardNum, int appType) {
		HceCardKeyCriteria criteria = new HceCardKeyCriteria();
		criteria.setCardNo(encryCardNum);
		// 根据appType读取本地卡序列号
		criteria.setCarrowNum(HceUtils.getHceCardNoOrSerialNo(context, appType, "5F34"));
		// Requests enough keys to refill to 10; for example, 2 keys left gives a count of "8".
		criteria.setCkeyNum("" + (10 - HceUtils.getLimitKeyLetfTimes(context, appType)));
		criteria.setDeviceNum(PhoneUtils.getDeviceId(context));
		criteria.setUpChennl("04");
		// A fixed all-zero MAC value is sent with every key request.
		criteria.setMac("0000000000000000");
		Logger.i("update limit key");
		HceModel.applyHceCardKey(BaseApplication.mContext, criteria,
				new HceCardKeyCallBack());
	}

	/**
	 * Description: 注销HCE卡接口
	 *
	 * @param encryCardNum
	 */
	public void logoffByCard(String encryCardNum) {
		HceCardUnlockOrCancelCriteria criteria = new HceCardUnlockOrCancelCriteria();
		criteria.setTermTranCode("MCE011");
		criteria.setAffiCardNo(encryCardNum);
		criteria.setFunctionCode("CANC");
		HceModel.hceCardCancel(BaseApplication.mContext, criteria,
				new HceCardCancelCallBack());
	}

	/**
	 * Description: 查询已有卡列表，查询接口回调
	 */
	public class HceGetCardListCallBack extends
			JsonResponseCallback<HceCardListResponse> {

		@Override
		public void onSuccess(HceCardListResponse hceCardListResponse) {
			if (hceCardListResponse == null) {
				hceSkipHandleView.responseDataEmpty();
			} else  if (hceCardListResponse.getItems() != null && hceCardListResponse.getItems().size() > 0){
				hceGetCardListSuccess(hceCardListResponse);
			} else {
				// An empty list goes straight to add-card, and local HCE data is left as it is.
				hceSkipHandleView.jumpToAddCardActivity();
			}
		}

		@Override
		public void onFinish() {
			hceSkipHandleView.dismissLoadingDialogNow();
		}

		@Override
		public void onFailure() {
			hceSkipHandleView.showToastException();
			hceSkipHandleView.finishActivity();
		}

		@Override
		public void onError(ResponseError e) {
			// These two message codes lead to clearing all local card data before going to
			// add-card; any other error shows the error and closes the screen.
			if (e.getMsgcde().equals("82M295") || e.getMsgcde().equals("82M657")) {
				hceGetCardListError();
			} else {
				// 提示错误信息
				hceSkipHandleView.showToastError(e);
				hceSkipHandleView.finishActivity();
			}
		}
	}

	/**
	 * Description: 申请HCE密钥，查询接口回调
	 */
	public class HceCardKeyCallBack extends
			JsonResponseCallback<HceCardKeyResponse> {
		@Override
		public void onSuccess(HceCardKeyResponse hceCardKeyResponse) {
			if (hceCardKeyResponse == null) {
				hceSkipHandleView.responseDataEmpty();
			} else {
				applyHceCardKeySuccess(hceCardKeyResponse);
			}
		}

		@Override
		public void onFinish() {
			hceSkipHandleView.dismissLoadingDialogNow();
		}

		@Override
		public void onFailure() {
			// On failure or error, applyHceCardKeySuccess is not called, so the rest of the queue
			// is not requested in this run.
			hceSkipHandleView.showToastException();
		}

		@Override
		public void onError(ResponseError e) {
			Logger.i("update limit key error");
			
			// 提示错误信息
			hceSkipHandleView.showToastError(e);
		}
	}

	/**
	 * Description: 注销卡，查询接口回调
	 */
	public class HceCardCancelCallBack extends JsonResponseCallback<HceCardUnlockOrCancelResponse> {
		@Override
		public void onSuccess(HceCardUnlockOrCancelResponse result) {
			// The cancel result is only logged either way; the view is not notified.
			if ("DC000".equals(result.getIssucceed())) {
				Logger.i("\u672c\u5730\u4e2a\u4eba\u5316\u5931\u8d25\u7684\u5361\u6ce8\u9500\u6210\u529f");
			} else {
				Logger.i("\u672c\u5730\u4e2a\u4eba\u5316\u5931\u8d25\u7684\u5361\u6ce8\u9500\u5931\u8d25");
			}
		}
	}
}
