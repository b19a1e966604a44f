/*
 * Shows the success receipt for a transfer: recipient and payer as masked names with the last four
 * card digits, the deal date, the arrival time, the fee and the amount. getDataFromBefore reads
 * every value from intent extras, and init hides the save-as-contact option, starts an
 * asynchronous contact lookup and fills the texts. The constructor builds the handlers for the
 * lookup and add-contact replies, and setEventListener attaches check, finish and share listeners,
 * each given this activity. addContact and finishTransActivities are package-private for those
 * classes, and the back key is swallowed.
 */
package com.welmenix.bocop.container.trans.activity;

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
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.R;

public class TransOtherSuccessActivity extends BaseActivity {
	
	private Button btnShare;
	private Button btnFinish;
	
	private TextView tvRcvName;// 收款人账户
	private TextView tvPayName;// 付款人账户
	private TextView tvDealTime;// 交易日期
	private TextView tvRcvTime;// 到账时间
	private TextView tvFee;// 手续费
	private TextView tvMoney;// 转账金额
	
	/**
	 * These three views are package-private and hidden in init, so code elsewhere in the package
	 * can reach them.
	 */
	LinearLayout llSuccessCheck;// 存为常用联系人
	ImageView ivSuccessCheck;
	TextView tvSuccessCheck;


	// 选中该选项生成的对象是否被放入常用开户行
	boolean checked = false;
	
	private String userId;// 用户ID
	
	private String rcvRealName;// 收款人姓名
	private String rcvBankId;// 收款人开户行行号
	private String rcvCardNumber;// 收款人卡号
	private String rcvBankName;// 收款人开户行名称
	
	private String fee;// 手续费
	private String money;// 转账金额
	
	private String outCardNumber;// 转出银行卡卡号
	private String dealTime;// 交易时间
	private String retMsg;// 返回信息
	
	private String outRealName;// 转出银行卡姓名
	
	private JsonResponseHandler<QueryFullcardnoResponse> fullCardNoCallback;
	private JsonResponseHandler<QueryContactResponse> contactQueryCallback;
	private JsonResponseHandler<ResultOnlyResponse> addContactCallback;

	/**
	 * Each handler is created once per instance with this activity and the response class it
	 * parses.
	 */
	public TransOtherSuccessActivity() {
		fullCardNoCallback = new TransOtherSuccessFullCardHandler(
				this, QueryFullcardnoResponse.class
				);
		contactQueryCallback = new TransOtherSuccessContactHandler(
				this, QueryContactResponse.class
		);
		addContactCallback = new TransOtherSuccessResultHandler(
				this, ResultOnlyResponse.class
		);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		// Only the layout is set here; the title and the hidden left button are handled in init.
		setTitleContentView(R.layout.trans_activity_result_success);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(getResources().getString(R.string.trans_str_success));
		getTitlebarView().getLeftBtn().setVisibility(View.GONE);
		btnShare = (Button) findViewById(R.id.trans_btn_suc_share);
		btnFinish = (Button) findViewById(R.id.trans_btn_suc_finish);
		tvRcvName = (TextView) findViewById(R.id.trans_tv_other_suc_rcv);
		tvPayName = (TextView) findViewById(R.id.trans_tv_other_suc_pay);
		tvDealTime = (TextView) findViewById(R.id.trans_tv_other_suc_dealtime);
		tvRcvTime = (TextView) findViewById(R.id.trans_tv_other_suc_rcvtime);
		tvFee = (TextView) findViewById(R.id.trans_tv_other_suc_fee);
		tvMoney = (TextView) findViewById(R.id.trans_tv_other_suc_money);

		llSuccessCheck = (LinearLayout) findViewById(R.id.trans_ll_suc_check);
		ivSuccessCheck = (ImageView) findViewById(R.id.trans_iv_suc_check);
		tvSuccessCheck = (TextView) findViewById(R.id.trans_tv_suc_check);
		// The row, icon and label are hidden separately, so showing the option again needs all
		// three made visible, not just the row.
		llSuccessCheck.setVisibility(View.GONE);
		ivSuccessCheck.setVisibility(View.GONE);
		tvSuccessCheck.setVisibility(View.GONE);
		//查看是否是常用联系人
		queryContact();
		// Each line is a masked name plus the last four card digits taken by substring(length - 4,
		// length); both card numbers need at least four characters, and for a 19-digit number this
		// reads characters 15 to 18.
		tvRcvName.setText(TextHelper.maskName(this, rcvRealName) + "  尾号" + rcvCardNumber.substring(rcvCardNumber.length() - 4, rcvCardNumber.length()));
		tvPayName.setText(TextHelper.maskName(this, outRealName) + "  尾号" + outCardNumber.substring(outCardNumber.length() - 4, outCardNumber.length()));
		// dealTime must have at least eight characters; the first eight are split 4/2/2 and joined
		// with slashes, and anything after them is dropped.
		tvDealTime.setText(dealTime.substring(0, 4) + "/" + dealTime.substring(4, 6) + "/" + dealTime.substring(6, 8));
		// Only an 18-character retMsg is reformatted, into the first 10 characters, a space and
		// the last 8, 19 characters in all; other lengths are shown unchanged.
		if (!TextHelper.isBlank(retMsg) && retMsg.length() == 18) {
			retMsg = retMsg.substring(0, 10) + " " + retMsg.substring(10, 18);
		}
		// A null or blank arrival time is shown as 实时到账.
		String convertedRetMsg = TextHelper.isBlank(retMsg) ? "实时到账" : retMsg;
		tvRcvTime.setText(convertedRetMsg);
		// fee and money are passed to centsToYuan exactly as received, and 元 is appended to each
		// result.
		tvFee.setText(AmountFormatter.centsToYuan(fee) + "元");
		tvMoney.setText(AmountFormatter.centsToYuan(money) + "元");

	}

