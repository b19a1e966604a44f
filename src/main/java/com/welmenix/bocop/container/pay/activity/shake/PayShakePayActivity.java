/*
 * Lets the user pay a receiver found by shaking. The receiver comes from the "info" extra, and
 * both parties' masked names and avatars are loaded at start. A pay press runs a chain of
 * callbacks: the press checks the amount and queries the default card, then
 * PayShakeDefaultCardCallback stores the card and asks for the auth type. PayShakeAuthTypeHandler
 * then passes the auth code to doTransfer, which sends the transfer, opens ValidateActivity or
 * shows a tip, and a successful transfer opens TransferSuccessActivity. The package-private fields
 * are the state these callback classes read and write, and canPay blocks a second chain while one
 * runs.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.activity.ValidateActivity;
import com.welmenix.bocop.base.bean.GetAvatarCriteria;
import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeCriteria;
import com.welmenix.bocop.base.bean.QuickpassAuthtypeResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.base.bean.trans.AccountDTOEntity;
import com.welmenix.bocop.base.bean.trans.AccountGuaranteeDTOEntity;
import com.welmenix.bocop.base.bean.trans.DataEntity;
import com.welmenix.bocop.base.bean.trans.PasswordDTOEntity;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferCriteria;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferResponse;
import com.welmenix.bocop.base.bean.trans.UserInfoDTOEntity;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.manager.UserInfoManager;
import com.welmenix.bocop.base.view.editText.AutoCheckCashEdit;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApi;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserInfo;
import com.welmenix.bocop.container.pay.ui.PayTipDialogs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.UUID;

/**
 * The response handlers below are built once and reused for every request of their kind; each
 * keeps this activity so it can write results back.
 */
