/*
 * Drives payment to a merchant whose code comes from a scanned QR result: initData trims the
 * scanned string into a merchant code, then asks for the shop details and the user's card list.
 * The confirm button and the amount watcher are handed to helper objects built with this fragment.
 * requestOrderEz places an order for the typed amount, and once orderResponse is filled,
 * handleAuthCode chooses between paying at once through goPay, opening PayAuthCodeActivity, or
 * sending the user to set a payment password or an e-token. A separate limit path, checkNormLimit
 * then handleCheckResult, either goes on to queryMerchantInfo or pushes PayMsgCodeFragment for an
 * SMS code. Network replies arrive in the JsonResponseHandler fields, which work on the fragment
 * through shared fields such as cardInfo, orderResponse, amountText and money.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOCriteria;
import com.welmenix.bocop.base.bean.qr.OrderEzDTOResponse;
import com.welmenix.bocop.base.bean.qr.PayDTOCriteria;
import com.welmenix.bocop.base.bean.qr.PayDTOResponse;
import com.welmenix.bocop.base.bean.qr.QrPayCriteria;
import com.welmenix.bocop.base.bean.qr.QrPayResultInfoResponse;
import com.welmenix.bocop.base.bean.traderelated.CreditBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.bean.traderelated.NormCheckCriteria;
import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.OAuthManager;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApi;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.activity.qrcode.PayAuthCodeActivity;
import com.welmenix.bocop.container.pay.bean.qr.PayMerchantCriteria;
import com.welmenix.bocop.container.pay.bean.qr.PayMerchantInfoResponse;
import com.welmenix.bocop.container.pay.fragment.PayMsgCodeFragment;
import com.dratania.ofa.log.Logger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.Header;

/**
 * 扫描二维码-商户信息Fragment
 * 
 */
public class PayMerchantFragment extends BaseFragment {

    /**
     * Padded amount string set by checkNormLimit; handleCheckResult later passes it to the SMS
     * code page, so that page only gets a value after a limit check has run.
     */
    private String money;
    protected String cardNo;

    public PayMerchantFragment() {

    }

    String merchantName;
    protected String realName;

    private String merchantCode;
    String padId; // 设备号

    /**
     * Sent both as the outgoing limit in queryMerchantInfo and as "lmtamt" to the SMS code page,
     * so it must hold a value before either of those runs.
     */
    protected String limitAmount;

    /** 用于调起支付页面 **/
    public OrderEzDTOResponse orderResponse;
    private String userId;

    // 界面元素
    /** 标题内容 **/
    private View titleContentView;

    Button confirmButton;
    TextView shopNameView;
    EditText amountInput;
    private ImageView iconView;

    TransferInfo transferInfo;
    /**
     * 输入的支付金额
     */
    String amountText;

    boolean checkingFlag;
    boolean pendingFlag;

    protected String payerNo;

    /**
     * Card chosen for payment; buildPayCriteria and startAuthCodeActivity read it directly, so it
     * must be set before an order is handled.
     */
    public CardInfo cardInfo = null;

    /**
     * Each handler is built with this fragment during construction, so replies can update the
     * fragment's fields and call its package-level steps.
     */
    public JsonResponseHandler<OrderEzDTOResponse> orderEzCallback = new OrderEzCallback(this,
            OrderEzDTOResponse.class);

    private JsonResponseHandler<PayDTOResponse> payDtoCallback = new PayMerchantPayResponseHandler(this,
            PayDTOResponse.class);

    /**
     * Watches the amount field; onStart clears that field, and if the watcher is already attached,
     * the clearing also reaches it.
     */
    private TextWatcher amountWatcher = new PayMerchantInputWatcher(this);

    private JsonResponseHandler<NormCheckResponse> normCheckCallback = new PayMerchantLimitCheckHandler(this,
            NormCheckResponse.class);

    private JsonResponseHandler<DebitBalanceResponse> debitBalanceCallback = new PayMerchantDebitBalanceHandler(this,
            DebitBalanceResponse.class);

    private JsonResponseHandler<CreditBalanceResponse> creditBalanceCallback = new PayMerchantCreditBalanceHandler(this,
            CreditBalanceResponse.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        Logger.i("------------------------- PayMerchantFragment   " + merchantCode);
        titleContentView = obtainTitleContentView(R.layout.pay_fragment_qr_merchant_info, container);
        return titleContentView;
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.pay_merchant_title);

