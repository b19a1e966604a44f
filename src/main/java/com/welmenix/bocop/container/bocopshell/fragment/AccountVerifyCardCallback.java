package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.R;

import java.util.HashMap;

/**
 * 摇一摇付款：有默认卡时打开摇一摇页面（mode 1）。
 */
class AccountVerifyCardCallback implements CardListManager.CardListCallback {
    final ShellFirstFragment fragment;
    /** 摇一摇页面的模式：1付款，0收款 */
    String mode = "1";

    AccountVerifyCardCallback(ShellFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardStatus(int status) {
        fragment.openPaymentByType(status);
    }

    @Override
    public void onDefaultCard(DefaultCardInfo cardInfo) {
        if (cardInfo.getCardinfo() != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("mode", mode);
            ProtocolRouter.navigateWithParams(fragment.getActivity(), "PayShakeActivity", params);
        }
    }

    @Override
    public void onFailure2(String message) {
    }

    @Override
    public void onServerError(ResponseError error) {
        ToastUtil.showLongToast(fragment.getActivity(), fragment.getActivity().getString(R.string.shell_first_tip_cardinfoerr));
    }
}