public class PayShakePayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the signed-in user's masked real name, filled by PayShakeRealNameCallback; innerIdText
     * shows the receiver's name from the extra.
     */
    TextView outerIdText;
    ImageView outerHeadImage;
    private TextView innerIdText;
    ImageView innerHeadImage;
    private AutoCheckCashEdit moneyInput;
    private Button payButton;
    /**
     * The receiver, read from the "info" extra in init. doTransfer and goToSuccess take its user
     * id, name and account from here.
     */
    PayShakeUserInfo incomeUserInfo;
    /**
     * Set by PayShakeDefaultCardCallback before the auth type query; doTransfer and goToSuccess
     * read the card number, sequence and screen card number from it.
     */
    CardInfo cardInfo;
    String payName;

    private String inputMoney;

    /**
     * Built by AmountFormatter.toPaddedAmount; this is the amount sent in the transfer and passed
     * on in TransferInfo. capitalAmount holds the formatDecimal form of the same input and goes
     * only to the auth type query.
     */
    String transAmount;

    String capitalAmount;
    /**
     * 用户id
     */
    private String custNo;

    /**
     * False while a press's chain runs; set again where the chain ends.
     */
    boolean canPay = true;

    QrcodeTransferResponse transferResponse;

    /**
     * 备注文案
     */
    String remarkText = "";

    /**
     * 交易流水号
     */
    String transferNo;
    /** 付款卡号 */
    String cardNo;

    /**
     * 交易费用
     */
    String tracFee;

    /**
     * 交易日期
     */
    String tranDate;

    /**
     * 中图图片读取设置
     */
    DisplayImageOptions imageOptions;

    private JsonResponseHandler<NormGetAvatarResponse> normAvatarCallback = new PayShakeAvatarResponseHandler(PayShakePayActivity.this, NormGetAvatarResponse.class);

    private JsonResponseHandler<QuickpassAuthtypeResponse> authTypeCallback = new PayShakeAuthTypeHandler(PayShakePayActivity.this, QuickpassAuthtypeResponse.class);

    private JsonResponseHandler<QrcodeTransferResponse> transferCallback = new PayShakeTransferHandler(PayShakePayActivity.this, QrcodeTransferResponse.class);

    private JsonResponseHandler<QueryCardNoResponse> cardNoCallback = new QueryCardNoHandler(PayShakePayActivity.this, QueryCardNoResponse.class);

    private JsonResponseHandler<QueryCusInfoToBancsResponse> cusInfoCallback = new QueryCusInfoHandler(PayShakePayActivity.this, QueryCusInfoToBancsResponse.class);

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.pay_shake_title_out);
        // Starts as an empty response so the field is not null before a transfer reply replaces
        // it.
        transferResponse = new QrcodeTransferResponse();
        // Read before loadUserInfo, which needs the receiver's name and user id.
        incomeUserInfo = (PayShakeUserInfo) getIntent().getSerializableExtra("info");
        // Built before loadUserInfo because the avatar callbacks started there read imageOptions.
        // The default head image covers empty addresses, failures and the wait while loading, and
        // loaded images are cached in memory.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.flat_iv_default_head).showImageOnFail(
                R.drawable.flat_iv_default_head).showStubImage(R.drawable.flat_iv_default_head).cacheInMemory().build();
        loadUserInfo();
        moneyInput.setMaxIntegerLength(10);
        custNo = SessionStore.getCurrentEasyPayUserId(PayShakePayActivity.this);
    }

    @Override
    public void setLayout() {
        // The views are looked up here, so init, which uses innerIdText and moneyInput, depends on
        // setLayout having run first.
        setTitleContentView(R.layout.pay_activity_shake_pay);
        outerIdText = (TextView) findViewById(R.id.pay_tv_outter_id);
        outerHeadImage = (ImageView) findViewById(R.id.pay_iv_outter_head);
        innerIdText = (TextView) findViewById(R.id.pay_tv_inner_id);
        innerHeadImage = (ImageView) findViewById(R.id.pay_iv_inner_head);
        moneyInput = (AutoCheckCashEdit) findViewById(R.id.pay_et_money_input);
        payButton = (Button) findViewById(R.id.pay_btn_comfirm_pay);
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        payButton.setOnClickListener(this);
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // The payer's name arrives later through PayShakeRealNameCallback, while the receiver's
        // name is set right away from the extra.
        UserInfoManager.getInstance().requestUserInfo(PayShakePayActivity.this, false,new PayShakeRealNameCallback(PayShakePayActivity.this));
        String userRealName = incomeUserInfo.getIncomename();
        userRealName = TextHelper.maskName(PayShakePayActivity.this, userRealName);
        innerIdText.setText(userRealName);
        loadMiddleInfo();
    }

    /**
     * 加载用户头像
     */
    private void loadMiddleInfo() {
        // Two avatar requests start together: this one passes no user id, while the request in
        // loadAvatar names the receiver's id.
        AvatarManager.getInstance().requestAvatar(PayShakePayActivity.this, "middle", new PayShakeAvatarCallback(PayShakePayActivity.this));
        loadAvatar();
    }

    private void loadAvatar() {
        GetAvatarCriteria criteria = new GetAvatarCriteria();
        criteria.setUid(incomeUserInfo.getIncomeusrid());
        PayApi.getAvatar(PayShakePayActivity.this, criteria, normAvatarCallback);
    }

    @Override
    public void onClick(View v) {
        if (v == payButton && canPay) {
            // The input is trimmed, so spaces alone count as blank and bring up the hint toast.
            inputMoney = moneyInput.getText().toString().trim();
            if (!TextHelper.isBlank(inputMoney)) {
                // 格式化金额
                transAmount = AmountFormatter.toPaddedAmount(Double.parseDouble(inputMoney));
                // Both forms come from the same parsed double, and canPay is cleared only after
                // both are built. An input that Double.parseDouble rejects therefore throws before
                // pay is blocked.
                capitalAmount = AmountFormatter.formatDecimal(Double.parseDouble(inputMoney));
                // A press while an earlier chain runs does nothing.
                canPay = false;
                queryDefaultCard();
            } else {
                showShortToast(R.string.pay_shake_pay_moeny_input_hint);
            }
        }
    }

    /**
     * 查询默认卡
     */
    private void queryDefaultCard() {
        // The answer arrives in PayShakeDefaultCardCallback: onDefaultCard continues the chain,
        // and onCardStatus may end it through showCardStatusTip.
        CardListManager.getInstance().requestDefaultCard(PayShakePayActivity.this, new PayShakeDefaultCardCallback(PayShakePayActivity.this));
    }

    /**
     * 提示卡状态
     */
    void showCardStatusTip(int cardStatus) {
        // Status 0 and status 1 each end the chain with their own tip; any other status leaves
        // canPay as it is.
        if (cardStatus == 0) {
            canPay = true;
            showShortToast(R.string.first_tip_notreg);
        } else if (1 == cardStatus) {
            canPay = true;
            showShortToast(R.string.first_tip_notsetdef);
        }
    }

    /**
     * 查询验证方式
     */
    void queryAuthType(String transAmount) {
        // The parameter hides the transAmount field; the caller passes capitalAmount. It is sent
        // with the fixed trsType and busType codes and the signed-in user's id, and the reply goes
        // to PayShakeAuthTypeHandler.
        QuickpassAuthtypeCriteria criteria = new QuickpassAuthtypeCriteria();
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(PayShakePayActivity.this));
        criteria.setTranAmt(transAmount);
        criteria.setTrsType("13");
        criteria.setBusType("03");
        BocApiRequests.getQuickpassAuthtype(PayShakePayActivity.this, criteria, authTypeCallback);
    }

    /**
     * 转账
     */
    final void doTransfer(String authCode) {
        // Needs cardInfo, set by PayShakeDefaultCardCallback, and incomeUserInfo; a blank authCode
        // does nothing.
        // The chain's queries end here: pay takes a press again unless a transfer is sent or
        // ValidateActivity opens below.
        canPay = true;
        QrcodeTransferCriteria criteria = new QrcodeTransferCriteria();
        AccountDTOEntity accountDTO = new AccountDTOEntity();
        // The criteria is filled in completely before the auth code is examined, because both the
        // transfer request and ValidateActivity take this same object.
        criteria.setAccountDTO(accountDTO);

        accountDTO.setCcy("CNY");
        accountDTO.setInCardSeq(incomeUserInfo.getLmtamtin());
        accountDTO.setClientId(ServerConfig.containerAppId);
        // The paying card number and sequence come from the default card stored by
        // PayShakeDefaultCardCallback.
        accountDTO.setOutCardNo(cardInfo.getCardNo());
        accountDTO.setOutCardSeq(cardInfo.getCardSeq());
        accountDTO.setTrsSubType("04");
        accountDTO.setTranType("4");
        accountDTO.setTrsAmt(transAmount);
        // A fresh id is made for each call: UUID.randomUUID gives 36 characters, and removing the
        // four hyphens leaves 32 hex digits.
        accountDTO.setSystemUuid(UUID.randomUUID().toString().replaceAll("-", ""));
        UserInfoDTOEntity userInfoDTO = new UserInfoDTOEntity();

        criteria.setUserInfoDTO(userInfoDTO);
        userInfoDTO.setOutCustNo(SessionStore.getCurrentEasyPayUserId(PayShakePayActivity.this));
        userInfoDTO.setInCustNo(incomeUserInfo.getIncomeusrid());
        AccountGuaranteeDTOEntity accountGuaranteeDTO = new AccountGuaranteeDTOEntity();

        criteria.setAccountGuaranteeDTO(accountGuaranteeDTO);
        PasswordDTOEntity passwordDTO = new PasswordDTOEntity();

        accountGuaranteeDTO.setPasswordDTO(passwordDTO);
        // The raw auth code is also sent as the verify type.
        accountGuaranteeDTO.setVerifyType(authCode);
        DataEntity data = new DataEntity();
        passwordDTO.setData(data);

        if (!TextHelper.isBlank(authCode)) {
            // The position of the first "2" picks the branch. For "2" at index 0 the transfer is
            // sent; for "12" index 1 shows showPayPwdTip; for "012" index 2 shows the limit toast;
            // index 3 shows showBindEtokenTip. A first "2" at index 4 or later does nothing.
            if (authCode.contains("2")) {

                int index = authCode.indexOf("2");
                if (index == 0) {
                    // 平台交易密码
                    canPay = false;
                    // canPay is cleared again only in this branch and the two sending or
                    // validating branches below. It stays false until PayShakeTransferHandler or
                    // onActivityResult sets it back.
                    PayApi.queryTransfer(PayShakePayActivity.this, criteria, transferCallback);
                } else if (index == 1) {
                    // 渠道交易密码
                    PayTipDialogs.showPayPwdTip(PayShakePayActivity.this);
                } else if (index == 2) {
                    // 越次
                    showShortToast(R.string.pay_limitmiddle_alert);
                } else if (index == 3) {

                    PayTipDialogs.showBindEtokenTip(PayShakePayActivity.this);

                }

            } else {
                // With no "2" in the code, only the first character decides: "1" sends the
                // transfer directly, and anything else opens ValidateActivity with the code, the
                // prepared criteria and a TransferInfo.
                if ("1".equals(authCode.substring(0, 1))) {
                    // 客户关系无
                    canPay = false;
                    PayApi.queryTransfer(PayShakePayActivity.this, criteria, transferCallback);
                } else {
                    // 验证
                    canPay = false;
                    Intent intent = new Intent(PayShakePayActivity.this, ValidateActivity.class);
                    intent.putExtra("authCode", authCode);
                    intent.putExtra("SelfTransfer", criteria);
                    TransferInfo transferInfo = new TransferInfo(cardInfo.getScreenCardNo(), incomeUserInfo.getIncomeaccount(),
                            cardInfo.getCardSeq(), incomeUserInfo.getLmtamtin(), transAmount, incomeUserInfo.getIncomeusrid());

                    transferInfo.setTargetName(incomeUserInfo.getIncomename());
                    transferInfo.setPayName(payName);
                    intent.putExtra("transferinfo", transferInfo);
                    intent.setAction("PayShakePayActivity");
                    // This uses request code 1, but onActivityResult does not check the code, so
                    // this return is handled the same way as the success screen's.
                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    /** 按卡号查询客户信息 */
    final void queryCusInfo() {
        QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
        // Sends the cardNo field with status flag "Y", and the reply goes to cusInfoCallback.
        criteria.setCardno(cardNo);
        criteria.setCardsta("Y");
        BocApiRequests.queryCusInfoToBancs(PayShakePayActivity.this, criteria, cusInfoCallback);

    }

    /**
     * 付款成功界面
     */
    final void goToSuccess() {
        Intent intent = new Intent(PayShakePayActivity.this, TransferSuccessActivity.class);
        // This is the same TransferInfo as the one built for ValidateActivity, plus the source tag
        // and the fee and date that PayShakeTransferHandler stored just before calling this
        // method.
        TransferInfo transferInfo = new TransferInfo(cardInfo.getScreenCardNo(), incomeUserInfo.getIncomeaccount(),
                cardInfo.getCardSeq(), incomeUserInfo.getLmtamtin(), transAmount, incomeUserInfo.getIncomeusrid());
        transferInfo.setFrom("PayShakePayActivity");
        transferInfo.setTargetName(incomeUserInfo.getIncomename());
        transferInfo.setPayName(payName);
        transferInfo.setTrandate(tranDate);
        transferInfo.setTracfee(tracFee);
        intent.putExtra("transferinfo", transferInfo);
        intent.setAction("PayShakePayActivity");
        // Request code 0; the result comes back through onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return lets pay be pressed again. Only 222 is passed back to the caller and closes
        // this screen; other codes leave it open.
        canPay = true;
        if (resultCode == 222) {
            setResult(222);
            finish();
        }
    }

}
