/*
 * Shows the "more" tab: a header with the user's name, account ids and avatar, plus a list of rows
 * that each open a settings or info screen. onResume fills the header in one of two ways. When the
 * login check passes, it shows the user ids, starts the user-info and avatar loads and registers a
 * push-message receiver. Otherwise it shows a guest label. onPause unregisters that receiver, and
 * both lifecycle methods are gated on the same pending-count check. The row handlers are public
 * methods taking a View, and two of them first require a login.
 */
package com.welmenix.bocop.container.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.receiver.AppReceivers;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.more.AboutActivity;
import com.welmenix.bocop.container.activity.more.ChangeEmailActivity;
import com.welmenix.bocop.container.activity.more.DefaultCardSettingActivity;
import com.welmenix.bocop.container.activity.more.NormInfoActivity;
import com.welmenix.bocop.container.activity.more.PasswordManagerActivity;
import com.welmenix.bocop.container.activity.more.RepaymentRemindActivity;
import com.welmenix.bocop.container.activity.more.SelfMessageActivity;
import com.welmenix.bocop.container.activity.more.SetGesturePasswordActivity;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.manager.IconManager;
import com.welmenix.bocop.container.manager.UserInfoManager;
import com.welmenix.bocop.container.core.TabFragment;
import com.welmenix.bocop.container.core.account.UserIdProvider;
import com.welmenix.bocop.container.gopush.MsgList2Activity;
import com.welmenix.bocop.container.utils.BitmapCache2;
import com.welmenix.bocop.container.utils.LoginChecker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dratania.ofa.utils.SharedPreferenceUtils;

/**
 * 更多 TABBAR
 */
public class MoreFragment extends TabFragment {
	/**
	 * Single shared instance handed out by getInstance; it is kept for the life of the process
	 * once created.
	 */
	private static MoreFragment fragment;
	ImageView moreSelfmessageIcon;
	TextView moreSelfmessageAccountName;

	private TextView moreSelfmessageAccountUserid,moreSelfmessageAccountEbankuserid;

	private RelativeLayout moreLayoutSelfmessage,moreLayoutMsgManage,moreLayoutNorm,moreLayoutChangeEmail,
	moreLayoutDefaultCard,moreLayoutCard,moreLayoutGesture,moreLayoutPassword;

	private RelativeLayout moreLayoutAbout,rlSmallFreePassword,rlRepaymentRemind;

	private String fileName;
	private IconManager iconManager;
	ImageView moreNewMsg;
	DisplayImageOptions mOptions;
	/**
	 * Lazily creates the instance while holding the class lock, so two threads calling at once
	 * still get the same object.
	 */
	public static MoreFragment getInstance() {
		synchronized (MoreFragment.class) {
			if (fragment == null) {
				fragment = new MoreFragment();
			}
		}
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View content = obtainTitleContentView(R.layout.fragment_more_new,
				container);
		return content;
	}

	@Override
	public void init() {
		startInject();

		getTitlebarView().setTitle(R.string.more).hideLeft().hideRight();

		iconManager = IconManager.getInstance();
	}

	@Override
	public void setEventListener() {}

	@Override
	public void initData() {
		// Every image case (empty URI, still loading, load failure) falls back to the default head
		// drawable, and decoded images are kept in memory.
		mOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.flat_iv_default_head)
			.showStubImage(R.drawable.flat_iv_default_head)
			.showImageOnFail(R.drawable.flat_iv_default_head)
			.cacheInMemory()
			.build();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The whole header refresh is skipped unless the pending count is exactly 3; onPause uses
		// the same test so receiver registration and unregistration stay paired.
		if (IApplication.getInstance().getPendingCount() != 3) {
			return;
		}

		// Logged-in branch: account ids are filled in synchronously, while user info and the
		// avatar arrive later through callbacks.
		if (LoginChecker.getInstance().checkLogin(getActivity(), 1)) {
			//登录状态：显示姓名 快捷支付账号 E银行账号
			moreSelfmessageAccountName.setText("");
			moreSelfmessageAccountUserid.setText(UserIdProvider.getUserId(getActivity())
					+ getString(R.string.type_easy_pay));

			// Resets to the default head first; getUserIcon then replaces it from the cache or
			// from the icon manager's load.
			moreSelfmessageIcon.setImageDrawable(getResources().getDrawable(R.drawable.flat_iv_default_head));
			// The second id line is shown only when the stored login type is 4, using the type-4
			// user id followed by the e-bank suffix.
			if (4 == SharedPreferenceUtils.getIntValueFromSP("spInfo", "currentLoginType")) {
				moreSelfmessageAccountEbankuserid.setVisibility(View.VISIBLE);
				moreSelfmessageAccountEbankuserid.setText(UserIdProvider.getUserId(getActivity(),
						4) + getString(R.string.type_ebank));
			}else{
				moreSelfmessageAccountEbankuserid.setVisibility(View.GONE);
			}

			getUserInfo();

			getUserIcon();

			// Registered on every logged-in resume and removed in onPause.
			registerMsgPushReceiver();

			// The new-message dot follows the application's exit flag: visible when it is true,
			// otherwise invisible but still taking up space.
			moreNewMsg.setVisibility(IApplication.getInstance().isExitFlag() == true ? View.VISIBLE : View.INVISIBLE);

		} else {
			//未登录：显示游客 快捷支付账号
			moreSelfmessageAccountName.setText(R.string.tourist);
			moreSelfmessageAccountUserid.setText(R.string.Permission_userID);
			moreSelfmessageAccountEbankuserid.setVisibility(View.GONE);
			moreNewMsg.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (IApplication.getInstance().getPendingCount() != 3) {
			return;
		}

		unregisterMsgPushReceiver();
	}

