/*
 * Main screen of the shell. A tab bar switches among four singleton tab fragments held in a fixed
 * array, and the selected index is kept in BaseApplication so that onResume, tab clicks and key
 * handling all read the same value. init wires the tab bar and the exit dialog, builds the avatar
 * display options and starts the avatar query only for a logged-in session. Back presses that the
 * shown fragment does not handle must come twice within one second to exit. Each exit path goes
 * through exitApp.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.view.dialog.MessageDialog;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.fragment.ShellAccountFragment;
import com.welmenix.bocop.container.bocopshell.fragment.ShellFavorateFragment;
import com.welmenix.bocop.container.bocopshell.fragment.ShellFirstFragment;
import com.welmenix.bocop.container.bocopshell.fragment.ShellMoreFragment;
import com.welmenix.bocop.container.bocopshell.fragment.ShellTabFragment;
import com.welmenix.bocop.container.bocopshell.view.ShellTabbarView;
import com.welmenix.bocop.container.bocopshell.view.favorate.DownloadAppView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

/**
 * 壳的主页面
 */
public class ShellHomeActivity extends com.welmenix.bocop.base.core.BaseActivity
		implements ShellTabbarView.OnTabSelectedListener {
	/**
	 * tab栏
	 */
	private ShellTabbarView tabBar;

	/**
	 * 头像加载器
	 */
	private AvatarManager avatarLoader;
	/***
	 * 头像加载条件
	 */
	DisplayImageOptions avatarOptions;
	/**
	 * 四个 fragment 控制
	 */
	private ShellTabFragment[] fragments = { ShellFirstFragment.getInstance(),
			ShellAccountFragment.getInstance(),
			ShellFavorateFragment.getInstance(),
			ShellMoreFragment.getInstance() };

	/**
	 * 退出对话框
	 */
	private MessageDialog exitDialog;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.shell_activity_home);

	}

	@Override
	public void init() {
		SharedPreferenceUtils.setBooleanDataIntoSP(
				"spInfo", "loginRealName", true);
		tabBar = (ShellTabbarView) findViewById(R.id.tab_bar_view);

		tabBar.setOnTabSelectedListener(this);

		avatarLoader = AvatarManager.getInstance();
		exitDialog = new MessageDialog(this, getString(R.string.prompt),
				getString(R.string.shell_exitApp));
		exitDialog.setCancelListener(new ExitCancelListener(this));
		exitDialog.setConfirmListener(new ExitConfirmListener(this));

		// 加载头像
		avatarOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.flat_iv_default_head)
				.showStubImage(R.drawable.flat_iv_default_head)
				.showImageOnFail(R.drawable.flat_iv_default_head).cacheInMemory()
				.build();
		// avatarOptions has to be built before this call, because AvatarLoadCallback reads it when
		// the query succeeds.
		if (SessionStore.isLoggedIn(this)) {
			loadAvatar();
		}
		// appIsOpen stays 1 while the home screen is alive; exitApp resets it to 0.
		SharedPreferenceUtils.setIntDataIntoSP("Bocop_Config",
				"appIsOpen", 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.e("HomeActivity onResume-----------"
				+ BaseApplication.getInstance().getCurrentIndex());

		this.showTab(BaseApplication.getInstance().getCurrentIndex());
	}

	/**
	 * Every reply except onErrorResponse ends in exitApp; see ExitOnErrorCallback.
	 */
	public JsonResponseHandler<ResponseError> checkCallback = new ExitOnErrorCallback(
			this, ResponseError.class);

	/**
	 * Asks for the "middle" avatar; AvatarLoadCallback downloads the returned URL and
	 * AvatarSaveListener saves it.
	 */
	private void loadAvatar() {
		avatarLoader.queryAvatar(this, "middle",
				new AvatarLoadCallback(this));
	}

	/**
	 * 完成退出程序的处理
	 */
	final void exitApp() {
		// Sets appIsOpen back from the 1 that init wrote, then deletes downloaded APK files, then
		// hands over to the application's own exitApp.
		SharedPreferenceUtils.setIntDataIntoSP("Bocop_Config",
				"appIsOpen", 0);
		DownloadAppView.deleteApkFiles();
		getBocopApplication().exitApp();
	}

	/*
	 * 点击标签切换
	 */
	@Override
	public void onTabSelected(int index) {
		selectTab(index, true);
	}

	/*
	 * 显示标签
	 */
	public void showTab(int index) {
		selectTab(index, false);
	}

	/**
	 * 选择tab切换页面
	 * 
	 * @param index
	 *            要显示的tab的索引
	 * @param fromClick
	 *            是否来自点击tab bar
	 */
	private void selectTab(int index, boolean fromClick) {
		// Example: onResume with stored index 2 calls this with fromClick false, so the tab bar is
		// set to 2 before fragments[2] is shown. A tab click passes true and leaves the tab bar
		// alone.
		if (!fromClick) {
			tabBar.setSelectedIndex(index); // 依据传递的参数，设置要改变的页面显示索引
		}
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		Fragment newFragment = fragments[index];

		// The fragment for the old index is paused by hand, because show and hide leave fragments
		// added and do not change their lifecycle state.
		if (getCurrentFragment().isAdded()) {
			getCurrentFragment().onPause();
		}
		// Kept in the application object so onResume and onKeyDown read the same index. Set only
		// after the shown tab is paused, since the tabs read it in onPause and onResume.
		BaseApplication.getInstance().setCurrentIndex(index);
		// A fragment that was added earlier is resumed by hand, while one shown for the first time
		// is added to fl_content in this transaction instead. index must be 0 to 3, the size of
		// fragments.
		if (newFragment.isAdded()) {
			newFragment.onResume();
		} else {
			transaction.add(R.id.fl_content, newFragment);
		}
		showOnly(index); // 依据正确的索引变量显示切换到哪一个页面
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 获得当前页面
	 */
	public ShellTabFragment getCurrentFragment() {
		// Reads the index from BaseApplication, so until selectTab stores a new index this returns
		// the fragment being left.
		return fragments[BaseApplication.getInstance().getCurrentIndex()];
	}

	/**
	 * 隐藏其他，展示自己
	 * 
	 * @param index
	 *            要显示的页面的索引
	 */
	private void showOnly(int index) {
		// Uses one transaction per fragment, showing only fragments[index] and hiding the other
		// three.
		for (int i = 0; i < fragments.length; i++) {
			Fragment contentFgm = fragments[i];
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			if (index == i) {
				transaction.show(contentFgm);
			} else {
				transaction.hide(contentFgm);
			}
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * 上次按返回键的时间
	 */
	long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 依据正确的索引变量取出当前显示的页面的 fragment
		boolean retVal = fragments[BaseApplication.getInstance()
				.getCurrentIndex()].handleKeyDown(keyCode, event);
		if (!retVal) { // 未被当前页面处理，则启动自己的处理策略
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				// Example: a first unhandled back at 5000 ms shows the toast and stores 5000. A
				// second press at 5600 is 600 ms later, which is not over 1000, so exitApp runs. A
				// press at 6200 instead would be 1200 ms later and would show the toast again.
				// Because lastBackPressTime starts at 0, the first press always shows the toast.
				long currentTime = System.currentTimeMillis();
				// 如果两次点击返回按钮的时间间隔大于1秒，则弹出。
				if (currentTime - lastBackPressTime > 1000) {
					showShortToast("再次点击退出应用");
					lastBackPressTime = currentTime;
				} else {
					exitApp();
				}
				// Back is reported as handled either way, so super.onKeyDown never receives it.
				retVal = true;
			} else {
				retVal = super.onKeyDown(keyCode, event);
			}
		}
		return retVal;
	}
}
