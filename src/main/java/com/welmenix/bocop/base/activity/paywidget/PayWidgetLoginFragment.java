/*
 * Shows the logged-in state of the pay widget: the user id, a card picker and a pay button that
 * leads through confirmation to a QR payment. On each resume it refreshes the default card through
 * CardListManager and the card list through queryCardList, which closes the activity for users who
 * are not real-name verified. confirmPay checks the amount argument, stores the padded amount in
 * the application's WavepayUserCardInfo and shows a confirm dialog. The later steps run through
 * handler objects held in fields: queryNormCheck sends the amount check, handlePayCheck branches
 * on its flags and either pays or opens PayWidgetMsgCodeActivity, and showPaySuccess opens the
 * result page. cardNumber, outLimitAmount and accountName are not assigned in these methods and
 * must be filled before those steps run. Logging out, or finding the session gone, swaps in
 * PayWidgetNeverLoginFragment.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.adapter.CardInfoAdapter;
import com.welmenix.bocop.base.bean.WavepayUserCardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.bean.qr.QrPayCriteria;
import com.welmenix.bocop.base.bean.qr.QrPayResultInfoResponse;
import com.welmenix.bocop.base.bean.traderelated.NormCheckCriteria;
import com.welmenix.bocop.base.bean.traderelated.NormCheckResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.OAuthManager;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.fragment.BocopFragment;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class PayWidgetLoginFragment extends BocopFragment implements View.OnClickListener {


    private Button payButton;
    /**
     * 金额数字定义、单位
     */
    private String amount;
    private String payeeName;
    private View anchorView;

    /**
     * Kept from initData so that later steps can read padid and pass the same bundle to the
     * not-logged-in fragment.
     */
    private Bundle arguments;

    /**
     * 注销布局监听
     */
    RelativeLayout nameLayout;
    /**
     * 输入金额、密码
     */
    private RelativeLayout passwordLayout;
    /**
     * 收款方名称默认为空
     */
    private String receiverName = "";
    /**
     * 输入的金额
     */
    private String inputAmount;
    /**
     * 支持两位小数、不足部分乘以100再补齐位数
     */
    private String formattedMoney;
    private TextView payNameView;
    /**
     * 点击登录、显示已登录用户名
     */
    private String userId;
    /**
     * 默认的卡
     */
    protected String accountName;
    /**
     * Holds the CardListManager singleton used by queryDefaultCard.
     */
    private CardListManager defaultCardManager;
    /**
     * 二维码支付需要的卡号、超出限额
     */
    TextView cardNumView;
    /**
     * Needs at least four characters by the time showPaySuccess runs, because it takes the last
     * four.
     */
    String cardNumber;
    /**
     * Sent as lmtamtout in the pay request and passed as outLmtamt to the code screen.
     */
    String outLimitAmount;

    Dialog confirmDialog;

    /**
     * Built once on first use and reused on later opens.
     */
    PopupWindow cardPopup;
    private Button cancelButton;
    private ListView cardListView;

    /**
     * 卡片列表
     */
    List<CardInfo> cardList = new ArrayList<>();
    CardInfoAdapter cardAdapter;
    /**
     * 二维码支付选中的卡
     */
    CardInfo selectedCard;

    /**
     * Receives the reply to queryCardList.
     */
    private JsonResponseHandler<CardListInfoResponse> cardListCallback = new CardListCallback(this, CardListInfoResponse.class);

    private static PayWidgetLoginFragment instance = new PayWidgetLoginFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paywidget_already_login, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.getInstance().setPayWidget(true);
        // Both queries run on every resume, so coming back from the code screen refreshes the card
        // data.
        payNameView.setText(userId);
        queryDefaultCard();
        queryCardList();
    }

    @Override
    public void init() {

        // Views are looked up through the activity, not the fragment's own root, so these ids must
        // be in the activity's current view hierarchy.
        payNameView = (TextView) this.getActivity().findViewById(R.id.tv_pay_name);
        cardNumView = (TextView) this.getActivity().findViewById(R.id.tv_card_num);
        payButton = (Button) this.getActivity().findViewById(R.id.bt_pay);
        nameLayout = (RelativeLayout) this.getActivity().findViewById(R.id.rl_name);
        passwordLayout = (RelativeLayout) this.getActivity().findViewById(R.id.rl_password);
        // The card popup drops down below PayWidgetActivity's static title bar.
        anchorView = PayWidgetActivity.titleBar;
        userId = SessionStore.getCurrentEasyPayUserId(getActivity());
    }

    @Override
    public void initData() {
        super.initData();
        // 获取传递值
        arguments = getArguments();
        // The arguments bundle must be set before initData runs, or this line throws a
        // NullPointerException.
        amount = arguments.getString("money");
        receiverName = arguments.getString("name");
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        nameLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    final void queryCardList() {
        // A user who is not real-name verified gets a toast and the activity closes without
        // sending the request.
        if (!SessionStore.isRealName()) {
            showLongToast(R.string.user_not_realname);
            getActivity().finish();
            return;
        }
        CardListInfoCriteria params = new CardListInfoCriteria();
        params.setCustNo(userId);
        // Only custNo and bankId carry values; the other filters are sent as empty strings.
        params.setBindType("");
        params.setBankId("BOC");
        params.setDefCard("");
        params.setFastPay("");
        params.setAuthOrg("");
        params.setOrderType("");
        params.setElecCardFlag("");
        params.setOrderFlag("");
        BocApiRequests.queryCardListInfo(getActivity(), params, cardListCallback, false, false);
    }


    private void showCardPopup() {
        if (cardPopup == null) {
            final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_credit_card_repay_popuw, null);
            cardListView = (ListView) contentView.findViewById(R.id.credit_repay_popu_card_list);
            cancelButton = (Button) contentView.findViewById(R.id.credit_repay_popu_cancel);
            cardAdapter = new CardInfoAdapter(getActivity(), cardList);
            cardListView.setAdapter(cardAdapter);
            cardPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        // A background drawable plus outside-touchable lets a tap outside dismiss the popup on
        // older Android versions.
        cardPopup.setOutsideTouchable(true);
        cardPopup.setBackgroundDrawable(new BitmapDrawable());
        cardPopup.showAsDropDown(anchorView, 0, 0);
        // The listeners are attached again on every show, each bound to this fragment.
        cardListView.setOnItemClickListener(new CardItemClickListener(this));
        cancelButton.setOnClickListener(new DismissDialogClickListener(this));
    }

    /**
     * 获取默认卡，根据返回判断要初始化的界面
     */
    private void queryDefaultCard() {
        Logger.e("获取默认卡------->");
        defaultCardManager = CardListManager.getInstance();
        defaultCardManager.queryCardList(getActivity(), new DefaultCardInfoCallback(this));
    }


    public void btnLogoutClick() {
        // The result goes to logoutCallback, a LoginResponseHandler bound to this fragment.
        OAuthManager.unregisterContainer(getActivity(), logoutCallback);
    }


    public void switchToNeverLogin() {
        LoginManager.logout(getActivity());
        // Clears the stored easy-pay user id in the "spInfo" preferences, so the next screen
        // starts without a saved user.
        SharedPreferenceUtils.setStringDataIntoSP("spInfo", "loginEasyPayUserId", "");
        PayWidgetActivity.clearSingleFrame();
        PayWidgetNeverLoginFragment notLogin = new PayWidgetNeverLoginFragment();
        // Reuses the same arguments, so the amount and payee name carry over to the not-logged-in
        // screen.
        notLogin.setArguments(arguments);
        this.getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_left_in, 0).replace(R.id.fl_down_single, notLogin).commit();
    }

    public JsonResponseHandler<ResponseError> logoutCallback = new LoginResponseHandler(
            this, ResponseError.class);

    private void submitQrPay() {
        QrPayCriteria criteria = new QrPayCriteria();
        criteria.setUserid(userId);
        criteria.setLmtamtout(outLimitAmount);
        // The amount comes from the "money" argument; a non-numeric value makes parseDouble throw
        // NumberFormatException.
        criteria.setTranamt(AmountFormatter.toPaddedAmount(Double.valueOf(Double.parseDouble(amount))));
        criteria.setCurrency("001");
        criteria.setExpdate("");
        criteria.setEtokenval("");
        criteria.setChkcode("");
        criteria.setMobleno("");
        criteria.setIncomeuserid("");
        String padid = arguments.getString("padid");
        criteria.setPadid(padid);
        // Only the user id, limit amount, amount, currency, padid and trade type carry values; the
        // other fields are sent empty.
        criteria.setTrantype("7");
        criteria.setPayaccount("");
        criteria.setPaytoken("");

        BocApiRequests.queryMerchantInfo(getActivity(), criteria, queryMerchantCallback);
    }

    private JsonResponseHandler<QrPayResultInfoResponse> queryMerchantCallback = new QrPayResultHandler(this, QrPayResultInfoResponse.class);

    final void showPaySuccess(QrPayResultInfoResponse result) {
        PayWidgetSucessFragment fragment = PayWidgetSucessFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("flowid", result.getFlowid());
        bundle.putString("name", receiverName);
        bundle.putString("flag", "1");
        // Builds the masked account name, then two spaces and 尾号, then the last four digits; for
        // example, a cardNumber ending in "12345678" ends the text with "尾号5678".
        bundle.putString("realname", TextHelper.maskName(getActivity(), accountName)
                + "  尾号"
                + cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
        bundle.putString("getname", payeeName);
        bundle.putString("num", getArguments().getString("num"));
        bundle.putString("money", AmountFormatter.formatAmount(result.getAmt()) + "");
        Logger.d("Logger", "二维码支付交易金额:" + result.getAmt());
        bundle.putString("from", "directmerchantpay");
        fragment.setArguments(bundle);
        // The results container is shown before the fragment is placed into ll_pay_results.
        PayWidgetActivity.showPayResults();
        getFragmentManager().beginTransaction()
                .replace(R.id.ll_pay_results, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    /**
     * 最大金额验证码提交
     */
    final void queryNormCheck() {
        NormCheckCriteria criteria = new NormCheckCriteria();
        criteria.setUserid(userId);
        // Reads inputAmount, which confirmPay sets, so this must run after confirmPay; a null
        // value makes parseDouble throw a NullPointerException.
        formattedMoney = AmountFormatter.toPaddedAmount(Double.valueOf(Double.parseDouble(inputAmount)));
        criteria.setTranamt(formattedMoney);
        BocApiRequests.queryNormCheckInfo(getActivity(), criteria, normCheckCallback, false);
    }

    private JsonResponseHandler<NormCheckResponse> normCheckCallback = new NormCheckHandler(this, NormCheckResponse.class);

    /**
     * 显示付款确认框
     */
    private void showConfirmDialog(Context context, String title, String message) {
        // The dialog's button handling is a LogoutDialogClickListener bound to this fragment.
        Dialog dialog = DialogFactory.createDialog(context, title, message, new LogoutDialogClickListener(this));
        dialog.show();
    }

    /**
     * 填单验证码——分支处理
     */
    void handlePayCheck(String isUsed, String limiUamAlertt, String eTokenAlertt) {
        if ("0".equals(isUsed)) {
            //不使用验证码
            submitQrPay();
            BaseApplication.getInstance().setOtherActivity(false);
        } else if (("1".equals(isUsed) && "0".equals(limiUamAlertt))
                || ("2".equals(isUsed) && "0".equals(eTokenAlertt))) {
            BaseApplication.getInstance().setOtherActivity(true);
            Intent intent = new Intent(getActivity(), PayWidgetMsgCodeActivity.class);
            intent.putExtra("outLmtamt", outLimitAmount);
            intent.putExtra("outCardnum", cardNumber);
            intent.putExtra("money", formattedMoney);
            intent.putExtra("rcvRealname", receiverName);
            intent.putExtra("codeType", "duolabao");
            // True only when isUsed is "2", since this branch is reached only with "1" or "2".
            intent.putExtra("showEtoken", !"1".equals(isUsed));
            startActivity(intent);
        } else if ("1".equals(isUsed) && !limiUamAlertt.equals("0")) {//限额验证码
            showShortToast(R.string.wavepay_limitmiddle_alert);
        } else if ("2".equals(isUsed) && !eTokenAlertt.equals("0")) {//请插入Etoken
            showShortToast(R.string.wavepay_etoken_alert);
        }
    }

    public void confirmPay() {
        // 获取输入金额
        inputAmount = getArguments().getString("money");
        if (!TextHelper.isBlank(inputAmount)) {
            // 支持两位小数、乘以100补齐
            formattedMoney = AmountFormatter.toPaddedAmount(Double.valueOf(Double.parseDouble(inputAmount)));
            // 存储金额
            WavepayUserCardInfo payinfo = BaseApplication.getInstance().getWavepayInfo();
            payinfo.setMoney(formattedMoney);
            BaseApplication.getInstance().setWavepayInfo(payinfo);
            /*** 输入金额不能为0 **/
            if (0 != (Double.parseDouble(inputAmount))) {
                String confirmInfo;
                if (!TextHelper.isBlank(receiverName)) {
                    // The receiver name is masked; a blank name falls back to the generic text
                    // 收款方.
                    confirmInfo = "给" + TextHelper.maskName(getActivity(), receiverName)
                            + "付款" + inputAmount + "元？";
                } else {
                    confirmInfo = "给收款方付款" + inputAmount + "元？";
                }
                // 简易付款——验证码
                showConfirmDialog(getActivity(), "提示", confirmInfo);
            } else {
                showShortToast(R.string.base_pay_input_error);
            }
        } else {
            showShortToast(R.string.base_pay_input_null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == nameLayout) {
            //退出已登陆，切换为未登陆
            btnLogoutClick();
        } else if (v == passwordLayout) {
            // If the session is gone, the screen switches to the not-logged-in view instead of
            // opening the card picker.
            if (!SessionStore.isLoggedIn(getActivity())) {
                switchToNeverLogin();
            } else {
                showCardPopup();
            }
        } else if (v == payButton) {
            if (!SessionStore.isLoggedIn(getActivity())) {
                switchToNeverLogin();
            } else {
                confirmPay();
            }
        }
    }

}
