/*
 * Payment screen for one user chosen after a shake: it shows both parties' masked names and
 * avatars, takes an amount, and passes each step to a ShakeUserPresenter. The PayShakePayView
 * callbacks form the chain: queryRegisteredCard forwards to checkAuthType, queryTransferLimit
 * forwards to submitTransfer, and startValidateTransfer or showTransferSuccess open a child
 * activity. canPay blocks the confirm button while a chain runs and is reset by every failure
 * callback, by enablePay and by onActivityResult. A 222 result from a child is passed up and
 * closes this screen.
 */
package com.welmenix.bocop.container.pay.mvp.view.shake;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.activity.ValidateActivity;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.view.editText.AutoCheckCashEdit;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.ui.PayTipDialogs;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserInfo;
import com.welmenix.bocop.container.pay.mvp.shake.ShakeUserPresenter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @描述：{外面摇} Activity, 负责支付，展示收款方用户名，头像
 */
public class PayShakePayActivity extends BaseActivity implements View.OnClickListener, PayShakePayView {
    /**
     * Filled by showPayeeName; innerIdText is filled from the chosen user's income name in
     * bindPayerInfo.
     */
    private TextView outterIdText;
    ImageView outterHeadView;
    private TextView innerIdText;
    ImageView innerHeadView;
    private AutoCheckCashEdit moneyInput;
    private Button confirmButton;

    /**
     * Built once in init and shared by both avatar loads.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Created in init from the "info" extra; later steps read card, user, amount, auth code and
     * real name back from it.
     */
    private ShakeUserPresenter presenter;

    /**
     * False while a press's chain runs; set again where the chain ends.
     */
    private boolean canPay = true;

    @Override
    public int getPermission() {
        return 3;
    }

    /**
     * 设置布局
     */
    @Override
    public void setLayout() {
        setTitleContentView(R.layout.pay_activity_shake_pay);
    }

