/*
 * Shows the payment-success screen and hands control back to the merchant app. onCreateView stamps
 * the current time, init reads the receiver, payer, flow id and amount from the fragment
 * arguments, and setData writes these fields into the views. The finish button and the title bar's
 * back button both call backBusiness, which opens the merchant activity with paystate "0".
 */
package com.welmenix.bocop.container.fragment.paywidget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.paywidget.PayWidgetActivity;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.view.ToastUtil;
import com.dratania.ofa.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付成功页面
 */
public class PayWidgetSucessFragment extends BaseFragment{
	/**
	 * The one shared instance handed out by getInstance, so each payment reuses it with new
	 * arguments.
	 */
	private static PayWidgetSucessFragment mFragment;
	private TextView tvFlowId; //交易流水号
	private TextView tvReceiver; //收款人
	private TextView tvPayer; //付款人
	private TextView tvReceiverTime; //收款时间
	private TextView tvTradeAmount; //交易金额
	private Button btnFinish; //完成
	private Bundle mBundle;
	private String mFromPage;
	private String mFlowid;
	private String mRealname;
	private String mMoney;
	private String mName;
	private String mGetname;
	private Button btnShare;
	private ImageView ivSuccess; //操作成功/失败
	
	private String mDate;
	
	
	/**
	 * The instance is created lazily under the class lock, so concurrent first calls still get a
	 * single object.
	 */
	public static PayWidgetSucessFragment getInstance(){
		synchronized (PayWidgetSucessFragment.class) {
			if (mFragment == null) {
				mFragment = new PayWidgetSucessFragment();
			}
		}
		return mFragment;	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The receive time shown is the device clock at the moment the view is built, formatted to
		// the second.
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		mDate = sdf.format(date);
		return obtainTitleContentView(R.layout.fragment_paywidget_pay_success, container);
	}
	
	@Override
	public void init() {
		startInject();
		
		getTitlebarView().setTitle("支付成功");
		mBundle = getArguments();
		mFromPage = mBundle.getString("from");
		Logger.d("init() ——---->PayWidgetSucessFragment  "+mName);
		mName = mBundle.getString("name");// 收款人名称 
		mFlowid = mBundle.getString("flowid");//交易流水号
		mRealname = mBundle.getString("realname");
		mMoney = mBundle.getString("money");
		// Pads an amount with one decimal digit to two, e.g. "12.5" becomes "12.50"; "12", "12.50"
		// and "12.505" are left as they are.
		if (mMoney.contains(".")) {// format double-->string
			String[] split = mMoney.split("\\.");
			String second = split[1];
			if (second.length()<2) {
				mMoney = mMoney+"0";
			}
		}
	}
	
	@Override
	public void setEventListener() {
		btnFinish.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				backBusiness();	
			}
		});
		getTitlebarView().getLeftBtn().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backBusiness();					
			}
		});
		
	}

	@Override
	public void setData() {
		ivSuccess.setImageResource(R.drawable.qr_merchant_transfer_success);
		tvFlowId.setText(mFlowid);
		tvReceiver.setText(mName);
		tvPayer.setText(mRealname);
		tvReceiverTime.setText(mDate);
		tvTradeAmount.setText(mMoney + "元");
	}
	
	/**
	 * 点击返回到商家客户端
	 */
	final void backBusiness() {
		// Builds an explicit intent to the class named by PayWidgetActivity.packname and
		// classname, carrying paystate "0".
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("paystate", "0");
		intent.putExtras(bundle);
		try {
			intent.setClassName(PayWidgetActivity.packname, PayWidgetActivity.classname);
			// If startActivity throws, for example because no such activity is installed, finish
			// is skipped and a toast is shown instead, so the user stays on this screen.
			startActivity(intent);
			getActivity().finish();
		} catch (Exception e) {
			ToastUtil.show(getActivity(), "没有检测到对应的商家客户端");
		}
	}
	/**
	 * 分享
	 * @param mView
	 */
	public void btnShareClick(View mView){
		ShareUtil.showShare(getActivity());
	}
}
