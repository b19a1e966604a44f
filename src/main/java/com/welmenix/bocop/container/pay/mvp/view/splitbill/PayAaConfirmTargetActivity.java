/*
 * Confirms a payment into a split bill and then hands off to verification and the success page.
 * startPage passes a flow id, an amount and a payee user id as extras. init copies them, together
 * with the current user id, into an AaPaymentPresenter, and initData asks that presenter to look
 * up the payee, the avatar and the default card. The presenter answers through the view methods
 * here, which show the payee and avatar or, for the card and error cases, toast and finish. The
 * pay button opens a confirmation dialog. startValidate and startTransferSuccess each build a
 * TransferInfo from the presenter's card and payee data and start the next activity, and a result
 * code of 222 sends the user home.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.activity.ValidateActivity;
import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.aa.AapaymentCriteria;
import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.aapay.AaPaymentPresenter;
import com.welmenix.bocop.container.pay.ui.PayTipDialogs;
import com.dratania.ofa.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 转账确认页面
 */
public class PayAaConfirmTargetActivity extends BaseActivity implements View.OnClickListener,PayAaConfirmTargetView{

	private TextView payeeNameView, cardNumView, amountView;
	private ImageView avatarView;
	private Button payButton;
	private DisplayImageOptions imageOptions;
	AaPaymentPresenter presenter;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.pay_fragment_aa_comfirm_target);
	}

	@Override
	public void init() {
		avatarView = (ImageView) findViewById(R.id.pay_iv_user);
		payeeNameView = (TextView) findViewById(R.id.pay_aa_tv_name);
		cardNumView = (TextView) findViewById(R.id.pay_aa_tv_num);
		amountView = (TextView) findViewById(R.id.pay_aa_tv_money);
		payButton = (Button) findViewById(R.id.pay_aa_btn_pay);
		payButton.setEnabled(true);
		// 标题栏
		getTitlebarView().setTitle(R.string.pay_first_title_pay);
		
		
		presenter = new AaPaymentPresenter(this);
		presenter.setContext(this);
		//设置当前用户 ID
		String userId = SessionStore.getCurrentEasyPayUserId(this);
		presenter.setCustNo(userId);
		//从其他位置获取参数设置
		Bundle args = getIntent().getExtras();
		if(args != null){
			String paymentNo = args.getString("flowId");
			String myId = args.getString("userId");
			String amount = args.getString("amout");
			presenter.setAmount(amount);
			presenter.setPaymentNo(paymentNo);
			presenter.setUserId(myId);
			
		}
	}

	@Override
	public void initData() {
		super.initData();
		amountView.setText(presenter.getAmount());
		//查询目标用户
		presenter.queryTargetInfo(this);
		// 加载头像
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.flat_iv_default_head)
				.showImageOnFail(R.drawable.flat_iv_default_head)
				.showStubImage(R.drawable.flat_iv_default_head).cacheInMemory()
				.build();
		presenter.queryAvatar(this);
		presenter.queryCardInfo(this);
	}

	@Override
	public void setEventListener() {
		payButton.setOnClickListener(this);
		
	}
	
	/**
	 * The extras written here are read back in init under the same keys, including the spelling
	 * "amout". Changing a key on one side only loses that value.
	 */
	public static void startPage(Context context, String flowId, String amout,
			String userId) {
		Intent intent = new Intent();
		intent.setClass(context, PayAaConfirmTargetActivity.class);
		intent.putExtra("flowId", flowId);
		intent.putExtra("amout", amout);
		intent.putExtra("userId", userId);
		context.startActivity(intent);
	}
	@Override
	public void showPayeeInfo() {
		// The payee name is masked by TextHelper and the account is cut to its last four
		// characters before display.
		payeeNameView.setText(TextHelper.maskName(this, presenter.getInName()));
		cardNumView.setText(maskCardNo(presenter.getInAccount()));
	}
	
	@Override
	public void showAvatar(Bitmap avaBitmap) {
		avatarView.setImageBitmap(BitmapUtils.roundBitmap(avaBitmap));
	}
	@Override
	public void loadAvatar(NormGetAvatarResponse result) {
		presenter.loadAvatar(result, imageOptions);
	}

	@Override
	public void showNoCardError() {
		// Each card error callback toasts and then closes the page, so the user lands back on the
		// previous screen.
		ToastUtil.showLongToast(this, getString(R.string.pay_aa_confirm_target_no_card));
		finish();
	}

	@Override
	public void showDefaultCardNotSetError() {
		ToastUtil.showLongToast(this, getString(R.string.pay_aa_confirm_target_default_card_not_set));
		finish();
	}

	@Override
	public void showCardInfoError() {
		ToastUtil.showLongToast(this,getString(R.string.first_tip_cardinfoerr));
		finish();
	}

	@Override
	public void showErrorAndFinish(String b540011) {
		ToastUtil.showLongToast(this, b540011);
		finish();
	}
	@Override
	public void showNotEnoughBalance() {
		// Unlike the card errors, a low balance only toasts and keeps the page open.
		showShortToast(R.string.pay_str_transfer_not_enough);
	}

	@Override
	public void hideLoading() {
		dismissLoadingDialog();
	}

	@Override
	public void navigateToCardSetting() {
		PayTipDialogs.showPayPwdTip(this);
	}

	@Override
	public void navigateToCardManage() {
		PayTipDialogs.showBindEtokenTip(this);
	}

	@Override
	public void startValidate(String payName, AapaymentCriteria authCriteria) {
		Intent intent = new Intent(this, ValidateActivity.class);
		intent.putExtra("authCode", payName);
		// The amount string must parse as a double, e.g. "12.5", before
		// AmountFormatter.toPaddedAmount; a non-numeric amount throws NumberFormatException. The
		// card number and sequence come from the presenter's default card, so getCardInfo must
		// already hold one.
		TransferInfo transferInfo = new TransferInfo(
				presenter.getCardInfo().getCardinfo().getScreenCardNo(),
				presenter.getInAccount(), 
				presenter.getCardInfo().getCardinfo().getCardSeq(),
				presenter.getInCardSeq(), AmountFormatter.toPaddedAmount(Double.valueOf(presenter.getAmount())),
				presenter.getUserId());

		intent.putExtra("SelfTransfer", authCriteria);
		transferInfo.setPayName(presenter.getCardInfo().getRealname());
		transferInfo.setTargetName(presenter.getInName());
		transferInfo.setFrom("PayAaConfirmTargetFragment");
		intent.putExtra("transferinfo", transferInfo);
		intent.setAction("PayAaConfirmTargetFragment");
		// Request code 0 is used here; onActivityResult checks only the result code.
		startActivityForResult(intent, 0);
	}

	@Override
	public void startTransferSuccess() {
		Intent intent = new Intent(this, TransferSuccessActivity.class);
		DefaultCardInfo defaultCardInfo = presenter.getCardInfo();
		// Built the same way as in startValidate, plus the transaction date and fee read from the
		// presenter.
		TransferInfo transferInfo = new TransferInfo(defaultCardInfo.getCardinfo()
				.getScreenCardNo(), presenter.getInAccount(),
				defaultCardInfo.getCardinfo().getCardSeq(), 
				presenter.getInCardSeq(), AmountFormatter.toPaddedAmount(Double.valueOf(presenter.getAmount())),
				presenter.getUserId());
		transferInfo.setFrom("PayAaConfirmTargetFragment");
		transferInfo.setTargetName(presenter.getInName());
		transferInfo.setPayName(defaultCardInfo.getRealname());
		transferInfo.setTrandate(presenter.getTranDate());
		transferInfo.setTracfee(presenter.getTranFee());
		intent.putExtra("transferinfo", transferInfo);
		intent.setAction("WalletTransferActivity");
		
		startActivityForResult(intent, 0);
	}

	/**
	 * Returns only the last four characters, e.g. "6217000012345678" gives "5678". Blank input
	 * gives "", and a non-blank number shorter than four characters makes substring throw.
	 */
	private String maskCardNo(String cardNo) {
		if (!TextHelper.isBlank(cardNo)) {
			int length = cardNo.length();
			return new StringBuilder()
					.append(cardNo.substring(length - 4, length)).toString();
		} else {
			return "";
		}
	}
	@Override
	public void onClick(View v) {
		if(v == payButton){
			//点击转账按钮
			String message = null;
			// When the payee name is blank, only a toast is shown and the dialog does not open.
			if (!TextHelper.isBlank(presenter.getInName())) {
				message = String.format(getResources().getString(
						R.string.pay_aa_pay_pay_info),
						TextHelper.maskName(this,
								presenter.getInName()),presenter.getAmount());
			} else {
				showLongToast("Target Realname Is Null");
				return;
			}
			showPayDialog(this,getResources().getString(R.string.pay_remindertitle), message);
		}
	}
	private void showPayDialog(Context context, String title, String message) {
		Dialog dialog = DialogFactory.createDialog(context, title, message,
				new ConfirmTargetDialogListener(this));
		dialog.show();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is checked before calling super and requestCode is ignored. A 222 from
		// either ValidateActivity or TransferSuccessActivity finishes this page and routes to
		// ShellHomeActivity.
		if(resultCode == 222)
		{
			this.finish();
			//回到首页
			ProtocolRouter.navigate(this, "ShellHomeActivity");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
