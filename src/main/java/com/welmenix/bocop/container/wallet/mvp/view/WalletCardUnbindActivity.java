/*
 * Confirms and starts the unbinding of the single card passed under cardinfo, with
 * CardUnbindPresenter doing the work and calling back into this view. Any click on the registered
 * button shows a confirm dialog whose listener receives this activity. In return the view offers a
 * blocking loading dialog and a flag telling the app to refresh its card list. It also offers
 * onUnbindFinished, which returns RESULT_OK and closes the screen.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.view.View;
import android.widget.Button;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.view.dialog.DialogUtil;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.dialog.LoadingDialog;
import com.welmenix.bocop.container.wallet.mvp.presenter.CardUnbindPresenter;

/**
 *
 * 功能说明：卡解绑
 */
public class WalletCardUnbindActivity extends BaseActivity implements View.OnClickListener, UnbindView {
    private Button unbindButton;

    CardUnbindPresenter presenter;

    private LoadingDialog loadingDialog;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void getDataFromBefore() {
        presenter = new CardUnbindPresenter(this, this);
        presenter.setCardInfo((CardInfo) getIntent().getSerializableExtra("cardinfo"));
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.walllet_activity_card_unbind);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.wallet_flat_account_remove_card);
        unbindButton = (Button) findViewById(R.id.btn_unbind);
        unbindButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unbinding can only proceed through the confirm dialog's listener, because a click does
        // not call the presenter directly.
        DialogUtil.createConfirmDialog(this, R.string.wallet_more_unbind_card, R.string.wallet_more_ask_unbind_card_message,
                new UnbindConfirmListener(this)).show();
    }

    @Override
    public void markCardListStale() {
        // Sets an application-wide flag marking the card list as out of date after the unbind.
        BaseApplication.getInstance().setRefreshCardList(true);
    }

    @Override
    public void onUnbindFinished() {
        setResult(RESULT_OK);
        // Dismisses the dialog only if it is still on screen, then drops the reference so a later
        // call does not touch it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        finish();
    }

    @Override
    public void showProgressDialog(boolean cancelOnTouchOutside, boolean cancelable, boolean isMessageSet) {
        LoadingDialog dialog = new LoadingDialog(this, isMessageSet, cancelOnTouchOutside, cancelable);
        loadingDialog = dialog;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Both cancel settings are forced off after construction, so whatever flags were passed,
        // the user cannot dismiss the dialog. onUnbindFinished is what closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
