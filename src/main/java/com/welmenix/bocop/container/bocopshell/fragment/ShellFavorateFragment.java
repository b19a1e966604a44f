/*
 * Shows the favourites tab as horizontally scrolling pages of app grids, with a row of radio
 * buttons as the page indicator, and opens apps from those grids. initData creates the database
 * helpers and AppPositionManager, then starts the remote best-app and favourite requests. It also
 * registers a package add/remove receiver and builds one DragGridView page for each of
 * AppPositionManager.pageCount. Install, uninstall, login and refresh events reach FragmentHandler
 * as Messages; it updates AppPositionManager or the local database and calls refreshByType to
 * rebuild the pages. The static appKey and currentPage carry the app being opened and the visible
 * page between these steps.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.bean.app.LauncherAppInfo;
import com.welmenix.bocop.base.bean.favorate.FavAppEntity;
import com.welmenix.bocop.base.bean.favorate.FavAppListCriteria;
import com.welmenix.bocop.base.bean.favorate.FavAppListResponse;
import com.welmenix.bocop.base.bean.favorate.FavoriteListCriteria;
import com.welmenix.bocop.base.bean.favorate.FavoriteListResponse;
import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.bean.oauth.ContainerInfo;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.OAuthManager;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.database.launcher.FavAppDao;
import com.welmenix.bocop.base.database.launcher.LauncherDb;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.favorate.AppPosition;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.welmenix.bocop.base.view.favorate.FavScrollLayout;
import com.welmenix.bocop.base.view.favorate.PageScrollState;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.ShellApiClient;
import com.welmenix.bocop.container.bocopshell.ShellApiUrls;
import com.welmenix.bocop.container.bocopshell.adapter.FavoriteGridAdapter;
import com.welmenix.bocop.container.bocopshell.engine.ShellLauncherInstalledReceiver;
import com.welmenix.bocop.container.bocopshell.util.AppLauncher;
import com.welmenix.bocop.container.bocopshell.view.favorate.DragGridView;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;


public class ShellFavorateFragment extends ShellTabFragment {
	/**
	 * Lazily created by getInstance; this is not thread-safe and is never cleared here.
	 */
	private static ShellFavorateFragment instance;
	/**
	 * App code of the app being opened; openApp sets it, and after a login the 153 branch of
	 * FragmentHandler reads it to request OAuth.
	 */
	private static String appKey="";
	/**
	 * What codes 1 and 2 mean is defined here, so FragmentHandler compares msg.what against these
	 * fields instead of against literals.
	 */
	static int msgRefreshPages = 1;
	static int msgReloadPages = 2;
	private ArrayList<DragGridView> gridViews = new ArrayList<DragGridView>();
	private View emptyView;
	/**
	 * Location from which the 101 install branch deletes a file after an install has been
	 * recorded.
	 */
	public static final String userApkPath = Environment.getExternalStorageDirectory().getPath() + "/user1.apk";
	
	public static String getAppKey() {
		return ShellFavorateFragment.appKey;
	}
	
	/**
	 * Instance wrapper around the static setter; the key it writes is shared by every instance.
	 */
	public void saveAppKey(String appKey){
		setAppKey(appKey);
	}
	
	public static void setAppKey(String appKey) {
		ShellFavorateFragment.appKey =  appKey;
	}
	
	/**
	 * Not synchronized; two threads calling this at once could each create a fragment.
	 */
	public static ShellFavorateFragment getInstance() {
		if (instance == null) {
			instance = new ShellFavorateFragment();
		}
		return instance;
	}

	
	FavScrollLayout scrollLayout;
	RadioGroup pageRadioGroup;
	private RadioButton pageRadioButton;
	DragGridView gridView;
	FragmentHandler handler;
	/**
	 * Set by message 151 and reset at the end of each full rebuild in refreshByType.
	 */
	boolean needRefresh = false;
	/**
	 * Static, so the selected page outlives a rebuild; it must stay below
	 * AppPositionManager.pageCount, because it is used as a child index into the indicator group.
	 */
	static int currentPage = 0;
	/**
	 * Filled in onResume and left to the RemoveUninstalledAppsTask started there.
	 */
	List<PackageInfo> installedPackages;
	LauncherDb favoriteDao;
	FavAppDao appDao;
	String currentPackageName;
	private ShellLauncherInstalledReceiver installReceiver = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View content = obtainTitleContentView(R.layout.shell_fragment_tab_favorite, container);
		emptyView = content.findViewById(R.id.empty);
		scrollLayout = (FavScrollLayout)content.findViewById(R.id.sl_views);
		pageRadioGroup = (RadioGroup)content.findViewById(R.id.rg_page);
		return content;
	}

	@Override
	public void init() {
		startInject();
		
		getTitlebarView().setTitle(R.string.shell_favorite).hideLeft();
		
		handler = new FragmentHandler(this);
		// PageScrollState holds static install, uninstall and grid-index flags that
		// FragmentHandler and refreshByType read later.
		PageScrollState.setup(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		params.rightMargin = 10;
		params.leftMargin = 10;
		params.topMargin = 10;
		params.bottomMargin = 10;


	}

	@Override
	public void initData() {
		// This must run before loadFavorites, which opens favoriteDao.
		initManagers();
		AppPositionManager.initialize(getActivity());
		initContainerInfo();

		// AppPositionManager.initialize has to come first so that pageCount is set for the
		// indicator buttons.
		resetPages();
		registerInstallReceiver();
		loadBestApps();
		loadFavorites();

		// Each createPageView call also appends its grid to gridViews, so after this loop the page
		// index i matches list index i.
		for(int i = 0; i < AppPositionManager.pageCount; i ++ ) {
			scrollLayout.addView(createPageView(i));
		}

		scrollLayout.setOnPageChangeListener(new FavPageChangeListener(this));
	}

	// Reacts to login results, install and uninstall events and refresh requests.
	public static final class FragmentHandler extends Handler {
		/**
		 * A weak reference keeps queued messages from holding the fragment in memory.
		 */
		WeakReference<ShellFavorateFragment> fragmentRef;
		public FragmentHandler(ShellFavorateFragment fragment) {
			fragmentRef = new WeakReference<ShellFavorateFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final ShellFavorateFragment fragment = fragmentRef.get();
			// The 153 code matches the request code that openApp hands to requestLogin, so a login
			// started from a tap resumes with the OAuth request for the stored appKey.
			if (153 == msg.what) {
				if (msg.obj instanceof OAuthResponseInfo) {
					LoginManager.login(fragment.getActivity(), (OAuthResponseInfo) msg.obj);
					SharedPreferenceUtils.setIntDataIntoSP("spInfo", "currentLoginType", 1);
					LoginManager.navigateAfterLogin(fragment.getActivity(), true);
					fragment.requestOauth(appKey);
				}
			} else if (150 == msg.what) {
				fragment.showShortToast((String) msg.obj);
			} else if(155 ==msg.what ) {
			} else if (101 == msg.what) {
				// The result is applied only while an install is in progress; otherwise the flags
				// are reset, so the next install can start.
				if (PageScrollState.isInstalling) {
					new LauncherAppInfo();
					LauncherAppInfo appInfo = (LauncherAppInfo) msg.obj;
					if (null != appInfo) {
						new LauncherApp();
						final LauncherApp app = appInfo.getApp();
						app.setInstall(true);
						final int item = appInfo.getItem();
						// A new app code gets both an app row and a position, then a full reload
						// (type 2); a known code is only updated (type 4), and its grid at the
						// reported page index is notified.
						if (AppPositionManager.appsByCode.get(app.getAppcode()) == null) {
							AppPositionManager.insertApp(fragment.getActivity(), app);
							AppPositionManager.insertPosition(fragment.getActivity(), app);
							fragment.refreshByType(2);
						}else{
							AppPositionManager.updateApp(fragment.getActivity(), app);
							fragment.refreshByType(4);
							final BaseAdapter adapter = (BaseAdapter) fragment.gridViews.get(item).getAdapter();
							adapter.notifyDataSetChanged();
						}
						PageScrollState.isInstalling = false;
						PageScrollState.installDone = true;
						// The flags are cleared before the file is deleted, so PageScrollState
						// reports the install as done whatever the delete does.
						fragment.deleteFile(userApkPath);
					}
				}else {
					fragment.showShortToast("应用程序未安装,请重新选择安装！");
					PageScrollState.isInstalling = false;
					PageScrollState.installDone = true;
				}
			} else if (99 == msg.what) {
				if (PageScrollState.isUninstalling) {
					final AppPosition position = (AppPosition) msg.obj;
					if (null != position) {
						 // The database is opened before the position and app rows are removed,
						 // and closed after; the type 2 refresh that follows then reads the new
						 // contents.
						 fragment.favoriteDao.open();
						 fragment.favoriteDao.deletePosition(position);
						 fragment.favoriteDao.deleteApp(position);
						 fragment.favoriteDao.close();
						 fragment.refreshByType(2);

						PageScrollState.isUninstalling = false;
						PageScrollState.uninstallDone = true;
					}
				} else {
					// When no uninstall is pending, the flags are still reset so the state does
					// not stay stuck.
					fragment.showShortToast("应用程序未卸载,请重新选择卸载！");
					PageScrollState.isUninstalling = false;
					PageScrollState.uninstallDone = true;
				}
			} else if (100 == msg.what) {
				fragment.refreshByType(9);
			} else if (151 == msg.what) {
				// The flag is set and then cleared again at the end of refreshByType.
				fragment.needRefresh = true;
				fragment.refreshByType(9);
			} else if (msgRefreshPages == msg.what){
				fragment.refreshByType(2);
			}else if (msgReloadPages == msg.what){
				fragment.refreshByType(2);
				// After a rebuild, gridView holds the last page created, so only that page's
				// adapter is notified.
				final BaseAdapter adapter = (BaseAdapter) fragment.gridView.getAdapter();
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void initContainerInfo() {
		ContainerInfo.setContainerKeyValue(ShellApiUrls.containerAppId);
		ContainerInfo.setContainerSecretValue(ShellApiUrls.containerAppSecret);
	}

	private void registerInstallReceiver() {
		// The receiver posts to handler; the registration is undone in onDestroy.
		installReceiver = new ShellLauncherInstalledReceiver(handler);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: URI, so without this data scheme the filter would
		// match nothing.
		filter.addDataScheme("package");
		getActivity().registerReceiver(installReceiver, filter);
	}
	
	private void initManagers() {
		appDao = new FavAppDao(getActivity());
		favoriteDao = new LauncherDb(getActivity());
	}
	
	/**
	 * These are built when the fragment is constructed and keep a reference to it, so responses to
	 * requests sent from initData come back here.
	 */
	private JsonResponseHandler<FavAppListResponse> bestAppCallback = new FavAppListHandler(this, FavAppListResponse.class);
	private JsonResponseHandler<FavoriteListResponse> favoriteCallback = new FavoriteListHandler(
			this, FavoriteListResponse.class);
	public JsonResponseHandler<AppOauthInfo> oauthCallback = new FavOAuthHandler(this, AppOauthInfo.class);

	@Override
	public void onResume() {
		super.onResume();
		// Installed packages are rescanned only when the current tab index is 2.
		if (BaseApplication.getInstance().getCurrentIndex() == 2) {
			installedPackages = getActivity().getPackageManager().getInstalledPackages(0);
			loadInstalledPackages();
		}
		
		
	}

	/**
	 * Unlike resetPages, this keeps the grid pages, uses CheckedTagListenerAlt and scrolls to
	 * currentPage.
	 */
	private void refreshPageIndicator() {
		pageRadioGroup.removeAllViews();
		for (int i = 0; i < AppPositionManager.pageCount; i ++ ) {
			pageRadioButton = new RadioButton(getActivity());
			pageRadioButton.setButtonDrawable(R.drawable.shell_fav_radiobuttton_selector);
			pageRadioGroup.addView(pageRadioButton);
			pageRadioButton.setTag(i);
			pageRadioButton.setOnCheckedChangeListener(new CheckedTagListenerAlt(this));
		}
		// With pageCount 3 and currentPage 1, the second button is checked; a currentPage of 3
		// would find no child.
		RadioButton rd = (RadioButton) pageRadioGroup.getChildAt(currentPage);
		rd.setChecked(true);
		scrollLayout.snapToScreen(currentPage);
	}

	/**
	 * Both containers are cleared; initData then adds the pages.
	 */
	protected void resetPages() {
		scrollLayout.removeAllViews();
		pageRadioGroup.removeAllViews();

		for (int i = 0; i < AppPositionManager.pageCount; i ++ ) {
			pageRadioButton = new RadioButton(getActivity());
			pageRadioButton.setButtonDrawable(R.drawable.shell_fav_radiobuttton_selector);
			pageRadioGroup.addView(pageRadioButton);
			pageRadioButton.setTag(i);
			pageRadioButton.setOnCheckedChangeListener(new CheckedTagListener(this));
		}

		RadioButton rd = (RadioButton) pageRadioGroup.getChildAt(currentPage);
		rd.setChecked(true);

	}

	/**
	 * Type 0 only notifies the grid at PageScrollState.currentGridIndex. Types 1 and 3 reload
	 * pages, 4 reloads apps, and 2 and 9 reload both. Any other nonzero type rebuilds without
	 * reloading.
	 */
	public void refreshByType(int type) {
		if (type == 0) {
			final BaseAdapter adapter = (BaseAdapter) gridViews.get(PageScrollState.currentGridIndex).getAdapter();
			adapter.notifyDataSetChanged();
		} else {
            if (type == 1) {
				AppPositionManager.reloadPages(getActivity());
			} else if(type == 2) {
				AppPositionManager.reloadPages(getActivity());
				AppPositionManager.loadAllApps(getActivity());
			} else if(type == 3) {
				AppPositionManager.reloadPages(getActivity());
			}else if(type == 4) {
				AppPositionManager.loadAllApps(getActivity());
			}else if(type == 9){

				AppPositionManager.reloadPages(getActivity());
				AppPositionManager.loadAllApps(getActivity());
			}
			// The old list is replaced before the pages are recreated, because createPageView
			// appends to gridViews and would otherwise leave stale grids in front.
			scrollLayout.removeAllViews();
			gridViews = new ArrayList<DragGridView>();

			for(int i = 0; i < AppPositionManager.pageCount; i ++ ) {
				scrollLayout.addView(createPageView(i));
			}
			refreshPageIndicator();

			needRefresh = false;
			// The snap is repeated after refreshPageIndicator, then the empty view is updated from
			// the new adapters.
			scrollLayout.snapToScreen(currentPage);
			updateEmptyView();
		}
	}

	/**
	 * It builds a four-column grid for a page, wired to this fragment and handler, and records it
	 * in gridViews and gridView.
	 */
	public View createPageView(int pageNum) {
		int currWidth=BaseApplication.currWidth;
		int currentHight=BaseApplication.currHight;
		int colValue;
		// For example, 1080 by 1920 is portrait: 1920 - 200 = 1720, and (1720 - 1080) / 5 = 128,
		// which is only logged.
		if (currWidth<currentHight){
			currentHight = currentHight - 200;
			colValue = (currentHight-currWidth)/5;
		} else{
			currWidth = currWidth - 200;
			colValue = (currWidth-currentHight)/5;
		}
		Log.e("FavoriteFragment", "Item 间距="+colValue);
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.shell_activity_fav_drag_grid_view_file,null);
		gridView = (DragGridView) rootView.findViewById(R.id.dargGridView);
		gridView.setNumColumns(4);
		final DisplayMetrics dm = getResources().getDisplayMetrics();
		// At most 320 dpi with a height under 1280 px, spacing is 10 dp, else 28 dp; at density
		// 2.0 that gives 20 or 56 px.
		if(dm.densityDpi <=320 && dm.heightPixels < 1280){
			gridView.setVerticalSpacing((int)(10* getResources().getDisplayMetrics().density));
		}else{
			gridView.setVerticalSpacing((int)(28* getResources().getDisplayMetrics().density));
		}
		gridView.setFavorateDao(favoriteDao);
		gridView.setPageIndex(pageNum);
		gridView.setFragment(this);
		gridView.setDragCallback(new VibrateDragListener(this));
		// The adapter gets the page number and handler, so it can show that page's apps and post
		// messages back.
		gridView.setAdapter(new FavoriteGridAdapter(getActivity(), pageNum, handler));
		gridView.setOnItemClickListener(new GridItemClickListener(this, pageNum));
		gridViews.add(gridView);
		return rootView;
	}

	/**
	 * The app is looked up by the position's code; UninstallClickListener does the removal if the
	 * user confirms.
	 */
	void showDeleteDialog(final AppPosition tmpP, final BaseAdapter adapter) {
		final LauncherApp app = AppPositionManager.appsByCode.get(tmpP.getAppCode());

		final Dialog dialog = DialogFactory.createDialog(getActivity(),
				"删除“" + app.getName() + "”",
				"若删除“" + app.getName() + "”，其所有数据也将被删除。",
				new UninstallClickListener(this, tmpP, adapter));
		dialog.show();
	}


	/**
	 * Checks run in order: a removed app only shows a toast, an app with an update offers an
	 * upgrade dialog, and only otherwise is the app opened.
	 */
	void handleAppClick(LauncherApp app, int currentPage) {
		if (!app.isInstall()) {
			showShortToast("应用已经删除！");
		} else if (app.getIsUpdate() == 1) {
			Dialog dialog = DialogFactory.createDialog(getActivity(), 
					"发现新版本",
					"",
					getString(R.string.shell_string_lateron),
					getString(R.string.shell_string_upgrade_now),
					new RemoveAppClickListener(this, app),new EmptyDialogClickListener(this));

			dialog.show();
		} else {
			openApp(app);
		}
	}

	public void openApp(LauncherApp app) {
		currentPackageName = app.getPakagename();
		// These packages are started directly; all others go through OAuth first.
		if (currentPackageName.equals("com.forms.boceasypay")
				|| currentPackageName.equals("com.bocop.invm")
				|| currentPackageName.equals("com.bocop.loancal")
				|| currentPackageName.equals("com.bocop.forexsearch")
				|| currentPackageName.equals("com.bocop.nfc.read")) {
			Intent mainIntent = getActivity().getPackageManager().getLaunchIntentForPackage(currentPackageName);
			if (mainIntent != null) {
				startActivity(mainIntent);
			} else {
				ToastUtil.showLongToast(getActivity(), "应用程序未能打开");
			}

		} else {
			// The key is stored before the login check, so the 153 branch can still use it after
			// the login dialog.
			saveAppKey(app.getAppcode());
			Logger.d("strAppKey--->" + getAppKey());

			AppLauncher appLauncher = new AppLauncher();
			// The same check applies whether or not the user is logged in, so an app that is not
			// installed only gets a toast.
			if (appLauncher.isPackageInstalled(getActivity(), currentPackageName)) {

				if (SessionStore.isLoggedIn(getActivity())) {
					requestOauth(appKey);
				} else {
					// This code is later seen again as msg.what 153 in FragmentHandler.
					requestLogin(153);
				}


			} else {
				showShortToast("该应用程序未安装！");
			}
		}
	}

	/**
	 * The indicator is animated, and PageAnimationListener receives the target page number.
	 */
	public void startPageAnimation(int pageNum) {
		Animation pageAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shell_scale_in);
		pageAnimation.setAnimationListener(new PageAnimationListener(this, pageNum));
		pageRadioGroup.startAnimation(pageAnimation);
	}

	private void loadBestApps() {

		FavAppListCriteria platformAppListCriteria = new FavAppListCriteria();
		platformAppListCriteria.setType("best");
		ShellApiClient.getAppsByPlatform(getActivity(), platformAppListCriteria, bestAppCallback);
	}

	private void loadFavorites() {
		FavoriteListCriteria criteria = new FavoriteListCriteria();
		// The database is opened only while the request list is read, then closed before the
		// network call.
		favoriteDao.open();
		criteria.setApplist(favoriteDao.getFavoriteAppCriteriaList());
		favoriteDao.close();
		ShellApiClient.getFavoriteApps(getActivity(), criteria, favoriteCallback);
	}

	private void requestOauth(String appKey) {
		OAuthManager.requestAppLogin(getActivity(), appKey, oauthCallback);
		
		

	}

	private void requestLogin(int requestCode) {
		OAuthManager.showLoginDialog(getActivity(),
				new FavOAuthCallback(this, requestCode));
	}

	/**
	 * Each grid adapter is notified, so all pages redraw, for example after drag mode ends.
	 */
	public void notifyAllAdapters() {
		for (DragGridView gv : gridViews) {
			final BaseAdapter bad = (BaseAdapter) gv.getAdapter();
			bad.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		// The receiver is null only when initData never ran, and then nothing was registered.
		if (installReceiver != null)
			getActivity().unregisterReceiver(installReceiver);
		// dragActive is static, so it is reset here, otherwise a new instance would start in drag
		// mode.
		if (DragGridView.dragActive) {
			DragGridView.dragActive = false;
			notifyAllAdapters();
		}
		
		
        super.onDestroy();
	}

	@Override
	public boolean handleKeyDown(final int keyCode, KeyEvent event) {
		// While dragging, the key press is consumed to leave drag mode and does not reach the
		// parent.
		if (DragGridView.dragActive) {
			DragGridView.dragActive = false;
			notifyAllAdapters();
			return true;
		} else {
			return super.handleKeyDown(keyCode, event);
		}
	}

	private void loadInstalledPackages() {
		// Until AppPositionManager has loaded apps there is nothing to check against installed
		// packages.
		if (null == AppPositionManager.appsByCode) {
			return;
		}
		// The check runs on a worker thread, off the main thread.
		new Thread(new RemoveUninstalledAppsTask(this)).start();
	}
	void saveFavoriteApps(List<FavAppEntity> lst) {
		// A null list is ignored; any other list is processed on a new thread by
		// AddInstalledAppsTask.
		if (null == lst) {
			return;
		}
		new Thread(new AddInstalledAppsTask(this, lst)).start();
	}
	private void deleteFile(String filePath){
		final File file = new File(filePath);
		// A missing file is only logged, so the call can be repeated.
		if (file.exists()){
			TextHelper.deleteFile(file);
			Logger.d("删除文件成功");
		} else{
			Logger.d("你要的文件没找到哦");
		}
	}
	
	/**
	 * A page counts as filled only when its adapter has more than one item; when none is filled,
	 * the empty view is shown and drag mode is left. For example, three grids with counts 1, 0 and
	 * 1 show the empty view.
	 */
	private void updateEmptyView() {
		boolean visible = false;
		for (DragGridView gv : gridViews) {
			if (gv.getAdapter().getCount() > 1) {
				visible = true;
				break;
			}
		}
		emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
		if (!visible && DragGridView.dragActive) {
			DragGridView.dragActive = false;
			notifyAllAdapters();
		}

	}
	
}
