/*
 * Confirms or cancels a QR-code login. The scanned URL arrives as the codeinfo extra, and each
 * button appends an operation flag and the user id before sending it. A successful response calls
 * back(), which closes this page and also the capture activity if MipcaActivityCapture.activity
 * still holds it. init finishes the page at once when no user is logged in.
 */
package com.welmenix.bocop.container.activity.more;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.qrcode.MipcaActivityCapture;
import com.welmenix.bocop.container.bean.more.ZbarGetInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.request.NetworkRequests;
import com.dratania.ofa.log.Logger;

/**
 * 扫描二维码确认登录
 */
public class ScanLoginActivity extends BaseActivity {

		@Override
		public int getPermission() {
			return 1;
		}
		
		@Override
		public void setLayout() {
			setTitleContentView(R.layout.activity_more_scan_success);
		}

        private Button btnScanLogin;
		private Button btnScanCancel; 
		String erroryMesg = "";
		private String userId;
		private String requestUrl = "";
		private ResponseHandler<ZbarGetInfo> loginresponseHandler = 
				new ResponseHandler<ZbarGetInfo>(ZbarGetInfo.class) {

			@Override
			protected void onPreConfirm(ZbarGetInfo result) {
				Logger.e("Logger","登陆成功");
				back(); 
			}
		};
		
		private ResponseHandler<ZbarGetInfo> canncleresponseHandler = 
				new ResponseHandler<ZbarGetInfo>(ZbarGetInfo.class) {

			@Override
			protected void onPreConfirm(ZbarGetInfo result) {
				back(); 
			}
		};

		@Override
		public void getDataFromBefore() {
			requestUrl = getIntent().getStringExtra("codeinfo");
			Logger.e("Logger", "url:"+requestUrl);
		}
		
		@Override
		public void init() {
			startInject();
			getTitlebarView().setTitle(R.string.string_qrcode);
			// 判断是否已经登录
			if (!UserIdProvider.isLogin(this)) {
				finish();
			} else {
                userId = UserIdProvider.getUserId(this);
			}
		} 
		/**
		 * 扫描确认登录
		 * @param view
		 */
		public void btnScanLoginClick(View view){
			   
			// Without a user id nothing is sent, so the button has no effect.
			if (!TextUtils.isEmpty(userId)) {
                Logger.e("Logger", "确认登录");
                     // opflag 2 with usrid confirms the login; the cancel button sends opflag 3
                     // instead.
                     requestUrl +="&opflag=2&usrid="+userId;
                   NetworkRequests.sendScanRequest(ScanLoginActivity.this, requestUrl, loginresponseHandler);
			}
		}
		/**
		 * 扫描取消登录按钮
		 * @param view
		 */
		public void btnScanCancelClick(View view){
			Logger.e("Logger","取消登录");
			 requestUrl +="&opflag=3&userid="+userId;
			 NetworkRequests.sendScanRequest(ScanLoginActivity.this, requestUrl, canncleresponseHandler);
			 // back() runs straight away, without waiting for the cancel response, and
			 // canncleresponseHandler calls it again on success.
			 back();
		}
		
		
		/**
		 * 关闭本页及扫码页
		 */
		final void back(){
			finish();
			if(MipcaActivityCapture.activity !=null){
				MipcaActivityCapture.activity.finish();
			}
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key closes only this page and leaves the capture activity open, unlike
			// back().
			if (keyCode == KeyEvent.KEYCODE_BACK) { 
				finish();
				return false;
			}
			return super.onKeyDown(keyCode, event);
		}
}
