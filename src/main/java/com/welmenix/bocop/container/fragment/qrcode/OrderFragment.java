/*
 * Shows a scanned order and drives its payment through a limit check to either a direct payment or
 * the verification-code screen. initData drops the first two characters of the scan result, keeps
 * the rest as the flow id, and queries the card in use and the user's info; the handlers and
 * callback that answer get this fragment and share its package-visible fields. queryWavePayerInfo
 * divides money by 100, formats it and requests the limit check. afterCheckNorm then pays
 * directly, opens a type 3 MsgCodeFragment with the same flow id, or shows a toast.
 */
package com.welmenix.bocop.container.fragment.qrcode;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.balance.BalanceCriteria;
import com.welmenix.bocop.container.bean.balance.BalanceResponse;
import com.welmenix.bocop.container.bean.more.NormCheckCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckResponse;
import com.welmenix.bocop.container.bean.user.UserInfoCriteria;
import com.welmenix.bocop.container.bean.user.UserInfoResponse;
import com.welmenix.bocop.container.bean.wav.WavGetUsrInfoCriteria;
import com.welmenix.bocop.container.bean.wav.WavPayCriteria;
import com.welmenix.bocop.container.bean.wav.WavResponse;
import com.welmenix.bocop.container.bean.wav.WavePaySoundResponse;
import com.welmenix.bocop.container.manager.CardInfoManager2;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.request.trade.BalanceService;
import com.welmenix.bocop.container.request.trade.NormCheckService;
import com.welmenix.bocop.container.utils.AmountFormatter3;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.dratania.ofa.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：二维码订单支付
 */
public class OrderFragment extends BaseFragment {
    /**
     * These package-private fields can be reached by classes in this package, such as the handlers
     * and callbacks built with this fragment.
     */
    String mobileno;
    String realname;
    String lmtamt;
    String lmtamtin;
    private Button btnFinish;
    private ImageView ivSuccess;
    protected String getName;
    TextView tvReceiver,tvReceiverTime,tvTradeAmount;
    private String mUserId;
    /**
     * This is the scan result without its first two characters. It is sent as the flow id in
     * queryWavePay and passed to MsgCodeFragment as "flowId".
     */
    String resultData;
    String account = "";
    /**
     * Double.parseDouble reads this in queryWavePayerInfo and queryWavePay, so it must hold a
     * number before either runs; the empty default would throw.
     */
    String money = "";
    /**
     * queryWavePayerInfo sets this and afterCheckNorm reads it, so the limit check has to come
     * before afterCheckNorm.
     */
    private String strInputCountFormat;
    String strAccount, flowIdSuc, accno;
    boolean isNoCard;
    /**
     * This is the shared instance returned by getInstance.
     */
    private static OrderFragment mFragment;
    boolean isPayCard;

    private ResponseHandler<NormCheckResponse> normPayResponseHandler = new NormCheckHandler(this,NormCheckResponse.class);
    private ResponseHandler<WavePaySoundResponse> wavePayResponseHandler = new OrderWavePayHandler(this,WavePaySoundResponse.class);
    private ResponseHandler<BalanceResponse> balanceResponseHandler = new DebitBalanceHandler(this, BalanceResponse.class);//借记卡
    private ResponseHandler<BalanceResponse> balanceCreditResponseHandler = new CreditBalanceHandler(this,BalanceResponse.class);
    private ResponseHandler<WavResponse> responseHandler = new WavResponseHandler(this,WavResponse.class);
    private ResponseHandler<UserInfoResponse> userHandler = new UserInfoHandler(this,UserInfoResponse.class);