	private void getUserIcon() {
		// The cache key is the user id plus ".jpg", so user "u1" looks up "u1.jpg".
		fileName = UserIdProvider.getUserId(getActivity()) + ".jpg";
		Bitmap bitmap = BitmapCache2.getBitmap(fileName);
		if (bitmap != null) {
			moreSelfmessageIcon.setImageBitmap(bitmap);
		} else {
			// On a cache miss the icon manager loads the "middle" avatar; the callback receives
			// this fragment so it can update the view.
			iconManager.loadIcon(getActivity(), "middle", new UserIconCallback(this));
		}
	}

	/**
	 * 个人信息
	 * @param view
	 */
	public void moreLayoutSelfmessageClick(View view){
		Intent intent = new Intent(getActivity(), SelfMessageActivity.class);
		startActivity(intent);
	}

	/**
	 * 必要信息补登
	 * @param view
	 */
	public void moreLayoutNormClick(View view){
		Intent intent = new Intent(getActivity(), NormInfoActivity.class);
		startActivity(intent);
	}

	/**
	 * 邮箱绑定
	 */
	public void moreLayoutChangeEmailClick(View view) {
			Intent intent = new Intent(getActivity(), ChangeEmailActivity.class);
			intent.setFlags(1);
			startActivity(intent);
	}

	/**
	 * 默认卡管理
	 * @param view
	 */
	public void moreLayoutDefaultCardClick(View view) {
		Intent intent = new Intent(getActivity(), DefaultCardSettingActivity.class);
		startActivity(intent);
	}

	/**
	 * 手势密码管理
	 * @param view
	 */
	public void moreLayoutGestureClick(View view) {
		Intent intent = new Intent(getActivity(), SetGesturePasswordActivity.class);
		intent.putExtra("isMore", true);
		startActivity(intent);
	}

	/**
	 * 密码管理
	 * @param view
	 */
	public void moreLayoutPasswordClick(View view) {
		Intent intent = new Intent(getActivity(), PasswordManagerActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 账期提醒设置
	 */
	public void rlRepaymentRemindClick(View view){
		// Opens the reminder settings only when logged in; otherwise shows the login prompt
		// instead.
		if (LoginChecker.getInstance().checkLogin(getActivity(), 1)) {
			Intent intent = new Intent(getActivity(), RepaymentRemindActivity.class);
			startActivity(intent);
		}else{
			LoginChecker.getInstance().promptLogin(getActivity());
		}
	}
	
	/**
	 * 关于
	 * @param view
	 */
	public void moreLayoutAboutClick(View view) {
		Intent intent = new Intent(getActivity(), AboutActivity.class);
		startActivity(intent);
	}

	/**
	 * 消息管理
	 * @param view
	 */
	public void moreLayoutMsgManageClick(View view) {
		if (LoginChecker.getInstance().checkLogin(getActivity(), 1)) {
			// Hides the new-message dot before the list opens, so it is already gone when the user
			// returns.
			moreNewMsg.setVisibility(View.INVISIBLE);
			Intent intent = new Intent(getActivity(), MsgList2Activity.class);
			startActivity(intent);
		}else{
			LoginChecker.getInstance().promptLogin(getActivity());
		}
	}
	
	/**
	 * 获取用户信息
	 */
	private void getUserInfo() {
		// The result is delivered to UserInfoCallback, which holds this fragment.
		UserInfoManager.getInstance().loadUserInfo(getActivity(), false,new UserInfoCallback(this));
	}

	/**
	 * Created once per fragment, so the same object passed to registration is the one unregistered
	 * in onPause.
	 */
	BroadcastReceiver mMsgPushReceiver = new MsgPushReceiver(this);

	private void registerMsgPushReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.welmenix.bocop.container.intent.GET_ONLINE_MSG");
		filter.addAction("com.welmenix.bocop.container.intent.GET_OFFLINE_MSG");
		// Not exported: only this app's own broadcasts reach it.
		AppReceivers.registerNotExported(getActivity(), mMsgPushReceiver, filter);
	}

	private void unregisterMsgPushReceiver() {
		try {
			// Android throws when unregistering a receiver that was never registered, which
			// happens when the last resume took the guest branch; the catch swallows that case.
			getActivity().unregisterReceiver(mMsgPushReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
