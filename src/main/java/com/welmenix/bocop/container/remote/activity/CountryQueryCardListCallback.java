/*
 * Turns the customer's card list into a choice popup for the rollout screen. Each card becomes a
 * choose bean whose id is its list index, whose name is the card number, and whose type label is
 * picked from its bind type. The popup is always built, but it is shown only if at least one card
 * came back; otherwise a long toast gives the no-card tip. Failures are ignored.
 */
package com.welmenix.bocop.container.remote.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.bean.CountryCardChooseBean;
import com.welmenix.bocop.container.remote.bean.CountryQueryCardListResponse;
import com.welmenix.bocop.container.remote.view.CountryCardChoosePopup;
import com.dratania.ofa.log.Logger;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Callback for card list query in rollout.
 */
class CountryQueryCardListCallback extends JsonResponseHandler<CountryQueryCardListResponse> {
    final CountryRolloutActivity activity;

    CountryQueryCardListCallback(CountryRolloutActivity activity, Class<CountryQueryCardListResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CountryQueryCardListResponse response) {
        Logger.d(rawResponse);
        activity.cardList = response.getCustCardList();
        activity.cardChooseList = new ArrayList<CountryCardChooseBean>();

        // The null check in the loop condition makes a missing card list give an empty choice list
        // instead of throwing.
        for (int i = 0; activity.cardList != null && i < activity.cardList.size(); i++) {
            CountryCardChooseBean chooseBean = new CountryCardChooseBean();
            chooseBean.setId(i + "");
            chooseBean.setName(activity.cardList.get(i).getCardNo());
            chooseBean.setCardSeq(activity.cardList.get(i).getCardSeq());

            // Bind types 01 and 02 get their own labels, and any other value gets the third. A
            // null bind type would throw here, because equals is called on it.
            if (activity.cardList.get(i).getBindType().equals("01")) {
                chooseBean.setCardType("借记卡");
            } else if (activity.cardList.get(i).getBindType().equals("02")) {
                chooseBean.setCardType("信用卡");
            } else {
                chooseBean.setCardType("准贷记卡");
            }

            activity.cardChooseList.add(chooseBean);
        }

        activity.cardChooseView = new CountryCardChoosePopup(activity.getContext(), activity.cardChooseList);
        activity.cardChooseView.setTitle("收款卡号");
        // The listener is an inner class of the rollout activity, so it is created through the
        // activity instance.
        activity.cardChooseView.setOnChooseListener(activity.new CardChooseListener());

        if (activity.cardList == null || activity.cardList.size() <= 0) {
            ToastUtil.showLongToast(activity, activity.getString(R.string.country_nocard_tip));
        } else {
            if (!activity.cardChooseView.isShowing()) {
                activity.cardChooseView.show();
            }
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
