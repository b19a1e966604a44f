/*
 * Shows the result page for a transfer that did not finish: a pending state when the result code
 * contains "G", a failure state when it contains "B". getDataFromBefore reads the recipient
 * details and result codes from intent extras, and init, which depends on those fields, fills the
 * texts and starts an asynchronous contact lookup for the recipient. The constructor builds the
 * handler objects that receive the lookup and add-contact replies. addContact,
 * finishTransActivities and openWalletBillList are package-private so the listeners and handlers
 * created here can call them, and the back key is swallowed.
 */
package com.welmenix.bocop.container.trans.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.traderelated.QueryFullcardnoResponse;
import com.welmenix.bocop.base.bean.trans.QueryContactCriteria;
import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.R;

public class TransOtherFalseActivity extends BaseActivity {
	private ImageView ivResult;
	private TextView tvStatus1;
	private TextView tvStatus2;
	
	/**
	 * Package-private, unlike the other views, and hidden in init; nothing in this class makes the
	 * row visible again.
	 */
	LinearLayout llFalseCheck;
	ImageView ivFalseCheck;
	
	private Button btnFalseSure;


	// 选中该选项生成的对象是否被放入常用开户行
	boolean checked = false;
	
	private String userId;// 用户ID
	private String rcvRealName;// 收款人姓名
	private String rcvBankId;// 收款人开户行行号
	private String rcvCardNumber;// 收款人卡号
	private String rcvBankName;// 收款人开户行名称
	
	private JsonResponseHandler<QueryFullcardnoResponse> fullCardNoCallback;
	private JsonResponseHandler<QueryContactResponse> contactQueryCallback;
	private JsonResponseHandler<ResultOnlyResponse> addContactCallback;

	
	private String resCode;// 异步返回代码

	private String regMsg;// 异步登记返回信息

	public TransOtherFalseActivity() {
		// Each handler is built once per instance with this activity and the response class its
		// reply is parsed into.
		fullCardNoCallback = new TransOtherFalseFullCardHandler(
				this, QueryFullcardnoResponse.class
				);
		contactQueryCallback = new TransOtherFalseContactHandler(
				this, QueryContactResponse.class
		);
		addContactCallback = new TransOtherFalseResultHandler(
				this, ResultOnlyResponse.class
		);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void getDataFromBefore() {
		// The keys, including "rcvBankID" with capital ID, must match what
		// TransStatusActivity.openFailPage writes; an absent extra reads back as null.
		userId = getIntent().getStringExtra("userId");
		rcvRealName = getIntent().getStringExtra("rcvRealName");// 收款人姓名
		rcvBankId = getIntent().getStringExtra("rcvBankID");// 收款人开户行行号
		rcvCardNumber = getIntent().getStringExtra("rcvCardNumber");// 收款人卡号
		rcvBankName = getIntent().getStringExtra("rcvBankName");// 收款人开户行名称
		resCode = getIntent().getStringExtra("resCode");
		regMsg = getIntent().getStringExtra("regMsg");
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.trans_activity_result_false);
		// Hiding the title bar's left button, together with onKeyDown, leaves the page without a
		// way back into the transfer flow.
		getTitlebarView().getLeftBtn().setVisibility(View.GONE);
	}

