/*
 * Card lookup callback for the transfer flow. A default card with card info is serialized whole to
 * JSON with Gson and passed as the info parameter when TransAccountActivity opens. Card status
 * results go to openPaymentByType. Server errors show the card-info error toast, and onFailure2 is
 * ignored.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.R;
import com.google.gson.Gson;

import java.util.HashMap;

class TransAccountCardCallback implements CardListManager.CardListCallback {
    final ShellFirstFragment fragment;

    TransAccountCardCallback(ShellFirstFragment shellfirstfragment) {
        fragment = shellfirstfragment;
    }

    @Override
    public void onCardStatus(int i) {
        fragment.openPaymentByType(i);
    }

    @Override
    public void onDefaultCard(DefaultCardInfo defaultcardinfo) {
        // No application-wide state is written here. The opened page receives the whole
        // DefaultCardInfo only through the info parameter.
        if (defaultcardinfo.getCardinfo() != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("info", (new Gson()).toJson(defaultcardinfo));
            ProtocolRouter.navigateWithParams(fragment.getActivity(), "TransAccountActivity", map);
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