        bindViews();
        iconView.setImageResource(R.drawable.pay_ic_merchant);
        // The current user id is used as user, customer and payer id in every request this
        // fragment sends.
        userId = SessionStore.getCurrentEasyPayUserId(getActivity());
    }

    private void bindViews() {
        iconView = (ImageView) titleContentView.findViewById(R.id.pay_iv_icon);
        confirmButton = (Button) titleContentView.findViewById(R.id.pay_btn_sure);
        shopNameView = (TextView) titleContentView.findViewById(R.id.pay_tv_shop_name);
        amountInput = (EditText) titleContentView.findViewById(R.id.pay_et_input);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Requires a "result" argument of at least two characters: a null bundle or a shorter
        // string throws here or on the next line.
        String result = bundle.getString("result");

        // Drops the first two characters and keeps the rest as the merchant code, for example
        // "ab12345" becomes "12345".
        result = result.substring(2);
        merchantCode = result;

        Logger.i("merchantCode---" + merchantCode);
        queryMerchant();
        requestLocation();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the amount each time the fragment becomes visible again, for example after coming
        // back from the auth code page, so an old amount is not reused.
        amountInput.setText("");// 清空输入框
    }

    @Override
    public void setEventListener() {
        // The listener gets the fragment itself, so it can read amountInput and start the later
        // steps.
        confirmButton.setOnClickListener(new ConfirmAmountListener(this));
        amountInput.addTextChangedListener(amountWatcher);
    }

    /**
     * 显示确认对话框
     * 
     * @param context
     * @param title
     * @param message
     */
    private void showConfirmDialog(Context context, String title, String message) {
        // The dialog's listener also holds this fragment, so confirming can carry on the order
        // flow from here.
        DialogFactory.createDialog(context, title, message, new OrderConfirmDialogListener(PayMerchantFragment.this))
                .show();
    }

    /**
     * 发起下单请求
     */
    final void requestOrderEz() {
        OrderEzDTOCriteria c = new OrderEzDTOCriteria();
        c.setSystemFlag("vcp");
        c.setChannelFlag("1");
        c.setOrderNo("");
        c.setOrderMemo("");
        c.setUserid_uid(userId);
        c.setSellVcpNo(merchantCode);
        c.setSellVcpName("");
        // Transaction date as an eight-digit year, month and day in the device's default time
        // zone.
        c.setTranDate(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        c.setMerType("1");
        // Precondition: the input must parse as a number, or parseDouble throws. US symbols keep a
        // dot as the separator on any locale, and "#0.00" gives "5" → "5.00" and ".5" → "0.50".
        c.setTrsAmt(new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(amountInput.getText()
                .toString())));
        c.setCcy("156");
        c.setOrderDeadtime("");
        c.setWebNUrl("");
        c.setBgNUrl("");
        c.setTermnos("");
        // 调用接口
        PayApi.getOrderEzDTO(getActivity(), c, orderEzCallback);
    }

    /**
     * 根据订单的验证方式发起支付或跳转设置页面
     */
    final void handleAuthCode() {
        // Reads orderResponse, so this may only run after the order reply has been stored.
        String authCode = orderResponse.getAuthCode();
        if (TextHelper.isBlank(authCode)) {
            // 验证方式为空时不处理
        } else if (authCode.contains("2")) {
            // Only the first "2" counts. "2..." pays at once, "12" starts the payment password
            // setup, "x12" does nothing here, and "xxx2" opens the e-token screen; a later "2"
            // matches no branch.
            int indexOf = authCode.indexOf("2");
            if (indexOf == 0) {
                goPay();
            } else if (indexOf == 1) {
                // Permission type 1 is required before leaving for the setup screen; without it
                // the manager's dialog is shown and nothing else happens.
                if (PermissionManager.getInstance().checkPermission(getActivity(), 1)) {
                    showShortToast("设置支付密码");
                    // 启动代码请求支付密码设置界面的access_token
                    fetchAppOauth(ServerConfig.containerAppId);
                } else {
                    // 弹框提示
                    PermissionManager.getInstance().showDialogIfNeeded(getActivity());
                }
            } else if (indexOf == 2) {
                // 无需处理
            } else if (indexOf == 3) {
                showShortToast("设置ETOKEN验证码");

                // The toast is shown whether or not permission is granted; only the navigation
                // depends on it.
                if (PermissionManager.getInstance().checkPermission(getActivity(), 1)) {
                    ProtocolRouter.navigate(getActivity(), "MoreQuataActivity");
                } else {
                    PermissionManager.getInstance().showDialogIfNeeded(getActivity());
                }
            }
        } else {
            // With no "2" in the code, a leading "1" pays straight away, for example "13"; any
            // other start, such as "34", needs the verification code page.
            if ("1".equals(authCode.substring(0, 1))) {
                goPay();
            } else {
                // Passes the raw code on so the auth page can tell which checks it must ask for.
                startAuthCodeActivity(authCode);
            }
        }

    }

    /**
     * 跳转到验证码输入页面
     */
    private void startAuthCodeActivity(String authCode) {
        Intent intent = new Intent(getActivity(), PayAuthCodeActivity.class);
        intent.putExtra("authcode", authCode);
        intent.putExtra("merchantName", merchantName);
        intent.putExtra("realname", realName);
        intent.putExtra("PayDTOCriteria", buildPayCriteria());
        intent.putExtra("cardSeq", cardInfo.getCardSeq());
        intent.putExtra("orderResponse", orderResponse);

        // Request code 222 tags this launch in the fragment's activity-result callback.
        startActivityForResult(intent, 222);
    }

    /**
     * 组装支付接口所需参数
     */
    public PayDTOCriteria buildPayCriteria() {
        PayDTOCriteria c = new PayDTOCriteria();
        // The order's transaction sequence links this payment to the order made by requestOrderEz,
        // so orderResponse must be non-null.
        c.setVcpTrsSeq(orderResponse.getVcpTrsSeq());
        c.setSystemUuid("");
        c.setCustNo(userId);
        c.setUserId(userId);
        c.setTrsType("01");
        c.setPayType("04");
        c.setChannelFlag("1");
        // Throws if no card has been chosen yet.
        c.setCardNo(cardInfo.getCardNo());
        c.setCustName("1");
        c.setCertType("");
        c.setCertNo("");
        c.setMobileNo("");
        c.setMobileVerifyCode("");
        c.setToken("");
        c.setValidDate("");
        c.setPasswordDTO(null);
        c.setAuthCodeMap("");
        c.setPadId(padId);
        c.setOperatorId("");
        return c;
    }

    /**
     * 发起支付请求
     */
    public void goPay() {
        // Builds fresh criteria on each call, so it reflects the current cardInfo and
        // orderResponse.
        PayApi.goPayDTO(getActivity(), buildPayCriteria(), payDtoCallback);
    }

    /**
     * 查询卡列表
     */
    private void requestLocation() {
        CardListManager manager = CardListManager.getInstance();
        // Uses the shared card list manager; the callback gets both this fragment and the manager
        // to work with the returned list.
        manager.queryCardList(getActivity(), new PayMerchantCardInfoCallback(this, manager));
    }

    /**
     * 开始查询用户限额
     */
    final void checkNormLimit() {
        NormCheckCriteria c = new NormCheckCriteria();
        c.setUserid(userId);

        // Requires amountText to be numeric. The padded result is kept in money so
        // handleCheckResult can forward the same value.
        money = AmountFormatter.toPaddedAmount(Double.valueOf(Double
                .parseDouble(amountText)));
        c.setTranamt(money);

        Logger.d("Logger", "开始查询用户限额");
        BocApiRequests.queryNormCheckInfo(getActivity(), c, normCheckCallback,
                false);
    }

    /**
     * 开始查询商户信息
     */
    private void queryMerchantInfo()
    {
        QrPayCriteria c = new QrPayCriteria();

        c.setUserid(userId);
        // The same amount padding as checkNormLimit, recomputed from amountText, so both requests
        // send the same figure if amountText has not changed.
        c.setLmtamtout(limitAmount);
        c.setTranamt(AmountFormatter.toPaddedAmount(Double
                .valueOf(Double.parseDouble(amountText))));
        c.setCurrency("001");
        c.setExpdate("");
        c.setEtokenval("");
        c.setChkcode("");

        c.setMobleno("");

        c.setIncomeuserid("");
        c.setPadid(padId);
        c.setPayaccount(cardNo);

        c.setPaytoken("");
        c.setTrantype("2"); // 扫商户二维码的传递2

        // The reply goes to qrPayResultCallback. That field is declared below, but field
        // initializers run at construction, so it is set before this method can run.
        BocApiRequests.queryMerchantInfo(getActivity(), c,
                qrPayResultCallback);
    }

    /**
     * Receives the shop lookup started by queryMerchant in initData.
     */
    private JsonResponseHandler<PayMerchantInfoResponse> merchantInfoCallback = new MerchantInfoCallback(
            this, PayMerchantInfoResponse.class);

    private JsonResponseHandler<QrPayResultInfoResponse> qrPayResultCallback = new PayResultCallback(
            this, QrPayResultInfoResponse.class);

    /**
     * 检查规则结果参数
     * 
     * @param status
     * @param normlmt
     * @param reglmt
     */
    private void handleCheckResult(String status, String normlmt,
            String reglmt) {
        // Status "0" means no extra check is needed; the loading dialog stays up while the
        // merchant info request runs.
        if ("0".equals(status)) {
            queryMerchantInfo();
        } else {
            dismissLoadingDialog();
            // "1" with normlmt "0", or "2" with reglmt "0", sends the user to the SMS code page.
            // Any other status, for example "3", only dismisses the dialog.
            if ("1".equals(status) && "0".equals(normlmt)
                    || "2".equals(status) && "0".equals(reglmt)) {
                PayMsgCodeFragment fragment = new PayMsgCodeFragment();
                Bundle bundle = new Bundle();
                Logger.d("Logger", "跳转到短信验证码：" + limitAmount + ":" + money);
                bundle.putString("cardno", cardNo);
                bundle.putString("realname", realName);
                bundle.putString("lmtamt", limitAmount);
                bundle.putString("money", money);
                // The e-token field is shown only when the check came from status "2".
                bundle.putBoolean("showEtoken", !"1".equals(status));
                bundle.putString("merchantEquiNo", padId);
                bundle.putString("getname", merchantName);
                bundle.putString("type", "2"); // 扫商户二维码的传递2
                fragment.setArguments(bundle);
                // Added on top of the current content with a back-stack entry, so Back returns to
                // this amount page.
                getFragmentManager().beginTransaction()
                        .add(R.id.pay_flt_content, fragment)
                        .addToBackStack(null).commit();
            } else {
                // Precondition: normlmt, and reglmt in the next branch, must be non-null when this
                // branch is reached, because equals is called on them.
                if ("1".equals(status) && !normlmt.equals("0")) {
                    showShortToast(R.string.wavepay_limitmiddle_alert);
                    dismissLoadingDialog();
                } else if ("2".equals(status) && !reglmt.equals("0")) {
                    showShortToast(R.string.wavepay_etoken_alert);
                    dismissLoadingDialog();
                }
            }
        }
    }

    /**
     * 查询商户信息
     */
    private void queryMerchant() {
        // The lookup uses the merchant code parsed in initData.
        PayMerchantCriteria c = new PayMerchantCriteria();
        c.setMerchantCode(merchantCode);
        PayApi.findShop(getActivity(), c, merchantInfoCallback);
    }

    /**
     * 获取app授权
     * 
     * @param appId
     */
    private void fetchAppOauth(String appId) {
        // The callback holds the app id and context for this request. A successful reply opens the
        // payment password setup.
        OAuthManager.requestAppLogin(getActivity(), appId,
                new OauthCallback(AppOauthInfo.class, getActivity(), appId));
    }

    /**
     * Handles the app login started by fetchAppOauth. Only a successful reply with data does
     * anything.
     */
    private class OauthCallback extends JsonResponseHandler<AppOauthInfo> {
        private Context context;
        private String appId;

        public OauthCallback(Class<AppOauthInfo> clazz, Context context, String appId) {
            super(clazz);
            this.context = context;
            this.appId = appId;
        }

        @Override
        public void onSuccessData(int statusCode, Header[] headers, String rawResponse, AppOauthInfo data) {
            // A null body is ignored. Otherwise the access token is passed by name to the routed
            // password setup screen.
            if (data != null) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("accessToken", data.getAccess_token());
                ProtocolRouter.navigateWithParams(PayMerchantFragment.this.getActivity(), "MoreSetPayPwdActivity", params);
            }
        }

        /**
         * Errors and exceptions are swallowed, so a failed login leaves the user on this page with
         * no message.
         */
        @Override
        public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        }

        @Override
        public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        }
    }
}