	@Override
	public void getDataFromBefore() {
		// The keys must match TransStatusActivity.openSuccessPage, including "rcvBankID" and
		// "outRealname" with a lower-case n; absent extras read back as null, and init then fails
		// on them.
		super.getDataFromBefore();
		userId = getIntent().getStringExtra("userId");
		fee = getIntent().getStringExtra("fee");// 手续费
		money = getIntent().getStringExtra("money");// 转账金额
		dealTime = getIntent().getStringExtra("dealTime");// 交易日期
		retMsg = getIntent().getStringExtra("retMsg");// 到账时间
		
		rcvRealName = getIntent().getStringExtra("rcvRealName");// 收款人姓名
		rcvBankId = getIntent().getStringExtra("rcvBankID");// 收款人开户行行号
		rcvCardNumber = getIntent().getStringExtra("rcvCardNumber");// 收款人卡号
		rcvBankName = getIntent().getStringExtra("rcvBankName");// 收款人开户行名称
		
		outCardNumber = getIntent().getStringExtra("outCardNumber");// 转出银行卡号
		outRealName = getIntent().getStringExtra("outRealname");// 转出银行卡姓名
	}

	@Override
	public void setEventListener() {
		super.setEventListener();
		// Each listener receives this activity and calls back into its package-private members.
		llSuccessCheck.setOnClickListener(new TransOtherSuccessCheckListener(this));
		btnFinish.setOnClickListener(new TransOtherSuccessSubmitListener(this));
		btnShare.setOnClickListener(new TransOtherSuccessShareListener(this));
	}

	
	/**
	 * 查询当前用户与收款方是否有添加联系人关系
	 * */
	private void queryContact() {
		// Matches by user id extra, name, last four card digits and bank number; the reply goes to
		// contactQueryCallback.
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
		// Uses the session's customer number rather than the userId extra, and sends the full card
		// number, the bank name and an empty remark.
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
	 * Returns true only for back, without calling super, so back is consumed; other keys report
	 * false.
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
		// Clears the three earlier transfer steps by simple class name, then finishes this page,
		// so none of them remains beneath.
		BaseApplication baseApplication = (BaseApplication) getApplication();
		baseApplication.getActivityManager().removeActivity(
				TransAccountActivity.class.getSimpleName());
		baseApplication.getActivityManager().removeActivity(
				TransMsgCodeActivity.class.getSimpleName());
		baseApplication.getActivityManager().removeActivity(
				TransStatusActivity.class.getSimpleName());
		finish();
	}

	
}
