/*
 * Builds the personal QR code for MoreSelfMessageActivity once the default card is known, and
 * fills the name views when card status arrives. The payload joins the user id, the nickname and
 * the last four card digits. It is passed through QrCodeUtil.encryptWithAppKey, prefixed with
 * "04", and drawn at half the screen's first dimension with logoBitmap in the centre. Only after
 * the bitmap is shown is qrReady set.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.QrCodeUtil;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.utils.PhoneUtils;

/**
 * 个人二维码
 */
class DefaultCardQrCallback implements CardListManager.CardListCallback{
	
	final MoreSelfMessageActivity activity;
	final CardListManager cardService;
	
	DefaultCardQrCallback(MoreSelfMessageActivity activity, CardListManager cardService){
		
		this.activity  = activity;
		this.cardService = cardService;
		
	}

	@Override
	public void onDefaultCard(DefaultCardInfo defaultCard) {
		
		if(defaultCard != null){
			
			activity.extraText = defaultCard.getCardinfo().getCardNo();
			
			// A blank card number is replaced with "XXXXXX" before the last-four substring is
			// taken.
			activity.extraText = TextHelper.isBlank(activity.extraText) ? "XXXXXX" : activity.extraText;
			
			activity.dimensions = PhoneUtils.getPhoneResolution(activity);
			
			int qrCodeDimension = activity.dimensions[0];
			
			// For example, card number "6217001234" gives the tail "1234", and the placeholder
			// gives "XXXX".
			activity.extraInfo = "bou:" + activity.userId + "_bourn:" + activity.nickname + "_bouc:尾号" + activity.extraText.substring(activity.extraText.length()-4,activity.extraText.length());
			
			String cacheKeyHash = QrCodeUtil.encryptWithAppKey(activity.extraInfo);

			activity.qrCodeBitmap = QrCodeUtil.createQrCode("04" + cacheKeyHash, activity.logoBitmap, qrCodeDimension / 2, qrCodeDimension / 2, true);
			
			activity.selfScanView.setImageBitmap(activity.qrCodeBitmap);

			activity.qrReady = true;
			
		}
		
	}

	@Override
	public void onFailure2(String reason) {
		
	}

	@Override
	public void onServerError(ResponseError error) {
		
	}

	@Override
	public void onCardStatus(int state) {

		// checkPermissionAndGo runs before the views are filled; the nickname here comes from the
		// manager's real name.
		CardListManager.getInstance().checkPermissionAndGo(activity, state);

		activity.nickname = cardService.getRealName();
		activity.usernameView.setText(activity.userId);
		activity.nameView.setText(activity.nickname);
			
		
	}
	
}
