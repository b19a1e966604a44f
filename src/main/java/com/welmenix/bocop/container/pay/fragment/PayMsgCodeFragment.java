/*
 * Drives the SMS code step of four payment flows chosen by the type argument: 1 with a payee user
 * id, 2 with a merchant device number, 3 through payByWave, and 4 as an AA split. init copies that
 * flow's arguments into fields and calls queryCardInfo. Its reply, handled by
 * PayCardCusInfoCallback, either sends the SMS code to the returned mobile number or queries the
 * card list. ConfirmClickListener then reads the code and optional eToken and calls
 * queryMerchantPay, payByWave or payAa. The AA reply sets tranDate and calls queryFullCardNo,
 * whose success, error-reply and exception handlers each end in goToSuccess. The listeners and
 * callbacks read and write this fragment's package-private fields, so those fields are the shared
 * state of the whole flow.
 */
package com.welmenix.bocop.container.pay.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.bean.SendMsgCodeCriteria;
import com.welmenix.bocop.base.bean.SendMsgCodeResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.qr.QrPayCriteria;
import com.welmenix.bocop.base.bean.qr.QrPayResultInfoResponse;
import com.welmenix.bocop.base.bean.register.QueryCardNoCriteria;
import com.welmenix.bocop.base.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoCriteria;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.SmsCodeReader;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApi;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.activity.aa.PayAaSuccessActivity;
import com.welmenix.bocop.container.pay.bean.PayCardCusInfo;
import com.welmenix.bocop.container.pay.bean.aa.PayAaQrPayCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaSucExtra;
import com.welmenix.bocop.container.pay.bean.qr.PayWavCriteria;
import com.welmenix.bocop.container.pay.bean.qr.PayWaveSoundResponse;
import com.welmenix.bocop.container.pay.fragment.qrcode.PayQrSucessFragment;
import com.dratania.ofa.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 收款支付页面
 */
public class PayMsgCodeFragment extends BaseFragment {

    private View rootView;

    private Button confirmButton;
    /**
     * Started in onResume and stopped in onPause, so codes are filled in automatically only while
     * the page is in front.
     */
    private SmsCodeReader sendHelper;//短信接收类
    /**
     * 判断是否显示etoken
     */
    private boolean showEtokenInput;
    /**
     * 付款卡信息
     */
    private CardInfo cardInfo;
    /**
     * Set only for type 4, from mAmout, and passed to the AA success screen; the other flows use
     * money instead.
     */
    private String amount;
    /**
     * Set for types 1 and 4. queryFullCardNo takes its last four characters, so it must hold at
     * least four by then.
     */
    private String incomeCardNum;
    /**
     * 收款逻辑类型标示
     */
    String type;
    /**
     * AA收款上送数据
     */
    PayAaQrPayCriteria payCriteria;
    /**
     * 商户设备编号
     */
    String merchantEquiNo;
    /**
     * 收款人姓名
     */
    String incomeName;
    /**
     * 账户名
     */
    String realName;
    /**
     * 收款人ID
     */
    String incomeUserId;
    /**
     * 交易金额
     */
    String money;
    /**
     * 限额，AA收款时为卡序号
     */
    String limitAmount;
    /**
     * 卡号
     */
    String cardNo;
    /**
     * 手机号
     */
    String mobileNo = "";
    /**
     * flowId
     */
    String flowId;
    /**
     * tranDate
     */
    String tranDate;
    /**
     * bancsCardNo
     */
    String bancsCardNo;

    /**
     * Seconds left before resend is enabled again. The handler shows this value, decrements it
     * each tick and resets it to 60 when the countdown ends.
     */
    private int countdown = 60;
    /**
     * 公用布局文本
     */
    TextView noticeView = null;
    /**
     * eToken输入框
     */
    EditText etokenEdit = null;
    /**
     * 验证码输入框
     */
    EditText cardSecurityEdit = null;
    /**
     * 重发验证码按钮
     */
    private Button sendSmsButton = null;
    /**
     * 用户ID
     */
    private String userId = "";
    /**
     * 判断收款方是否通讯录联系人
     */
    boolean isContacts = true;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * fragment. Besides countdown ticks, it also runs the SetInputTextTask posts from
     * SmsCodeFillListener.
     */
    CountdownHandler handler = new CountdownHandler(this);

