/*
 * Shows the receipt for a finished payment. initData reads the fragment arguments and uses the
 * "from" value to decide which keys fill the flow id, payer, receiver, amount and date fields, and
 * how the title and success text are set. setData then writes those fields into the views, so it
 * needs initData to have run first. The finish button either sends an add-contact request for the
 * receiver or closes the host activity together with the scanner activity held in
 * MipcaActivityCapture.activity. Callers share one instance, handed out by getInstance.
 */
package com.welmenix.bocop.container.fragment.qrcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.qrcode.MipcaActivityCapture;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.transfer.AddContactsCriteria;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.account.BalanceService;
import com.welmenix.bocop.container.utils.AmountFormatter3;
import com.welmenix.bocop.container.utils.CardUtils;
import com.dratania.ofa.log.Logger;

/**
 * 交易凭证
 */
public class PaySucessFragment extends BaseFragment {

	/**
	 * Single shared instance, created lazily by getInstance. Callers reuse it and give it new
	 * arguments each time, so the fields below can still hold values from an earlier payment.
	 */
	private static PaySucessFragment mFragment;

	private TextView tvFlowId;
	private TextView tvPayer;
	private TextView tvReceiverTime;
	private TextView tvReceiver;
	private TextView tvTradeAmount;
	// 取消
	private Button btnFinish;
	// 分享
	private Button btnShare;
    private TextView tvSuccess;
    private ImageView ivSuccess;

	/**
	 * Creation happens inside a lock on the class, so two threads cannot both see null and build
	 * two instances. Every later call returns the same object.
	 */
	public static PaySucessFragment getInstance() {
		synchronized (PaySucessFragment.class) {
			if (mFragment == null) {
				mFragment = new PaySucessFragment();
			}
		}
		return mFragment;
	}

    public static String TRANSFER_FLAG = "1";

