/*
 * Collects a verification code, and an e-token value where required, to finish a payment in one of
 * four flows picked by the "type" argument: card swipe (1), order QR scan (2), SMS-verified scan
 * payment (3) and AA payment (4). init reads that flow's arguments and then starts a card and
 * customer query. The other request methods send card-number, mobile, SMS-code and payment
 * requests, and each one uses its own response handler built with this fragment. The
 * package-visible fields are the state shared with those handlers and with jumpTransSuccess, which
 * opens the success screen for flows 1 and 4. A TimerHandler holding a weak reference runs the
 * 60-second countdown on the SMS button.
 */
package com.welmenix.bocop.container.fragment.qrcode;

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

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.aa.AaPaySuccessActivity;
import com.welmenix.bocop.container.bean.aa.AaPayResVo;
import com.welmenix.bocop.container.bean.aa.AaPaySucExtra;
import com.welmenix.bocop.container.bean.aa.AaQrPay;
import com.welmenix.bocop.container.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.bean.contractcard.CardCusInfo;
import com.welmenix.bocop.container.bean.qr.QrPayCriteria;
import com.welmenix.bocop.container.bean.qr.QrPayResultInfo;
import com.welmenix.bocop.container.bean.register.QueryCardNoCriteria;
import com.welmenix.bocop.container.bean.register.QueryCardNoResponse;
import com.welmenix.bocop.container.bean.register.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.container.bean.register.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoCriteria;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoResponse;
import com.welmenix.bocop.container.bean.wav.WavPayCriteria;
import com.welmenix.bocop.container.bean.wav.WavSendChitCriteria;
import com.welmenix.bocop.container.bean.wav.WavSendChitResponse;
import com.welmenix.bocop.container.bean.wav.WavePaySoundResponse;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.request.RequestSender2;
import com.welmenix.bocop.container.request.aa.AaPayRequestSender;
import com.welmenix.bocop.container.request.trade.BalanceService;
import com.welmenix.bocop.container.request.trade.NormCheckService;
import com.welmenix.bocop.container.request.qr.QrPayService;
import com.welmenix.bocop.container.utils.AmountFormatter2;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.SmsCodeHelper;
import com.welmenix.bocop.container.utils.StringUtils;
import com.dratania.ofa.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 功能：输入校验码
 */
public class MsgCodeFragment extends BaseFragment {
    /**
     * These package-private fields can be reached by classes in this package, including the
     * handlers and listeners that receive this fragment. Which of them init fills depends on the
     * type argument.
     */
    String incomeuserid;
    String cardNum;
    String realname;
    String lmtamt;
    String mFlowid;
    /**
     * This is the flow selector taken from the "type" argument. init and jumpTransSuccess compare
     * it with "1" to "4"; any other value leaves every flow field unset and makes jumpTransSuccess
     * do nothing.
     */
    String typeStauts;
    String money;
    String getname;
    AaQrPay aaQrPay;
    /**
     * init reads this before it branches, so every type gets it. onResume applies it to the
     * e-token field.
     */
    private boolean isShowEtoken;
    TextView tvMessageNotice = null;
    EditText etEtoken = null;
    EditText etCardsecurity = null;
    private Button btnSendSms = null;
    /**
     * This is the what code of the queued countdown ticks. stopMsgCode and the handler remove only
     * messages with this code.
     */
    private static final int MSG_TIMER = 1;
    private String mUserId = "";
    //倒计时
    private int time = 60;
    /**
     * This starts empty. btnSendSmsClick sends no code request while it is empty, and qrCodePay
     * and queryWavePay send its current value as the mobile number.
     */
    String mobilNo = "";
    /**
     * This defaults to true and is passed unchanged to both success screens in jumpTransSuccess.
     */
    boolean isContacts = true;
    private String getCardNum;
    String fullCardNo;
    private String mAmout;
    String mTransdate;
    private CardInfo cardInfo;
    private Button btnConfirmSecurity;
    private SmsCodeHelper mSMSUtil;
    /**
     * This is the shared instance returned by getInstance. onDestroy clears it only when it still
     * points at the instance being destroyed.
     */
    private static MsgCodeFragment mFragment;
    String merchantEquiNo;
    /**
     * Handler's no-argument constructor binds it to the looper of the thread that constructs this
     * fragment. It gets this fragment only through a weak reference.
     */
    TimerHandler mHander = new TimerHandler(this);

