/*
 * Shows the outcome of a wave transfer from Intent extras and the shared user card info in
 * IApplication, then ends the whole payment flow. initData chooses receiving or paying wording
 * from payflag and fills in the flow id, masked receiver and payer, time and amount. The finish
 * button and the back key finish WavePayInputActivity and WavePayMsgCodeActivity through their
 * static references, then finish this screen. If the receiver was not yet a contact and the box is
 * checked, a save-contact request is sent as well.
 */
package com.welmenix.bocop.container.activity.wavetradenew;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.transfer.AddContactsCriteria;
import com.welmenix.bocop.container.bean.wav.WavePaySoundResponse;
import com.welmenix.bocop.container.bean.wav.WavepayUserCardInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.network.service.BalanceService;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.StringUtils;

public class WavePaySuccessActivity extends BaseActivity {
	/** 交易成功标志 */
	private TextView tvSuccess;
	/** 交易金额 */
	private TextView tvTradeAmount;
	/** 交易流水 */
	private TextView tvFlowId;
	/**交易时间 **/
	private TextView tvReceiverTime;
	/**收款人 */
	private TextView tvReceiver;
	/** 付款人 */
	private TextView tvPayer;
	/** 完成 */
	private Button btnFinish;
	/** 向好友推荐 */
	private Button btnShare;
	private ImageView ivSuccess;
	/** 保存收款信息 */
	private CheckBox chbAdd;
	private WavePaySoundResponse response;
	private String trandate = "";
	private Context mContext = null;
	private int flag = 0;
	private boolean isContacts;
	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_trans_account_success_finish);
		this.mContext = this;
	}

	@Override
	public void getDataFromBefore() {
		response = (WavePaySoundResponse) this.getIntent().getExtras()
				.getSerializable("positionObj");
		flag = this.getIntent().getIntExtra("payflag", 0);
		trandate = this.getIntent().getStringExtra("trandate");
		isContacts = this.getIntent().getBooleanExtra("isContacts", true);
		

	}

	@Override
	public void init() {
		startInject();
		
		getTitlebarView().setTitle(R.string.str_trade_success);
		getTitlebarView().getLeftBtn().setOnClickListener(
				new BackButtonClickListener(this));
	}

	@Override
	public void initData() {
		rcvWaveUserInfo = IApplication.getInstance().getUserCardInfo();
		// The save-contact box is shown only when isContacts is false. The extra defaults to true
		// when absent.
		if(!isContacts){
			chbAdd.setVisibility(View.VISIBLE);
		}
		// payflag defaults to 0 when missing, which selects the receiving wording and retitles the
		// screen. WavePayInputActivity passes 1.
		if (flag == 0) {
			//收款（付款成功页面）
			tvSuccess.setText(R.string.str_wave_get_success);
			getTitlebarView().setTitle(R.string.str_wave_pay_get_success);
		} else {
			//付款成功页面
			tvSuccess.setText(R.string.str_wave_pay_success_bypayer);
		}
		// 交易流水
		tvFlowId.setText(rcvWaveUserInfo.getFolwId());
		// 收款人信息
		StringBuffer sbTemp = new StringBuffer();
		sbTemp.append(CardUtils
				.maskName(mContext, rcvWaveUserInfo.getGetRealname()));
		sbTemp.append("  ");
		sbTemp.append(CardUtils.maskCardNo(mContext,
				rcvWaveUserInfo.getGetAccount()));
		tvReceiver.setText(sbTemp.toString());
		// 付款人信息
		StringBuffer StringTemp = new StringBuffer();
		StringTemp.append(CardUtils
				.maskName(mContext, rcvWaveUserInfo.getPayRealname()));
		StringTemp.append("  ");
		StringTemp.append(CardUtils.maskCardNo(mContext,
				rcvWaveUserInfo.getPayAccount()));
		tvPayer.setText(StringTemp.toString());
		if (flag == 0) {
			tvReceiverTime.setText(trandate);
		} else {
			// dat is split into four, two and two characters, so "12345678" becomes "1234-56-78".
			// tim is split into pairs, so "123456" becomes "12:34:56". An empty dat falls back to
			// the trandate extra.
			if(!StringUtils.isEmpty(response.getDat())){
			String rdat = response.getDat();// 交易日期
			String dat0 = rdat.substring(0, rdat.length() - 4);// 4位
			String dat1 = rdat.substring(4, rdat.length() - 2);// 2位
			String dat2 = rdat.substring(6, rdat.length());// 2位
			String rdat1 = dat0 + "-" + dat1 + "-" + dat2;
			String tim = response.getTim(); // 交易时间
			String tim0 = tim.substring(0, tim.length() - 4);// 2位
			String tim1 = tim.substring(2, tim.length() - 2);// 2位
			String tim2 = tim.substring(4, tim.length());// 2位
			String rtim2 = tim0 + ":" + tim1 + ":" + tim2;
			tvReceiverTime.setText(rdat1.toString() + "  " + rtim2.toString());
			}else{
				tvReceiverTime.setText(trandate);
			}
		}
		// 交易金额
		String strTemp = rcvWaveUserInfo.getMoney();
		// The money value is the formatted amount that WavePayInputActivity stored in the shared
		// user card info.
		tvTradeAmount.setText(CardUtils.formatAmount(strTemp)
				+ getResources().getString(R.string.yuan)); // 交易金额
		
	}

	/** 完成按钮 */
	public void btnFinishClick(View view) {
		// addContcts also closes the flow, so both paths end every payment screen.
		if(!isContacts && chbAdd.isChecked()){
			addContcts();
		}else{
			closeWavePayActivity();
		}
	
	}
	
	 final void closeWavePayActivity(){
		if (WavePayInputActivity.mContext != null)
			WavePayInputActivity.mContext.finish();
		if (WavePayMsgCodeActivity.mContext != null)
			WavePayMsgCodeActivity.mContext.finish();
		finish();
	}
	
	 @Override
		public boolean onKeyDown(int KeyCode, KeyEvent event) {
			// Key code 4 is KeyEvent.KEYCODE_BACK. The method returns false for every key, so it
			// never marks an event as consumed.
			if(KeyCode == 4){
				closeWavePayActivity();
			}
			return false;
		}
	
	/** 分享按钮 */
	public void btnShareClick(View view) {
		ShareUtil.showShare(this);
	}

	/**
	 * Filled in initData. It also supplies the receiver's account, name and user id for the
	 * contact request.
	 */
	private WavepayUserCardInfo rcvWaveUserInfo;
	/**
	 * 添加到收款方收藏
	 */
	private ResponseHandler<ResultOnlyResponse> addContactsResponseHandler = new AddContactsResponseHandler(
			this, ResultOnlyResponse.class);

	private void addContcts() {
		AddContactsCriteria criteria = new AddContactsCriteria();
		criteria.setUserid(UserIdProvider.getUserId(this));
		criteria.setCardno(rcvWaveUserInfo.getGetAccount());
		criteria.setUsername(rcvWaveUserInfo.getGetRealname());
		criteria.setOtherUserid(rcvWaveUserInfo.getGetUserid());
		// The screens are told to finish before the request is sent, and the request still uses
		// this activity as its context.
		closeWavePayActivity();
		BalanceService.addContacts(this, criteria,
				addContactsResponseHandler);
	}

}