    public static OrderFragment getInstance() {
        synchronized (OrderFragment.class) {
            if (mFragment == null) {
                mFragment = new OrderFragment();
            }
        }
        return mFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return obtainTitleContentView(R.layout.activity_qr_order_merchant, container);
    }
    @Override
    public void init() {
        startInject();
        getTitlebarView().setTitle(R.string.wavepay_shop_top_topimage_found_hint);
        //设置时间控件上显示的时间字符
        Date date = new Date();
        // This shows the device time at init as the receive time. Nothing in this class refreshes
        // it later.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvReceiverTime.setText(format.format(date));
        mUserId = UserIdProvider.getUserId(getActivity());
    }
    @Override
    public void initData() {
        // The first two characters are cut off, so "xyABC" becomes "ABC". A missing "result" or
        // one shorter than two characters throws here.
        resultData = getArguments().getString("result").substring(2);//扫码结果
        Logger.d("Logger", "resultData" + resultData);
        // The card query and the user-info query are sent one after the other. Neither waits for
        // the other in this method.
        getCardInfo();
        getUserData();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Receiver and amount are blanked on every start and stay blank until something fills them
        // again.
        tvReceiver.setText("");
        tvTradeAmount.setText("");
    }

    @Override
    public void setEventListener() {
        btnFinish.setOnClickListener(new FinishClickListener(this));
    }

     final void showPayDialog(Context context, String msg, String strAmount) {
        // The dialog gets a DialogConfirmListener built with this fragment, so the confirm step
        // reaches back into this fragment's state.
        ConfirmDialog.create(context, msg, strAmount,
                new DialogConfirmListener(this)).show();
    }

    /**
     * 查询当前正在使用的卡
     */

    private void getCardInfo() {
        CardInfoManager2.getInstance().queryCardInfo(2,getActivity(),new CardInfoCallback(this));
    }

    final void queryWaveUserInfo(String strAcnm) {
        WavGetUsrInfoCriteria wavGetUsrInfoCriteria = new WavGetUsrInfoCriteria();
        wavGetUsrInfoCriteria.setUsrid(mUserId);
        // The flow comes from the argument, while account and lmtamt come from the fields. accno
        // and lmtamt must therefore be set first.
        wavGetUsrInfoCriteria.setFlow(strAcnm);
        Logger.d("Logger", "流水号：" + strAcnm + "卡号唯一标示：" + lmtamt);
        wavGetUsrInfoCriteria.setAccount(accno);
        wavGetUsrInfoCriteria.setLmtamt(lmtamt);
        NormCheckService.getWaveUserInfo(getActivity(),
                wavGetUsrInfoCriteria, responseHandler, true, false, true);
    }
    /**
     * 查询卡余额
     */

     final void queryCardBalance() {
        Logger.d("Logger", "查询卡余额--");
        BalanceCriteria BalanceCriteria = new BalanceCriteria();
        BalanceCriteria.setUserid(mUserId);
        BalanceCriteria.setLmtamt(lmtamt);
        Logger.d("Logger", "查询卡余额--卡唯一标示：" + lmtamt);
        // CardUtils checks accno for credit first, then debit. If the user id is empty or the card
        // is neither kind, no balance request is sent.
        if (!TextUtils.isEmpty(mUserId) && CardUtils.isCreditCard(accno)) {
            Logger.d("Logger", "信用卡");
            BalanceService.queryCreditBalance(getActivity(),
                    BalanceCriteria, balanceCreditResponseHandler, true);
        } else if (!TextUtils.isEmpty(mUserId)
                && CardUtils.isDebitCard(accno)) {
            Logger.d("Logger", "借记卡");
            BalanceService.queryDebitBalance(getActivity(), BalanceCriteria,
                    balanceResponseHandler, true);
        }
    }
    /**
     * 查询用户限额
     *
     */

     final void queryWavePayerInfo() {
        NormCheckCriteria normCriteria = new NormCheckCriteria();
        normCriteria.setUserid(mUserId);
        // For example, money "1234" becomes 12.34 before AmountFormatter3 turns it into the text
        // sent as tranamt and kept for afterCheckNorm.
        double mStrInputAmount = Double
                .parseDouble(money) / 100;
        strInputCountFormat = AmountFormatter3.format(mStrInputAmount);
        Logger.d("Logger", "用户限额上传金额字段："
                + strInputCountFormat);
        normCriteria.setTranamt(strInputCountFormat);
        Logger.d("Logger", "开始查询用户限额");
        NormCheckService.checkNorm(getActivity(), normCriteria,
                normPayResponseHandler, false);
    }
    /**
     * 根据返回的判断标识继续查询
     *
     * @param keytype
     * @param checkTypeResult
     * @param etokenCheckResult
     */

