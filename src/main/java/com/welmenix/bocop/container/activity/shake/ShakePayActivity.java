/*
 * Runs a shake-to-pay transfer from the signed-in user to the payee passed in EXTRA_INFO. onClick
 * checks the amount, and startPay queries the user's cards. The package-private methods carry the
 * flow on: queryWavePayerInfo checks transfer rules, afterCheckNorm either pays directly through
 * payRequest or opens WavePayMsgCodeActivity for code-based payment, and jumpTransSuccess opens
 * ShakePaySuccessActivity. mOutCard, mOutRealName, mDoubleInputMoney and payResultInfo are shared
 * along this path. A RESULT_OK from either launched screen is passed back up and closes this one.
 */
package com.welmenix.bocop.container.activity.shake;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.wavetradenew.WavePayMsgCodeActivity;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.bean.more.NormCheckCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckResponse;
import com.welmenix.bocop.container.bean.qr.QrPayCriteria;
import com.welmenix.bocop.container.bean.qr.QrPayResultInfo;
import com.welmenix.bocop.container.bean.shake.ShakeUserInfo;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoCriteria;
import com.welmenix.bocop.container.bean.transfer.QueryFullcardnoResponse;
import com.welmenix.bocop.container.config.ApiCodes;
import com.welmenix.bocop.container.manager.CardInfoManager2;
import com.welmenix.bocop.container.manager.CardManager;
import com.welmenix.bocop.container.manager.UserInfoManager;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.request.transfer.BalanceService;
import com.welmenix.bocop.container.request.transfer.NormCheckService;
import com.welmenix.bocop.container.request.qr.QrPayService;
import com.welmenix.bocop.container.utils.AmountFormatter3;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.AutoCheckCashEdit;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShakePayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key of the Serializable ShakeUserInfo that describes the payee. init reads it, and the code
     * below dereferences it without a null check.
     */
    public static final String EXTRA_INFO = "info";
    //当前请求码
    private static final int PAY_REQUEST = 1;
    //摇一摇支付成功界面请求码
    private static final int PAY_SUCCESS_REQUEST = 2;
    private static final String TAG = "ShakePayActivity";
    private TextView mTvOutterId;
    private ShakeUserInfo mInfo;
    private Button mBtnComfirm;
    private AutoCheckCashEdit mEtInputMoney;
    private TextView mTvInnerId;
    private String mInputMoney;

    /**
     * Starts true and is passed to the success screen, which offers to add the payee as a contact
     * only when it is false. No method here changes it.
     */
    boolean isContacts = true;

    ImageView mIvOutterHead;
    ImageView mIvInnerHead;

    /**
     * Formatted amount string produced in onClick. It is the amount used in every later request
     * and extra.
     */
    String mDoubleInputMoney;

    /**
     * The paying card. afterCheckNorm, payRequest and jumpTransSuccess dereference it, and no
     * method in this class assigns it, so it must be set before they run.
     */
    CardInfo mOutCard;
    QrPayResultInfo payResultInfo;
    String mOutRealName;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.shake_title_out);
        // Starts as an empty result object, which jumpTransSuccess hands to the success screen.
        payResultInfo = new QrPayResultInfo();
        mInfo = (ShakeUserInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        // Depends on setLayout having already found the views and on mInfo being set on the line
        // above.
        initUIInfo();
        mEtInputMoney.setDecimalPlaces(10);
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_shake_pay);
        mTvOutterId = (TextView) findViewById(R.id.tv_outter_id);
        mIvOutterHead = (ImageView) findViewById(R.id.iv_outter_head);
        mTvInnerId = (TextView) findViewById(R.id.tv_inner_id);
        mIvInnerHead = (ImageView) findViewById(R.id.iv_inner_head);
        mEtInputMoney = (AutoCheckCashEdit) findViewById(R.id.et_money_input);
        mBtnComfirm = (Button) findViewById(R.id.btn_comfirm_pay);
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        mBtnComfirm.setOnClickListener(this);
    }

    private void initUIInfo() {
        String inner = CardUtils.formatName(this, UserInfoManager.getInstance().getUserInfo().getCusname());
        String outter = CardUtils.formatName(this, mInfo.getIncomename());
        // mTvOutterId shows the signed-in user's name and mTvInnerId shows the payee's, matching
        // the head images set in initUserHeadIcon.
        mTvOutterId.setText(inner);
        mTvInnerId.setText(outter);
        initUserHeadIcon();
    }

    private void initUserHeadIcon() {
        // Each head image URL is HEAD_IMAGE_URL followed by a user id: the signed-in user's id for
        // mIvOutterHead and the payee's id for mIvInnerHead.
        ImageLoader.getInstance().displayImage(ApiCodes.HEAD_IMAGE_URL + UserIdProvider.getUserId(this),
                mIvOutterHead, new OutterHeadLoadListener(this));
        ImageLoader.getInstance().displayImage(ApiCodes.HEAD_IMAGE_URL + mInfo.getIncomeusrid(),
                mIvInnerHead, new InnerHeadLoadListener(this));
    }

    @Override
    public void onClick(View v) { // 支付按钮
        if (v == mBtnComfirm) {
            //获取交易金额
            mInputMoney = mEtInputMoney.getText().toString().trim();
            if (!StringUtils.isBlank(mInputMoney)) {
                // Example: the input " 12.5 " is trimmed to "12.5", parsed to 12.5 and passed to
                // AmountFormatter3.format. From here on, that formatted string is used, not
                // mInputMoney.
                mDoubleInputMoney = AmountFormatter3.format(Double.parseDouble(mInputMoney));
                //开始支付
                startPay();
            } else {
                showShortToast(R.string.shake_pay_moeny_input_hint);
            }
        }
    }

    private void startPay() {
        // The result of the card query is handled by PayStartCallback, which receives this
        // activity.
        CardInfoManager2.getInstance().queryCards(
                2, ShakePayActivity.this, new PayStartCallback(this));
    }


    final void setDefaultCard(int status) {
        // Status 0 warns only when CardManager reports a default card, status 1 always warns, and
        // any other status shows nothing.
        if (status == 0) {
            if (CardManager.getDefaultCard() != null) {
                showShortToast(R.string.first_tip_notreg);
            }
        } else if (1 == status) {
            showShortToast(R.string.first_tip_notsetdef);
        }
    }

    final void queryWavePayerInfo(String money) {
        NormCheckCriteria params = new NormCheckCriteria();
        params.setUserid(UserIdProvider.getUserId(this));
        params.setTranamt(money);
        // The result of the rule check goes to normPayResponseHandler.
        NormCheckService.checkNorm(this, params, normPayResponseHandler, false);
    }

    private ResponseHandler<NormCheckResponse> normPayResponseHandler = new NormPayResponseHandler(this, NormCheckResponse.class);

    /*** 查询规则返回后的操作，转到何处，是否验证E令牌，是否设置中间业务限额 ***/
    final void afterCheckNorm(String normflg, String setquotaflg, String etokenflg) {
        // normflg "0" pays directly. "1" with setquotaflg "0", or "2" with etokenflg "0", opens
        // the code screen. "1" or "2" with the matching flag not "0" shows a warning, and any
        // other normflg does nothing. Because && binds tighter than ||, each flag pair is tested
        // as a unit.
        if ("0".equals(normflg)) {
            // 直接走支付流程
            payRequest();
        } else if ("1".equals(normflg) && "0".equals(setquotaflg) || "2".equals(normflg) && "0".equals(etokenflg)) {
            // 验证中间业务和 etoken 都采用验证码转账流程走,默认走验证码支付
            Intent intent = new Intent(this, WavePayMsgCodeActivity.class);
            intent.putExtra("outLmtamt", mOutCard.getLmtamt());
            intent.putExtra("rcvUserid", mInfo.getIncomeusrid());
            intent.putExtra("rcvCardnum", mInfo.getIncomeaccount());
            intent.putExtra("rcvRealname", mInfo.getIncomename());
            intent.putExtra("outRealname", mOutRealName);
            intent.putExtra("outCardnum", mOutCard.getAccno());
            intent.putExtra("codeType", "shake");
            intent.putExtra("money", mDoubleInputMoney);

            // showEtoken is false for normflg "1" and true for "2", the only two values that reach
            // this branch.
            intent.putExtra("showEtoken", !"1".equals(normflg));
            // Uses PAY_REQUEST, but onActivityResult treats both request codes the same way.
            startActivityForResult(intent, PAY_REQUEST);
        } else if ("1".equals(normflg) && !setquotaflg.equals("0")) {
            showShortToast(R.string.wavepay_limitmiddle_alert);
        } else if ("2".equals(normflg) && !etokenflg.equals("0")) {
            showShortToast(R.string.wavepay_etoken_alert);
        }
    }

    /*** 传递额度<转账金额>，付款方账号,对方用户id ***/
    private void payRequest() {
        /** 向服务器发送参数 */
        QrPayCriteria params = new QrPayCriteria();
        params.setUserid(UserIdProvider.getUserId(this));
        params.setLmtamtout(mOutCard.getLmtamt()); // 转出账户中间业务限额
        params.setTranamt(mDoubleInputMoney);
        params.setCurrency("001"); /*** 固定是人民币 ***/
        // The verification fields stay empty because this path runs only when afterCheckNorm
        // requires no code or token.
        params.setExpdate("");
        params.setEtokenval("");
        params.setChkcode("");
        params.setMobleno("");

        params.setIncomeuserid(mInfo.getIncomeusrid()); // 对方的用户id
        params.setPadid("");
        params.setPayaccount(mOutCard.getAccno()); // 转出账户
        params.setPaytoken("");
        params.setTrantype("4"); // 默认传 4
        // The payment reply goes to shakePayResponseHandler.
        QrPayService.pay(this, params, shakePayResponseHandler);
    }

    private ResponseHandler<QrPayResultInfo> shakePayResponseHandler = new ShakePayResponseHandler(this, QrPayResultInfo.class);
    private ResponseHandler<QueryFullcardnoResponse> queryFullcardnoResponse = new QueryFullcardnoResponseHandler(this, QueryFullcardnoResponse.class);

    /**
     * 查询对方全卡号
     */
    final void queryFullcardno() {
        String accno = mInfo.getIncomeaccount();
        QueryFullcardnoCriteria params = new QueryFullcardnoCriteria();
        params.setUserid(UserIdProvider.getUserId(this));
        params.setUsername(mInfo.getIncomename());
        // Only the last four characters of the payee's account are sent; an account ending in 1234
        // sends "1234". accno needs at least four characters, otherwise substring throws
        // StringIndexOutOfBoundsException.
        params.setCardno(accno.substring(accno.length() - 4));
        BalanceService.queryFullCardNo(ShakePayActivity.this, params, queryFullcardnoResponse);
    }

    final void jumpTransSuccess() {
        // The extra keys match those read by ShakePaySuccessActivity.getDataFromBefore. xmppflag
        // false selects its branch that reads these separate extras.
        Intent intent = new Intent(ShakePayActivity.this, ShakePaySuccessActivity.class);
        intent.putExtra("outrealname", mOutRealName);
        intent.putExtra("outaccno", mOutCard.getAccno());
        intent.putExtra("inrealname", mInfo.getIncomename());
        intent.putExtra("inaccno", mInfo.getIncomeaccount());
        intent.putExtra("inuserid", mInfo.getIncomeusrid());
        intent.putExtra("money", mDoubleInputMoney);
        intent.putExtra("payresponse", payResultInfo);
        intent.putExtra("xmppflag", false);
        intent.putExtra("isContacts", isContacts);

        startActivityForResult(intent, PAY_SUCCESS_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //输入验证码后支付成功，返回当前交易成功界面，然后finish当前界面以及摇一摇页面
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
