/*
 * Lets the user rename a bound card. The card passed in under cardinfo seeds
 * CardNicknamePresenter, and init shows the nickname, enabling the confirm button only for
 * non-empty text. The confirm click hands the typed text to the presenter to submit. On success
 * the updated card goes back to the caller under mCardInfo with RESULT_OK.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.mvp.presenter.CardNicknamePresenter;

/**
 *
 * 功能说明：卡别名修改界面
 */
public class WalletCardNicknameSetActivity extends BaseActivity implements View.OnClickListener, NicknameView {
    CardNicknamePresenter presenter;

    private EditText nicknameInput;

    Button confirmButton;

    private InputFilter inputFilter = new NicknameInputFilter(this);

    @Override
    public void getDataFromBefore() {
        // init uses this presenter, so it must be created here from the intent's card, with the
        // card's account name as the starting nickname.
        presenter = new CardNicknamePresenter(this, this);
        presenter.setCardInfo((CardInfo) getIntent().getSerializableExtra("cardinfo"));
        presenter.setNickname(presenter.getCardInfo().getActName());
    }

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_card_set_nickname);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.wallet_flat_account_rename_card);
        nicknameInput = (EditText) findViewById(R.id.et_input_nickname);
        confirmButton = (Button) findViewById(R.id.btn_set_nickname);

        presenter.initNickname();

        //输入为空时不可点击
        confirmButton.setEnabled(nicknameInput.getText().toString().length() > 0);

        nicknameInput.setFilters(new InputFilter[]{inputFilter});
        nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // Copies the typed text into the presenter before submitting, so the submission sees
            // the latest input.
            presenter.setNickname(nicknameInput.getText().toString());
            presenter.submitNickname();
        }
    }

    @Override
    public void showNickname(String defaultName) {
        nicknameInput.setText(defaultName);
        // Puts the cursor at the end of the name, but no further than position 5. For example, it
        // lands after 3 for abc and after 5 for an 8-character name.
        nicknameInput.setSelection(defaultName.length() <= 5 ? defaultName.length() : 5);
    }

    @Override
    public void showFormatError() {
        showShortToast(R.string.register_card_alias_format_error);
    }

    @Override
    public void onRenameSuccess(CardInfo data) {
        showShortToast("修改卡别名成功");
        Intent i = new Intent();
        i.putExtra("mCardInfo", data);
        setResult(RESULT_OK, i);
        finish();
    }

}
