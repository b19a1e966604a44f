/*
 * Receives the card-list reply for PayWidgetLoginFragment and writes the result into that
 * fragment's fields. A successful reply replaces the fragment's cardList contents with the
 * customer's cards. An error reply gets one of four reactions, checked in order. A logged-out user
 * gets a toast. Server code 3800015 hides the name row and shows a long toast. An empty card list
 * gets a dialog offering another pay method or a reload. Any other error gets a toast with the
 * server message. The two dialog button listeners are built with this callback and reach the
 * fragment through its fragment field.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.ToastUtil;

import java.util.List;

import org.apache.http.Header;

/**
 * 用于处理卡列表响应结果的Callback
 */
class CardListCallback extends JsonResponseHandler<CardListInfoResponse> {
    final PayWidgetLoginFragment fragment;
    /**
     * Both listeners hold this callback, not the fragment, and call back through its fragment
     * field, so they act on whichever fragment this callback was built for.
     */
    protected DialogInterface.OnClickListener reloadClickListener = new ReloadCardListListener(this);
    protected DialogInterface.OnClickListener useOtherPayListener = new OtherPayMethodListener(this);

    CardListCallback(PayWidgetLoginFragment payWidgetLoginFragment, Class type) {
        super(type);
        this.fragment = payWidgetLoginFragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CardListInfoResponse response) {
        //加载卡片数据
        List<CardInfo> custCardList = response.getCustCardList();
        // The list is cleared and refilled in place rather than replaced, so a reload swaps the
        // cards instead of appending them, and any holder of the same list object sees the new
        // cards.
        fragment.cardList.clear();
        for (CardInfo outWToBanks : custCardList) {
            fragment.cardList.add(outWToBanks);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String rawResponse, ResponseError error) {
        if (!SessionStore.isLoggedIn(fragment.getActivity())) {
            fragment.showShortToast(error.getRtnmsg());
        } else if (!TextUtils.isEmpty(error.getMsgcde()) && "3800015".equals(error.getMsgcde().trim())) {
            fragment.nameLayout.setVisibility(View.GONE);
            String content = fragment.getString(R.string.card_null);
            ToastUtil.showLongToast(fragment.getActivity(), content);
        } else if (fragment.cardList.size() == 0) {
            //显示提示对话框，让用户选择其他支付方式
            fragment.confirmDialog = DialogFactory.createDialog(fragment.getActivity(), "温馨提醒", "", "使用其他支付方式", "重新加载卡列表",
                    this.useOtherPayListener, this.reloadClickListener);
            // The dialog has just been created, so this check only stops show() being called on a
            // dialog that is already visible.
            if (!fragment.confirmDialog.isShowing()) {
                fragment.confirmDialog.show();
            }
        } else {
            fragment.showShortToast(error.getRtnmsg());
        }
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }


}
