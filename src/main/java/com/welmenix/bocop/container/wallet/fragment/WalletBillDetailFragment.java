/*
 * Shows one bill record, passed in as a WalletWaveTradeBillFields argument. The screen lists the
 * flow number, both accounts, the date, the channel and the amount. For a cross-bank transfer it
 * also offers a button that queries the transfer result. Tapping it sends queryTrans and starts
 * QueryPollThread, which drives a dot animation on the button through the handler until
 * QueryResultCallback clears polling. That callback then swaps the button for the result text
 * through showResult. The response callbacks read the package-private views and fields directly.
 */
package com.welmenix.bocop.container.wallet.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.bean.bill.WalletTaccount;
import com.welmenix.bocop.container.wallet.bean.bill.WalletTacrossBankAccountDTO;
import com.welmenix.bocop.container.wallet.bean.bill.WalletTransOtherCheckResultResponse;
import com.welmenix.bocop.container.wallet.bean.bill.WalletTransQueryResultCriteria;
import com.welmenix.bocop.container.wallet.bean.bill.WalletTransQueryResultResponse;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBillFields;
import com.dratania.ofa.utils.StringUtils;

public class WalletBillDetailFragment extends BaseFragment {

	private TextView flowNumberText;// 流水号
	private TextView accountInText;// 收款账户
	private TextView accountOutText;// 付款账户
	private TextView dateText;// 日期
	private TextView payModeText;// 交易渠道
	private TextView payMoneyText;// 交易金额
	/**
	 * Package-private so the response callbacks can show this view and set its text.
	 */
	TextView resultText;
	Button queryButton;

