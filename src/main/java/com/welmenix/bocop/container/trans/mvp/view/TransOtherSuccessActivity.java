/*
 * Shows the details of a completed transfer to another account and offers to save the receiver as
 * a contact. getDataFromBefore reads the extras, and init formats them: masked names with card
 * tails, a slash date, the clearing time and amounts in yuan. init also queries contacts through
 * ContactPresenter. setEnabledState, the TransToggleCallback method, reveals the save row when its
 * argument is false. Back is consumed and the title back button hidden, and the finish, share and
 * check listeners are attached in setEventListener.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.trans.QueryContactCriteria;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.mvp.presenter.ContactPresenter;

public class TransOtherSuccessActivity extends BaseActivity implements TransToggleCallback {
	private TextView rcvNameText;
	private TextView payNameText;
	private TextView dealTimeText;
	private TextView rcvTimeText;
	private TextView feeText;
	private TextView moneyText;
	private LinearLayout checkLayout;
	ImageView checkIcon;
	private TextView checkText;
	private Button finishButton;
	private Button shareButton;
    // 交易成功页面相关参数
	private String fee;// 手续费
	private String money;// 金额
	private String dealTime;// 交易时间
	private String retMsg;// 清算日期
	private String rcvBankId;// 收款银行卡行号
	private String rcvBankName;// 收款银行卡行名
	private String rcvRealName;// 收款人姓名
	private String outRealName;// 出款人姓名
	private String rcvCardNumber;// 收款卡号
	private String outCardNumber;// 出款卡号
	private String userId;
	ContactPresenter presenter;
	/**
	 * Set to true only by setEnabledState, at the moment it reveals the check row.
	 */
	boolean contactAdded = false;
	@Override
	public int getPermission() {
		return 3;
	}
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.trans_activity_result_success);
	}
	@Override
	public void init() {
		getTitlebarView().setTitle(getResources().getString(R.string.trans_str_success));
		getTitlebarView().getLeftBtn().setVisibility(View.GONE);
		presenter = new ContactPresenter(this);

		shareButton = (Button) findViewById(R.id.trans_btn_suc_share);
		finishButton = (Button) findViewById(R.id.trans_btn_suc_finish);
		rcvNameText = (TextView) findViewById(R.id.trans_tv_other_suc_rcv);
		payNameText = (TextView) findViewById(R.id.trans_tv_other_suc_pay);
		dealTimeText = (TextView) findViewById(R.id.trans_tv_other_suc_dealtime);
		rcvTimeText = (TextView) findViewById(R.id.trans_tv_other_suc_rcvtime);
		feeText = (TextView) findViewById(R.id.trans_tv_other_suc_fee);
		moneyText = (TextView) findViewById(R.id.trans_tv_other_suc_money);
		checkLayout = (LinearLayout) findViewById(R.id.trans_ll_suc_check);
		checkIcon = (ImageView) findViewById(R.id.trans_iv_suc_check);
		checkText = (TextView) findViewById(R.id.trans_tv_suc_check);
		// The row, icon and text stay hidden until setEnabledState is called with false.
		checkLayout.setVisibility(View.GONE);
		checkIcon.setVisibility(View.GONE);
		checkText.setVisibility(View.GONE);
		// The query runs before the text fields are filled. It needs userId, the receiver name,
		// card and bank id from getDataFromBefore.
		queryContact();

		// Each card shows its last four characters after a masked name, so both card numbers need
		// at least four characters.
		rcvNameText.setText(TextHelper.maskName(this, rcvRealName) + "  尾号"
				+ rcvCardNumber.substring(rcvCardNumber.length() - 4,
						rcvCardNumber.length()));
		payNameText.setText(TextHelper.maskName(this, outRealName) + "  尾号"
				+ outCardNumber.substring(outCardNumber.length() - 4, outCardNumber.length()));
		// Characters 0-4, 4-6 and 6-8 are joined with slashes as yyyy/MM/dd. A dealTime shorter
		// than eight characters throws.
		dealTimeText.setText(dealTime.substring(0, 4) + "/"
				+ dealTime.substring(4, 6) + "/" + dealTime.substring(6, 8));
		
		// An 18-character retMsg gets a space after its tenth character, splitting it 10 + 8.
		// Other lengths are shown as they are, and a blank value shows 实时到账.
		if(!TextHelper.isBlank(retMsg) && retMsg.length() == 18){
			retMsg = retMsg.substring(0, 10)+" "+retMsg.substring(10, 18);
		}
		String clearDate = TextHelper.isBlank(retMsg) ? "实时到账" : retMsg ;
		rcvTimeText.setText(clearDate);
		// fee and money pass through AmountFormatter.centsToYuan and get 元 appended.
		feeText.setText(AmountFormatter.centsToYuan(fee) + "元");
		moneyText.setText(AmountFormatter.centsToYuan(money) + "元");

	}
	@Override
	public void getDataFromBefore() {
		super.getDataFromBefore();
		Intent intent = getIntent();
		userId = intent.getStringExtra("userId");
		fee = intent.getStringExtra("fee");
		money = intent.getStringExtra("money");
		dealTime = intent.getStringExtra("dealTime");
		retMsg = intent.getStringExtra("retMsg");
		rcvRealName = intent.getStringExtra("rcvRealName");
		rcvBankId = intent.getStringExtra("rcvBankId");
		rcvCardNumber = intent.getStringExtra("rcvCardNumber");
		rcvBankName = intent.getStringExtra("rcvBankName");
		outCardNumber = intent.getStringExtra("outCardNumber");
		outRealName = intent.getStringExtra("outRealName");

	}
	@Override
	public void setEventListener() {
		super.setEventListener();
		checkLayout.setOnClickListener(new TransOtherSuccessCheckListener(this));
		finishButton.setOnClickListener(new TransOtherSuccessBackListener(this));
		shareButton.setOnClickListener(new TransOtherSuccessShareListener(this));
	}
	
	private void queryContact() {
		QueryContactCriteria criteria = new QueryContactCriteria();
		criteria.setCustNo(userId);
		criteria.setContactName(rcvRealName);
		criteria.setContactCardNoLast(rcvCardNumber.substring(rcvCardNumber
				.length() - 4));
		criteria.setContactBankNo(rcvBankId);
		presenter.queryContacts(this, criteria);
	}
	/**
	 * Saves the receiver with the full card number and an empty remark. The customer number comes
	 * from the session.
	 */
	final void addContact() {
		AddContactsCriteria criteria = new AddContactsCriteria();
		criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
		criteria.setRemark("");
		criteria.setContactName(rcvRealName);
		criteria.setContactCardNo(rcvCardNumber);
		criteria.setContactBankNo(rcvBankId);
		criteria.setContactBankName(rcvBankName);
		presenter.addContacts(this, criteria);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	/**
	 * Finishes the account, code and status pages by simple class name through the application's
	 * activity manager, then finishes itself.
	 */
	final void returnToAccount() {
		BaseApplication application = (BaseApplication) getApplication();
		application.getActivityManager().finishActivity(
				TransAccountActivity.class.getSimpleName());
		application.getActivityManager().finishActivity(
				TransMsgCodeActivity.class.getSimpleName());
		application.getActivityManager().finishActivity(
				TransStatusActivity.class.getSimpleName());
		finish();
	}
	@Override
	public void setEnabledState(boolean addedContact) {
		if (!addedContact) {
			checkLayout.setVisibility(View.VISIBLE);
			checkIcon.setVisibility(View.VISIBLE);
			checkText.setVisibility(View.VISIBLE);
			contactAdded = true;
		}
	}
}
