/*
 * Loads the user's cards and drives a CardListView with the results. loadDefaultCard asks
 * CardListManager for the default card and stores its screen number, sequence and holder name.
 * loadCardList fetches the full list into cardList, but only for real-name sessions. loadContacts
 * starts an OAuthManager request through RequestFacade. The inner callbacks update the presenter's
 * fields and call the view, so they run against the state of this one instance.
 */
package com.welmenix.bocop.base.mvp.presenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.mvp.model.RequestFacade;
import com.welmenix.bocop.base.mvp.view.CardListView;

import java.util.ArrayList;
import java.util.List;

public class CardPresenter {
    /**
     * screenCardNo, cardSeq and holderName are filled by onDefaultCard when a default card
     * arrives; the first two can also be set from outside.
     */
    private String screenCardNo;
    private String cardSeq;
    private String holderName;
    private String userId;
    private String bankId;
    private CardListView view;

    /**
     * Created empty in the constructor and refilled in place, so a list taken from getCardList
     * sees later loads.
     */
    private List<CardInfo> cardList;

    public String getUserId() {
        return userId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }

    public void setScreenCardNo(String screenCardNo) {
        this.screenCardNo = screenCardNo;
    }

    public List<CardInfo> getCardList() {
        return cardList;
    }

    public CardPresenter(CardListView view, String userId, String bankId) {
        this.view = view;
        this.userId = userId;
        this.bankId = bankId;
        cardList = new ArrayList<>();
    }

    public void loadDefaultCard(Context context) {
        CardListManager.getInstance().queryDefaultCard(context, new CardSelectionListener());
    }

    public void loadCardList(Context context) {
        // Users who are not real-name verified get no request; the progress indicator is hidden
        // and cardList stays as it was.
        if (!SessionStore.isRealName()) {
            view.hideProgress();
        } else {
            CardListInfoCriteria criteria = new CardListInfoCriteria();
            String userid = SessionStore.getCurrentEasyPayUserId(context);
            criteria.setCustNo(userid);
            // Every filter except the customer number and the fixed bank id is sent as an empty
            // string.
            criteria.setBindType("");
            criteria.setBankId("BOC");
            criteria.setDefCard("");
            criteria.setFastPay("");
            criteria.setAuthOrg("");
            criteria.setOrderType("");
            criteria.setElecCardFlag("");
            criteria.setOrderFlag("");
            RequestFacade.queryCardList(context, criteria, new CardListResponseCallback());
        }
    }

    /**
     * Every outcome of this request ends in view.showError (see DefaultCallback).
     */
    public void loadContacts(Context context) {
        RequestFacade.queryAccountInfo(context, new DefaultCallback());
    }

    public class CardListResponseCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object o) {
            CardListInfoResponse response = (CardListInfoResponse) o;
            handleCardList(response);
        }

        /**
         * Clears cardList, then copies in the response's cards in order. A response with no card
         * list throws a NullPointerException after the clear, which leaves cardList empty.
         */
        public void handleCardList(CardListInfoResponse response) {
            List<CardInfo> lists = response.getCustCardList();
            cardList.clear();
            for (CardInfo card : lists) {
                cardList.add(card);
            }
        }

        /**
         * onFailure is not overridden, so a thrown request exception goes to
         * JsonResponseCallback's own onFailure and the view is not told.
         */
        @Override
        public void onError(ResponseError error) {
            view.removeEntry(error);
        }
    }

    /**
     * Success, server error and failure all lead to the same view.showError call.
     */
    public class DefaultCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object o) {
            ResponseError error = (ResponseError) o;
            handleSuccess(error);
        }

        public void handleSuccess(ResponseError response) {
            view.showError();
        }

        @Override
        public void onError(ResponseError error) {
            view.showError();
        }

        @Override
        public void onFailure() {
            view.showError();
        }

    }

    public class CardSelectionListener implements CardListManager.CardListCallback {

        @Override
        public void onCardStatus(int flag) {
            // Flag 0 clears the input and flag 1 hides the keyboard; any other value does nothing.
            switch (flag) {
                case 0:
                    view.clearInput();
                    break;
                case 1:
                    view.hideKeyboard();
                    break;
            }
        }

        @Override
        public void onDefaultCard(DefaultCardInfo defaultCardInfo) {
            // Fields change only when the default card has card info. With a null card,
            // screenCardNo, cardSeq and holderName keep their old values and nothing is shown. A
            // null defaultCardInfo throws.
            CardInfo cardInfo = null;
            if (defaultCardInfo.getCardinfo() != null) {
                cardInfo = defaultCardInfo.getCardinfo();
            }
            if (cardInfo != null) {
                screenCardNo = cardInfo.getScreenCardNo();
                cardSeq = cardInfo.getCardSeq();
                holderName = defaultCardInfo.getRealname();
                view.showMessage(screenCardNo);
            }
        }

        @Override
        public void onServerError(ResponseError error) {
            view.showEntry(error);
        }

        @Override
        public void onFailure(String errorMsg) {
            view.showProgress();
        }
    }
}
