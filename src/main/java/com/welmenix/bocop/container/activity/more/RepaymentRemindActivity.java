/*
 * Shows a repayment-reminder switch and a 1 to 7 day spinner, both loaded from the server and
 * written back on every change. initData queries the current setting, and its handler sets the
 * toggle and spinner before attaching DaySelectionListener. Toggle changes and spinner selections
 * each send a SetReayCriteria with a "y" or "n" flag and a day count, sharing isOpen, remindDay
 * and targetDay.
 */
package com.welmenix.bocop.container.activity.more;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.cardinfo.CreditRepay;
import com.welmenix.bocop.container.bean.cardinfo.SetReayCriteria;
import com.welmenix.bocop.container.bean.user.UserInfoCriteria;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.request.CreditCardRequest;
import com.welmenix.bocop.container.view.more.SlideToggle;
import com.dratania.ofa.log.Logger;

/**
 * 到期还款提醒：查询当前账户是否开启提醒及提醒天数，并可修改设置
 */
public class RepaymentRemindActivity extends BaseActivity {

	RelativeLayout rlRepaymentRemind;

	Spinner spDay;
	SlideToggle slipSwitch;

	/**
	 * Each label is a number followed by 天. The value sent is the label with 天 removed, so "3天"
	 * becomes "3".
	 */
	static final String days[] = new String[] { "1天", "2天", "3天", "4天", "5天",
			"6天","7天"};
	String targetDay = "7";

	private ArrayAdapter<String> adapter;

	String userId = "";

	boolean isOpen;
	/** 设置是否第一次初始化默认值的标识 */
	boolean isFirst;
	/** 默认提醒天数 */
	private int remindDayDef;
	private Context mContext;
	
	String isOpenRemind = "y";
	String remindDay = "7";
	
	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_more_repayment_remind);
	}

	@Override
	public void init() {
		mContext = this;
		startInject();
		getTitlebarView().setTitle("到期还款提醒");
		slipSwitch.setOnSwitched(R.drawable.flat_toggle_open,
				R.drawable.flat_toggle_close, R.drawable.flat_toggle_del_btn);

		userId = UserIdProvider.getUserId(mContext);

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, days);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spDay.setAdapter(adapter);
		// remindDayDef is 7, parsed from targetDay. It is used when the reminder is off at load
		// time and when the reminder is switched on.
		remindDayDef = Integer.parseInt(targetDay);

	}
	
	@Override
	public void initData() {
        if(UserIdProvider.isLogin(this)&&UserIdProvider.isSessionValid()){
            //查询天数
            UserInfoCriteria infoCriteria = new UserInfoCriteria(userId);
            queryCreditRepayDay(infoCriteria);
        }
	}

	private void queryCreditRepayDay(UserInfoCriteria userInfoCriteria) {
		
		CreditCardRequest.queryCreditRepayDay(this,  userInfoCriteria,
				new ResponseHandler<CreditRepay>(CreditRepay.class) {
					@Override
					protected void onPreConfirm(CreditRepay result) {

						String day = result.getCreditrepaydays();
						remindDay = day;
						isOpenRemind = result.getCreditisyesno();
						// Any value other than "n", including null, counts as switched on.
						if (!"n".equals(isOpenRemind)) {
							isOpen = true;
							slipSwitch.setToggleState(true);// 默认开启状态
							spDay.setSelection(adapter.getPosition(day + "天"));
						} else {
							spDay.setSelection(adapter.getPosition(remindDayDef+ "天"));
							// 设置未开启提醒
							isOpen = false;
							slipSwitch.setToggleState(false);
						}
						// The listener is attached only after the loaded values are shown, so no
						// selection is written back before the query answers.
						spDay.setOnItemSelectedListener(new DaySelectionListener());
					}

				}, true, true);
	}

	final void SetCreditRepayDay(SetReayCriteria setReayCriteria) {

		CreditCardRequest.setCreditRepayDay(this, setReayCriteria, new ResponseHandler<ResultOnlyResponse>(
				ResultOnlyResponse.class) {

			@Override
			protected void onPreConfirm(ResultOnlyResponse result) {
				
			}

			@Override
			protected void processFailure(Throwable t) {
				super.processFailure(t);
			}
		});
	}

	@Override
	public void setEventListener() {
		slipSwitch
				.setOnToggleListener(new SlideToggle.ToggleListener() {

					@Override
					public void onShowToggle(SlideToggle view, boolean on) {
						isOpen = on;
						SetReayCriteria setReayCriteria = null;
						// Switching on sends the default of 7 days. Switching off sends the day
						// last loaded from the server, held in remindDay.
						if(on){
							//开启，设置天数为默认天数
							 setReayCriteria = new SetReayCriteria(
									userId, "y",remindDayDef + "");
						}else{
							
							 setReayCriteria = new SetReayCriteria(
									userId, "n", remindDay);
						}
						SetCreditRepayDay(setReayCriteria);
					}
				});
	}
	
	class DaySelectionListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			targetDay = days[position].replaceAll("天","");
			
			SetReayCriteria setReayCriteria = null;
			Logger.d("Logger","isFirst: "+isFirst);
			Logger.d("Logger","isOpen: "+isOpen);
			// With isFirst set, the flag comes from the server value in isOpenRemind; otherwise it
			// comes from the current isOpen. isFirst is cleared after the first selection either
			// way.
			if(isFirst){
				//设置还款天数
				setReayCriteria = new SetReayCriteria(
						userId, isOpenRemind, targetDay.replaceAll("天", ""));
			}else{
				setReayCriteria = new SetReayCriteria(
						userId, isOpen?"y":"n", targetDay.replaceAll("天", ""));
			}
			
			Logger.d("Logger","isFirst: "+isFirst +"  isOpenRemind: "+isOpenRemind);
			isFirst = false;
			Logger.d("Logger","设置isFirst false : "+isFirst);
			SetCreditRepayDay(setReayCriteria);
		
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

}