    /**
     * Each request method below has its own handler. Every handler gets this fragment and the
     * class of the response it expects.
     */
    private ResponseHandler<CardCusInfo> userInforesponseHandler = new CardCusInfoHandler(this,CardCusInfo.class);
    private ResponseHandler<QueryCusInfoToBancsResponse> queryMobileByBancsHandler = new BancsCusInfoHandler(this,QueryCusInfoToBancsResponse.class);
    private ResponseHandler<QueryCardNoResponse> queryCardNoHandler = new CardNoHandler(this,QueryCardNoResponse.class);
    private ResponseHandler<QrPayResultInfo> qrCodePayResponseHandler = new QrPayResultHandler(this,QrPayResultInfo.class);
    private ResponseHandler<WavSendChitResponse> sendChitresponseHandler = new SendChitHandler(this,WavSendChitResponse.class);
    private ResponseHandler<WavePaySoundResponse> wavePayResponseHandler = new MsgWavePayHandler(this,WavePaySoundResponse.class);
    private ResponseHandler<AaPayResVo> halfPennyPayResponseHandler = new HalfPennyPayHandler(this,AaPayResVo.class);
    private ResponseHandler<QueryFullcardnoResponse> queryFullcardnoResponse = new FullCardNoHandler(this,QueryFullcardnoResponse.class);
    
    /**
     * Locking on the class object makes callers on different threads get the same instance.
     * OrderFragment builds a new MsgCodeFragment directly, so this is not the only way instances
     * are made.
     */
    public static MsgCodeFragment getInstance() {//单例模式
        synchronized (MsgCodeFragment.class) {
            if (mFragment == null) {
                mFragment = new MsgCodeFragment();
            }
        }
        return mFragment;
    }
    /**
     * 验证码倒计时
     */

    final void sendTimerMsg() {
        // The button is disabled first so it can't be tapped while the countdown runs. Any
        // positive what value starts a tick, and 20 makes the first tick run at once, showing 60.
        btnSendSms.setEnabled(false);
        mHander.sendEmptyMessage(20);
    }

