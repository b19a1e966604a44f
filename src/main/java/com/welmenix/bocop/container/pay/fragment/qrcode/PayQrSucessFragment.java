/*
 * Shows the receipt after a payment. initData reads the bundle and, by its "from" value, chooses
 * which keys to read and which title and text to set. setData then fills the views, and the done,
 * share and close listeners are built on this fragment. getInstance hands out one shared instance,
 * so each caller sets new arguments on the same object. addContact builds a contact from the
 * receiver's name and card, closes the current and scan activities, and sends the add-contacts
 * request, whose reply goes to addContactsCallback.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.activity.MipcaCaptureActivity;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.dratania.ofa.log.Logger;

public class PayQrSucessFragment extends BaseFragment {

	public static String sourceFlag="1";
	/**
	 * Created on the first getInstance call and not cleared anywhere here, so later payments reuse
	 * the same object and its fields.
	 */
	private static PayQrSucessFragment instance = null;
	
	private TextView successText;
	private ImageView successImage;
	private Button finishButton;
	
	
	private TextView flowIdText;
	private TextView payerText;
	private TextView receiverText;
	private TextView receiverTimeText;
	private TextView amountText;
	private Button shareButton;
	private String flowId;
	private String from;
	private String realName;
	private String getName;
	private String money;
	private String tradeDate;
	private String payerCardNo;
	private String receiverUserId;
	private String receiverCardNo;
	private String receiverRealName;
	CheckBox addContactCheck;
	private View contentView;
	/**
	 * Stays true unless the personal-pay bundle says otherwise, and only false shows the
	 * add-contact checkbox.
	 */
	boolean isContacts = true;
	
	private JsonResponseHandler<ResultOnlyResponse> addContactsCallback = new PayQrSuccessResultHandler(this,
			ResultOnlyResponse.class);

	/**
	 * The class lock ensures that two first calls from different threads still create only one
	 * instance.
	 */
	static public PayQrSucessFragment getInstance() {
		synchronized (PayQrSucessFragment.class) {
			if (instance == null) {
				instance = new PayQrSucessFragment();
			}
		}
		return instance;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = obtainTitleContentView(R.layout.pay_activity_success_finish, container);
		return contentView;
	}

	@Override
	public void init() {
		successImage = (ImageView) contentView.findViewById(R.id.pay_qr_iv_success);
		successText = (TextView) contentView.findViewById(R.id.pay_qr_tv_success);
		finishButton = (Button) contentView.findViewById(R.id.pay_qr_btn_finish);
		
		flowIdText = (TextView) contentView.findViewById(R.id.pay_qr_tv_flowid);
		receiverText = (TextView) contentView.findViewById(R.id.pay_qr_tv_receiver);
		payerText = (TextView) contentView.findViewById(R.id.pay_qr_tv_payer);
		receiverTimeText = (TextView) contentView.findViewById(R.id.pay_qr_tv_receiver_time);
		amountText = (TextView) contentView.findViewById(R.id.pay_qr_tv_trade_amount);
		shareButton = (Button) contentView.findViewById(R.id.pay_qr_btn_share);
		addContactCheck = (CheckBox)contentView.findViewById(R.id.pay_qr_chb_add);
	}

	@Override
	public void initData() {
		super.initData();
		Bundle bundle = getArguments();
		getTitlebarView().setTitle(R.string.pay_str_trans_pay_success).getLeftBtn()
				.setOnClickListener(new PayQrSuccessCloseListener(this));
		from = bundle.getString("from");
		// Both card numbers start empty so setData can append them for every source, and only
		// personal pay fills them.
		payerCardNo = "";
		receiverCardNo = "";

		// The wave and message sources keep the title set above, while the merchant and personal
		// branches replace it.
		if ("directorderwav".equals(from)) {
			flowId = bundle.getString("flowid");
			realName = bundle.getString("realname");
			getName = bundle.getString("getname");
			money = bundle.getString("money");
			tradeDate = bundle.getString("trandate");
			Logger.d("Logger",  "money:" + money);
		} else if ("directmerchantpay".equals(from)) {
			flowId = bundle.getString("flowid");
			realName = bundle.getString("realname");
			getName = bundle.getString("getname");
			money = bundle.getString("money");
			tradeDate = bundle.getString("trandate");
			
			getTitlebarView().setTitle(R.string.pay_trade_success);
			successText.setText(R.string.pay_str_trans_pay_success);
			successImage.setImageResource(R.drawable.pay_public_success);
		} else if ("directpersonalpay".equals(from)) {
			// A missing isContacts key reads as false, which also shows the checkbox.
			isContacts = bundle.getBoolean("isContacts");
			if (!isContacts) {
				addContactCheck.setVisibility(View.VISIBLE);
			}
			flowId = bundle.getString("flowid");
			realName = bundle.getString("payrealname");
			payerCardNo = bundle.getString("paycardno");
			// The payer card becomes a tail-number label and the receiver name is masked for
			// display, while the raw name stays in getName for addContact.
			payerCardNo = CardNumberFormatter.tailNumberLabel(getActivity(),
        			payerCardNo);
			receiverUserId = bundle.getString("rcvuserid");
			getName = bundle.getString("rcvrealname");
			money = bundle.getString("money");
			tradeDate = bundle.getString("trandate");
			receiverCardNo = bundle.getString("rcvcardno");
			receiverRealName = TextHelper.maskName(getActivity(), getName);
			
			getTitlebarView().setTitle(R.string.pay_trade_success);
			successText.setText(R.string.pay_success_bypayer);
		} else if ("msgmerchantpay".equals(from)) {
			flowId = bundle.getString("flowid");
			realName = bundle.getString("realname");
			getName = bundle.getString("getname");
			money = bundle.getString("money");
		}

	}
	
	@Override
	public void setEventListener() {
		finishButton.setOnClickListener(new PayQrSuccessDoneListener(this));
		shareButton.setOnClickListener(new PayQrSuccessShareListener(this));
	}

	@Override
	public void setData() {
		// Runs once initData has filled the fields, and money must then be present.
		flowIdText.setText(flowId);
		if ("directpersonalpay".equals(from)) {
			// Personal pay shows the masked receiver name, while other sources show getName as
			// given.
			receiverText.setText(receiverRealName+"  "+receiverCardNo);
		}else{
			receiverText.setText(getName+"  "+receiverCardNo);
		} 
		
		payerText.setText(realName+"  "+payerCardNo);
		receiverTimeText.setText(tradeDate);
		// "12.50元" has 元 removed, parses to 12.5 and is formatted again with 元 appended. A missing
		// money value, or other non-numeric text, throws here.
		amountText.setText(AmountFormatter.formatDecimal(Double.parseDouble(money.replaceAll("元", "")))+"元");
		
	}

	/**
	 * The contact uses the unmasked receiver name and card number. Both activities are finished
	 * before the request is sent, and the scan activity only when its static instance is set.
	 */
	final void addContact() {

		AddContactsCriteria criteria = new AddContactsCriteria();
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(getActivity()));
		criteria.setRemark("");
		criteria.setContactName(getName);
		criteria.setContactCardNo(receiverCardNo);
		criteria.setContactBankNo("");
		criteria.setContactBankName("");
		
		getActivity().finish();
		if(MipcaCaptureActivity.instance != null){
			MipcaCaptureActivity.instance.finish();
		}
		BocApiRequests.addContacts(getActivity(), criteria, addContactsCallback);
	}
}
