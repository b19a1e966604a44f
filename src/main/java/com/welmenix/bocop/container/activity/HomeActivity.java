/*
 * Hosts four tab fragments under a tab bar and switches between them by index. The index of the
 * current tab is kept in the application's pending count, which switchTab, getCurrentFragment and
 * onKeyDown all share, and onResume reselects the tab stored there. Exiting, either through the
 * confirm dialog or two back presses within one second, goes through logoutDeal. Key events go to
 * the current fragment first, and back-to-exit applies only when that fragment declines the event.
 */
package com.welmenix.bocop.container.activity;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.manager.IconManager;
import com.welmenix.bocop.container.manager.IconManager.IconListener;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.TabFragment;
import com.welmenix.bocop.container.core.response.BaseResponse;
import com.welmenix.bocop.container.core.response.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.fragment.AccountFragment;
import com.welmenix.bocop.container.fragment.FavorateFragment;
import com.welmenix.bocop.container.fragment.FirstFragment;
import com.welmenix.bocop.container.fragment.MoreFragment;
import com.welmenix.bocop.container.utils.PreferenceHelper;
import com.welmenix.bocop.container.view.ConfirmDialog2;
import com.welmenix.bocop.container.view.ConfirmDialog2.CancelListener;
import com.welmenix.bocop.container.view.ConfirmDialog2.ConfirmListener;
import com.welmenix.bocop.container.view.TabbarViewNew;
import com.welmenix.bocop.container.view.TabbarViewNew.TabCheckedListener;
import com.welmenix.bocop.container.view.favorate.DownloadAppView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dratania.ofa.log.Logger;

public class HomeActivity extends BaseActivity implements TabCheckedListener {

	private TabbarViewNew tabBarView;
	private IconManager iconManager;
	/**
	 * 确认对话框
	 */
	private ConfirmDialog2 mAppExitDialog;

	DisplayImageOptions mOptions;
	
	/**
	 * Array order defines the tab indices 0 to 3. logoutDeal casts slot 0 to FirstFragment, so
	 * that slot must hold one.
	 */
	private TabFragment[] mFragments = new TabFragment[] { FirstFragment.getInstance(), AccountFragment.getInstance(), FavorateFragment.getInstance(), MoreFragment.getInstance() };
	
