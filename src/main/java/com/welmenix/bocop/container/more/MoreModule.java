/*
 * Registers the More module's redirect protocols with the navigation layer and turns each one into
 * an Intent for the matching screen. getRedirectProtocols advertises fourteen protocol names, and
 * dealRedirectProtocol compares them one by one to build the Intent. For four protocols it copies
 * values from params into extras or flags, and for a fifth it sets a fixed flag. Both init hooks
 * are empty.
 */
package com.welmenix.bocop.container.more;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.container.more.activity.MoreAboutActivity;
import com.welmenix.bocop.container.more.activity.MoreChangeEmailActivity;
import com.welmenix.bocop.container.more.activity.MoreCheckPasswordActivity;
import com.welmenix.bocop.container.more.activity.MoreDefaultCardSettingActivity;
import com.welmenix.bocop.container.more.activity.MorePasswordManagerActivity;
import com.welmenix.bocop.container.more.activity.MoreQuataActivity;
import com.welmenix.bocop.container.more.activity.MoreReSetPayPwdActivity;
import com.welmenix.bocop.container.more.activity.MoreRepayRemindActivity;
import com.welmenix.bocop.container.more.activity.MoreScanLoginActivity;
import com.welmenix.bocop.container.more.activity.MoreSelfMessageActivity;
import com.welmenix.bocop.container.more.activity.MoreSetPayPwdActivity;
import com.welmenix.bocop.container.more.gopush.MoreMsgList2Activity;

import java.util.HashMap;

/**
 * 更多模块的类
 *
 */
public class MoreModule extends AppModule {

	/**
	 * 关于与反馈
	 */
	private static final String MORE_ABOUT_ACTIVITY = "MoreAboutActivity";
	/**
	 * 电子额度
	 */
	private static final String MORE_QUOTA_ACTIVITY = "MoreQuataActivity";
	/**
	 * 个人信息
	 */
	private static final String MORE_SELFMESSAGE_ACTIVITY = "MoreSelfMessageActivity";

	/**
	 * 修改邮箱
	 */

	private static final String MORE_CHANGEEMAIL_ACTIVITY = "MoreChangeEmailActivity";

	/**
	 *  设置默认银行卡
	 */

	private static final String MORE_SETDEFAULTCARD_ACTIVITY = "MoreDefaultCardSettingActivity";

	/**
	 * 输入密码
	 */

	private static final String MORE_CHECKPASSWORD_ACTIVITY = "MoreCheckPasswordActivity";
	/**
	 * 输入密码从转账付款过来的Activity
	 */

	private static final String MORE_CHECKPASSWORD_ACTIVITY_FROM_PAY = "MoreCheckPasswordActivityFrompay";

	/**
	 * 安全管理
	 */

	private static final String MORE_PASSWORDMANAGER_ACTIVITY = "MorePasswordManagerActivity";
	/**
	 * 定制还款提醒
	 */

	private static final String MORE_REPAYREMIND_ACTIVITY = "MoreRepayRemindActivity";
	/**
	 * 扫码登录
	 */

	private static final String MORE_SCANLOGIN_ACTIVITY = "MoreScanLoginActivity";


	/**
	 * 消息管理Activity(个推)
	 */

	private static final String MORE_MSGLIST2_ACTIVITY = "MoreMsgList2Activity";

	/**
	 * 输入密码从钱包签发新借记卡过来的Activity
	 */

	private static final String MORE_CHECKPASSWORD_ACTIVITY_FROM_WALLET = "MoreCheckPasswordActivityFromWallet";

	/**
	 * 首次设置指纹/手势支付支付密码
	 */
	private static final String MORE_SETPAYPASSWORD_ACTIVITY = "MoreSetPayPwdActivity";
	/**
	 * 重置指纹/手势支付支付密码
	 */
	private static final String MORE_RESETPAYPWD_ACTIVITY = "MoreReSetPayPwdActivity";

	@Override
	public void initSync() {

	}

	@Override
	public void initAsync() {

	}

	@Override
	public String getModuleName() {
		// Returns the simple class name, "MoreModule".
		return MoreModule.class.getSimpleName();
	}