    final void stopMsgCode() {
        // The queued tick is removed before -1 is sent, so no tick runs after the reset that
        // re-enables the button.
        mHander.removeMessages(MSG_TIMER);
        mHander.sendEmptyMessage(-1);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return obtainTitleContentView(R.layout.activity_wave_trade_seller_security, container);
    }
    @SuppressLint("NewApi")
	@Override
    public void init() {
        startInject();
        getTitlebarView().setTitle("输入校验码");
        mUserId = UserIdProvider.getUserId(getActivity());
        mSMSUtil = new SmsCodeHelper(getActivity());
        Bundle bundle = getArguments();
        // This is read before the type branches, so types outside 1 to 4 still get the e-token
        // setting.
        isShowEtoken = bundle.getBoolean("showEtoken", false);
        Logger.d("Logger", "是否显示etoken:" + isShowEtoken);
        //type:1:刷卡，2：二维码支付，3：短信验证码，4：均一元
        //1:刷卡付款，incomeuserid,cardno, realname,getname,lmtamt,money（付款金额）,getcardnum
        typeStauts = bundle.getString("type","");
        Logger.d("Logger", "typeStauts:" + typeStauts);
        if("1".equals(typeStauts)){
            incomeuserid = bundle.getString("incomeuserid", "");
            cardNum = bundle.getString("cardno", "");
            realname = bundle.getString("realname", "");
            getname = bundle.getString("getname", "");
            lmtamt = bundle.getString("lmtamt", "");
            money = bundle.getString("money", "");
            isShowEtoken = bundle.getBoolean("showEtoken", false);
            typeStauts = bundle.getString("type","");
            getCardNum = bundle.getString("getcardnum","");
            
        } else if("2".equals(typeStauts)){//订单扫码支付
            merchantEquiNo = bundle.getString("merchantEquiNo", "");
            cardNum = bundle.getString("cardno", "");
            realname = bundle.getString("realname", "");
            lmtamt = bundle.getString("lmtamt", "");
            money = bundle.getString("money", "");
            getname = bundle.getString("getname", "");
            Logger.d("Logger", "订单交易金额::::" + money);
            isShowEtoken = bundle.getBoolean("showEtoken", false);
            typeStauts = bundle.getString("type","");
        }else if("3".equals(typeStauts)){//短信验证码
            mFlowid = bundle.getString("flowId", "");
            cardNum= bundle.getString("cardno", "");
            realname = bundle.getString("realname", "");
            getname = bundle.getString("getname", "");
            Logger.d("Logger", "短信验证码cardno:" + cardNum);
            lmtamt = bundle.getString("lmtamt", "");
            money = bundle.getString("money", "");
            isShowEtoken = bundle.getBoolean("showEtoken", false);
        }else if("4".equals(typeStauts)){//均一元
            // Type 4 depends on the serializable "paybean" and "cardifo" arguments. If either is
            // absent, the getter calls on the next lines fail on null.
            aaQrPay = (AaQrPay) bundle.getSerializable("paybean");
            getCardNum = aaQrPay.getIncomeaccount();
            getname = aaQrPay.getIncomename();
            cardInfo = (CardInfo) bundle.getSerializable("cardifo");
            cardNum = cardInfo.getAccno();
            isShowEtoken = bundle.getBoolean("showEtoken", false);
            lmtamt = cardInfo.getLmtamt();
            realname = bundle.getString("realname");
            mAmout = bundle.getString("mAmout");
        }
        // The code field is cleared on every init, before the card and customer query goes out.
        etCardsecurity.setText("");
        // This runs for every type, using whatever cardNum and lmtamt the branch above set.
        queryCardUsrInfo();
    }
   
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a visible e-token field is emptied each time the fragment
        // returns to the foreground.
        if (isShowEtoken) {
            etEtoken.setVisibility(View.VISIBLE);
            etEtoken.setText("");
        } else {
            etEtoken.setVisibility(View.GONE);
        }
        // The listener is registered here and removed in onPause, so incoming codes are listened
        // for only while the fragment is resumed. A new SmsCodeListener is made on each resume.
        mSMSUtil.register(new SmsCodeListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        mSMSUtil.unregister();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This drops any pending countdown tick before the fragment goes away.
        stopMsgCode();
        synchronized (MsgCodeFragment.class) {
            // The shared field is cleared only if it still points at this instance, so a newer
            // instance from getInstance stays in place.
            if (mFragment == this) {
                mFragment = null;
            }
        }
    }
    @Override
    public void setEventListener() {
        btnConfirmSecurity.setOnClickListener(new ConfirmClickListener(this));
    }



    /**
     * This sends the payer card number, lmtamt as accrem, the user id and two fixed codes. The
     * answer goes to userInforesponseHandler.
     */
    private void queryCardUsrInfo(){
        CardCusInfoCriteria cardCusInfoCri = new CardCusInfoCriteria();
    	cardCusInfoCri.setCardno(cardNum);
        cardCusInfoCri.setAccrem(lmtamt);
        cardCusInfoCri.setUserid(mUserId);
        cardCusInfoCri.setPriority("02");
        cardCusInfoCri.setSyschannel("01");
        RequestSender2.send(getActivity(), cardCusInfoCri,userInforesponseHandler);
    }

