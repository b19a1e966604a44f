/*
 * Handles the credit card list reply for ShellFirstFragment. On success it hands the parsed list
 * to the fragment and marks the list loaded. On a server error it picks at most one toast from the
 * message code and text. handleErrorResponse, onExceptionFailure and onSuccessData each end by
 * dismissing the fragment's loading dialog, while onErrorResponse does nothing.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.bean.ShellCreditCardListInfo;

import org.apache.http.Header;

class CreditCardListResponseHandler extends JsonResponseHandler<ShellCreditCardListInfo> {
    final ShellFirstFragment fragment;

    CreditCardListResponseHandler(ShellFirstFragment shellfirstfragment, Class class1) {
        super(class1);
        fragment = shellfirstfragment;
    }

    @Override
    public void handleErrorResponse(int i, Header aheader[], String s, ResponseError responseerror) {
        // A null error, or the code 3800015, shows no toast and falls straight through to
        // dismissing the dialog.
        if (responseerror != null && !"3800015".equals(responseerror.getMsgcde())) {
            // If the server text contains any of the three error_msg strings, the raw text is
            // replaced by error_msg_show formatted with the message code. getRtnmsg is
            // null-checked first so contains never runs on null.
            if (responseerror.getRtnmsg() != null && (responseerror.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_one)) || responseerror.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_two)) || responseerror.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_three)))) {
                String message = BaseApplication.mContext.getString(R.string.error_msg_show, new Object[]{
                    responseerror.getMsgcde()
                });
                ToastUtil.showLongToast(BaseApplication.mContext, message);
            } else if ("59EEEEE".equals(responseerror.getMsgcde()) || "card.0149".equals(responseerror.getMsgcde())) {
            	/*信用卡绑定查询的特殊处理
            	 * start*/
                if (fragment.pendingRepayCheck && "59EEEEE".equals(responseerror.getMsgcde())) {
                    // Codes 59EEEEE and card.0149 are otherwise silent. Only 59EEEEE, and only
                    // while the fragment's pendingRepayCheck flag is set, shows the no-repay
                    // toast.
                    ToastUtil.showShortToast(BaseApplication.mContext, R.string.shell_first_toast_no_repay);
                }
                /*end
            	 * */
            } else {
            	// Any other error code shows the server's message text unchanged.
            	ToastUtil.showLongToast(BaseApplication.mContext, responseerror.getRtnmsg());
            }
        }
        // Runs after every branch above, including the silent ones, so a handled server error
        // never leaves the loading dialog up.
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onErrorResponse(int i, Header aheader[], ResponseError responseerror) {
    }

    @Override
    public void onExceptionFailure(int i, Header aheader[], Throwable throwable) {
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onSuccessData(int i, Header aheader[], String s, ShellCreditCardListInfo shellcreditcardlistinfo) {
        // handleCardList runs before cardListLoaded is set, so the flag is still false while the
        // list is being applied.
        fragment.handleCardList(shellcreditcardlistinfo);
        fragment.cardListLoaded = true;
        fragment.dismissLoadingDialog();
    }
}