	private WalletWaveTradeBillFields billFields;
	/**
	 * Copied from the record's vgsFlowId in initData and sent as the reference number in
	 * queryTrans.
	 */
	private String flowId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so layout parameters from the root element of the layout are
		// not applied.
		return inflater.inflate(R.layout.wallet_fragment_bill_detail, null);
	}

	@Override
	public void init() {
		flowNumberText = (TextView) getView().findViewById(R.id.tv_bill_flow_number);
		accountInText = (TextView) getView().findViewById(R.id.tv_bill_account_in);
		accountOutText = (TextView) getView().findViewById(R.id.tv_bill_account_out);
		dateText = (TextView) getView().findViewById(R.id.tv_bill_date);
		payModeText = (TextView) getView().findViewById(R.id.tv_bill_pay_mode);
		payMoneyText = (TextView) getView().findViewById(R.id.tv_bill_pay_money);
		resultText = (TextView) getView().findViewById(R.id.tv_bill_result);
		queryButton = (Button) getView().findViewById(R.id.bt_bill_transquery);
		queryButton.setOnClickListener(new QueryClickListener(this));
		
	}

	@Override
	public void initData() {
		super.initData();
		billFields = (WalletWaveTradeBillFields) getArguments().getSerializable("billdetail_field");
		// Without a record there is nothing to show, so the host activity is closed and no view is
		// filled.
		if (billFields == null) {
			getActivity().finish();
			return;
		}
		flowId = billFields.getVgsFlowId();
		// The query button appears only for channel "9" with a non-empty flow id. Otherwise it
		// keeps the visibility set in the layout.
		if (!StringUtils.isEmpty(billFields.getVgsFlowId()) && "9".equals(billFields.getTrantype())) {
			queryButton.setVisibility(View.VISIBLE);
		}
		flowNumberText.setText(billFields.getId());
		accountInText.setText(formatAccount(billFields.getIncomeAccount(),billFields.getIncomeRealName()));
		accountOutText.setText(formatAccount(billFields.getPayAccount(),	billFields.getPayRealName()));
		dateText.setText(billFields.getOverDate());
		if (!TextHelper.isBlank(billFields.getTrantype())) {
			// Each channel number from 0 to 10 maps to its own label string, and any other integer
			// maps to "other". Non-numeric text throws NumberFormatException here.
			switch (Integer.parseInt(billFields.getTrantype())) {
			case 0:
				payModeText.setText(getString(R.string.wallet_bill_query_mode_all));
				break;
			case 1:
				payModeText.setText(getString(R.string.wallet_pay_wave));
				break;
			case 2:
				payModeText.setText(getString(R.string.wallet_bill_query_mode_qrcode));
				break;
			case 3:
				payModeText.setText(getString(R.string.wallet_nfc));
				break;
			case 4:
				payModeText.setText(getString(R.string.wallet_bill_query_mode_shake));
				break;
			case 5:
				payModeText.setText(getString(R.string.wallet_pay_twodimencode));
				break;
			case 6:
				payModeText.setText(getString(R.string.wallet_bill_query_mode_trans));
				break;
			case 7:
				payModeText.setText(getString(R.string.wallet_bill_query_mode_online));
				break;
			case 8:
				payModeText.setText(getString(R.string.wallet_bill_query_mode_china_bank_trans));
				break;
			case 9:
				payModeText.setText(getString(R.string.wallet_bill_query_mode_other_bank_trans));
				break;
			case 10:
				payModeText.setText(getString(R.string.wallet_bill_query_mode_credit_pay));
				break;

			default:
				payModeText.setText(getString(R.string.wallet_bill_query_mode_other));
				break;
			}
		} else {
			payModeText.setText(getString(R.string.wallet_bill_query_mode_other));
		}
		// The amount is treated as yuan and turned into cents for centsToYuan. For example, "12.5"
		// becomes 1250.0, and the text "1250.0" is passed on; the currency unit string is put in
		// front of the result.
		payMoneyText.setText(getString(R.string.flat_unit)+ AmountFormatter.centsToYuan(Double.toString(Double.valueOf(billFields.getMoney()) * 100 )));
	}
	
	/**
	 * 格式化账户Text
	 */
	private String formatAccount(String accountNumber, String realName) {
		// A missing account gives the real name unmasked. An account of five characters or fewer
		// is shown whole. A longer one is cut to its last four characters; for example,
		// "6217001234567890" gives "7890". With an account, the name is masked and joined to the
		// number label by seven spaces.
		String formatedNumber;
		String formatedName;
		String suffix;
		if (accountNumber == null || accountNumber.equals("")) {
			return realName;
		} else {
			if (accountNumber == null || accountNumber.isEmpty() || accountNumber.length() <= 5) {
				suffix = accountNumber;
			} else {
				suffix = accountNumber.substring(accountNumber.length()-4);
			}
			formatedNumber = getString(R.string.base_bill_detail_last_number, suffix);
			formatedName = TextHelper.maskName(getActivity(), realName);
			return formatedName + "       " + formatedNumber ;
		}
	}
	
	/**
	 * 查询跨行转账结果
	 */
	final void queryTrans() {
		// The nested account DTOs are left empty, so only the reference number (flowId) identifies
		// the transfer. The reply goes to queryResultCallback.
		WalletTransQueryResultCriteria query = new WalletTransQueryResultCriteria();
		WalletTacrossBankAccountDTO ac = new WalletTacrossBankAccountDTO();
		WalletTaccount account = new WalletTaccount();
		account.setAcrossBankAccountDTO(ac);
		query.setAccountDTO(account);
		query.setRefNum(flowId);
		WalletApi.queryAcrossBankTransAccede(getActivity(), query, queryResultCallback);
	}
	
	/**
	 * 转账结果文字显示
	 */
	void showResult(String retRst) {
		// Codes are checked in the order G, A, B, and the first one found wins; for example, "AG"
		// shows the waiting text. A code with none of the three letters leaves the text unchanged.
		if (retRst.contains("G")) {
			resultText.setText("等待处理");
		} else if (retRst.contains("A")) {
			resultText.setText("转账成功");
		} else if (retRst.contains("B")) {
			resultText.setText("转账失败");
		}
	}
	
	/**
	 * Frame counter for the button animation, reset to 0 on each query tap.
	 */
	int pollCount = 0;
	/**
	 * Starts true. A response callback sets it false, which ends the poll loop and stops the
	 * animation.
	 */
	boolean polling = true;
	Handler handler = new BillDetailHandler(this);

	/**
	 * 转账进度的按钮动画
	 */
	final void updateQueryButton() {
		// The frames cycle through pollCount mod 4, from no dots up to three dots; for example,
		// pollCount 5 gives one dot. The counter advances only while the button is visible and
		// polling is still true.
		int m = pollCount % 4;
		if (queryButton.getVisibility() == View.VISIBLE && polling) {
			if (m == 0) {
				queryButton.setText("查询中");
			} else if (m == 1) {
				queryButton.setText("查询中.");
			} else if (m == 2) {
				queryButton.setText("查询中..");
			} else if (m == 3) {
				queryButton.setText("查询中...");
			}
			pollCount ++;
		}
	}


	/**
	 * Both callbacks are created once per fragment and hold a reference to it.
	 */
	private JsonResponseHandler<WalletTransOtherCheckResultResponse> otherCheckCallback = new OtherCheckCallback(this, WalletTransOtherCheckResultResponse.class);

	private JsonResponseHandler<WalletTransQueryResultResponse> queryResultCallback = new QueryResultCallback(this,
					WalletTransQueryResultResponse.class);

}
