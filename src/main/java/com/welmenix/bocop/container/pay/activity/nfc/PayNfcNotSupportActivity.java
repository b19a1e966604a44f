/*
 * Tells the user an NFC feature is not available. The int extra "type" picks the variant: 0, also
 * the value when the extra is missing, keeps the plain NFC title and default text, and any other
 * value shows the IC title and the forbidden message.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.content.Intent;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.pay.R;

/**
 * 功能界面不支持提示界面
 */
public class PayNfcNotSupportActivity extends BaseActivity {
	
	/**成功提示文本*/
	private TextView successView;
	/**标识,0：nfc,其他：nfc闪付*/
	private int type=0;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.pay_activity_nfc_notsupport);
	}

	@Override
	public void init() {
		// Must run before type is read below, because type otherwise keeps its default of 0.
		loadType();
		successView=(TextView)findViewById(R.id.pay_tv_nfc_success);
		if(type==0){
			getTitlebarView().setTitle(R.string.pay_nfc);
		}else{
			getTitlebarView().setTitle(R.string.pay_nfc_ic);
			successView.setText(R.string.pay_nfc_ic_forbiden);
		}
		
		getTitlebarView().getLeftBtn().setOnClickListener(new PayNfcNotSupportFinishListener(this));
	}
	
	/**加载标识参数*/
	private void loadType(){
		Intent i=getIntent();
		type=i.getIntExtra("type", 0);
	}
	
}
