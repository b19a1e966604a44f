/*
 * Unbinds one card. The card comes from the intent's "cardinfo" extra, and a click opens a
 * confirmation dialog. delCardInfo sends the user id together with the card's Lmtamt value through
 * CardListRequest. A successful response shows a toast, returns RESULT_OK and closes the screen.
 */
package com.welmenix.bocop.container.activity.account;

import android.view.View;
import android.widget.Button;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.bean.cardinfo.CardUnbindCriteria;
import com.welmenix.bocop.container.bean.cardinfo.DelUsrCardInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.CardListRequest;
import com.welmenix.bocop.container.view.ConfirmDialog;

/**
 * Description: 卡解绑 <br/>
 */
public class CardUnbindActivity extends BaseActivity implements View.OnClickListener {
    CardInfo mCardInfo;
    private Button mBtnUnbind;

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.flat_account_remove_card);

        mBtnUnbind = (Button) findViewById(R.id.btn_unbind);
        mBtnUnbind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view using this listener opens the dialog; in this screen that is only the unbind
        // button. The UnbindConfirmListener receives this activity.
        ConfirmDialog.create(this, R.string.more_unbind_card, R.string.more_ask_unbind_card_message ,
                new UnbindConfirmListener(this)).show();
    }

    private ResponseHandler<DelUsrCardInfo> mUnbindResponseListener = new ResponseHandler<DelUsrCardInfo>(this, DelUsrCardInfo.class) {
        @Override
        public void onSuccess(DelUsrCardInfo serverInfo) {
            showLongToast(R.string.more_unbind_card_success);
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void getDataFromBefore() {
        // Stays null when the extra is missing. delCardInfo dereferences the card it is given, so
        // a null card must not reach it.
        mCardInfo = (CardInfo) getIntent().getSerializableExtra("cardinfo");
    }

    final void delCardInfo(CardInfo info) {
        CardUnbindCriteria criteria = new CardUnbindCriteria();
        criteria.setUserid(UserIdProvider.getUserId(this));
        // Only the user id and the card's Lmtamt value identify the card in this request.
        criteria.setTmtamt(info.getLmtamt());
        CardListRequest.send(this, criteria, mUnbindResponseListener);
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_card_unbind);
    }
}
