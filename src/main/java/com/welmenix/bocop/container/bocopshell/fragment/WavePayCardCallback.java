/*
 * Card-list callback for the WavePay entry. Card status goes to the fragment's openPaymentByType.
 * A default card with card info copies the real name, card number and card sequence into the
 * pay-side fields of ShellApplication's wavepay info, stores the result through BaseApplication
 * and routes to WavePayActivity. A server error shows the card-info-error toast.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.WavepayUserCardInfo;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.ShellApplication;

class WavePayCardCallback implements CardListManager.CardListCallback {

	final ShellFirstFragment fragment;

	WavePayCardCallback(ShellFirstFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCardStatus(int cardStatus) {
		fragment.openPaymentByType(cardStatus);
	}

	@Override
	public void onDefaultCard(DefaultCardInfo cardInfo) {
		if (cardInfo.getCardinfo() != null) {
			// Only the pay-side fields are changed; every other field of the wavepay info keeps
			// the value it was read with. The card sequence is stored through setPayLmt.
			WavepayUserCardInfo wavepayInfo = ShellApplication.getInstance().getWavepayInfo();
			wavepayInfo.setPayRealname(cardInfo.getRealname());
	        wavepayInfo.setPayAccount(cardInfo.getCardinfo().getCardNo());
	        wavepayInfo.setPayLmt(cardInfo.getCardinfo().getCardSeq());
	        BaseApplication.getInstance().setWavepayInfo(wavepayInfo);		
			
			ProtocolRouter.navigate(fragment.getActivity(), "WavePayActivity");
		}
	}

	@Override
	public void onFailure2(String errMsg) {

	}

	@Override
	public void onServerError(ResponseError error) {
		String noText = fragment.getActivity().getString(R.string.shell_first_tip_cardinfoerr);
        ToastUtil.showLongToast(fragment.getActivity(), noText);
	}

}
