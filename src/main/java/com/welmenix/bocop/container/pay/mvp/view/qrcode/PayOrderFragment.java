/*
 * Shows a QR payment whose amount comes from the scanned code. onCreateView binds the views. init
 * stamps the current time, clears the payer and amount, and builds a QrWavPresenter from the
 * result argument minus its first two characters. initData starts the card query, and
 * requestCardInfo continues with queryWavUser. Every error, missing-registration and missing-card
 * callback shows a toast and finishes the host activity. The finish button either rejects the
 * payment by the presenter's binding flags or opens a confirm dialog handled by
 * OrderConfirmListener. Success routes to the transfer-success screen with request code 222.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.qrpresenter.QrWavPresenter;
import com.welmenix.bocop.container.pay.util.AmountUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * @ClassName: PayOrderFragment
 * @Description: 付款确认界面
 */
public class PayOrderFragment extends BaseFragment implements View.OnClickListener,
		PayOrderView {

	private static PayOrderFragment instance;
	private TextView tv_receiver_time;
	private Button btn_finish;
	private TextView tv_receiver;
	private TextView tv_trade_amount;
	QrWavPresenter presenter;


	/**
	 * Same lazy shared instance as PayMerchantFragment: created once under the class lock and
	 * returned on every call.
	 */
	public static PayOrderFragment getInstance() {

		synchronized (PayOrderFragment.class) {
			if (instance == null) {
				instance = new PayOrderFragment();
			}
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = obtainTitleContentView(R.layout.pay_fragment_qr_order_merchant, container);
		
		this.tv_receiver_time = (TextView) view.findViewById(R.id.pay_scan_tv_receiver_time);
        this.btn_finish = (Button) view.findViewById(R.id.pay_scan_btn_finish);
        this.tv_receiver = (TextView) view.findViewById(R.id.pay_scan_tv_receiver);
        this.tv_receiver_time = (TextView) view.findViewById(R.id.pay_scan_tv_receiver_time);
        this.tv_trade_amount = (TextView) view.findViewById(R.id.pay_scan_tv_trade_amount);
		return view;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.pay_scan_topimage_found_hint);
		// The time shown is taken when the screen is set up, not when the payment is made, and is
		// formatted to the second with the yyyy-MM-dd HH:mm:ss pattern.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat =
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		tv_receiver_time.setText(simpleDateFormat.format(date));
		tv_receiver.setText("");
		tv_trade_amount.setText("");
		btn_finish.setOnClickListener(this);
		String content = getArguments().getString("result");
		// As in PayMerchantFragment, the argument needs at least two characters, and its first two
		// are dropped before the presenter sees it.
		content = content.substring(2);
		this.presenter = new QrWavPresenter(this, content);

	}

	@Override
	public void initData() {
		this.presenter.queryCardInfo(getActivity());

	}

	@Override
	public void showNotRegistered() {
		showShortToast(getActivity().getString(R.string.first_tip_notreg));
		getActivity().finish();
	}

	@Override
	public void showNotSetDefault() {
		showShortToast(getActivity().getString(R.string.first_tip_notsetdef));
		getActivity().finish();
	}

	@Override
	public void requestCardInfo() {
		this.presenter.queryWavUser(getActivity());

	}

	@Override
	public void showError(ResponseError responseError) {
		showShortToast(responseError.getRtnmsg());
		getActivity().finish();
	}

	@Override
	public void showCardFetchFailed() {
		showShortToast("获取默认卡失败");
		getActivity().finish();
	}

	@Override
	public void showPaymentInfo(String amount, String payerName) {
		// The amount text includes the unit string, so the confirm message in onClick appends
		// nothing further.
		tv_trade_amount.setText(AmountUtil.formatMoney(amount)
				+ getActivity().getString(R.string.pay_yuan));

		tv_receiver.setText(payerName);
	}


	@Override
	public void onClick(View v) {

		if (v == this.btn_finish) {
			// isBindingOk is checked first. When it is true, the not-registered tip is shown and
			// all three fields, the time included, are cleared, so a later confirm message would
			// be built from empty text.
			if (this.presenter.isBindingOk()) {
				showShortToast(getActivity().getString(R.string.pay_first_tip_notreg));
				tv_receiver.setText("");
				tv_receiver_time.setText("");
				tv_trade_amount.setText("");
			} else if (this.presenter.isUnbindingOk()) {
				showShortToast(getActivity().getString(R.string.pay_first_tip_notsetdef));
				tv_receiver.setText("");
				tv_receiver_time.setText("");
				tv_trade_amount.setText("");
			} else if (!this.presenter.isBindingOk() && !this.presenter.isUnbindingOk()) {
				String content = "向" + tv_receiver.getText() + "付款" + tv_trade_amount.getText();
				showConfirmDialog(this.getActivity(), "确定支付？", content);
			}

		}

	}

	private void showConfirmDialog(Context context, String title, String message) {

		DialogFactory.createDialog(context, title,
				message, new OrderConfirmListener(this)).show();
	}

	@Override
	public void requestPayPasswordCheck() {
		presenter.submitPayment(getActivity());

	}

	@Override
	public void checkPayPasswordSet() {
		// Unlike PayMerchantFragment, a granted permission 1 goes straight to the set-password
		// route without asking the presenter for OAuth info.
		boolean checkPermission =
				PermissionManager.getInstance().checkPermission(getActivity(), 1);
		if (checkPermission) {
			showShortToast("设置支付密码");
			com.welmenix.bocop.base.nav.ProtocolRouter
					.navigate(getActivity(), "MoreSetPayPwdActivity");
		} else {
			PermissionManager.getInstance().showDialogIfNeeded(getActivity());
		}
	}

	@Override
	public void onEmptyAction() {

	}

	@Override
	public void checkEtokenSet() {
		// The toast shows before the permission check, whatever its outcome.
		showShortToast("设置ETOKEN验证码");
		boolean checkPermission =
				PermissionManager.getInstance().checkPermission(getActivity(), 1);
		if (checkPermission) {
			com.welmenix.bocop.base.nav.ProtocolRouter
					.navigate(getActivity(), "MoreQuataActivity");
		} else {
			PermissionManager.getInstance().showDialogIfNeeded(getActivity());
		}
	}

	@Override
	public void openAuthCodeActivity(String authCode) {
		Intent intent = new Intent(getActivity(), PayAuthCodeActivity.class);

		intent.putExtra("authcode", authCode);
		intent.putExtra("merchantName", presenter.getRealName());
		intent.putExtra("realname", presenter.getPayerName());
		intent.putExtra("PayDTOCriteria", presenter.getPayCriteria());
		intent.putExtra("cardSeq", presenter.getCardSeq());
		intent.putExtra("trsAmt", presenter.getOrderResponse().getTrsAmt());
		intent.putExtra("ccy", presenter.getOrderResponse().getCcy());
		intent.putExtra("sellVcpNo", presenter.getOrderResponse().getSellVcpNo());
		// merchantName is filled from the presenter's real name here, and isPad is true, which
		// PayAuthCodeActivity passes on to its presenter.
		intent.putExtra("isPad", true);
		PayOrderFragment.this.startActivityForResult(intent, 222);
	}

	@Override
	public void openTransferSuccess(String semiPlaintext, String sendTime, String transAmt) {
		// Builds the success record locally: the flow id comes from semiPlaintext and the target
		// from the real name. The payer and card number come from the presenter, the amount goes
		// through padToTwelveDigits, and the source is marked isShop.
		TransferInfo transferinfo = new TransferInfo();
		transferinfo.setFlowid(semiPlaintext);
		transferinfo.setTargetName(presenter.getRealName());
		transferinfo.setPayName(presenter.getPayerName());
		transferinfo.setTrandate(sendTime);
		transferinfo.setTransferAccount(AmountFormatter.padToTwelveDigits(transAmt));
		transferinfo.setFrom("isShop");
		transferinfo.setOutCardNum(presenter.getCardNo());
		HashMap<String, String> map = new HashMap<String, String>();
		Gson gson = new Gson();
		map.put("transferinfo", gson.toJson(transferinfo));
		ProtocolRouter
				.navigateWithParamsForResult(getActivity(), "TransferSuccessActivity", map, 222);
	}
}