     final void queryCusInfoToBancs(){
        QueryCusInfoToBancsCriteria queryCusInfoToBancsCriteria = new QueryCusInfoToBancsCriteria();
        // This sends fullCardNo as it stands when called, so the field must already hold the
        // number.
        queryCusInfoToBancsCriteria.setCardno(fullCardNo);
        queryCusInfoToBancsCriteria.setCardsta("Y");
        RequestSender2.send(getActivity(), queryCusInfoToBancsCriteria, queryMobileByBancsHandler);
    }

     final void queryCardNo(){
        QueryCardNoCriteria queryCardNoCriteria = new QueryCardNoCriteria();
        queryCardNoCriteria.setAccrem(lmtamt);
        queryCardNoCriteria.setUserid(mUserId);
        RequestSender2.send(getActivity(), queryCardNoCriteria,queryCardNoHandler);
    }

    public void btnSendSmsClick(View view){
        // Nothing is sent while no mobile number is known.
        if(!StringUtils.isEmpty(mobilNo)){
            queryWavePayerChit(mobilNo);
        }
    }

    /**
     * 发送校验码
     *
     */
    final void queryWavePayerChit(String mobilNo) {
        // This asks for a verification code for the given mobile, tied to the user id and the
        // lmtamt limit key. sendChitresponseHandler takes the reply.
        WavSendChitCriteria sendChitCriteria = new WavSendChitCriteria();
        sendChitCriteria.setUserid(mUserId);
        sendChitCriteria.setMobleno(mobilNo);
        sendChitCriteria.setAccrem(lmtamt);
        NormCheckService.sendChit(getActivity(), sendChitCriteria,sendChitresponseHandler);
    }

    /**
     * 二维码支付
     *
     */
     final void qrCodePay(String lmtamtout, String tranamt, String payaccount, String cardNo,
                          String etokenval, String incomeuserid, String padid) {
        // The cardNo argument is sent as the check code (chkcode), and the mobile comes from the
        // mobilNo field. Currency "001" and trantype "2" are fixed, and expdate and paytoken are
        // sent empty.
        QrPayCriteria qrCriteria = new QrPayCriteria();
        qrCriteria.setUserid(mUserId);
        qrCriteria.setLmtamtout(lmtamtout);//限额唯一标示
        qrCriteria.setTranamt(tranamt);//交易金额
        qrCriteria.setCurrency("001");
        qrCriteria.setExpdate("");
        qrCriteria.setEtokenval(etokenval);
        qrCriteria.setChkcode(cardNo);
        qrCriteria.setMobleno(mobilNo);
        qrCriteria.setIncomeuserid(incomeuserid);
        qrCriteria.setPadid(padid);
        qrCriteria.setPayaccount(payaccount);

        qrCriteria.setPaytoken("");
        qrCriteria.setTrantype("2");
        QrPayService.qrPay(getActivity(), qrCriteria,qrCodePayResponseHandler);

    }

    /**
     * 声波支付
     *
     */

    final void queryWavePay(String lmtamtout, String tranamt, String cardNo, String etokenval) {
        // This differs from qrCodePay in that lmtamtin is sent empty and mFlowid, which only type
        // 3 reads from "flowId", is passed beside the criteria. The cardNo argument again becomes
        // the check code.
        WavPayCriteria waveCriteria = new WavPayCriteria();
        waveCriteria.setUserid(mUserId);
        waveCriteria.setChkcode(cardNo);
        waveCriteria.setLmtamtin("");
        waveCriteria.setLmtamtout(lmtamtout);
        waveCriteria.setTranamt(tranamt);//交易金额
        waveCriteria.setEtokenval(etokenval);
        waveCriteria.setCurrency("001");
        waveCriteria.setMobleno(mobilNo);
        waveCriteria.setTrantype("2");
        NormCheckService.wavePay(getActivity(), waveCriteria, mFlowid,wavePayResponseHandler);
    }
    /**
     * 均一元直接支付
     *
     */

