/*
 * Lets the user rename one bound card. getDataFromBefore takes the CardInfo from the intent. init
 * prefills the card's current alias, attaches a byte-length filter and adds a watcher that enables
 * the button only for non-empty text. A click sends the new and the old alias through
 * CardListRequest, and on success the screen reports RESULT_OK and closes.
 */
package com.welmenix.bocop.container.activity.account;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.cardinfo.Alias;
import com.welmenix.bocop.container.bean.cardinfo.AliasInfo;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.CardListRequest;

// 设置别名页面
public class CardNicknameSetActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtNickname;
    Button mBtnSure;
    CardInfo mCardInfo;
    String mNickname;
    String CARD_ALIAS_REGEX = "[a-zA-Z0-9\u4E00-\u9FA5]{1,5}";
    int maxLength = 5;
    /**
     * Limits the text to maxLength * 2 bytes in the platform charset, which is UTF-8 on Android,
     * so about 10 ASCII characters or 3 CJK characters fit. The whole existing text is counted,
     * including any range the edit replaces. When an insert would overflow, the loop keeps the
     * longest prefix of the new text that still fits: with "ab" present and "cdefghijk" pasted, 2
     * + 9 = 11 exceeds 10, so only "cdefghij" is kept.
     */
    private InputFilter nicknameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int destLength = dest.toString().getBytes().length;
            int sourceLength = source.toString().getBytes().length;
            if (destLength + sourceLength > maxLength * 2) {
                int keep = start;
                while (keep < end && destLength + source.subSequence(start, keep + 1).toString().getBytes().length <= maxLength * 2) {
                    keep++;
                }
                return source.subSequence(start, keep);
            }
            // Returning source unchanged accepts the edit as typed.
            return source;
        }
    };

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.flat_account_rename_card);
        mEtNickname = (EditText) findViewById(R.id.et_input_nickname);
        mBtnSure = (Button) findViewById(R.id.btn_set_nickname);

        // The prefill is set before the filter is attached further down, so an existing alias is
        // not trimmed by it. Aliases of 8 or more characters are not shown at all.
        if (mNickname != null && !"".equals(mNickname) && mNickname.length() < 8) { // 之前如果设置过昵称,则进行显示
            mEtNickname.setText(mNickname);
            // The cursor is capped at position 5; for example, a 7-character alias leaves the
            // cursor after its fifth character.
            if (mNickname.length() > 5) {
                mEtNickname.setSelection(5);
            } else {
                mEtNickname.setSelection(mNickname.length());
            }
        }

        // Sets the initial button state; the watcher below keeps it in step with later edits.
        mBtnSure.setEnabled(mEtNickname.getText().toString().length() > 0);
        mEtNickname.setFilters(new InputFilter[]{nicknameFilter});
        mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                mBtnSure.setEnabled(s.toString().length() > 0);
            }
        });

        mBtnSure.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == mBtnSure) {
            // mNickname is updated before the request, so it holds the submitted text even if the
            // request fails.
            mNickname = mEtNickname.getText().toString();
            renameCard(mEtNickname.getText().toString(), mCardInfo);
        }
    }

    @Override
    public void getDataFromBefore() {
        mCardInfo = (CardInfo) getIntent().getSerializableExtra("cardinfo"); // 获取设置别名的卡实体
        // The intent must carry a CardInfo under "cardinfo", otherwise this line fails. init reads
        // mNickname, so this method has to run before it.
        mNickname = mCardInfo.getAlias();
    }

    // 设置别名
    private ResponseHandler<AliasInfo> modifiyUserInfoResponseHandler = new ResponseHandler<AliasInfo>(this, AliasInfo.class) {

        @Override
        public void onSuccess(AliasInfo serverInfo) {
            showLongToast(R.string.more_name_modify_success);
            // RESULT_OK tells the starting screen that the alias changed, just before this one
            // closes.
            setResult(RESULT_OK);
            finish();
        }
    };

    private void renameCard(String newAlias, CardInfo cardInfo) { // 卡别名
        Alias alias = new Alias();
        alias.setAlias(newAlias); // 新别名
        // The request carries both the new alias and the card's current one, plus the card's
        // Lmtamt and Trntyp values and the user id.
        alias.setOdalls(cardInfo.getAlias());    // 旧别名
        alias.setTmtamt(cardInfo.getLmtamt());
        alias.setTrntyp(cardInfo.getTrntyp());
        alias.setUserid(UserIdProvider.getUserId(CardNicknameSetActivity.this));
        CardListRequest.send(this, alias, modifiyUserInfoResponseHandler);
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_card_set_nickname);
    }

    @Override
    public int getPermission() {
        return 3;
    }
}