    // 参数
    private String rcvName;
    private String realname;
    private String flowid;
    private String money;
    private String payCardNum;
    private String rcvCardNum;
    private String tranDate;
    private String showRcvName;
    private String fromPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return obtainTitleContentView(R.layout.activity_trans_account_success_finish, container);
    }

    @Override
    public void init() {
        startInject();
    }

    @Override
	public void initData() {
		super.initData();
        Bundle bundle = getArguments();
        // Cleared first so the payer and receiver lines in setData show an empty card part rather
        // than the text "null". Only the directpersonalpay branch sets both card numbers.
        payCardNum = "";
        rcvCardNum = "";
        // Reset to true so the add-contact checkbox stays hidden and the finish button just closes
        // the screens. Only the directpersonalpay branch can read false from the arguments.
        isContacts = true;
        // 标题栏样式
        getTitlebarView().setTitle(R.string.str_trans_pay_success)
                .getLeftBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getFragmentManager().popBackStack();
                    }
                });
        // The "from" value picks one of four branches. A value that matches none of them leaves
        // every text field as it was.
        fromPage = bundle.getString("from");
        if("directorderwav".equals(fromPage)){
            flowid = bundle.getString("flowid");
            realname = bundle.getString("realname");
            rcvName = bundle.getString("getname");
            money = bundle.getString("money");
            tranDate = bundle.getString("trandate");
            Logger.d("Logger", "money:" + money);
        }else if("directmerchantpay".equals(fromPage)){
            flowid = bundle.getString("flowid");
            realname = bundle.getString("realname");
            rcvName = bundle.getString("getname");
            money = bundle.getString("money");
            tranDate = bundle.getString("trandate");
            getTitlebarView().setTitle(R.string.str_trade_success);
            tvSuccess.setText(R.string.str_trans_pay_success);
            ivSuccess.setImageResource(R.drawable.flat_ic_pay_public_success);
        }else if("directpersonalpay".equals(fromPage)){
            // This is the only branch that reads isContacts. When the receiver is not yet a
            // contact, the checkbox offering to add them is shown.
            isContacts = bundle.getBoolean("isContacts");
            if (!isContacts) {
                chbAdd.setVisibility(View.VISIBLE);
            }
            flowid = bundle.getString("flowid");
            realname = bundle.getString("payrealname");
            payCardNum = bundle.getString("paycardno");
            // The payer card number is masked by CardUtils before display. The receiver card
            // number below is kept as received; PersonalFragment sends only its last four
            // characters.
            payCardNum = CardUtils.maskCardNum(getActivity(), payCardNum);
            rcvUserid = bundle.getString("rcvuserid");
            rcvName = bundle.getString("rcvrealname");
            money = bundle.getString("money");
            tranDate = bundle.getString("trandate");
            rcvCardNum = bundle.getString("rcvcardno");
            // The masked name is used only for the receiver line in setData. The unmasked rcvName
            // is kept for the add-contact request.
            showRcvName = CardUtils.maskName(getActivity(), rcvName);
            getTitlebarView().setTitle(R.string.str_trade_success);
            tvSuccess.setText(R.string.str_wave_pay_success_bypayer);
        }else if("msgmerchantpay".equals(fromPage)){
            flowid = bundle.getString("flowid");
            realname = bundle.getString("realname");
            rcvName = bundle.getString("getname");
            money = bundle.getString("money");
        }
	}

	@Override
	public void setEventListener() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // With the checkbox shown and ticked, the contact is added first, and addContcts
                // closes the screens itself. Otherwise the screens are closed here directly.
                if (!isContacts && chbAdd.isChecked()) {
                    addContcts();
                } else {
                    getActivity().finish();
                    // The scanner activity is held in a static field. Finishing it as well closes
                    // the scanner screen too while it is still open.
                    if (MipcaActivityCapture.activity != null) {
                        MipcaActivityCapture.activity.finish();
                    }
                }
			}
		});

	}

	@Override
	public void setData() {
		tvFlowId.setText(flowid);
        // Only personal payments show the masked receiver name; the other sources show the name
        // unmasked.
        if ("directpersonalpay".equals(fromPage)){
            tvReceiver.setText(showRcvName + "  " + rcvCardNum);
        }else {
            tvReceiver.setText(rcvName + "  " + rcvCardNum);
        }
		tvPayer.setText(realname + "  " + payCardNum);
		tvReceiverTime.setText(tranDate);
		// money arrives with the yuan suffix 元, which PersonalFragment appends. It is stripped,
		// parsed and reformatted: "12.5元" becomes 12.5, is formatted by AmountFormatter3, and gets
		// 元 appended again. Any other non-numeric text makes parseDouble throw
		// NumberFormatException.
		tvTradeAmount.setText(AmountFormatter3.formatAmount(Double
				.parseDouble(money.replaceAll("元", ""))) + "元");
	}

	public void btnShareClick(View view) {
		ShareUtil.showShare(getActivity());
	}

    CheckBox chbAdd;
    private String rcvUserid;
    boolean isContacts = true;

    /**
     * Runs when the add-contact request succeeds. Both finish calls are null-checked because the
     * host activity may already be gone when the reply arrives.
     */
    private ResponseHandler<ResultOnlyResponse> addContactsResponseHandler = new ResponseHandler<ResultOnlyResponse>(
            ResultOnlyResponse.class) {
        @Override
        public void onSuccess(ResultOnlyResponse object) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            if (MipcaActivityCapture.activity != null) {
                MipcaActivityCapture.activity.finish();
            }
        }
    };

    final void addContcts() {
        AddContactsCriteria criteria = new AddContactsCriteria();
        criteria.setUserid(UserIdProvider.getUserId(getActivity()));
        // Only the last four characters of the receiver card number are sent, so rcvCardNum needs
        // at least four characters; for "1234" the whole string is sent.
        criteria.setCardno(rcvCardNum.substring(rcvCardNum.length() - 4));
        criteria.setUsername(rcvName);
        criteria.setOtherUserid(rcvUserid);
        getActivity().finish();
        if (MipcaActivityCapture.activity != null) {
            MipcaActivityCapture.activity.finish();
        }
        BalanceService.addContacts(getActivity(), criteria, addContactsResponseHandler);
    }

}
