/*
 * Screen that lists the user's cards so one can be picked as the paying card. init reads the
 * "lmtamt" extra, wires a CardAdapter to the list and builds a CardListPresenter that queries
 * cards for the current easy-pay user. The presenter calls refreshCardList to fill the adapter and
 * mark the card whose sequence matches its customer number. A row tap is handled by
 * TransSelectPayCardItemListener, which returns the choice to the caller; the failure callbacks
 * show a toast and close the screen.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.widget.ListView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.adapter.CardAdapter;
import com.welmenix.bocop.container.trans.mvp.presenter.CardListPresenter;
import com.dratania.ofa.log.Logger;

public class TransSelectPayCardActivity extends BaseActivity implements TransSelectPayCardView {

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.trans_activity_select_out_card);
    }

    @Override
    public int getPermission() {
        return 3;
    }

    private ListView cardListView;
    CardListPresenter cardPresenter;
    CardAdapter cardAdapter;

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.trans_select_pay_account);
        // The item listener sends a card sequence back under this same key.
        String lmtamt = getIntent().getStringExtra("lmtamt");
        Logger.w("lmtamtlmtamtlmtamtlmtamtlmtamtlmtamtlmtamt" + lmtamt);
        cardListView = (ListView) findViewById(R.id.trans_lv_card_list);
        cardAdapter = new CardAdapter(this);
        cardListView.setAdapter(cardAdapter);
        cardPresenter = new CardListPresenter(this, lmtamt);
        cardPresenter.queryCardList(this, SessionStore.getCurrentEasyPayUserId(this));
    }

    @Override
    public void setEventListener() {
        cardListView.setOnItemClickListener(new TransSelectPayCardItemListener(this));
    }

    @Override
    public void refreshCardList() {
        // The index stays -1, so no row is selected, when no card sequence equals the presenter's
        // customer number; with duplicate matches the loop keeps the last one.
        int index = -1;
        for (int i = 0; i < cardPresenter.getCardList().size(); i++) {
            String cardSeqT = cardPresenter.getCardList().get(i).getCardSeq();
            if (cardSeqT.equals(cardPresenter.getCustNo())) {
                index = i;
            }
        }
        Logger.w("markmarkmarkmark" + index);
        cardAdapter.setCards(cardPresenter.getCardList());
        cardAdapter.setSelectedPosition(index);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNotSignedAndFinish() {
        showShortToast(R.string.trans_not_sign_card_tip);
        finish();
    }

    @Override
    public void showErrorAndFinish(ResponseError error) {
        // Return messages containing any of three configured error texts are replaced by a generic
        // message formatted with the error's message code; a null return message goes to the else
        // branch.
        if (error.getRtnmsg() != null && (error.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_one))
                || error.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_two))
                || error.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_three)))) {
            showShortToast(getString(R.string.error_msg_show, error.getMsgcde()));
        } else {
            showShortToast(error.getRtnmsg());
        }
        finish();
    }

}
