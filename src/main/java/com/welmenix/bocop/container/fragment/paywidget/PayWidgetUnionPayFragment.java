/*
 * Shows a WebView that loads a registration page from the UCS server configured in ServerConfig.
 * Pressing the title bar's left button calls PayWidgetActivity.setInitial.
 */
package com.welmenix.bocop.container.fragment.paywidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.paywidget.PayWidgetActivity;
import com.welmenix.bocop.container.core.BaseFragment;
import com.dratania.ofa.log.Logger;

/**
 * 银联功能
 */
public class PayWidgetUnionPayFragment extends BaseFragment implements View.OnClickListener{
	private static PayWidgetUnionPayFragment mFragment ;
	/**
	 * Created eagerly when the class loads; getInstance always returns this object.
	 */
	private static PayWidgetUnionPayFragment sharedInstance = new PayWidgetUnionPayFragment();
	private WebView wvUnionPay;
	private Button titlebarBtnLeft;
	public static PayWidgetUnionPayFragment getInstance() {
		return sharedInstance;
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.d("onCreateView()--------->PayWidgetUnionPayFragment");
		return inflater.inflate(R.layout.fragment_paywidget_unionpay, container, false);
	}
	@Override
	public void init() {
		startInject();
		// The URL is the current environment's UCS base address plus a fixed path, so switching
		// ServerConfig.ENVIRONMENT changes the page that loads.
		wvUnionPay.loadUrl(ServerConfig.ENVIRONMENT.ucsServerUrl + "/ucs/public/user/perregister");
	}
	@Override
	public void setEventListener() {
		super.setEventListener();
		// The fragment is its own click listener, and onClick picks the action by view id.
		titlebarBtnLeft.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Only the title bar's left button has an action; clicks from any other id fall through
		// and do nothing.
		switch (v.getId()) {
		case R.id.titlebar_btn_left:
			PayWidgetActivity.setInitial();
			break;

		default:
			break;
		}
	}
	
	
}
