/*
 * Loads the customer's card list for the pay-card selection view and ends in one of three view
 * calls. queryCardList builds the criteria and passes an inner callback to TransRequests. The
 * callback replaces the shared cardList, then either refreshes the view or closes the screen as
 * not signed. The view should read getCardList after refreshCardList has been called.
 */
package com.welmenix.bocop.container.trans.mvp.presenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.mvp.request.TransRequests;
import com.welmenix.bocop.container.trans.mvp.view.TransSelectPayCardView;

import java.util.ArrayList;
import java.util.List;

public class CardListPresenter {

  private TransSelectPayCardView view;
  private List<CardInfo>         cardList;
  private String custNo;

  public CardListPresenter(TransSelectPayCardView view, String custNo) {
    this.view = view;
    this.custNo = custNo;
    // Starts empty so getCardList returns a list before the first response arrives.
    this.cardList = new ArrayList<>();
  }

  /**
   * The custNo argument goes into the criteria, not the field. Every other filter is an empty
   * string except the electronic-card flag "2".
   */
  public void queryCardList(Context context, String custNo) {
    CardListInfoCriteria criteria = new CardListInfoCriteria();
    criteria.setCustNo(custNo);
    criteria.setBindType("");
    criteria.setBankId("");
    criteria.setDefCard("");
    criteria.setFastPay("");
    criteria.setAuthOrg("");
    criteria.setOrderType("");
    criteria.setElecCardFlag("2");
    criteria.setOrderFlag("");
    TransRequests.queryCardList(context, criteria, new CardListCallback());
  }

  public List<CardInfo> getCardList() {
    return cardList;
  }

  public String getCustNo() {
    return custNo;
  }

  public class CardListCallback extends JsonResponseCallback {
    @Override
    public void onSuccess(Object response) {

      handleCardList((CardListInfoResponse) response);
    }

    public void handleCardList(CardListInfoResponse cardListResponse) {
      cardList = cardListResponse.getCustCardList();
      // A null list and an empty list are treated the same and close the screen as not signed.
      if (cardList == null || cardList.size() == 0) {
        view.showNotSignedAndFinish();
      } else {
        view.refreshCardList();
      }
    }

    @Override
    public void onError(ResponseError error) {
      // After trimming, message code 3800015 is handled like an empty list. Any other code, or a
      // blank one, shows the error and closes.
      if (!TextHelper.isBlank(error.getMsgcde()) && "3800015".equals(error.getMsgcde().trim())) {
        view.showNotSignedAndFinish();
      } else {
        view.showErrorAndFinish(error);
      }
    }

  }
}