    /**
     * The handler only tests msg.what > 0, so the 20 acts like any other tick; later ticks use
     * what 1.
     */
    final void startCountdown() {
        sendSmsButton.setEnabled(false);
        handler.sendEmptyMessage(20);
    }

    /**
     * Pending ticks are removed before the reset is queued, so no queued tick runs after it. The
     * button comes back enabled, with countdown at 60.
     */
    final void stopCountdown() {
        handler.removeMessages(1);
        handler.sendEmptyMessage(-1);
    }

    /**
     * 处理倒计时的handler，防止内存泄露
     */
    static class CountdownHandler extends Handler {
        WeakReference<PayMsgCodeFragment> fragmentRef;

        public CountdownHandler(PayMsgCodeFragment fragment) {
            fragmentRef = new WeakReference<PayMsgCodeFragment>(fragment);
        }

        // 处理消息队列中的消息
        @Override
        public void handleMessage(Message msg) {
            PayMsgCodeFragment fragment = fragmentRef.get();
            // Each positive message schedules the next tick one second later, shows the current
            // value, then decrements. Starting from 60, the button shows 60 down to 0; the
            // decrement to -1 removes the queued tick and sends the reset.
            if (msg.what > 0) {
                Message m = new Message();
                m.what = 1;
                m.arg1 = fragment.countdown;
                this.sendMessageDelayed(m, 1000);
                fragment.sendSmsButton.setText(fragment.getString(R.string.wavepay_send_sms, fragment.countdown));
                fragment.countdown = fragment.countdown - 1;
                if (fragment.countdown == -1) {
                    removeMessages(1);
                    this.sendEmptyMessage(-1);
                }
            } else if (msg.what == -1) {
                // Reset path, reached from the end of the countdown or from stopCountdown: resend
                // is enabled again and 60 is restored for the next run.
                fragment.sendSmsButton.setEnabled(true);
                fragment.sendSmsButton.setText(R.string.send_again);
                fragment.countdown = 60;
            }
        }
    }

    //卡相关信息回调
    private JsonResponseHandler<PayCardCusInfo> cardCusInfoCallback = new PayCardCusInfoCallback(this, PayCardCusInfo.class);

    //查权益卡回调
    private JsonResponseHandler<QueryCusInfoToBancsResponse> cusInfoToBancsCallback = new QueryCusInfoCallback(this, QueryCusInfoToBancsResponse.class);

    //查询卡列表
    private JsonResponseHandler<QueryCardNoResponse> cardNoCallback = new QueryCardNoCallback(this, QueryCardNoResponse.class);

    //向二维码平台上送交易信息
    private JsonResponseHandler<QrPayResultInfoResponse> qrPayCallback = new QrPayResultCallback(this, QrPayResultInfoResponse.class);

    //重发短信
    private JsonResponseHandler<SendMsgCodeResponse> sendSmsCallback = new SendMsgCodeCallback(this, SendMsgCodeResponse.class);

    //听波发送
    private JsonResponseHandler<PayWaveSoundResponse> wavePayCallback = new PayWaveSoundCallback(this, PayWaveSoundResponse.class);

    //AA收款发给后台的数据
    private JsonResponseHandler<PayAaResponse> payAaCallback = new PayAaResponseCallback(this, PayAaResponse.class);

    //全卡号查询
    private JsonResponseHandler<QueryFullcardnoResponse> fullCardNoCallback = new QueryFullCardNoCallback(this, QueryFullcardnoResponse.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = obtainTitleContentView(R.layout.pay_activity_senmsg_security, container);
        return rootView;
    }

