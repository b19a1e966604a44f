/*
 * Waiting page shown after a transfer is submitted. getDataFromBefore copies the payment and
 * recipient details from intent extras, and init schedules TransStatusTimerTask to run once three
 * seconds later. queryResult sends the transfer reference number through TransApi, with the reply
 * going to queryResultCallback. openSuccessPage and openFailPage forward the stored fields to the
 * two result pages; resCode, regMsg and retMsg are never assigned in this class, so they carry
 * whatever other code in the package stored before those calls.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.TransApi;
import com.welmenix.bocop.container.trans.bean.Taccount;
import com.welmenix.bocop.container.trans.bean.TacrossBankAccountDTO;
import com.welmenix.bocop.container.trans.bean.TransAccountResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryResultCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryResultResponse;

import java.util.Timer;

import pl.droidsonroids.gif.GifImageView;

/**
 * 转账状态查询页面
 * <p/>
 * 该页面将作为发起转账页面的活动栈的最底层，
 * 返回键将不起作用
 */
public class TransStatusActivity extends BaseActivity {
	private TextView statusText;

	private GifImageView gifView;
	
	/**
	 * 当前用户ID
	 */
	private String userId;

	//	异步返回代码
	String resCode;

	// 异步登记返回信息
	String regMsg;

	// 异步成功返回信息
	String retMsg;

	// 转账金额
	private String money = "";
	// 转账交易流水号
	private String refNum;
	//      交易日期
	private String dealTime;
	//手续费
	private String fee;
	//转出卡卡号
	private String outCardNumber = "";
	//转出卡卡户名
	private String outRealName = "";

	// 转入卡卡号
	private String rcvCardNumber;
	// 转入卡卡户名
	private String rcvRealName;
	// 转入卡开户行行号
	private String rcvBankId;
	// 转入卡开户行名称
	private String rcvBankName;

	/**
	 * Built in the constructor with this activity and the response class each parses into.
	 */
	private JsonResponseHandler<TransAccountResponse> accountCallback;
	private JsonResponseHandler<TransQueryResultResponse> queryResultCallback;

	public TransStatusActivity() {
		accountCallback = new TransStatusHandler(
				this, TransAccountResponse.class);
		queryResultCallback = new TransStatusQueryCallback(this, TransQueryResultResponse.class);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.trans_activity_status);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(getString(R.string.trans_account));
		// Hiding the left button, together with onKeyDown, keeps the user on this page while the
		// result is pending.
		getTitlebarView().getLeftBtn().setVisibility(View.GONE);
		statusText = (TextView) findViewById(R.id.trans_tv_status);
		gifView = (GifImageView) findViewById(R.id.trans_gif_view);

		TransStatusTimerTask timerTask = new TransStatusTimerTask(this);
		// A one-shot Timer fires once after 3000 ms. Timer runs its task on its own background
		// thread, so any view change the task makes must be moved to the UI thread.
		new Timer().schedule(timerTask, 3000L);
	}

	@Override
	public void getDataFromBefore() {
		// 获取上一个页面传递的参数
		userId = getIntent().getStringExtra("userId");
		// getStringExtra replaces the empty-string defaults with null when an extra is absent.
		// This page reads "rcvBankId", while both result pages are sent "rcvBankID".
		money = getIntent().getStringExtra("money");
		refNum = getIntent().getStringExtra("refNum");
		dealTime = getIntent().getStringExtra("dealTime");
		fee = getIntent().getStringExtra("fee");
		outCardNumber = getIntent().getStringExtra("outCardNumber");
		outRealName = getIntent().getStringExtra("outRealName");
		rcvCardNumber = getIntent().getStringExtra("rcvCardNumber");
		rcvRealName = getIntent().getStringExtra("rcvRealName");
		rcvBankId = getIntent().getStringExtra("rcvBankId");		
		rcvBankName = getIntent().getStringExtra("rcvBankName");
	}


	/**
	 * 展示查询中的状态文字以及gif
	 */
	public void showChecking() {
		// Changes views directly, so it must run on the UI thread.
		statusText.setText(R.string.trans_status_checking);
		gifView.setImageResource(R.drawable.transfer_finish);
	}


	/**
	 * 成功跳转结果界面
	 */
	final void openSuccessPage() {
		// The target page reads these keys, so "rcvBankID" and "outRealname" must stay spelled as
		// they are here.
		Intent intent = new Intent(getApplicationContext(),
				TransOtherSuccessActivity.class);
		intent.putExtra("resCode", resCode);
		intent.putExtra("userId", userId);
		intent.putExtra("retMsg", retMsg);// 到账时间
		intent.putExtra("fee", fee);// 手续费
		intent.putExtra("money", money);// 转账金额
		// 向下一个页面传递参数
		intent.putExtra("rcvRealName", rcvRealName);// 收款人姓名
		intent.putExtra("rcvBankID", rcvBankId);// 收款人开户行行号
		intent.putExtra("rcvCardNumber", rcvCardNumber);// 收款人卡号
		intent.putExtra("rcvBankName", rcvBankName);// 收款人开户行名称
		
		intent.putExtra("outCardNumber", outCardNumber);
		intent.putExtra("outRealname", outRealName);
		intent.putExtra("dealTime", dealTime);

		startActivity(intent);
	}


	/**
	 * 失败跳转结果界面
	 *
	 * @param resCode 结果代码
	 */
	final void openFailPage(String resCode) {
		// resCode comes from the parameter, not the field, and regMsg from the field. The failure
		// page gets only the recipient details, with no amount, fee or payer.
		Intent intent = new Intent(getApplicationContext(),
				TransOtherFalseActivity.class);
		// 向下一个页面传递参数
		intent.putExtra("resCode", resCode);
		intent.putExtra("regMsg", regMsg);
		intent.putExtra("userId", userId);

		intent.putExtra("rcvRealName", rcvRealName);// 收款人姓名
		intent.putExtra("rcvBankID", rcvBankId);// 收款人开户行行号
		intent.putExtra("rcvCardNumber", rcvCardNumber);// 收款人卡号
		intent.putExtra("rcvBankName", rcvBankName);// 收款人开户行名称

		startActivity(intent);
	}

	/**
	 * Returns true only for back, without calling super, so the back key is consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//重写返回操作为空
		return keyCode == KeyEvent.KEYCODE_BACK;
	}


	/**
	 * 查询转账信息
	 */
	final void queryResult() {
		// 准备请求数据
		TransQueryResultCriteria criteria = new TransQueryResultCriteria();
		// The nested account objects are sent empty, and only the reference number identifies the
		// transfer.
		TacrossBankAccountDTO accountDTO = new TacrossBankAccountDTO();
		Taccount taccount = new Taccount();
		taccount.setAcrossBankAccountDTO(accountDTO);
		criteria.setAccountDTO(taccount);

		criteria.setRefNum(refNum);
		// 发起web service请求
		TransApi.requestAcrossBankTransAccede(this, criteria, queryResultCallback);
	}
}