     final void afterCheckNorm(String keytype, String checkTypeResult,
                                String etokenCheckResult) {
        // Keytype "0" pays straight away. "1" and "2" go on to the code screen only when their own
        // check result is "0", and otherwise show a toast. Any other keytype does nothing here.
        if ("0".equals(keytype)) {//正常验证支付状态
            queryWavePay();
        } else if (("1".equals(keytype) && "0".equals(checkTypeResult))
                || ("2".equals(keytype) && "0".equals(etokenCheckResult))) {
            // A new instance is made here rather than the shared one from
            // MsgCodeFragment.getInstance. Its type "3" branch reads flowId, cardno, realname,
            // getname, lmtamt, money and showEtoken.
            MsgCodeFragment msgFragment = new MsgCodeFragment();
            Bundle b = new Bundle();
            Logger.d("Logger", "跳转到短信验证码：" + lmtamt + ":" + strInputCountFormat);
            b.putString("flowId", resultData);
            b.putString("cardno", accno);
            b.putString("realname", realname);
            b.putString("getname", getName);
            b.putString("lmtamtin", lmtamtin);
            b.putString("lmtamt", lmtamt);
            b.putString("money", strInputCountFormat);
            // Only keytype "2" asks the code screen to show the e-token field.
            b.putBoolean("showEtoken", "1".equals(keytype) ? false : true);
            b.putString("type", "3");//类型，3：扫码支付需要短信验证码跳转
            msgFragment.setArguments(b);
            // add with addToBackStack keeps this fragment underneath, so Back returns to the order
            // screen.
            getFragmentManager().beginTransaction().add(R.id.fl_content, msgFragment).addToBackStack(null).commit();
            dismissLoadingDialog();
        } else if ("1".equals(keytype) && !checkTypeResult.equals("0")) {//验证小额支付失败弹窗
            showShortToast(R.string.wavepay_limitmiddle_alert);
            dismissLoadingDialog();
        } else if ("2".equals(keytype) && !etokenCheckResult.equals("0")) {//验证etoken失败弹窗
            showShortToast(R.string.wavepay_etoken_alert);
            dismissLoadingDialog();
        }
    }
    /**
     * 直接调用声波支付接口
     *
     */
    private void queryWavePay() {
        WavPayCriteria waveCriteria = new WavPayCriteria();
        waveCriteria.setUserid(mUserId);//用户唯一标识
        Logger.d("Logger", "声波转账account：" + account + "lmtamt" + lmtamt);
        waveCriteria.setLmtamtin(lmtamtin);//卡号唯一标识
        waveCriteria.setLmtamtout(lmtamt);
        waveCriteria.setMobleno(mobileno);
        // The amount is worked out again from money in the same way as in queryWavePayerInfo, so
        // 1234 is sent as the formatted 12.34.
        waveCriteria.setTranamt(AmountFormatter3.format(Double.parseDouble(money) / 100));//交易金额
        waveCriteria.setTrantype("2");
        // resultData goes to the service as the flow id beside the criteria, the same value the
        // code screen gets for its own payment call.
        NormCheckService.wavePay(getActivity(), waveCriteria, resultData,
                wavePayResponseHandler);
    }
    /**
     * 收款人查询用户信息
     *
     */
    private void getUserData() {
        // The reply goes to userHandler, which was built with this fragment.
        UserInfoCriteria UserInfoCriteria = new UserInfoCriteria();
        UserInfoCriteria.setUserid(mUserId);
        BalanceService.queryUserInfo(getActivity(), UserInfoCriteria,
                userHandler, true, true);
    }
}
