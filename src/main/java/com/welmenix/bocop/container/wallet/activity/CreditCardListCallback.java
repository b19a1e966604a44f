/*
 * Receives the card-list response for the fast-repay activity and fills its card list, leaving out
 * any card whose sequence equals the activity's transferInLimitAmount. If no paying card is chosen
 * yet, it picks the first card flagged default with "1", or else the first card in the list, shows
 * it and queries its balance. With no cards left, it shows the add-card prompt instead. Error
 * responses show a toast and close the activity, exception failures close it silently, and
 * onFinish refreshes the change-card view.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.text.TextUtils;
import android.view.View;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wallet.R;

import org.apache.http.Header;

/**
 * 卡列表查询回调
 */
class CreditCardListCallback extends JsonResponseHandler<CardListInfoResponse> {
	
	final WalletCreditCardFastRepayActivity activity;
	
	CreditCardListCallback(WalletCreditCardFastRepayActivity activity, Class<CardListInfoResponse> jsonResponseObjectClass) {
		super(jsonResponseObjectClass);
		this.activity = activity;
	}
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawJsonData,
			CardListInfoResponse cardInfoList) {
		// Cards are appended to activity.cardList without clearing it first, so the list keeps
		// whatever it already held plus this response's cards.
		for (CardInfo cardInfo : cardInfoList.getCustCardList()) {
			if (activity.transferInLimitAmount != null
					&& activity.transferInLimitAmount.equals(cardInfo.getCardSeq())) {
				// 把当前转入的卡除去
			} else {
				// 其余卡加入列表
				activity.cardList.add(cardInfo);
			}
		}
		// 尚未选定付款卡时，取不是转入卡的默认卡
		if(activity.outCardInfo == null){
			for (CardInfo cardInfoTemp : activity.cardList) {
				// A default card needs defCard "1" and a cardSeq different from
				// transferInLimitAmount; the first match wins and returns at once, so later
				// defaults are ignored.
				if ("1".equals(cardInfoTemp.getDefCard()) && !cardInfoTemp.getCardSeq().equals(activity.transferInLimitAmount)) {
					activity.outCardInfo = cardInfoTemp;
					activity.showPayCardInfo(activity.outCardInfo.getCardNo());
					
					activity.dismissLoadingDialog();
					// 查询余额
					activity.queryCardBalance();
					return;
				}
			}
			// Fallback example: three non-default cards give index 0 as the paying card; only an
			// empty list reaches the add-card branch.
			if(activity.cardList.size() > 0){
				// 没有默认卡则取列表中第一张卡
				activity.outCardInfo = activity.cardList.get(0);
				activity.showPayCardInfo(activity.outCardInfo.getCardNo());
				
				activity.dismissLoadingDialog();
				// 查询余额
				activity.queryCardBalance();
				return;
			}else {
				// 没有可用的卡
				activity.addPayCardText.setVisibility(View.VISIBLE);
				activity.repayCardInfoLayout.setVisibility(View.GONE);
			}
		}else {// 已选定付款卡时查询其余额
			// Keeps a selection made earlier, for example through the popup list, instead of
			// reapplying the default rule.
			activity.showPayCardInfo(activity.outCardInfo.getCardNo());
			activity.queryCardBalance();
			return;
		}
	}
	
	/**
	 * Message code "3800015" gets a fixed not-signed-card toast. A return message containing any
	 * of the three configured error strings gets a formatted toast carrying the code. Any other
	 * error shows the raw return message. Every path then finishes the activity.
	 */
	@Override
	public void handleErrorResponse(int statusCode, Header[] headers, String rawJsonData,
			ResponseError errorResponse) {
		//错误信息
		if(!TextUtils.isEmpty(errorResponse.getMsgcde()) && 
        		"3800015".equals(errorResponse.getMsgcde().trim())) {
			activity.showLongToast(R.string.wallet_more_not_sign_card);
		} else if (errorResponse.getRtnmsg() != null && (errorResponse.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_one)) 
				|| errorResponse.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_two))
				|| errorResponse.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_three)))) {
			activity.showShortToast(activity.getString(R.string.error_msg_show, errorResponse.getMsgcde()));
		} else {
			activity.showShortToast(errorResponse.getRtnmsg());
		}
		activity.finish();
	}
	
	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError errorResponse) {
		
	}
	
	@Override
	public void onExceptionFailure(int httpStatusCode, Header[] headers,
			Throwable throwable) {
		// Any exception failure closes the activity without showing a message.
		activity.finish();
	}

	@Override
	public void onFinish() {
		// Refreshes the change-card view when the request completes, so it reflects whatever the
		// card list and selection now hold.
		activity.refreshChangeCardView();
	}
}