    @SuppressLint("NewApi")
    @Override
    public void init() {
        // Must run first, since the views it finds are used below and by every listener.
        findViews();
        getTitlebarView().setTitle("输入校验码");
        // userId goes into every request built by this fragment.
        userId = SessionStore.getCurrentEasyPayUserId(getActivity());
        sendHelper = new SmsCodeReader(getActivity());
        Bundle bundle = getArguments();
        //先动态判断是否显示etoken。
        showEtokenInput = bundle.getBoolean("showEtoken", false);
        Logger.d("Logger", "是否显示etoken:" + showEtokenInput);
        // type stays a string. Only the exact values 1 to 4 load fields; any other value leaves
        // cardNo, limitAmount and the rest null for queryCardInfo.
        type = bundle.getString("type", "");//收款逻辑类型标示
        Logger.d("Logger", "typeStauts:" + type);
        if ("1".equals(type)) {//个人名片类型
            incomeUserId = bundle.getString("incomeuserid", "");
            cardNo = bundle.getString("cardno", "");
            realName = bundle.getString("realname", "");
            incomeName = bundle.getString("getname", "");
            limitAmount = bundle.getString("lmtamt", "");
            money = bundle.getString("money", "");
            showEtokenInput = bundle.getBoolean("showEtoken", false);
            type = bundle.getString("type", "");
            incomeCardNum = bundle.getString("getcardnum", "");
        } else if ("2".equals(type)) {//商户名片类型
            merchantEquiNo = bundle.getString("merchantEquiNo", "");
            cardNo = bundle.getString("cardno", "");
            realName = bundle.getString("realname", "");
            limitAmount = bundle.getString("lmtamt", "");
            money = bundle.getString("money", "");
            incomeName = bundle.getString("getname", "");
            Logger.d("Logger", "订单交易金额::::" +money);
            showEtokenInput = bundle.getBoolean("showEtoken", false);
            type = bundle.getString("type", "");
        } else if ("3".equals(type)) {//订单类型
            flowId = bundle.getString("flowId", "");
            cardNo = bundle.getString("cardno", "");
            realName = bundle.getString("realname", "");
            incomeName = bundle.getString("getname", "");
            Logger.d("Logger", "短信验证码cardno:" + cardNo);
            limitAmount = bundle.getString("lmtamt", "");
            money = bundle.getString("money", "");
            showEtokenInput = bundle.getBoolean("showEtoken", false);
        } else if ("4".equals(type)) {//AA收款类型
            // Type 4 needs both paybean and cardifo in the arguments; if either is missing, the
            // getters below throw NullPointerException.
            payCriteria = (PayAaQrPayCriteria) bundle.getSerializable("paybean");
            incomeCardNum = payCriteria.getIncomeaccount();
            incomeName = payCriteria.getIncomename();
            cardInfo = (CardInfo) bundle.getSerializable("cardifo");
            cardNo = cardInfo.getScreenCardNo();
            showEtokenInput = bundle.getBoolean("showEtoken", false);
            // For AA, limitAmount holds the card sequence, which queryCardInfo, queryCardNo and
            // sendSmsCode then send as accrem.
            limitAmount = cardInfo.getCardSeq();
            realName = bundle.getString("realname");
            amount = bundle.getString("mAmout");
        }
        cardSecurityEdit.setText("");

        // Runs after the type branches because the request uses the cardNo and limitAmount loaded
        // there.
        queryCardInfo();
    }