	/**
	 * On success it shows the server message and then calls logout; on failure it runs the base
	 * handling before showing the message.
	 */
	public ResponseHandler<BaseResponse> logoutListener = new ResponseHandler<BaseResponse>(BaseResponse.class) {
		@Override
		public void onSuccess(String msg, BaseResponse result) {
			showShortToast(msg);

			logout();
		}

		@Override
		public void onFailure(String msg, BaseResponse result) {
			super.onFailure(msg, result);

			showShortToast(msg);
		}

	};
	
	
	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_home);
	}

	@Override
	public void init() {
		tabBarView = (TabbarViewNew) findViewById(R.id.tab_bar_view);
		tabBarView.setTabCheckedListener(this);
		
		iconManager = IconManager.getInstance();
		
		// Confirm exits the app through logoutDeal, and cancel only dismisses the dialog.
		mAppExitDialog = new ConfirmDialog2(HomeActivity.this, getString(R.string.prompt), getString(R.string.exitApp));
		mAppExitDialog.setConfirmListener(new ConfirmListener() {

			@Override
			public void onConfirm(View v) {
				logoutDeal();
			}
		});

		mAppExitDialog.setCancelListener(new CancelListener() {

			@Override
			public void onCancel(View v) {
				mAppExitDialog.dismiss();
			}
		});
		
		// 图片加载初始化
		mOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.flat_iv_default_head).showStubImage(R.drawable.flat_iv_default_head).showImageOnFail(R.drawable.flat_iv_default_head).cacheInMemory().build();
	
		
		if (UserIdProvider.isLoggedIn(HomeActivity.this)) {
			getUserAvatar();
		}
		
		// The appIsOpen flag is set to 1 on entry and reset to 0 in logoutDeal.
		PreferenceHelper.getInstance(HomeActivity.this).putInt("appIsOpen", 1);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Logger.e("HomeActivity onResume-----------" + IApplication.getInstance().getPendingCount());
		// Restores the tab recorded in the pending count; because fromTabBar is false, the tab
		// bar's selection is moved to match.
		switchTab(IApplication.getInstance().getPendingCount());
	}
	
	/**
	 * Requests the "middle" icon through IconManager; both callbacks are empty, so nothing here
	 * uses the result.
	 */
	private void getUserAvatar() {
		IconListener listener = new IconListener() {
			@Override
			public void onSuccess(Bitmap result) {
			}

			@Override
			public void onFailure(String msg) {
			}
		};
		iconManager.loadIcon(HomeActivity.this, "middle", listener);
	}

	/**
	 * The order is: clear the open flag, save first-tab data, delete downloaded APKs, and finally
	 * exit the app.
	 */
	final void logoutDeal() {
		PreferenceHelper.getInstance(HomeActivity.this).putInt("appIsOpen", 0);
		// 保存信息到sp
		((FirstFragment) mFragments[0]).savaData2Xml();
		// 删除下载的apk文件
		DownloadAppView.clearDownloadDir();
		getBocopApplication().exitApp();
	}

	@Override
	public void onCheckedChanged(int checkedIndex) {
		// The tab bar has already changed its own selection, so only the content is switched.
		switchTab(checkedIndex, true);
	}

	public void switchTab(int checkedIndex) {
		switchTab(checkedIndex, false);
	};

	/**
	 * 切换Tab
	 * 
	 * @param checkedIndex
	 *            要切换的tab的索引
	 * @param fromTabBar
	 *            这个参数表示切换Tab的操作是不是来自TabBar，如果是，则忽略设置tabBarView的currentTab
	 */
	private void switchTab(int checkedIndex, boolean fromTabBar) {
		if (!fromTabBar) {
			tabBarView.setCurrentTab(checkedIndex);
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment targetFragment = mFragments[checkedIndex];
		// getCurrentFragment reads the pending count, so it must be read before setPendingCount
		// overwrites it. If both indices are equal, the same fragment is paused and then resumed.
		TabFragment currFragment = getCurrentFragment();

		// Showing or hiding fragments does not fire their lifecycle, so onPause and onResume are
		// called directly.
		if (currFragment.isAdded()) { currFragment.onPause(); }
		// 切换一定要在暂停当前Fragment之后、启动目标Fragment前重新设置pending
		IApplication.getInstance().setPendingCount(checkedIndex);
		// A fragment that is not yet added is attached to fl_content by the transaction committed
		// at the end of this method.
		if (targetFragment.isAdded()) { targetFragment.onResume(); }
		else { transaction.add(R.id.fl_content, targetFragment); }

		// showTab commits one transaction per fragment, showing the one at idx and hiding the
		// rest.
		showTab(checkedIndex);
		transaction.commitAllowingStateLoss();
	}
	
	/** 
	 * 得到当前的Fragment
	 * @return TabFragment
	 */
	public TabFragment getCurrentFragment() {
		// The pending count must hold a valid tab index from 0 to 3; any other value throws
		// ArrayIndexOutOfBoundsException.
		return mFragments[IApplication.getInstance().getPendingCount()];
	}
	
	private void showTab(int idx) {
		for (int i = 0; i < mFragments.length; i++) {
			Fragment fragment = mFragments[i];
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			if (idx == i) {
				transaction.show(fragment);
			} else {
				transaction.hide(fragment);
			}
			transaction.commitAllowingStateLoss();
		}
	}
	
	public void logout() {
	}
	
	/**
	 * firstClick starts at 0, so the first back press always shows the toast.
	 */
	long firstClick = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = mFragments[IApplication.getInstance().getPendingCount()].onKeyDown(keyCode, event);
		if (!flag) {
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				// 主界面点击两次才退出
				long secondClick = System.currentTimeMillis();
				// Example: a press at 5000 ms stores the time; a press at 5800 ms (800 apart)
				// exits, while a press at 6200 ms (1200 apart) shows the toast again and resets
				// the stored time.
				if (secondClick - firstClick > 1000) {
					showShortToast("再次点击退出应用");
					firstClick = secondClick;
				} else {
					logoutDeal();
				}
				// Back is always consumed, so the default back handling never finishes this
				// activity.
				flag = true;
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
		}
		
		return flag;
	}
}
