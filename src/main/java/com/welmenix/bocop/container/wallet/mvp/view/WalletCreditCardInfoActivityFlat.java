/*
 * Shows the details of one credit card passed in through the intent, acting as the view for a
 * CardInfoPresenter. init seeds the presenter with the card, its sequence, its number and the user
 * id; loadData asks it to fetch account data, and the presenter calls back the show and hide
 * methods to fill balances, limits and the repayment section. A title-bar button toggles a popup
 * that leads to the nickname and unbind screens, whose replies come back through onActivityResult.
 * The presenter's card-changed flag is the shared state that decides whether leaving returns
 * RESULT_OK, both through the title back button and the hardware back key.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.bean.ResultErrorBean;
import com.welmenix.bocop.base.core.helper.ActivityHelper;
import com.welmenix.bocop.base.manager.CardManager;
import com.welmenix.bocop.base.util.AmountUtils;
import com.welmenix.bocop.base.util.ApkInstaller;
import com.welmenix.bocop.base.util.ToastUtil;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.activity.WalletCreditCardIssuedActivity;
import com.welmenix.bocop.container.wallet.common.WalletContext;
import com.welmenix.bocop.container.wallet.mvp.presenter.CardInfoPresenter;

public class WalletCreditCardInfoActivityFlat extends BaseActivity implements View.OnClickListener, CreditCardInfoView {

    private TextView cardNumberView;//卡号
    private ImageView balanceIcon;//余额标志
    private TextView cardBalanceView;//可用余额
    private TextView integralView;//积分
    private TextView probankView;
    private LinearLayout debtLayout;//本期欠款布局
    private LinearLayout repaymentLayout;//还款日布局
    private TextView toPaidView;//本期还款
    private TextView refundMoneyView;//本期欠款
    private TextView paidUpView;//已还清
    private TextView repaymentDateBeforeView;
    private TextView repaymentDateView;//还款日
    private TextView repaymentDateAfterView;
    private Button issuedButton;//已出账单按钮
    private Button unissuedButton;//未出账单按钮
    private Button fastRepaymentButton;//快速还款按钮

    private LinearLayout totalLimitLayout;//总限额布局
    private View separator1;//分割线1
    private View separator2;//分割线2
    private View separator3;//分割线3
    private TextView limitTotalView;//总额度
    private TextView availableTotalView;//总可用额度
    private TextView cashLimitView;//现金额度
    private TextView cashQuotaView;//可用现金
    private TextView stageLimitView;
    private TextView stageAvailableView;
    /**
     * Request codes for the two screens opened from the popup; onActivityResult tells their
     * replies apart by these values, so they must stay distinct.
     */
    int REQUEST_SET_NICKNAME = 1;
    int REQUEST_UNBIND = 2;

    /**
     * Built afresh each time the popup opens, and set to null when an outside touch dismisses it;
     * togglePopup checks it to choose between closing and creating.
     */
    PopupWindow popupWindow;
    CardInfoPresenter presenter;
    /**
     * The title-bar button view from the last click; the popup drops down from it, so it must be
     * set before showCardOperationPopup runs.
     */
    private View popupAnchor;

    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_acc_credit_card_info);
    }

    @Override
    public void init() {
        // The presenter holds all card and account state for this screen, so it must exist before
        // the title button or the extras below use it.
        presenter = new CardInfoPresenter(this, this);
        getTitlebarView().setTitle(R.string.wallet_creditcard_details);
        getTitlebarView().initRightBtn(R.drawable.walelt_flat_btn_title_right_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAnchor = v;
                togglePopup();
            }
        });

        cardNumberView = (TextView) findViewById(R.id.tv_card_number);
        balanceIcon = (ImageView) findViewById(R.id.iv_balances);
        cardBalanceView = (TextView) findViewById(R.id.tv_card_balance);
        integralView = (TextView) findViewById(R.id.tv_integral);
        probankView = (TextView) findViewById(R.id.tv_credit_card_probank);
        debtLayout = (LinearLayout) findViewById(R.id.ll_debt);
        repaymentLayout = (LinearLayout) findViewById(R.id.ll_repayment);
        toPaidView = (TextView) findViewById(R.id.tv_to_paid);
        refundMoneyView = (TextView) findViewById(R.id.tv_refound_money);
        paidUpView = (TextView) findViewById(R.id.tv_paid_up);
        repaymentDateBeforeView = (TextView) findViewById(R.id.tv_repayment_date_before);
        repaymentDateView = (TextView) findViewById(R.id.tv_repayment_date);
        repaymentDateAfterView = (TextView) findViewById(R.id.tv_repayment_date_after);
        fastRepaymentButton = (Button) findViewById(R.id.bt_fast_repayment);
        issuedButton = (Button) findViewById(R.id.btn_to_issued);
        unissuedButton = (Button) findViewById(R.id.btn_to_unissued);

        totalLimitLayout = (LinearLayout) findViewById(R.id.rl_total_limit);
        separator1 = findViewById(R.id.iv_separate_1);
        separator2 = findViewById(R.id.iv_separate_2);
        separator3 = findViewById(R.id.iv_separate_3);
        limitTotalView = (TextView) findViewById(R.id.tv_limit_total);
        availableTotalView = (TextView) findViewById(R.id.tv_available_total);
        cashLimitView = (TextView) findViewById(R.id.tv_cash_limint);
        cashQuotaView = (TextView) findViewById(R.id.tv_cash_quota_value);
        stageLimitView = (TextView) findViewById(R.id.tv_stage_limint);
        stageAvailableView = (TextView) findViewById(R.id.tv_cash_stage_available_value);
        // The card arrives as a Serializable under the positionObj key; its sequence and number
        // are read back from the presenter right after it is stored, so setCardInfo must come
        // first.
        Bundle extras = getIntent().getExtras();
        presenter.setCardInfo((CardInfo) extras.getSerializable("positionObj"));
        presenter.setCardSeq(presenter.getCardInfo().getCardSeq());
        presenter.setCardNumber(presenter.getCardInfo().getScreenCardNo());
        presenter.setUserId(ActivityHelper.getUserId(getContext()));
    }

    @Override
    public void setEventListener() {
        fastRepaymentButton.setOnClickListener(this);
        issuedButton.setOnClickListener(this);
        unissuedButton.setOnClickListener(this);
        // Leaving by the title back button reports RESULT_OK only when a nickname change was
        // saved; otherwise the result stays at the platform default of RESULT_CANCELED.
        getTitlebarView().getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.isCardChanged()) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });

    }

    @Override
    public void initData() {
        // Each separator gets new LinearLayout params that keep its width but take the declared
        // height of the total-limit row, so all three dividers match that row; the new params
        // carry only width and height.
        ViewGroup.LayoutParams params1 = separator1.getLayoutParams();
        separator1.setLayoutParams(new LinearLayout.LayoutParams(params1.width, totalLimitLayout.getLayoutParams().height));
        ViewGroup.LayoutParams params2 = separator2.getLayoutParams();
        separator2.setLayoutParams(new LinearLayout.LayoutParams(params2.width, totalLimitLayout.getLayoutParams().height));
        ViewGroup.LayoutParams params3 = separator3.getLayoutParams();
        separator3.setLayoutParams(new LinearLayout.LayoutParams(params3.width, totalLimitLayout.getLayoutParams().height));
        // The currency sign is stored in the presenter here and prefixed to amounts shown later,
        // so this must run before any amount is displayed.
        presenter.setDollarSign(getResources().getString(R.string.flat_doller_sign));
        // Keeps only the last four characters of the number set in init, so a number ending 1234
        // shows as **** **** **** 1234; the number needs at least four characters for the
        // substring to succeed.
        cardNumberView.setText("**** **** **** " + presenter.getCardNumber().substring(presenter.getCardNumber().length() - 4, presenter.getCardNumber().length()));
    }

    @Override
    public void loadData() {
        presenter.loadAccountInfo();
    }

    /***
     * 展示或隐藏 编辑卡
     */
    final void togglePopup() {
        // A tap while the popup is showing closes it; any other tap builds and shows a new popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showCardOperationPopup();
        }
    }

    /**
     * 创建编辑卡 弹出窗口
     */
    private void showCardOperationPopup() {
        View contextView = getLayoutInflater().inflate(R.layout.wallet_popup_window_card_operation, null);
        // Popup size follows the screen width: with a width of 1080 it is 1080*2/5 = 432 wide and
        // 432*12/14 = 370 high after integer division.
        int width = BaseApplication.currWidth * 2 / 5;
        int height = width * 12 / 14;
        popupWindow = new PopupWindow(contextView, width, height);
        popupWindow.setFocusable(true);
        // A PaintDrawable with colour 0 is fully transparent; giving the PopupWindow a non-null
        // background lets it react to outside touches.
        Drawable background = new PaintDrawable(0);
        popupWindow.setBackgroundDrawable(background);
        // Touches outside the content view's bounds dismiss the popup and clear the field so the
        // next toggle builds a fresh one; touches inside are consumed by returning true.
        contextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                        return false;
                    }
                }
                return true;
            }
        });
        ImageView arrow = (ImageView) contextView.findViewById(R.id.iv_arrow_pop);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow is placed two thirds of the popup width from the left, 288 pixels for a
        // 432-wide popup.
        int padding = popupWindow.getWidth() * 2 / 3;
        params.leftMargin = padding;
        arrow.setLayoutParams(params);
        TextView setNicknameTextView = (TextView) contextView.findViewById(R.id.tv_set_card_nickname);
        TextView unbindTextView = (TextView) contextView.findViewById(R.id.tv_unbind_card);
        setNicknameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置昵称
                popupWindow.dismiss();
                // Both menu entries pass the current CardInfo under the mCardInfo key and start
                // for a result, so onActivityResult can react by the matching request code.
                if (presenter.getCardInfo() != null) {
                    Intent intent = new Intent(WalletCreditCardInfoActivityFlat.this, WalletNickNameActivity.class);
                    intent.putExtra("mCardInfo", presenter.getCardInfo());
                    startActivityForResult(intent, REQUEST_SET_NICKNAME);
                }
            }
        });
        unbindTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //解绑卡
                popupWindow.dismiss();
                if (presenter.getCardInfo() != null) {
                    Intent intent = new Intent(WalletCreditCardInfoActivityFlat.this, WalletUnbindActivity.class);
                    intent.putExtra("mCardInfo", presenter.getCardInfo());
                    startActivityForResult(intent, REQUEST_UNBIND);
                }
            }
        });
        popupWindow.showAsDropDown(popupAnchor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are acted on; a cancelled nickname or unbind screen leaves this
        // screen unchanged.
        if (resultCode == RESULT_OK) {
            // After an unbind the screen reports RESULT_OK, sets the application-wide flag asking
            // for the card list to be refreshed, and closes.
            if (requestCode == REQUEST_UNBIND) {//解绑
                setResult(RESULT_OK);
                BaseApplication.getInstance().setRefreshCardList(true);
                finish();
            } else if (requestCode == REQUEST_SET_NICKNAME) {//设置昵称
                // A saved nickname marks the card as changed so leaving later returns RESULT_OK;
                // the new alias is read from the returned CardInfo and copied into the presenter's
                // card, which the nickname and unbind screens receive.
                presenter.setCardChanged(true);
                CardInfo cardInfo = (CardInfo) data.getSerializableExtra("mCardInfo");
                presenter.setAlias(cardInfo.getActName());
                presenter.getCardInfo().setActName(presenter.getAlias());
                BaseApplication.getInstance().setRefreshCardList(true);
            }
        }
    }

    @Override
    public void showSurplusIcon() {
        balanceIcon.setVisibility(View.VISIBLE);
        balanceIcon.setImageResource(R.drawable.wallet_flat_ic_surplus);
    }

    @Override
    public void hideBalanceIcon() {
        // INVISIBLE rather than GONE keeps the icon's space in the layout; the two show methods
        // make it visible again before setting their image.
        balanceIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showOverdraftIcon() {
        balanceIcon.setVisibility(View.VISIBLE);
        balanceIcon.setImageResource(R.drawable.wallet_flat_ic_overdraft);
    }

    @Override
    public void showAccountInfo(String cardBanlance, String integral, String enableSum, String limitSum, String cashValue, String cashQuota, String stageAmt, String staValue) {
        // Each amount arrives as a ready string and is shown after the currency sign set in
        // initData; the integral is the only value shown without it.
        String dollerSign = presenter.getDollarSign();
        cardBalanceView.setText(dollerSign + cardBanlance);
        integralView.setText(integral);
        availableTotalView.setText(dollerSign + enableSum);
        limitTotalView.setText(dollerSign + limitSum);
        cashLimitView.setText(dollerSign + cashValue);
        cashQuotaView.setText(dollerSign + cashQuota);
        stageLimitView.setText(dollerSign + stageAmt);
        stageAvailableView.setText(dollerSign + staValue);
    }

    @Override
    public void showProbankName() {
        // Every full-width space character is removed from the name before it is shown.
        probankView.setText(presenter.getProbankName().replaceAll("　", ""));
    }

    @Override
    public void showRepaymentPaidUp() {
        // The paid-up and due states switch the same three views: paid-up hides the debt and
        // repayment rows and shows only the paid-up label.
        debtLayout.setVisibility(View.GONE);
        repaymentLayout.setVisibility(View.GONE);
        paidUpView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRepaymentDue() {
        debtLayout.setVisibility(View.VISIBLE);
        repaymentLayout.setVisibility(View.VISIBLE);
        paidUpView.setVisibility(View.GONE);
        // The amount owed is the presenter's repaymentMax, passed through ApkInstaller.normalize
        // and then AmountUtils.formatAmount before the currency sign is added.
        refundMoneyView.setText(presenter.getDollarSign() + AmountUtils.formatAmount(ApkInstaller.normalize(presenter.getRepaymentMax())));
    }

    @Override
    public void showRepaymentDateOnly(String repaymentDate) {
        repaymentLayout.setVisibility(View.VISIBLE);
        // A single date hides the text around it; showRepaymentDateRange uses the same views with
        // that text shown.
        repaymentDateBeforeView.setVisibility(View.GONE);
        repaymentDateAfterView.setVisibility(View.GONE);
        repaymentDateView.setText(repaymentDate);
    }

    @Override
    public void showRepaymentDateRange(String repaymentDate) {
        repaymentLayout.setVisibility(View.VISIBLE);
        repaymentDateBeforeView.setVisibility(View.VISIBLE);
        repaymentDateAfterView.setVisibility(View.VISIBLE);
        repaymentDateView.setText(repaymentDate);
    }

    @Override
    public void showNoRepaymentDue(boolean showToast, String toastMessage) {
        repaymentLayout.setVisibility(View.VISIBLE);
        repaymentDateBeforeView.setVisibility(View.VISIBLE);
        repaymentDateAfterView.setVisibility(View.VISIBLE);
        // With nothing due the date reads 0 and the amount reads the currency sign followed by
        // 0.00; the toast appears only when the caller asks for it.
        repaymentDateView.setText("0");
        debtLayout.setVisibility(View.VISIBLE);
        refundMoneyView.setText(presenter.getDollarSign() + "0.00");
        if (showToast) {
            showShortToast(toastMessage);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key follows the title back button's rule: with a changed card it returns
        // RESULT_OK and is consumed here, otherwise the base class handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && presenter.isCardChanged()) {
            setResult(RESULT_OK);
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        // Fast repayment is left to the presenter; the two bill buttons pass the user id, limit,
        // card number and alias, the issued screen adding the repayment maximum, server time and
        // date range, the unissued screen the available value.
        if (v.getId() == R.id.bt_fast_repayment) {
            // 快速还款
            presenter.fastRepayment();
        } else if (v.getId() == R.id.btn_to_issued) {
            // 已出账单
            Intent mIntent = new Intent(this, WalletCreditCardIssuedActivity.class);
            mIntent.putExtra("userId", ActivityHelper.getUserId(this.getContext()));
            mIntent.putExtra("lmtamt", presenter.getLmtamt());
            mIntent.putExtra("cardnum", presenter.getCardNumber());
            mIntent.putExtra("alias", presenter.getAlias());
            mIntent.putExtra("repaymentMax", presenter.getRepaymentMax());
            mIntent.putExtra("serverTime", presenter.getServerTime());
            mIntent.putExtra("stDate", presenter.getStartDate());
            mIntent.putExtra("enDate", presenter.getEndDate());
            startActivity(mIntent);
        } else if (v.getId() == R.id.btn_to_unissued) {
            // 未出账单
            Intent intent = new Intent(this, WalletCreditCardUnissuedActivity.class);
            intent.putExtra("userId", ActivityHelper.getUserId(this.getContext()));
            intent.putExtra("lmtamt", presenter.getLmtamt());
            intent.putExtra("cardnum", presenter.getCardNumber());
            intent.putExtra("alias", presenter.getAlias());
            intent.putExtra("availableValue", presenter.getAvailableValue());
            startActivity(intent);
        }
    }

    @Override
    public void showNoRepaymentToast() {
        showShortToast("您暂时无需还款");
    }

    @Override
    public void checkCardStatus() {
        // On success the returned CardInfo replaces the presenter's card and the tip for the
        // presenter's tip type is shown; on failure this screen closes.
        CardManager.getInstance().checkCard(this, new CardManager.CheckCard() {
            @Override
            public void cardSuccess(CardInfo cardInfo) {
                presenter.setCardInfo(cardInfo);
                showFirstTip(presenter.getFirstTipType());
            }

            @Override
            public void cardFail() {
                finish();
            }
        });
    }

    @Override
    public void showErrorMessage(ResultErrorBean mBiiResultErrorBean) {
        // A message containing any of three configured error texts is replaced by a formatted
        // message built around the message code; otherwise the raw message is shown unless the
        // code is 59EEEEE, in which case nothing is shown.
        if (mBiiResultErrorBean.getRtnmsg() != null && (mBiiResultErrorBean.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_one))
                || mBiiResultErrorBean.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_two))
                || mBiiResultErrorBean.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_three)))) {
            ToastUtil.show(BaseApplication.mContext, BaseApplication.mContext.getString(R.string.error_msg_show, mBiiResultErrorBean.getMsgcde()));
        } else if (!"59EEEEE".equals(mBiiResultErrorBean.getMsgcde())) {
            ToastUtil.show(BaseApplication.mContext, mBiiResultErrorBean.getRtnmsg());
        }
    }

    private void showFirstTip(int firstTipType) {
        // Type 0 shows its toast only while WalletContext.current() returns a value, type 1 always
        // shows its toast, and any other type shows nothing.
        if (firstTipType == 0) {
            //极速付款密钥未注册
            if (WalletContext.current() != null) {
                showShortToast(R.string.first_tip_notreg);
            }
        } else if (1 == firstTipType) {
            //极速付款首页未选择默认卡
            showShortToast(R.string.first_tip_notsetdef);
        }
    }
}
