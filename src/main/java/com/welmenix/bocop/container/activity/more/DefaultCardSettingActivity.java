/*
 * Shows and changes the user's default outgoing and receiving cards. On each onResume, if the user
 * is logged in and the session is ready, buildDataWithRequest clears CardInfoManager2 and reloads
 * it through a DefaultCardRequestCallback. refreshView then shows either the empty-state layout or
 * one panel per card, built from mOutCard and mInCard. The change and set-up controls open a
 * bottom dialog of cards, where 2 means outgoing and 1 means receiving. The sign-card button sends
 * the user to CheckPasswordActivity in sign-new-card mode.
 */
package com.welmenix.bocop.container.activity.more;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.card.CardListAdapter;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.session.UserIdProvider;
import com.welmenix.bocop.container.manager.CardInfoManager2;
import com.welmenix.bocop.container.utils.CardUtils;

public class DefaultCardSettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DefaultCardSettingActivity";

    private Button btnContractCard;

    // 浮层布局(默认收款卡，默认转出卡)
    private View llOutContent, llOutSetting, llInContent, llInSetting;
    private TextView tvChangeOut, tvChangeIn;
    private ImageView defaultOutCardType, defaultInCardType;
    private TextView defaultOutCardNum, defaultOutCardName;
    private TextView defaultInCardNum, defaultInCardName;
    // 默认卡内容及默认卡为空布局
    private View defaultContent, defaultCardEmpty;

    /**
     * Null means there is no default card of that kind; refreshView then shows the set-up row
     * instead of the card panel. Both fields are also passed to the dialog's adapter.
     */
    CardInfo mOutCard;// 默认转出卡
    CardInfo mInCard;// 默认收款卡

    /**
     * Built with this activity and the class it expects, so the reply can act on the screen's
     * state.
     */
    ResponseHandler<ResultOnlyResponse> mDefaultCardResponseHandler = new DefaultCardResponseHandler(
            this, ResultOnlyResponse.class);

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void init() {

        // 默认转出卡布局初始化
        llOutContent = findViewById(R.id.ll_out_content);
        llOutSetting = findViewById(R.id.ll_out_setting);
        llOutSetting.setOnClickListener(this);
        tvChangeOut = (TextView) findViewById(R.id.tv_change_out);
        tvChangeOut.setOnClickListener(this);
        // Both panels use the same child ids, so the card views are looked up inside llOutContent
        // and llInContent; an activity-wide lookup would give both panels the first match.
        defaultOutCardType = (ImageView) llOutContent.findViewById(R.id.card_type);
        defaultOutCardNum = (TextView) llOutContent.findViewById(R.id.card_num);
        defaultOutCardName = (TextView) llOutContent.findViewById(R.id.card_name);

        // 默认收款卡布局初始化
        llInContent = findViewById(R.id.ll_in_content);
        llInSetting = findViewById(R.id.ll_in_setting);
        llInSetting.setOnClickListener(this);
        tvChangeIn = (TextView) findViewById(R.id.tv_change_in);
        tvChangeIn.setOnClickListener(this);
        defaultInCardType = (ImageView) llInContent.findViewById(R.id.card_type);
        defaultInCardNum = (TextView) llInContent.findViewById(R.id.card_num);
        defaultInCardName = (TextView) llInContent.findViewById(R.id.card_name);

        defaultContent = findViewById(R.id.default_content);
        defaultCardEmpty = findViewById(R.id.default_card_empty);
        btnContractCard = (Button) findViewById(R.id.btn_contract_card);
        btnContractCard.setOnClickListener(this);
        // 加载框不让随意消失
        getLoadingDialog().setCancelable(false);
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_default_card_setting);
        getTitlebarView().setTitle(R.string.default_card_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 请求接口 并 刷新默认卡信息
        if (UserIdProvider.isLoggedIn(this) && UserIdProvider.isReady()) {
            buildDataWithRequest();
        }
    }

    /**
     * 刷新默认卡信息
     */
    final void refreshView(boolean hasCard) {
        // With no card, the per-card panels are left as they were and the whole content area is
        // hidden behind the empty layout.
        if (!hasCard) {
            defaultContent.setVisibility(View.GONE);
            defaultCardEmpty.setVisibility(View.VISIBLE);
            return;
        }

        defaultContent.setVisibility(View.VISIBLE);
        defaultCardEmpty.setVisibility(View.GONE);
        if (mOutCard != null) {// 默认转出卡不为空
            llOutContent.setVisibility(View.VISIBLE);
            llOutSetting.setVisibility(View.GONE);
            // The change link is made INVISIBLE rather than GONE when there is no card, so it
            // keeps its space and the row does not shift.
            tvChangeOut.setVisibility(View.VISIBLE);

            // The icon is picked from the account number alone: debit if CardUtils.isDebitCard
            // says so, otherwise credit.
            defaultOutCardType.setImageResource(CardUtils.isDebitCard(mOutCard.getAccno()) ? R.drawable.flat_debit_card
                    : R.drawable.flat_credit_card);
            defaultOutCardNum.setText(CardUtils.formatCardNum(this, mOutCard.getAccno()));
            // When the alias equals the account number, the name line is blanked so the number
            // does not show twice. getAlias must not be null here.
            defaultOutCardName.setText(mOutCard.getAlias().equals(mOutCard.getAccno()) ? ""
                    : mOutCard.getAlias());
        } else {// 默认转出卡为空
            llOutContent.setVisibility(View.GONE);
            llOutSetting.setVisibility(View.VISIBLE);
            tvChangeOut.setVisibility(View.INVISIBLE);
        }

        if (mInCard != null) {// 默认收款卡不为空
            llInContent.setVisibility(View.VISIBLE);
            llInSetting.setVisibility(View.GONE);
            tvChangeIn.setVisibility(View.VISIBLE);

            defaultInCardType.setImageResource(CardUtils.isDebitCard(mInCard.getAccno()) ? R.drawable.flat_debit_card
                    : R.drawable.flat_credit_card);
            defaultInCardNum.setText(CardUtils.formatCardNum(this, mInCard.getAccno()));
            defaultInCardName.setText(mInCard.getAlias().equals(mInCard.getAccno()) ? ""
                    : mInCard.getAlias());
        } else {// 默认收款卡为空
            llInContent.setVisibility(View.GONE);
            llInSetting.setVisibility(View.VISIBLE);
            tvChangeIn.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 获取默认卡信息
     */
    final void buildDataWithRequest() {
        CardInfoManager2 manager = CardInfoManager2.getInstance();

        // The manager is cleared first, so load starts from empty state rather than from cards
        // held from an earlier screen.
        manager.clear();
        manager.load(2, DefaultCardSettingActivity.this, new DefaultCardRequestCallback(
                DefaultCardSettingActivity.this, manager), false);
    }

    /**
     * 底部弹框
     *
     * @param cardType : 是默认转出卡还是默认收款卡
     */
    private void showListDialog(int cardType) {
        final Dialog dialog = new Dialog(this, R.style.bottomDialog);

        View view = View.inflate(this, R.layout.trans_dialog, null);

        ListView listView = (ListView) view.findViewById(R.id.list);

        // The adapter gets the card type and both current defaults, so the list is built for the
        // side being changed.
        CardListAdapter adapter = new CardListAdapter(this, cardType, mOutCard, mInCard);

        Button button = (Button) view.findViewById(R.id.btn_cancel);
        listView.setAdapter(adapter);
        dialog.setContentView(view);
        // The bottomDialog style plus bottom gravity shows the list as a sheet anchored to the
        // screen edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        // ListView的item点击监听
        listView.setOnItemClickListener(new CardItemClickListener(this, cardType, dialog));

        // 取消框点击监听
        button.setOnClickListener(new DialogCancelListener(this, dialog));

    }

    @Override
    public void onClick(View v) {

        if (v == btnContractCard) {// 签约银行卡按钮
            Intent intent = new Intent(this, CheckPasswordActivity.class);
            // The entry mode goes through setFlags because CheckPasswordActivity reads it back
            // with getIntent().getFlags().
            intent.setFlags(CheckPasswordActivity.FLAG_FROM_SIGN_NEW_CARD);
            startActivity(intent);
        } else if (v == tvChangeOut) {// 默认转出卡 变更 按钮
            // The change link and the set-up row for a side open the same dialog; only the code
            // differs, 2 for outgoing and 1 for receiving.
            showListDialog(2);
        } else if (v == tvChangeIn) {// 默认收款卡 变更 按钮
            showListDialog(1);
        } else if (v == llOutSetting) {// 默认转出卡 设置 按钮
            showListDialog(2);
        } else if (v == llInSetting) {// 默认收款卡 设置 按钮
            showListDialog(1);
        }
    }
}