    private void findViews() {
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm_security);
        noticeView = (TextView) rootView.findViewById(R.id.tv_message_notice);
        etokenEdit = (EditText) rootView.findViewById(R.id.et_etoken);
        cardSecurityEdit = (EditText) rootView.findViewById(R.id.et_cardsecurity);
        sendSmsButton = (Button) rootView.findViewById(R.id.btn_send_sms);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 是否显示输入密码框
        if (showEtokenInput) {
            // The visibility set here is what ConfirmClickListener checks through isShown; the box
            // is also emptied on each resume.
            etokenEdit.setVisibility(View.VISIBLE);
            etokenEdit.setText("");
        } else {
            etokenEdit.setVisibility(View.GONE);
        }
        // A new SmsCodeFillListener is attached on every resume, balanced by stopListening in
        // onPause.
        sendHelper.startListening(new SmsCodeFillListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        sendHelper.stopListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending countdown ticks when the fragment is destroyed.
        stopCountdown();
    }

    @Override
    public void setEventListener() {
        // Both listeners read the fragment's fields at click time rather than at registration, so
        // they see values that callbacks load later, such as mobileNo.
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        // 重发
        sendSmsButton.setOnClickListener(new ResendClickListener(this));
    }

    /**
     * 查询用户名片信息(userId,accrem,cardno)
     */
    private void queryCardInfo() {
        // limitAmount goes in as accrem. The reply goes to PayCardCusInfoCallback, which either
        // sends the SMS code or queries the card list.
        CardCusInfoCriteria criteria = new CardCusInfoCriteria();
        criteria.setCardno(cardNo);
        criteria.setAccrem(limitAmount);
        criteria.setUserid(userId);
        criteria.setPriority("02");
        criteria.setSyschannel("01");
        //查询用户名片信息
        BocApiRequests.queryCusCardInfo(getActivity(), criteria, cardCusInfoCallback);
    }

    /**
     * 根据银行卡号查询权益卡信息接口(userId,cardNo)
     */
    final void queryCusInfoToBancs() {
        // bancsCardNo must be set before this call; the reply goes to QueryCusInfoCallback.
        QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
        criteria.setCardno(bancsCardNo);
        criteria.setCardsta("Y");
        BocApiRequests.queryCusInfoToBancs(getActivity(), criteria, cusInfoToBancsCallback);
    }

    /**
     * 查询卡号列表（userId,accrem）
     */
    final void queryCardNo() {
        // Used when the card info reply has no mobile number. It sends the same userId and accrem
        // as that query, and the reply goes to QueryCardNoCallback.
        QueryCardNoCriteria criteria = new QueryCardNoCriteria();
        criteria.setAccrem(limitAmount);
        criteria.setUserid(userId);
        BocApiRequests.queryCardNo(getActivity(), criteria, cardNoCallback);
    }

    /**
     * 发送短信动态验证码
     */
    void sendSmsCode(String mobileNo) {
        // Shared by the first send after card info and by ResendClickListener; both pass the
        // mobileNo field. The reply goes to SendMsgCodeCallback.
        SendMsgCodeCriteria criteria = new SendMsgCodeCriteria();
        criteria.setUserid(userId);
        criteria.setMobleno(mobileNo);
        criteria.setAccrem(limitAmount);
        //重发短信动态验证码
        PayApi.sendChit(getActivity(), criteria, sendSmsCallback);
    }

    /**
     * 根据二维码获取商户信息
     */
    final void queryMerchantPay(String paymentamt, String tranamt, String token, String chkcode, String etoken, String incomeuserId, String padId) {
        // Used by types 1 and 2. paymentamt is sent as lmtamtout and token as payaccount (callers
        // pass cardNo). Callers fill either incomeuserId or padId and pass the other as empty.
        // mobileNo comes from the card info reply, and the reply here goes to QrPayResultCallback.
        QrPayCriteria criteria = new QrPayCriteria();
        criteria.setUserid(userId);
        criteria.setLmtamtout(paymentamt);
        criteria.setTranamt(tranamt);
        criteria.setCurrency("001");
        criteria.setExpdate("");
        criteria.setEtokenval(etoken);
        criteria.setChkcode(chkcode);
        criteria.setMobleno(mobileNo);
        criteria.setIncomeuserid(incomeuserId);//收款用户id
        criteria.setPadid(padId);//二维码生成的订单编号
        criteria.setPayaccount(token);
        criteria.setPaytoken("");
        criteria.setTrantype("2");
        //请求付款
        BocApiRequests.queryMerchantInfo(getActivity(), criteria, qrPayCallback);
    }

