/*
 * Takes a scanned personal payment code, lets the user enter an amount, and runs the payment as a
 * chain of server calls. initData strips and decodes the code into the receiver id, name and card
 * tail, then loads the payer's card through CardInfoManager2. Confirming the amount starts
 * queryCardBalance, and each response handler starts the next step: the balance check,
 * queryFullcardno, the limit check in queryWavePayerInfo, then afterCheckNorm, which either pays
 * through qrCodePay or hands over to MsgCodeFragment. Fields written by each step are read by
 * later steps. On success this screen is replaced by PaySucessFragment.
 */
package com.welmenix.bocop.container.fragment.qrcode;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.CardInfo;
import com.welmenix.bocop.container.bean.balance.BalanceCriteria;
import com.welmenix.bocop.container.bean.balance.BalanceResponse;
import com.welmenix.bocop.container.bean.more.NormCheckCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckResponse;
import com.welmenix.bocop.container.bean.qr.QrPayCriteria;
import com.welmenix.bocop.container.bean.qr.QrPayResultInfo;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoCriteria;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoResponse;
import com.welmenix.bocop.container.manager.CardInfoManager2;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.service.account.NormCheckService;
import com.welmenix.bocop.container.service.qr.QrPayService;
import com.welmenix.bocop.container.utils.AmountFormatter3;
import com.welmenix.bocop.container.utils.BitmapUtils;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.view.AutoCheckCashEdit;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.dratania.ofa.log.Logger;

/**
 * 个人信息输入
 */
public class PersonalFragment extends BaseFragment {

    /**
     * Single shared instance handed out by getInstance. Its arguments must be set before it is
     * shown, since initData reads them.
     */
    private static PersonalFragment mFragment;
    private ImageView ivPayIcon;
    TextView tvPayPerson;
    TextView tvPayCardnum;
    AutoCheckCashEdit etPayInput;
    Button btnPaySure;

    /**
     * Transaction number, filled from a successful pay response together with mTransdate and
     * passed to PaySucessFragment.
     */
    String mFlowid;
    String mUserName;
    /**
     * Single-payment limit of the pay card. The credit balance check treats "0" as no limit and
     * skips both comparisons.
     */
    String mUserLmtamt;
    String mRcvName;
    String mRcvNum; // 界面看到的卡号尾号
    String mPayNum;
    private String mRcvId;
    /**
     * Raw amount text, copied from the input after every change by confirmPayTextWatcher. It is
     * parsed by the balance check, the limit check and the pay request.
     */
    String payMoney;
    boolean isNoCard;
    boolean isPayCard;
    /**
     * Formatted amount, computed in queryWavePayerInfo and forwarded to MsgCodeFragment as
     * "money".
     */
    private String strInputCountFormat;
    private String mUserId;
    String strAccount;
    String mTransdate;
    boolean isContacts = true;

    /**
     * The class lock stops two threads from both creating an instance. Every later call returns
     * the same fragment.
     */
    public static PersonalFragment getInstance() {
        synchronized (PersonalFragment.class) {
            if (mFragment == null) {
                mFragment = new PersonalFragment();
            }
        }
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return obtainTitleContentView(R.layout.fragment_qr_personal_info, container);
    }