    /**
     * 初始化Edittext,view内容
     */
    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.pay_shake_title_out);
        outterIdText = (TextView) findViewById(R.id.pay_tv_outter_id);
        outterHeadView = (ImageView) findViewById(R.id.pay_iv_outter_head);
        innerIdText = (TextView) findViewById(R.id.pay_tv_inner_id);
        innerHeadView = (ImageView) findViewById(R.id.pay_iv_inner_head);

        moneyInput = (AutoCheckCashEdit) findViewById(R.id.pay_et_money_input);
        confirmButton = (Button) findViewById(R.id.pay_btn_comfirm_pay);

        // Extra put by PayShakeSelectFragment.onItemClick with the grid item that was tapped.
        PayShakeUserInfo info = (PayShakeUserInfo) getIntent().getSerializableExtra("info");
        presenter = new ShakeUserPresenter(this, info);
        // The same default head is shown for an empty URI, while loading and on failure; images
        // are cached in memory.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.flat_iv_default_head).showImageOnFail(R.drawable.flat_iv_default_head).
                showStubImage(R.drawable.flat_iv_default_head).cacheInMemory().build();

        // Caps the integer part of the amount at 10 digits.
        moneyInput.setMaxIntegerLength(10);
        // Must come after the presenter is built, because bindPayerInfo reads its user info at
        // once.
        bindPayerInfo();
    }

    @Override
    public void setEventListener() {
        confirmButton.setOnClickListener(PayShakePayActivity.this);
    }

    /**
     * 对外摇和内摇用户信息处理
     */
    private void bindPayerInfo() {
        presenter.loadUserInfo(this);
        // The income name of the chosen user is masked before display, the same way showPayeeName
        // masks its name.
        String incomeName = TextHelper.maskName(this, presenter.getUserInfo().getIncomename());
        innerIdText.setText(incomeName);
        presenter.loadMiddleAvatar(this);
        presenter.loadIncomeAvatar(this);
    }

    /**
     * 显示外摇用户名字接口实现
     * @param name
     */
    @Override
    public void showPayeeName(String name) {
        String incomeName = TextHelper.maskName(this, name);
        outterIdText.setText(incomeName);
    }

    /**
     * 加载外摇用户头像接口实现
     * @param url
     */
    @Override
    public void loadOutterHead(String url) {
        ImageLoader.getInstance().
                loadImage(url, imageOptions, new OutterHeadLoadingListener(this));
    }

    /**
     * 加载内摇用户头像接口实现
     * @param url
     */
    @Override
    public void loadInnerHead(String url) {
        ImageLoader.getInstance().
                loadImage(url, imageOptions, new InnerHeadLoadingListener(this));
    }

    /**
     * 金额输入框（非空）提醒
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Clicks from other views and presses made while a chain is running are ignored.
        if (v == confirmButton && canPay) {
            String amount = moneyInput.getText().toString().trim();
            // A blank or whitespace-only amount only shows a hint toast, and canPay stays true.
            if (!TextHelper.isBlank(amount)) {
                // The presenter drives the rest of the payment through the PayShakePayView
                // callbacks below. A press while an earlier chain runs does nothing.
                canPay = false;
                presenter.queryCardInfo(this, amount);
            } else {
                showShortToast(R.string.pay_shake_pay_moeny_input_hint);
            }
        }
    }

    /**
     * 校验用户是否签约接口实现
     */
    @Override
    public void queryRegisteredCard() {
        presenter.checkAuthType(this);
    }

    /**
     * 显示卡信息获取失败接口实现
     */
    @Override
    public void showDefaultCardError() {
        // Each failure callback below sets canPay back before telling the user; without this the
        // confirm button would stay dead.
        canPay = true;
        showShortToast("获取默认卡失败");
    }

    /**
     * 显示未签约接口实现
     */
    @Override
    public void showNotRegistered() {
        canPay = true;
        showShortToast(R.string.first_tip_notreg);
    }

    /**
     * 显示不是默认卡接口实现
     */
    @Override
    public void showNotSetDefault() {
        canPay = true;
        showShortToast(R.string.first_tip_notsetdef);
    }

    /**
     * 打开密码绑定提醒Dialog
     */
    @Override
    public void openCardBind() {
        canPay = true;
        PayTipDialogs.showPayPwdTip(this);
    }

    /**
     * 超额提醒
     */
    @Override
    public void showLimitAlert() {
        canPay = true;
        showShortToast(R.string.pay_limitmiddle_alert);
    }

    /**
     * 打开手机银行设置E-token
     */
    @Override
    public void openCardSetting() {
        canPay = true;
        PayTipDialogs.showBindEtokenTip(this);
    }

    /**
     * 支付流程结束，可再次支付
     */
    @Override
    public void enablePay() {
        canPay = true;
    }

    /**
     * The limit step moves straight on to submitting the transfer.
     */
    @Override
    public void queryTransferLimit() {
        presenter.submitTransfer(this);
    }

    /**
     * 开始转账验证
     */
    @Override
    public void startValidateTransfer() {
        // Opens validation with request code 1; the result comes back to onActivityResult, which
        // does not check the request code.
        Intent intent = new Intent(this, ValidateActivity.class);
        intent.putExtra("authCode", presenter.getAuthCode());
        intent.putExtra("SelfTransfer", presenter.getTransferCriteria());

        CardInfo card = presenter.getCardInfo();
        PayShakeUserInfo user = presenter.getUserInfo();
        // The amount the presenter kept from the press is parsed as a double and then formatted by
        // AmountFormatter.
        String amountStr = AmountFormatter.toPaddedAmount(Double.parseDouble(presenter.getAmount()));
        // Argument order: masked card number, payee account, card sequence, lmtamtin, formatted
        // amount, payee user id.
        TransferInfo info = new TransferInfo(card.getScreenCardNo(),
                user.getIncomeaccount(), card.getCardSeq(), user.getLmtamtin(), amountStr, user.getIncomeusrid());
        info.setTargetName(user.getIncomename());
        info.setPayName(presenter.getRealName());
        info.setFrom(PayShakePayActivity.class.getSimpleName());
        intent.putExtra("transferinfo", info);
        // This screen's simple class name is set both as the intent action and as
        // TransferInfo.from.
        intent.setAction(PayShakePayActivity.class.getSimpleName());
        startActivityForResult(intent, 1);
    }

    /**
     * 显示转账成功
     * @param tracfee
     * @param trandate
     */
    @Override
    public void showTransferSuccess(String tracfee, String trandate) {
        CardInfo card = presenter.getCardInfo();
        PayShakeUserInfo user = presenter.getUserInfo();
        String amountStr = AmountFormatter.toPaddedAmount(Double.parseDouble(presenter.getAmount()));

        // The same TransferInfo as for validation, plus the date and fee passed in.
        TransferInfo info = new TransferInfo(card.getScreenCardNo(),
                user.getIncomeaccount(), card.getCardSeq(), user.getLmtamtin(), amountStr, user.getIncomeusrid());
        info.setFrom(PayShakePayActivity.class.getSimpleName());
        info.setTargetName(user.getIncomename());
        info.setPayName(presenter.getRealName());
        info.setTrandate(trandate);
        info.setTracfee(tracfee);
        Intent intent = new Intent(PayShakePayActivity.this, TransferSuccessActivity.class);
        intent.putExtra("transferinfo", info);
        intent.setAction(PayShakePayActivity.class.getSimpleName());
        // Request code 0; a result of 222 from this screen is passed up in the same way as one
        // from validation.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return lets pay be pressed again. Result 222 from either child is passed on with
        // setResult(222), so PayShakeSelectFragment, which opened this screen, also finishes its
        // activity.
        canPay = true;
        if (222 == resultCode) {
            setResult(222);
            finish();
        }
    }
}