    /**
     * 声波支付
     */
    final void payByWave(String paymentamt, String tranamt, String chkcode, String etoken) {
        // Type 3 path: like queryMerchantPay but with no pay account or payee, and lmtamtin sent
        // empty. The reply goes to PayWaveSoundCallback.
        PayWavCriteria criteria = new PayWavCriteria();
        criteria.setUserid(userId);
        criteria.setChkcode(chkcode);
        criteria.setLmtamtin("");
        criteria.setLmtamtout(paymentamt);
        criteria.setTranamt(tranamt);
        criteria.setEtokenval(etoken);
        criteria.setCurrency("001");
        criteria.setMobleno(mobileNo);
        criteria.setTrantype("2");

        PayApi.paySound(getActivity(), criteria, wavePayCallback);
    }

    /**
     * AA收款发给后台的数据
     */
    final void payAa(PayAaQrPayCriteria criteria, String smgcode, String etoken) {
        new PayAaQrPayCriteria();
        // Writes the code and eToken into the criteria object loaded from the arguments, so a
        // second confirm overwrites the first attempt's values on that same object.
        criteria.setChkcode(smgcode);
        criteria.setEtokenval(etoken);
        criteria.setTrantype("2");
        PayApi.aaPayment(getActivity(), criteria, payAaCallback);
    }

    /**
     * 全卡号查询
     */
    final void queryFullCardNo() {
        // Called by PayAaResponseCallback after a successful AA payment; the reply goes to
        // QueryFullCardNoCallback.
        QueryFullcardnoCriteria crteria = new QueryFullcardnoCriteria();
        crteria.setUserid(userId);
        crteria.setUsername(incomeName);
        // Only the last four characters are sent; for example, 1234567890123456 gives 3456. A
        // value shorter than four makes substring throw.
        crteria.setCardno(incomeCardNum.substring(incomeCardNum.length()-4));
        BocApiRequests.queryFullcardno(getActivity(), crteria, fullCardNoCallback);
    }

    /**
     * 跳转到成功界面
     */
    final void goToSuccess(){
        // Only types 4 and 1 navigate from here; for any other type this method does nothing.
        if ("4".equals(type)) {
            // isContacts reflects the full card number lookup and is false only after an M391
            // error reply.
            PayAaSucExtra extra = new PayAaSucExtra(payCriteria.getIncomeusrid(), incomeCardNum, incomeName,
                    cardInfo.getScreenCardNo(), realName, amount, tranDate, isContacts);
            PayAaSuccessActivity.start(getActivity(), extra);
        } else if ("1".equals(type)) {
            PayQrSucessFragment fragment = PayQrSucessFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("flowid", flowId);
            // The payer name is masked for display, while the payee name and card go as loaded.
            bundle.putString("payrealname", TextHelper.maskName(getActivity(),realName));
            bundle.putString("paycardno", cardNo);
            // money is formatted by AmountFormatter and suffixed with 元 for display.
            bundle.putString("money", AmountFormatter.formatAmount(money)+"元");
            bundle.putString("trandate",tranDate);
            bundle.putString("from", "directpersonalpay");
            bundle.putString("rcvrealname", incomeName);
            bundle.putString("rcvcardno", incomeCardNum);
            bundle.putString("rcvuserid", incomeUserId);
            bundle.putBoolean("isContacts", isContacts);
            fragment.setArguments(bundle);
            // Swaps the success fragment into the same container without adding to the back stack.
            getFragmentManager().beginTransaction().replace(R.id.pay_flt_content,fragment).commit();
        }
    }

}