	@Override
	public void init() {
		ivResult = (ImageView) findViewById(R.id.trans_iv_transferfalse);
		tvStatus1 = (TextView) findViewById(R.id.trans_tv_Status1);
		tvStatus2 = (TextView) findViewById(R.id.trans_tv_Status2);
		llFalseCheck = (LinearLayout) findViewById(R.id.trans_ll_false_check);
		ivFalseCheck = (ImageView) findViewById(R.id.trans_iv_false_check);
		btnFalseSure = (Button) findViewById(R.id.trans_btn_false_sure);
		llFalseCheck.setVisibility(View.GONE);

		// resCode must be non-null here. "G" is tested first, so a code containing both letters
		// takes the pending branch, and a code with neither keeps the layout's default image and
		// texts.
		if (resCode.contains("G")) {
			getTitlebarView().setTitle("等待处理");
			String fullStr = "您的转账仍在处理中，请勿重复转账，\n稍后可以在" + "我的账单" + "中查询结果。";
			SpannableString spannableString = new SpannableString(fullStr);
			TransOtherFalseLinkSpan transLinkSpan = new TransOtherFalseLinkSpan(this);
			// The link covers only 我的账单: the start is the prefix length, 23 characters counting
			// the newline, and the end is 23 + 4 = 27. EXCLUSIVE_EXCLUSIVE keeps the span from
			// spreading to text inserted at either edge.
			spannableString.setSpan(
					transLinkSpan, 
					("您的转账仍在处理中，请勿重复转账，\n稍后可以在").length(), 
					("您的转账仍在处理中，请勿重复转账，\n稍后可以在" + "我的账单").length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
					);
			tvStatus2.setText(spannableString);
			// Without LinkMovementMethod the TextView would not pass taps on to the clickable
			// span.
			tvStatus2.setMovementMethod(LinkMovementMethod.getInstance());
		} else if (resCode.contains("B")) {
			getTitlebarView().setTitle(getString(R.string.trans_result_fail));
			ivResult.setImageResource(R.drawable.transfer_fail);
			tvStatus1.setText(getString(R.string.trans_result_fail));
			// A null or blank regMsg is replaced by a fixed phrase, so the sentence is always
			// complete.
			String convertedRegMsg = TextHelper.isBlank(regMsg) ? "不可告人的原因" : regMsg;
			tvStatus2.setText("由于" + convertedRegMsg + "，您的转账失败了。");
		}

		//查看是否是常用联系人
		queryContact();
	}

	@Override
	public void setEventListener() {
		llFalseCheck.setOnClickListener(new TransOtherFalseCheckListener(this));
		btnFalseSure.setOnClickListener(new TransOtherFalseSubmitListener(this));
	}

	
	/**
	 * 查询当前用户与收款方是否有添加联系人关系
	 * */
	private void queryContact() {
		// Matches the contact by the user id extra, recipient name, last four card digits and bank
		// number. rcvCardNumber must have at least four characters or substring throws; a 16-digit
		// number gives substring(12). The reply goes to contactQueryCallback.
		QueryContactCriteria criteria = new QueryContactCriteria();
		criteria.setCustNo(userId);
		criteria.setContactName(rcvRealName);
		criteria.setContactCardNoLast(rcvCardNumber.substring(rcvCardNumber.length()
				- 4));
		criteria.setContactBankNo(rcvBankId);

		BocApiRequests.queryIfContact(this, criteria, contactQueryCallback);
	}


	/**
	 * 添加到常用开户行
	 */
	final void addContact() {
		AddContactsCriteria criteria = new AddContactsCriteria();
		// Unlike queryContact, the customer number comes from the session, not the userId extra,
		// and the full card number and bank name are sent, with an empty remark.
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		criteria.setRemark("");
		criteria.setContactName(rcvRealName);
		criteria.setContactCardNo(rcvCardNumber);
		criteria.setContactBankNo(rcvBankId);
		criteria.setContactBankName(rcvBankName);
		// 发起web service请求
		BocApiRequests.addContacts(this, criteria, addContactCallback);
	}


	/**
	 * Returns true only for the back key and never calls super, so back is consumed and does not
	 * close the page; other keys report false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//重写返回操作为空
		return keyCode == KeyEvent.KEYCODE_BACK;
	}


	/**
	 * 完成按钮,首先移除所有在TransActivity中存在的activity,然后关闭本页面
	 */
	final void finishTransActivities() {
		// Removes the three earlier transfer steps by simple class name from the application's
		// activity manager before finishing, so no earlier step is left beneath; the names must
		// match how those activities were registered.
		BaseApplication baseApplication = (BaseApplication) getApplication();
		baseApplication.getActivityManager().removeActivity(
				TransAccountActivity.class.getSimpleName());
		baseApplication.getActivityManager().removeActivity(
				TransMsgCodeActivity.class.getSimpleName());
		baseApplication.getActivityManager().removeActivity(
				TransStatusActivity.class.getSimpleName());
		finish();
	}

	/**
	 * 打开钱包账单列表
	 */
	final void openWalletBillList() {
		// Navigates by a string route name through ProtocolRouter rather than by an explicit
		// Intent.
		ProtocolRouter.navigate(this, "WalletBillListActivity");
	}
	
}