    @Override
    public void init() {
        startInject();
        ivPayIcon.setImageResource(R.drawable.flat_ic_pay_user);
        getTitlebarView().setTitle(R.string.first_title_pay);
        etPayInput.setDecimalPlaces(10);
        mUserId = UserIdProvider.getUserId(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the amount on each start. The text watcher then copies the empty text into
        // payMoney, so an old amount is not reused.
        etPayInput.setText("");
    }

    @Override
    public void initData() {
        Bundle b = getArguments();
        String strResult = b.getString("result");
        if (strResult == null || strResult.length() < 2) {
            onInvalidQrCode();
            return;
        }
        // Drops the first two characters before decoding. The length check above keeps substring
        // from throwing on shorter input.
        strResult = strResult.substring(2);
        strResult = BitmapUtils.decode(strResult);
        Logger.d("Logger", "strResult:" + strResult);
        String[] nameParts = strResult == null ? null : strResult.split("bourn:");
        if (nameParts == null || nameParts.length < 2) {
            onInvalidQrCode();
            return;
        }
        String strName = nameParts[0];
        String strCardNum = nameParts[1];
        String[] cardParts = strCardNum.split("bouc:");
        // An empty name part, an empty card part, or a missing "bouc:" marker is treated the same
        // as an unreadable code.
        if (cardParts.length < 2 || strName.length() < 1 || cardParts[0].length() < 1) {
            onInvalidQrCode();
            return;
        }
        String strNum = cardParts[0];
        // Each part loses its last character, and the id part also loses "bou:". For example,
        // "bou:U1,bourn:Zhang,bouc:1234" splits into "bou:U1," and "Zhang,bouc:1234", then into
        // "Zhang," and "1234". That gives mRcvId "U1", mRcvName "Zhang" and mRcvNum "1234".
        strName = strName.substring(0, strName.length() - 1).replace("bou:", "");
        strNum = strNum.substring(0, strNum.length() - 1);
        mRcvId = strName;
        mRcvName = strNum;
        mRcvNum = cardParts[1];
        // The payer's card is loaded only after the code has parsed. Every invalid-code path
        // returns before this call.
        getCardInfo(false);
    }

    /**
     * Blanks the receiver fields so the empty-id check in the pay button handler also rejects this
     * code. Also disables the pay button.
     */
    private void onInvalidQrCode() {
        mRcvId = "";
        mRcvName = "";
        mRcvNum = "";
        btnPaySure.setEnabled(false);
        showQrFaile(errorView, "二维码格式不正确");
    }

    @Override
    public void setEventListener() {
        btnPaySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strCount = etPayInput.getText().toString();
                // Checks run in this order: a valid code, a non-empty amount, then an amount that
                // formats to "0". The zero case also resets the input to "0".
                if (TextUtils.isEmpty(mRcvId)) {
                    showQrFaile(errorView, "二维码格式不正确");
                } else if (TextUtils.isEmpty(strCount)) {
                    showQrFaile(errorView, "付款金额不能为空");
                } else if ("0".equals(AmountFormatter3.formatTranAmount(Double.valueOf(Double
                        .parseDouble(etPayInput.getText().toString()))))) {
                    etPayInput.setText("0");
                    showQrFaile(errorView, "支付金额不能为0");
                } else {
                    // The confirmation text shows the masked receiver name, the card tail from the
                    // code and the amount, formatted the same way as in the zero check.
                    String msg = "向" + CardUtils.maskName(getActivity(), mRcvName) + "付款\n"
                            + "账户尾号（" + mRcvNum + "）\n"
                            + "付款金额 ￥"
                            + AmountFormatter3.formatTranAmount(Double.valueOf(Double
                            .parseDouble(etPayInput.getText().toString())));
                    showPayDialog(getActivity(), "确认付款", msg);
                }
            }
        });

        etPayInput.addTextChangedListener(confirmPayTextWatcher);
    }

    @Override
    public void setData() {
        tvPayPerson.setText("向" + CardUtils.maskName(getActivity(), mRcvName) + "付款");
        tvPayCardnum.setText("账户尾号        ( " + mRcvNum + " )");
    }

    // 确认付款提示框
    final void showPayDialog(Context context, String title, String message) {
        // Confirming starts the chain at the balance check, then the receiver card and the limit
        // check; the loading dialog stays up until a handler in the chain dismisses it.
        ConfirmDialog.create(context, title, message, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onOK() {
                showLoadingDialog("");
                queryCardBalance();
            }
        }).show();
    }

    /**
     * On success, stores the pay card number, real name and single-payment limit for the later
     * steps of the chain. An empty card list shows the no-card message instead. A failure message
     * is shown only when it is non-null.
     */
    final void getCardInfo(boolean isFromAccounts) {
        CardInfoManager2.getInstance().queryCardInfo(2, getActivity(),
                new CardInfoManager2.QueryCardInfoCallback() {
                    @Override
                    public void onSuccess(CardInfo result, List<CardInfo> cardList) {
                        if (!isAdded()) {
                            return;
                        }
                        // An empty card list shows the no-card message; otherwise the pay card is
                        // kept for the balance check on confirming.
                        if (cardList != null && cardList.size() > 0) {
                            mPayNum = result.getAccountnumber();
                            mUserName = result.getRealname();
                            mUserLmtamt = result.getOnceLmtamt();
                            mUserId = UserIdProvider.getUserId(getActivity());
                        } else {
                            dismissLoadingDialog();
                            showQrFaile(errorView, getString(R.string.wave_pay_nocard));
                        }
                    }

                    @Override
                    public void onFail(Object result) {
                        if (!isAdded()) {
                            return;
                        }
                        dismissLoadingDialog();
                        if (result != null) {
                            showQrFaile(errorView, result.toString());
                        }
                    }
                });
    }

    /**
     * Chooses the credit or the debit balance request from the type of mPayNum. With no user id,
     * or a card of neither type, no request is sent.
     */
    final void queryCardBalance() {
        BalanceCriteria b = new BalanceCriteria();
        b.setUserid(mUserId);
        b.setLmtamt(mUserLmtamt);
        if (!TextUtils.isEmpty(mUserId) && CardUtils.isCreditCard(mPayNum)) {
            BalanceService.requestCreditBalance(getActivity(), b, balanceCreditResponseHandler, true);
        } else if (!TextUtils.isEmpty(mUserId) && CardUtils.isDebitCard(mPayNum)) {
            BalanceService.requestBalance(getActivity(), b, balanceResponseHandler, true);
        }
    }

    private ResponseHandler<BalanceResponse> balanceCreditResponseHandler = new ResponseHandler<BalanceResponse>(
            BalanceResponse.class) {
        @Override
        public void onSuccess(BalanceResponse response) {
            if (!isAdded()) {
                return;
            }
            BalanceResponse resp = (BalanceResponse) response;
            // Compares the amount with the available balance and with the card limit, checking the
            // limit first. For example, available "500", limit "200" and amount "300" give payamt
            // 200 and lmtamt -100, so the limit message is shown. A limit of "0" goes straight on
            // to queryFullcardno.
            String mAvaLmt = resp.getAvalbal();
            double balance = Double.parseDouble(payMoney);
            double payamt = Double.parseDouble(mAvaLmt) - balance;
            double lmtamt = Double.parseDouble(mUserLmtamt) - balance;
            if (mUserLmtamt.equals("0")) {
                queryFullcardno();
            } else if (lmtamt < 0) {
                showQrFaile(errorView, "当日累计支付金额已达到当卡限额");
                dismissLoadingDialog();
            } else if (payamt < 0) {
                showQrFaile(errorView, "该卡余额不足");
                dismissLoadingDialog();
            } else {
                queryFullcardno();
            }

        }

        // Empty override. The loading dialog is dismissed only by the branches that stop the
        // chain, so it stays up while the next request runs.
        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(String error) {
            if (!isAdded()) {
                return;
            }
            super.onFailure(error);
            dismissLoadingDialog();
        }

    };

    /**
     * Debit cards get no balance comparison here. Any success moves straight on to the receiver
     * card lookup.
     */
    private ResponseHandler<BalanceResponse> balanceResponseHandler = new ResponseHandler<BalanceResponse>(
            BalanceResponse.class) {
        @Override
        public void onSuccess(BalanceResponse response) {
            if (!isAdded()) {
                return;
            }
            queryFullcardno();
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            if (!isAdded()) {
                return;
            }
            dismissLoadingDialog();
        }
    };

    private ResponseHandler<NormCheckResponse> normPayResponseHandler = new ResponseHandler<NormCheckResponse>(
            NormCheckResponse.class) {
        @Override
        public void onSuccess(NormCheckResponse response) {
            if (!isAdded()) {
                return;
            }
            NormCheckResponse b = (NormCheckResponse) response;
            // retcode, lackofres and lackofserial together decide the next step in afterCheckNorm.
            afterCheckNorm(b.getRetcode(), b.getLackofres(), b.getLackofserial());
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            if (!isAdded()) {
                return;
            }
            dismissLoadingDialog();
            showQrFaile(errorView, error);
        }

        // Empty override, so a finished limit check does not close the loading dialog before
        // afterCheckNorm continues the chain.
        @Override
        public void onFinish() {
        }
    };

    /**
     * && binds tighter than ||, so the second branch means (result "1" and lmt "0") or (result "2"
     * and token "0"). Result "0" pays at once. The second branch opens MsgCodeFragment with
     * showEtoken true only for result "2". The last two branches show a toast and end the chain.
     */
    final void afterCheckNorm(final String result, final String lmt, final String token) {
        if ("0".equals(result)) {
            qrCodePay();
        } else if ("1".equals(result) && "0".equals(lmt)
                || "2".equals(result) && "0".equals(token)) {
            dismissLoadingDialog();
            MsgCodeFragment fragment = new MsgCodeFragment();
            Bundle args = new Bundle();
            args.putString("cardno", mPayNum);
            args.putString("realname", mUserName);
            args.putString("lmtamt", mUserLmtamt);
            args.putString("money", strInputCountFormat);
            args.putBoolean("showEtoken", !"1".equals(result));
            args.putString("type", "1"); // 1 支付码
            args.putString("incomeuserid", mRcvId); // 收款方id
            args.putString("getname", mRcvName); // 收款方名字
            args.putString("getcardnum", mRcvNum); // 收款方尾号
            fragment.setArguments(args);
            // Added on top of this fragment with a back-stack entry, so going back returns to the
            // amount screen.
            getFragmentManager().beginTransaction().add(R.id.fl_content, fragment).addToBackStack(null).commit();
        } else if ("1".equals(result) && !lmt.equals("0")) {
            showShortToast(R.string.wavepay_limitmiddle_alert);
            dismissLoadingDialog();
        } else if ("2".equals(result) && !token.equals("0")) {
            showShortToast(R.string.wavepay_etoken_alert);
            dismissLoadingDialog();
        }
    }

    private void qrCodePay() {
        QrPayCriteria criteria = new QrPayCriteria();
        criteria.setUserid(mUserId);
        criteria.setLmtamtout(mUserLmtamt);
        // Formats payMoney with the same formatTranAmount call as queryWavePayerInfo, so the paid
        // amount matches the amount that passed the limit check.
        criteria.setTranamt(AmountFormatter3.formatTranAmount(Double
                .valueOf(Double.parseDouble(payMoney))));
        criteria.setCurrency("001");
        criteria.setExpdate("");
        criteria.setEtokenval("");
        criteria.setChkcode("");
        criteria.setMobleno("");
        criteria.setIncomeuserid(mRcvId);
        criteria.setPadid("");
        criteria.setPayaccount(mPayNum);
        criteria.setPaytoken("");
        criteria.setTrantype("2");
        QrPayService.pay(getActivity(), criteria, qrCodePayResponseHandler);
        Logger.d("Logger", "二维码支付开始1");
    }

    private ResponseHandler<QrPayResultInfo> qrCodePayResponseHandler = new ResponseHandler<QrPayResultInfo>(
            QrPayResultInfo.class) {
        @Override
        public void onSuccess(QrPayResultInfo response) {
            if (!isAdded()) {
                return;
            }
            QrPayResultInfo b = (QrPayResultInfo) response;
            // Only retcode "0" counts as paid. Any other code shows the server's retmsg and leaves
            // the user on this screen.
            if ("0".equals(b.getRetcode())) {
                mFlowid = b.getTransno();
                mTransdate = b.getTranstime();
                jumpTransSuccess();
            } else {
                showQrFaile(errorView, b.getRetmsg());
            }
        }

        @Override
        public void onFinish() {
            // Closes the loading dialog that showPayDialog opened and the earlier steps kept up.
            dismissLoadingDialog();
        }
    };

    final void queryWavePayerInfo() {
        Logger.d("Logger", "开始查询用户限额");
        NormCheckCriteria criteria = new NormCheckCriteria();
        criteria.setUserid(mUserId);
        // The formatted amount is sent in the check and also kept in strInputCountFormat for
        // MsgCodeFragment.
        strInputCountFormat = AmountFormatter3.formatTranAmount(Double
                .valueOf(Double.parseDouble(payMoney)));
        criteria.setTranamt(strInputCountFormat);
        NormCheckService.checkNorm(getActivity(), criteria, normPayResponseHandler, false);
    }

    final void queryFullcardno() {
        QueryFullcardnoCriteria b = new QueryFullcardnoCriteria();
        b.setUserid(mUserId);
        b.setUsername(mRcvName);
        // Sends only the last four characters of mRcvNum, so it needs at least four; a
        // 16-character number sends its final four.
        b.setCardno(mRcvNum.substring(mRcvNum.length() - 4));
        BalanceService.queryFullcardno(getActivity(), b, queryFullcardnoResponse);
    }

    private ResponseHandler<QueryFullcardnoResponse> queryFullcardnoResponse = new ResponseHandler<QueryFullcardnoResponse>(
            QueryFullcardnoResponse.class) {
        @Override
        public void onSuccess(QueryFullcardnoResponse response) {
            if (!isAdded()) {
                return;
            }
            QueryFullcardnoResponse b = (QueryFullcardnoResponse) response;
            // Replaces the receiver name and card tail from the code with the server's values. The
            // last four characters of the returned card number become mRcvNum, which later goes to
            // MsgCodeFragment and PaySucessFragment.
            mRcvName = b.getUsername();
            mRcvNum = b.getCardno().substring(b.getCardno().length() - 4);
            queryWavePayerInfo();
        }

        @Override
        public void onFailure(String error) {
            // Dismissed before the isAdded check, so the dialog closes even when the fragment has
            // been detached.
            dismissLoadingDialog();
            if (!isAdded()) {
                return;
            }
            super.onFailure(error);
            showMessage(5, errorView, mFlowid, mRcvName, mPayNum, mTransdate, getString(R.string.wave_pay_failure_message));
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * The bundle keys match the directpersonalpay branch of PaySucessFragment.initData. money gets
     * the 元 suffix, which that fragment's setData strips again before parsing.
     */
    final void jumpTransSuccess() {
        PaySucessFragment success = PaySucessFragment.getInstance();
        Bundle b = new Bundle();
        b.putString("flowid", mFlowid);
        b.putString("payrealname", CardUtils.maskName(getActivity(), mUserName));
        b.putString("paycardno", mPayNum);
        b.putString("rcvrealname", mRcvName);
        b.putString("rcvcardno", mRcvNum);
        b.putString("rcvuserid", mRcvId);
        b.putString("money", payMoney + "元");
        b.putString("from", "directpersonalpay");
        b.putString("trandate", mTransdate);
        b.putBoolean("isContacts", isContacts);
        success.setArguments(b);
        // The transaction is not added to the back stack. The success screen replaces this
        // fragment in fl_content.
        getFragmentManager().beginTransaction().replace(R.id.fl_content, success).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

    }

    private TextWatcher confirmPayTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // payMoney follows the input text after every edit, including the clear done in
            // onStart.
            payMoney = etPayInput.getText().toString();
            if (payMoney != null) {
                btnPaySure.setEnabled(true);
            } else {
                btnPaySure.setEnabled(false);
            }
        }

    };
}