	@Override
	public String[] getRedirectProtocols() {
		// Holds the same fourteen names that dealRedirectProtocol checks, so a new protocol has to
		// be added in both places.
		return new String[]{MORE_ABOUT_ACTIVITY,MORE_QUOTA_ACTIVITY,MORE_SELFMESSAGE_ACTIVITY,
				MORE_CHANGEEMAIL_ACTIVITY,MORE_SETDEFAULTCARD_ACTIVITY,MORE_CHECKPASSWORD_ACTIVITY,
				MORE_CHECKPASSWORD_ACTIVITY_FROM_PAY,MORE_CHECKPASSWORD_ACTIVITY_FROM_WALLET,
				MORE_PASSWORDMANAGER_ACTIVITY,MORE_REPAYREMIND_ACTIVITY,MORE_SCANLOGIN_ACTIVITY,
				MORE_MSGLIST2_ACTIVITY,MORE_SETPAYPASSWORD_ACTIVITY,MORE_RESETPAYPWD_ACTIVITY};
	}

	/**
	 * Matches with constant.equals(protocol), so a null protocol falls through to null instead of
	 * throwing. params is read only for the protocols that need it, so it may be null for the
	 * others.
	 */
	@Override
	public Intent dealRedirectProtocol(Context context, String protocol, HashMap<String,String> params) {
		if (MORE_ABOUT_ACTIVITY.equals(protocol)) {
			return new Intent(context, MoreAboutActivity.class);

		}else if (MORE_QUOTA_ACTIVITY.equals(protocol)) {
			return new Intent(context, MoreQuataActivity.class);

		}else if (MORE_SELFMESSAGE_ACTIVITY.equals(protocol)) {
			return new Intent(context, MoreSelfMessageActivity.class);

		}else if (MORE_CHANGEEMAIL_ACTIVITY.equals(protocol)) {
			Intent intent = new Intent(context, MoreChangeEmailActivity.class);
			// setFlags replaces the Intent's whole flag set with the parsed value. params must
			// hold FLAG_FROM_CHANGE_EMAIL as a decimal integer such as "2", since a missing key
			// makes parseInt(null) throw NumberFormatException.
			intent.setFlags(Integer.parseInt(params.get("FLAG_FROM_CHANGE_EMAIL")));
			return intent;
		}else if (MORE_SETDEFAULTCARD_ACTIVITY.equals(protocol)) {
			return new Intent(context, MoreDefaultCardSettingActivity.class);

		}else if (MORE_CHECKPASSWORD_ACTIVITY.equals(protocol)) {
			return new Intent(context, MoreCheckPasswordActivity.class);

		}else if (MORE_PASSWORDMANAGER_ACTIVITY.equals(protocol)) {
			Intent intent = new Intent(context, MorePasswordManagerActivity.class);
			intent.putExtra("accessToken",params.get("accessToken"));
			// Boolean.parseBoolean gives true only for "true" in any letter case, so a missing
			// value or "1" gives false. A missing accessToken or userId is stored as a null extra.
			intent.putExtra("isActivation",Boolean.parseBoolean(params.get("isActivation")));
			intent.putExtra("userId",params.get("userId"));
			return intent;
		}else if (MORE_REPAYREMIND_ACTIVITY.equals(protocol)) {
			return new Intent(context, MoreRepayRemindActivity.class);
		}else if (MORE_SCANLOGIN_ACTIVITY.equals(protocol)) {
			Intent intent = new Intent(context, MoreScanLoginActivity.class);
			// The code info from params is passed through unchanged as the codeinfo extra.
			intent.putExtra("codeinfo", params.get("codeinfo"));
			return intent;
		}else if (MORE_CHECKPASSWORD_ACTIVITY_FROM_PAY.equals(protocol)) {
			Intent intent = new Intent(context, MoreCheckPasswordActivity.class);
			// Opens the same screen as the plain check-password protocol, but with the flag set
			// fixed at 2 instead of read from params.
			intent.setFlags(2);
			return intent;
		}else if (MORE_CHECKPASSWORD_ACTIVITY_FROM_WALLET.equals(protocol)){
			Intent intent = new Intent(context, MoreCheckPasswordActivity.class);
			// Works like the change-email case, except the flag comes from
			// FLAG_FROM_SIGN_NEW_CARD; it fails the same way when that value is absent or not
			// numeric.
			intent.setFlags(Integer.parseInt(params.get("FLAG_FROM_SIGN_NEW_CARD")));
			return intent;
		}else if (MORE_MSGLIST2_ACTIVITY.equals(protocol)) {
			return new Intent(context, MoreMsgList2Activity.class);
		}
		else if (MORE_SETPAYPASSWORD_ACTIVITY.equals(protocol)) {
			return new Intent(context, MoreSetPayPwdActivity.class);
		}
		else if (MORE_RESETPAYPWD_ACTIVITY.equals(protocol)) {
			return new Intent(context, MoreReSetPayPwdActivity.class);
		}
		// Unknown or null protocols get null instead of an Intent.
		return null;
	}

}
