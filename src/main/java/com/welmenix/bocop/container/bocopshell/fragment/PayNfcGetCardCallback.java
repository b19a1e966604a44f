/*
 * Card lookup callback that fills the Get fields of the application-wide WavepayUserCardInfo from
 * the reported default card (holder name, card number, card sequence) and then opens
 * PayNfcGetActivity. Card status results go to openPaymentByType. Server errors show the card-info
 * error toast, and onFailure2 is ignored.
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

class PayNfcGetCardCallback implements CardListManager.CardListCallback {
    final ShellFirstFragment fragment;

    PayNfcGetCardCallback(ShellFirstFragment shellfirstfragment) {
        fragment = shellfirstfragment;
    }

    @Override
    public void onCardStatus(int i) {
        fragment.openPaymentByType(i);
    }

    @Override
    public void onDefaultCard(DefaultCardInfo defaultcardinfo) {
        // A default card without card info causes no update and no navigation.
        if (defaultcardinfo.getCardinfo() != null) {
            WavepayUserCardInfo wavepayusercardinfo = BaseApplication.getInstance().getWavepayInfo();
            // Only the Get fields change here. The Pay fields in the same shared object keep
            // whatever they held before.
            wavepayusercardinfo.setGetRealname(defaultcardinfo.getRealname());
            wavepayusercardinfo.setGetAccount(defaultcardinfo.getCardinfo().getCardNo());
            wavepayusercardinfo.setGetLmt(defaultcardinfo.getCardinfo().getCardSeq());
            // The object is saved before navigating, so the shared info already carries the new
            // Get values when PayNfcGetActivity starts.
            BaseApplication.getInstance().setWavepayInfo(wavepayusercardinfo);
            ProtocolRouter.navigate(fragment.getActivity(), "PayNfcGetActivity");
        }
    }

    @Override
    public void onFailure2(String message) {
    }

    @Override
    public void onServerError(ResponseError responseerror) {
        String message = fragment.getActivity().getString(R.string.shell_first_tip_cardinfoerr);
        ToastUtil.showLongToast(fragment.getActivity(), message);
    }
}