     final void payHalfPenny(AaQrPay ps, String cardNo, String etokenval) {
        new AaQrPay();
        // This changes the caller's AaQrPay object in place before it is sent, so the caller sees
        // the code and e-token set on it.
        ps.setChkcode(cardNo);
        ps.setEtokenval(etokenval);
        ps.setTrantype("2");
        AaPayRequestSender.pay(getActivity(), ps, halfPennyPayResponseHandler);
    }
    //查询卡号全称
     final void queryFullcardno(){
        QueryFullcardnoCriteria 	queryFullcardno = new QueryFullcardnoCriteria();
		queryFullcardno.setUserid(mUserId);
		queryFullcardno.setUsername(getname);
		// This sends only the last four characters, so "abcd1234" becomes "1234". getCardNum is
		// set only for types 1 and 4 and must hold at least four characters, or substring throws.
		queryFullcardno.setCardno(getCardNum.substring(getCardNum.length()-4));
		BalanceService.queryFullCardNo(getActivity(), queryFullcardno, queryFullcardnoResponse);
    }
    //跳转到交易成功页面
    
     final void jumpTransSuccess(){
        // Type 4 starts a separate activity. Type 1 swaps the fragment in place, and other types
        // open nothing.
        if("4".equals(typeStauts)){
            AaPaySucExtra aaPaySucExtra = new AaPaySucExtra(aaQrPay.getIncomeusrid(),getCardNum,getname,
                    cardInfo.getAccno(),realname,
                    mAmout,mTransdate,isContacts);
 		   AaPaySuccessActivity.start(getActivity(), aaPaySucExtra);
        }else if("1".equals(typeStauts)){
        	// replace is used without addToBackStack, so Back does not return to this code screen.
        	PaySucessFragment fragment = PaySucessFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("flowid", mFlowid);
            bundle.putString("payrealname",
                    CardUtils.formatName(getActivity(), realname));//付款人姓名
            bundle.putString("paycardno", cardNum);//付款人卡号
            // The raw money argument is formatted and given the yuan sign for display, with
            // mTransdate as its value when this runs.
            bundle.putString("money", AmountFormatter2.format(money)+"元");
            bundle.putString("trandate",mTransdate);
            bundle.putString("from", "directpersonalpay");
            bundle.putString("rcvrealname", getname);//收款人姓名
            bundle.putString("rcvcardno", getCardNum);//收款人卡号
            bundle.putString("rcvuserid", incomeuserid);//收款人userid
            bundle.putBoolean("isContacts", isContacts);//判断是否是直接付款，还是通讯录付款
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        }
    }

    /**
     * This nested class is static and holds the fragment through a WeakReference, so queued
     * delayed messages do not keep the fragment strongly reachable.
     */
    static class TimerHandler extends Handler {
        WeakReference<MsgCodeFragment> fragmentRef;
        public TimerHandler(MsgCodeFragment observer) {
            fragmentRef = new WeakReference<MsgCodeFragment>(observer);
        }
        @Override
        public void handleMessage(Message msg) {
            final MsgCodeFragment fragment = fragmentRef.get();
            // Each positive message queues the next tick one second later, then shows and
            // decrements time. Starting at 60, the ticks show 60, 59 … 0 at one-second steps;
            // after 0, time becomes -1 and the reset follows.
            if (msg.what > 0) {
                Message msg1 = new Message();
                msg1.what = MSG_TIMER;
                msg1.arg1 = fragment.time;
                sendMessageDelayed(msg1, 1000);
                fragment.btnSendSms.setText(fragment.getString(R.string.wavepay_send_sms, fragment.time));
                fragment.time--;
                // On the tick that takes time to -1, the tick just queued is removed and -1 is
                // sent, so the countdown ends about 60 seconds after it started.
                if (fragment.time == -1) {
                    removeMessages(MSG_TIMER);
                    sendEmptyMessage(-1);
                }
            } else if (msg.what == -1) {
                fragment.btnSendSms.setEnabled(true);
                fragment.btnSendSms.setText(R.string.send_again);
                fragment.time = 60;
            }

        }
    }


}
