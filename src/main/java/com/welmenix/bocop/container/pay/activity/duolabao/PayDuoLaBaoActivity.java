/*
 * Runs a DuoLaBao payment started from an H5 page: the page at payUrl loads in a WebView and calls
 * dlbPay through the bocyspay JavaScript bridge with its pay JSON. The activity then fetches the
 * default card and checks the amount against the user's limits. Depending on the auth type
 * returned, it either pays at once or queries the card's customer info, which may lead to
 * queryCardNo and queryCusInfoToBancs, before handing off to PayMsgCodeActivity. The callback
 * classes in this package share state with it through package-private fields. Each field is
 * written by one step before a later step reads it.
 */
package com.welmenix.bocop.container.pay.activity.duolabao;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.DuoLaBaoPayCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.register.QueryCardNoCriteria;
import com.welmenix.bocop.base.bean.traderelated.NormCheckCriteria;
import com.welmenix.bocop.base.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.dratania.ofa.http.asynchttpclient.expand.BeanUtils;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.PayCardCusInfo;
import com.welmenix.bocop.container.pay.bean.qr.PayWaveSoundResponse;
import com.bocop.gopushlibrary.utils.DateFormatUtil;

public class PayDuoLaBaoActivity extends BaseActivity {

    /**
     * URL of the H5 page, read from the payUrl intent extra and loaded in initData.
     */
    private String payUrl;
    /**
     * Amount reformatted by AmountFormatter.formatDecimal from the H5 JSON; it is used in both the
     * limit check and the final pay request.
     */
    private String money;
    /**
     * Created empty in initData, then replaced in dlbPay by the bean parsed from the H5 JSON,
     * which submitPay completes and sends.
     */
    private DuoLaBaoPayCriteria payCriteria;
    private String payUserId;
    private WebView webView;
    /**
     * Same session value as payUserId but read in init; the check and card-query criteria use this
     * one.
     */
    private String userId;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.pay_activity_duo_la_bao);
    }

    @Override
    public void getDataFromBefore() {
        payUrl = getIntent().getStringExtra("payUrl");
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.pay_first_pay_duolabao);
        webView = (WebView) findViewById(R.id.pay_wv_duo_la_bao);
        userId = SessionStore.getCurrentEasyPayUserId(this);

    }

    /**
     * Relies on init having already set webView.
     */
    @Override
    public void initData() {
        payCriteria = new DuoLaBaoPayCriteria();
        payUserId = SessionStore.getCurrentEasyPayUserId(this);
        // JavaScript and the bridge must be set up before loadUrl so the page can call
        // bocyspay.dlbPay; WebView invokes such bridge methods on a background thread, not the UI
        // thread.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayDuoLaBaoWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.addJavascriptInterface(jsBridge, "bocyspay");
        webView.loadUrl(payUrl);
    }

    /**
     * Handler for the final pay request; PayWaveSoundCallback decides where success and failure
     * lead.
     */
    private JsonResponseHandler<PayWaveSoundResponse> payWaveSoundCallback = new PayWaveSoundCallback(this,
            PayWaveSoundResponse.class);

    /**
     * 多乐宝支付
     */
    private void submitPay() {
        // Only money, payer id, date format and trantype "7" are changed here; every other field
        // of payCriteria goes out as the H5 page sent it.
        payCriteria.setMoney(money);
        payCriteria.setPayuserid(payUserId);
        payCriteria.setOriginatedate(DateFormatUtil.changeNoneToSolidus(payCriteria.getOriginatedate()));
        payCriteria.setTrantype("7");
        BocApiRequests.duoLaBaoPay(this, payCriteria, payWaveSoundCallback);
    }

    public class PayJsBridge {

        /**
         * 与H5的交互，接受多乐宝传过来的jsonInfo: 取默认卡, 再校验支付额度
         */
        @JavascriptInterface
        public void dlbPay(String jsonInfo) {
            // payJson keeps the untouched JSON, slashes included, for PayMsgCodeActivity.
            payJson = jsonInfo;
            // Every '/' is stripped before parsing, so a value such as 2015/07/22 reaches the bean
            // as 20150722.
            payCriteria = BeanUtils.jsonToObject(jsonInfo.replace("/", ""), DuoLaBaoPayCriteria.class);
            // Double.parseDouble throws on a null or non-numeric money value, and the exception
            // leaves dlbPay; for example "12.5" parses to 12.5 and is then reformatted by
            // formatDecimal.
            money = AmountFormatter.formatDecimal(Double.parseDouble(payCriteria.getMoney()));
            // The flow continues only if CardListManager calls onDefaultCard on
            // PayDefaultCardCallback.
            CardListManager.getInstance().queryCardList(PayDuoLaBaoActivity.this, new PayDefaultCardCallback());
        }
    }

    /**
     * 默认卡: 记下卡和户名后校验支付额度
     */
    class PayDefaultCardCallback implements CardListManager.CardListCallback {

        @Override
        public void onDefaultCard(DefaultCardInfo defaultCardInfo) {
            // cardInfo and realName must be set before the limit check, because the later
            // callbacks and the success page read them.
            cardInfo = defaultCardInfo.getCardinfo();
            realName = defaultCardInfo.getRealname();
            NormCheckCriteria criteria = new NormCheckCriteria();
            criteria.setUserid(userId);
            criteria.setTranamt(money);
            BocApiRequests.queryNormCheckInfo(PayDuoLaBaoActivity.this, criteria, normCheckCallback, false);
        }

        @Override
        public void onCardStatus(int status) {
            // 2 (a default card found) is followed by onDefaultCard: no toast.
            if (status == 0) {
                showShortToast(R.string.pay_first_tip_notreg);
            } else if (status == 1) {
                showShortToast(R.string.pay_first_tip_notsetdef);
            }
        }

        @Override
        public void onServerError(ResponseError responseError) {
        }

        @Override
        public void onFailure2(String message) {
            showShortToast(message);
        }
    }


    /**
     * Registered as the bocyspay interface in initData; being a field initializer, it exists from
     * construction onward.
     */
    public PayJsBridge jsBridge = new PayJsBridge();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first navigates within the H5 page's history. Only when the WebView cannot go back
        // does the activity close with RESULT_OK, and true consumes the key in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                this.setResult(RESULT_OK);
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where init never assigned webView.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    private JsonResponseHandler<NormCheckResponse> normCheckCallback = new NormCheckCallback(this,
            NormCheckResponse.class);

    /**
     * authType "0" pays immediately. "1" with limitCode "0", or "2" with etokenCode "0", stores
     * authType and queries card info. "1" or "2" with any other code shows the matching alert, and
     * any other authType does nothing; for example "2" with etokenCode "3" shows
     * wavepay_etoken_alert. A null code reaching an unguarded equals call throws.
     */
    final void handleCheckResult(String authType, String limitCode, String etokenCode) {
        if ("0".equals(authType)) {// 不需要验证，直接支付
            submitPay();
        } else if (("1".equals(authType) && "0"
                .equals(limitCode))
                || ("2".equals(authType) && "0"
                .equals(etokenCode))) {
            // Stored for PayCardInfoCallback and QueryCusInfoCallback, which derive showEtoken
            // from it.
            this.authType = authType;
            // The card sequence is passed as the account remark.
            queryCusCardInfo(cardInfo.getScreenCardNo(),cardInfo.getCardSeq());
        } else if ("1".equals(authType) && !limitCode.equals("0")) {
            showShortToast(R.string.wavepay_limitmiddle_alert);
        } else if ("2".equals(authType) && !etokenCode.equals("0")) {
            showShortToast(R.string.wavepay_etoken_alert);
        }
    }

    private JsonResponseHandler<PayCardCusInfo> cardCusInfoCallback = new PayCardInfoCallback(this,
            PayCardCusInfo.class);

    /**
     * realName and cardInfo are set by PayDefaultCardCallback, authType by handleCheckResult and
     * payJson by dlbPay; the callbacks read them when building the PayMsgCodeActivity and
     * success-page intents.
     */
    String realName;
    CardInfo cardInfo;
    String authType;
    String payJson;

    /**查询客户多乐宝卡信息.
     *
     * @param cardNo 卡号
     * @param accountRem 电子账号
     */
    private void queryCusCardInfo(String cardNo, String accountRem) {
        CardCusInfoCriteria criteria = new CardCusInfoCriteria();
        criteria.setCardno(cardNo);
        criteria.setAccrem(accountRem);
        criteria.setUserid(userId);
        criteria.setPriority("02");
        criteria.setSyschannel("01");
        BocApiRequests.queryCusCardInfo(this, criteria, cardCusInfoCallback);
    }

    private JsonResponseHandler<QueryCardNoResponse> queryCardNoCallback = new QueryCardNoCallback(this,
            QueryCardNoResponse.class);

    /**电子账号查询完整卡号
     *
     */
    final void queryCardNo() {
        // Called by PayCardInfoCallback when no mobile number came back. It asks for the full card
        // number from the card sequence, and QueryCardNoCallback then continues with
        // queryCusInfoToBancs.
        QueryCardNoCriteria criteria = new QueryCardNoCriteria();
        criteria.setAccrem(cardInfo.getCardSeq());
        criteria.setUserid(userId);
        BocApiRequests.queryCardNo(this, criteria, queryCardNoCallback);
    }

    /**
     * mobile is written by PayCardInfoCallback and QueryCusInfoCallback; fullCardNo is written by
     * QueryCardNoCallback and read by queryCusInfoToBancs.
     */
    String mobile;
    String fullCardNo;

    private JsonResponseHandler<QueryCusInfoToBancsResponse> queryCusInfoCallback = new QueryCusInfoCallback(this,
            QueryCusInfoToBancsResponse.class);

    final void queryCusInfoToBancs() {
        // Only reached once QueryCardNoCallback found a non-blank fullCardNo; the query uses card
        // status "Y".
        QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
        criteria.setCardno(fullCardNo);
        criteria.setCardsta("Y");
        BocApiRequests.queryCusInfoToBancs(this, criteria, queryCusInfoCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, is passed on to this activity's caller and the
        // pay page closes; other results leave the H5 page open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

}
