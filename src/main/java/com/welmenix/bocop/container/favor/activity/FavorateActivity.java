/*
 * Shows the user's favorite apps as swipeable pages of four-column drag grids, with a radio-button
 * page indicator, and opens, installs, updates or deletes them. initData builds the pages from
 * AppPositionManager's cache, registers a package add/remove receiver, and starts two network
 * loads whose callbacks rebuild the pages through refreshPages. The receiver, the login dialog and
 * the grids report back through MessageHandler, which updates the cache and the database and then
 * calls refreshPages with a reload type. Opening an app goes through openApp, then the login
 * dialog if needed, then an OAuth request, and finally a launch carrying the returned token.
 */
package com.welmenix.bocop.container.favor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.bean.app.LauncherAppInfo;
import com.welmenix.bocop.base.bean.favorate.FavoriteAppInfo;
import com.welmenix.bocop.base.bean.favorate.FavAppListCriteria;
import com.welmenix.bocop.base.bean.favorate.FavAppListResponse;
import com.welmenix.bocop.base.bean.favorate.FavoriteListCriteria;
import com.welmenix.bocop.base.bean.favorate.FavoriteListResponse;
import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.bean.oauth.ContainerInfo;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.OAuthCallback;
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
import com.welmenix.bocop.container.favor.AppLauncher;
import com.welmenix.bocop.container.favor.FavorRequests;
import com.welmenix.bocop.container.favor.adapter.FavorGridAdapter;
import com.welmenix.bocop.container.favor.engine.FavorLauncherInstalledReceiver;
import com.welmenix.bocop.container.favor.view.FavorDragListener;
import com.welmenix.bocop.container.favor.view.FavorDragGridView;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的收藏
 */
public class FavorateActivity extends BaseActivity {

	//新版本
	public static final String TEMP_APK_PATH = Environment.getExternalStorageDirectory().getPath() + "/user1.apk";
	public static boolean installPending = false;
	
    static int MSG_RELOAD = 1;
    
    static int MSG_REFRESH_ALL = 2;
		
	
	//当前页码
	static int currentPage = 0;
	
	/**
	 * Dispatches on msg.what: login results, install and uninstall results, and several page
	 * reload requests, each ending in a refreshPages call with a chosen type.
	 */
	public static final class MessageHandler extends Handler {
		
		/**
		 * A weak reference keeps queued messages from holding the activity alive; get() returns
		 * null once the activity has been collected.
		 */
		WeakReference<FavorateActivity> activityRef;
		
		public MessageHandler(FavorateActivity activity) {
			activityRef = new WeakReference<FavorateActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			
			final FavorateActivity activity = activityRef.get();
			// On login success the session is saved, the login type is stored as 1, and OAuth is
			// started for the static appKey that openApp stored before it showed the dialog.
			if(153 == msg.what ){
				if(msg.obj instanceof OAuthResponseInfo){
					//保存并填充授权信息
					LoginManager.login(activity,
							(OAuthResponseInfo) msg.obj);
					//设置为OA用户
					SharedPreferenceUtils.setIntDataIntoSP("spInfo",
							"currentLoginType", 1);
					LoginManager.navigateAfterLogin(activity, true);
					activity.startOauth(appKey);
				}
			}else if(150 == msg.what)
				activity.showShortToast((String) msg.obj);
			else if(155 == msg.what)
				activity.checkLoginThen(153);
			else if(101 == msg.what){
				// The install branch only acts while an install started from this screen is
				// pending; otherwise it shows a toast and clears both install flags so the next
				// attempt can start.
				if(PageScrollState.isInstalling){
					LauncherApp tmApp = new LauncherApp();
					LauncherAppInfo tmAppInfo = new LauncherAppInfo();
					tmAppInfo = (LauncherAppInfo)msg.obj;;
					if(tmAppInfo != null){
						tmApp = tmAppInfo.getApp();
						//安装状态confirm
						tmApp.setInstall(true);
						
						// The page index carried in the message picks which grid's adapter is
						// notified when the app already exists.
						int page = tmAppInfo.getItem();
						//如果该应用未检索到放未到我的收藏
						if(AppPositionManager.appsByCode.get(tmApp.getAppcode()) == null){
						//数据填入我的收藏缓存
						AppPositionManager.insertApp(activity, tmApp);
						//更新数据库
						AppPositionManager.insertPosition(activity, tmApp);
						
						//重新刷新一次页面
						activity.refreshPages(2);
						}else{//已有该应用
							//填入最新的数据
							AppPositionManager.updateApp(activity, tmApp);
							activity.refreshPages(4);
							((BaseAdapter) activity.pageGrids.get(page)
									.getAdapter()).notifyDataSetChanged();
						}
						// Both flags are reset only after the cache and pages are updated, and the
						// downloaded APK at TEMP_APK_PATH is then removed.
						PageScrollState.isInstalling = false;
						PageScrollState.installDone = true;
						//删除新版本文件
						activity.deleteApkFile(TEMP_APK_PATH);
						
					}
				}else{
					activity.showShortToast("应用程序未安装,请重新选择安装！");
					
					PageScrollState.isInstalling = false;
					PageScrollState.installDone = true;
				}
				
			}else if(99 == msg.what){
				// The position row is deleted before the app row, and both are deleted inside one
				// open/close of favorDb; the pages are then rebuilt with type 2.
				if(PageScrollState.isUninstalling){
					AppPosition tmItem = (AppPosition) msg.obj;
					if(tmItem != null){
						activity.favorDb.open();
						activity.favorDb.deletePosition(tmItem);
						activity.favorDb.deleteApp(tmItem);
						activity.favorDb.close();
						
						activity.refreshPages(2);
						PageScrollState.isUninstalling = false;
						PageScrollState.uninstallDone = true;
					}
				}else{
					activity.showShortToast("应用程序未卸载,请重新选择卸载！");
					
					PageScrollState.isUninstalling = false;
					PageScrollState.uninstallDone = true;
				}
				
			}else if(100 == msg.what){
				activity.refreshPages(9);
			}else if(151 == msg.what){
				// needsRefresh is set here but refreshPages clears it again at its end.
				activity.needsRefresh = true;
				activity.refreshPages(9);
			}else if(MSG_RELOAD == msg.what){
				activity.refreshPages(2);
			}else if(MSG_REFRESH_ALL == msg.what){
				// gridView holds the grid from the last createPageView call, so only that page's
				// adapter gets the extra notify here.
				activity.refreshPages(2);
				((BaseAdapter) activity.gridView.getAdapter())
						.notifyDataSetChanged();
			}
			
		}
	}
	
	
	
	private View emptyView;
	private static String appKey = "";

	FavScrollLayout scrollLayout;
	RadioGroup pageGroup;
	private RadioButton pageButton;
	FavorDragGridView gridView;
	MessageHandler handler;
	
	List<PackageInfo> installedPackages;
	boolean needsRefresh = false;
	/**
	 * Recreated by refreshPages before the pages are rebuilt, so index i always matches page i;
	 * createPageView appends to it.
	 */
	private ArrayList<FavorDragGridView> pageGrids = new ArrayList<FavorDragGridView>();
	private FavorLauncherInstalledReceiver installReceiver = null;
	LauncherDb favorDb;
	FavAppDao appDb;
	
	
	String currentPackage;
	
	
    @Override
    public int getPermission() {
        return 0;
    }
	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.favor_activity_main);
	}

	@Override
	public void init() {
		emptyView = findViewById(R.id.empty);
		scrollLayout = (FavScrollLayout) findViewById(R.id.sl_views);
		pageGroup = (RadioGroup) findViewById(R.id.rg_page);
		
		getTitlebarView().setTitle(R.string.favor_favorite);
		
		// The handler has to exist before registerInstallReceiver and createPageView run, because
		// both pass it on.
		handler = new MessageHandler(this);
		
		// PageScrollState holds the static drag and install flags read by the handler and the
		// click listener.
		PageScrollState.setup(this);
		
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(  
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);  

		mParams.rightMargin = 10;  
		mParams.leftMargin = 10;  
		mParams.topMargin = 10;  
		mParams.bottomMargin = 10;
	}

	@Override
	public void initData() {

		// Order matters: the databases must exist before AppPositionManager.initialize, and
		// pageCount must be set before resetPageButtons and the page loop use it.
		initDatabases();
		AppPositionManager.initialize(this);
		initContainerKeys();
		resetPageButtons();
		registerInstallReceiver();
		
		// Both loads run in the background; their callbacks rebuild the pages again when they
		// finish, so the pages built below show only the cached data.
		loadBestApps();
		loadFavorites();
		
		for (int i = 0; i < AppPositionManager.pageCount; i++) {
			scrollLayout.addView(createPageView(i));
		}
		
		// The indicator is made visible and then animatePageIn hides it again when its animation
		// ends, so it only flashes during a swipe.
		scrollLayout.setOnPageChangeListener(new FavScrollLayout.OnPageChangeListener() {
			
			@Override
			public void onPageChanged(int viewIndex) {
				pageGroup.setVisibility(View.VISIBLE);
				animatePageIn(viewIndex);
				((RadioButton) pageGroup.getChildAt(viewIndex)).setChecked(true);
				currentPage = viewIndex;
			}
		});
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Installed packages are read again on every resume, and the background check below runs
		// only after the cache exists.
		installedPackages = getPackageManager()
				.getInstalledPackages(0);
		refreshInstalledApps();
	}
	
	private void initDatabases() {
		appDb = new FavAppDao(FavorateActivity.this);
		favorDb = new LauncherDb(FavorateActivity.this);
	}
	
	private void initContainerKeys() {
		ContainerInfo.setContainerKeyValue(ServerConfig.containerAppId);
		ContainerInfo.setContainerSecretValue(ServerConfig.containerAppSecret);
	}
	
	/**
     * 注册应用列表变更接收器
     */
	private void registerInstallReceiver() {
		// The receiver gets the handler so that package add and remove events reach handleMessage
		// on the main thread.
		installReceiver = new FavorLauncherInstalledReceiver(handler);
		IntentFilter tmFilter = new IntentFilter();
		tmFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		tmFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: URI, so without the data scheme the filter would
		// match nothing.
		tmFilter.addDataScheme("package");
		FavorateActivity.this.registerReceiver(installReceiver, tmFilter);
	}
	
	/**
	 * 重建页面指示器
	 * */
	private void rebuildPageIndicator(){
		
		// currentPage must be below AppPositionManager.pageCount, or getChildAt returns null at the
		// final setChecked.
		pageGroup.removeAllViews();
		// Each button stores its page index in its tag; checking a button snaps the scroll layout
		// to that page and records it in currentPage.
		for(int i=0;i<AppPositionManager.pageCount;i++){
			pageButton = new RadioButton(FavorateActivity.this);
			pageButton.setButtonDrawable(R.drawable.favor_rb_selector);
			pageGroup.addView(pageButton);
			pageButton.setTag(i);
			pageButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						scrollLayout.snapToScreen((Integer)buttonView.getTag());
						currentPage = (Integer)buttonView.getTag();
					}
				}
			});
			
		}
		((RadioButton)pageGroup.getChildAt(currentPage)).setChecked(true);
		scrollLayout.snapToScreen(currentPage);
	}
	
	/**
	 * Unlike rebuildPageIndicator, this also empties scrollLayout and does not snap; initData
	 * relies on this before it adds the page views.
	 */
	protected void resetPageButtons(){
		scrollLayout.removeAllViews();
		pageGroup.removeAllViews();
		for(int i=0;i<AppPositionManager.pageCount;i++){
			pageButton = new RadioButton(FavorateActivity.this);
			pageButton.setButtonDrawable(R.drawable.favor_rb_selector);
			pageGroup.addView(pageButton);
			pageButton.setTag(i);
			pageButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						scrollLayout.snapToScreen((Integer)buttonView.getTag());
						currentPage = (Integer)buttonView.getTag();
					}
				}
			});
		}
		((RadioButton)pageGroup.getChildAt(currentPage)).setChecked(true);
	}
	
	
	/**
	 * 按类型重新加载数据并重建页面
	 * @param type  0只刷新当前页, 其他值先重新加载数据再重建所有页面
	 * */
	public void refreshPages(int type){
		// Type 0 notifies only the page at PageScrollState.currentGridIndex, not this class's
		// currentPage, and rebuilds nothing.
		if(type == 0){
			BaseAdapter adapter = (BaseAdapter) pageGrids.get(
					PageScrollState.currentGridIndex).getAdapter();
			adapter.notifyDataSetChanged();
			
		}else{
		// Types 1 and 3 reload positions only, 2 and 9 reload positions and apps, and 4 reloads
		// apps only. Any other nonzero value, e.g. 5, reloads nothing but still rebuilds every
		// page from the cached data.
		if(type == 1){
			AppPositionManager.reloadPages(this);
			
		}else if(type == 2 ){
			AppPositionManager.reloadPages(this);
			AppPositionManager.loadAllApps(this);
		}else if(type == 3){
			AppPositionManager.reloadPages(this);
		}else if(type == 4){
			AppPositionManager.loadAllApps(this);
		}else if(type == 9){
			AppPositionManager.reloadPages(this);
			AppPositionManager.loadAllApps(this);
		}
		
		//移除所有页面
		scrollLayout.removeAllViews();
		// Old grids are dropped along with their views, so pageGrids never keeps adapters of pages
		// that were removed.
		pageGrids = new ArrayList<FavorDragGridView>();
		for (int i = 0; i < AppPositionManager.pageCount; i++) {
			scrollLayout.addView(createPageView(i));
		}
		
		//重建导航栏
		rebuildPageIndicator();
		needsRefresh = false;
		// Snapping again after the indicator rebuild keeps the layout on currentPage even when the
		// button was already checked and its listener did not fire.
		scrollLayout.snapToScreen(currentPage);
		updateEmptyView();
		}
	}
	
	public View createPageView(int pageIndex){
		int maxWidth = BaseApplication.currWidth;
		int maxHeight = BaseApplication.currHight;
		int Spance;
		// The 200-pixel cut is taken off the longer side. For 1080x1920 portrait, maxHeight
		// becomes 1720 and the spacing is (1720-1080)/5 = 128, which is logged.
		if (maxWidth<maxHeight) {
			maxHeight = maxHeight - 200;
			Spance = (maxHeight-maxWidth)/5;
		}else {
			maxWidth = maxWidth - 200;
			Spance = (maxWidth-maxHeight)/5;
		}
		Log.e("FavoriteFragment", "Item 间距="+Spance);
		
		final View viewGo = LayoutInflater.from(this).inflate(R.layout.favor_activity_drag_grid_view_file, null);//填充viewGo为显示图层
		gridView = (FavorDragGridView) viewGo.findViewById(R.id.dargGridView);
		
		gridView.setNumColumns(4);//列数为4
		
       //获取分辨率
       DisplayMetrics dm = getResources().getDisplayMetrics();
        
       //设置参数
       if( dm.densityDpi <= 320 && dm.heightPixels < 1280)  
       {  
     	  // Spacing is given in dp and converted with the display density; at density 2.0, 10 dp
     	  // gives 20 px on small screens and 28 dp gives 56 px on the others.
     	  gridView.setVerticalSpacing((int)(10 * getResources().getDisplayMetrics().density)); 
       }else{
     	  gridView.setVerticalSpacing((int)(28 * getResources().getDisplayMetrics().density));
       }
        
		
		 
		//为gridview 添加数据库
		gridView.setDbSession(favorDb);
		 
		gridView.setPageIndex(pageIndex);
		gridView.setActivity(this);
		// Dragging an item past a page edge reports the new page index; the indicator, currentPage
		// and the scroll position then follow it.
		gridView.setDragListener(new FavorDragListener() {
			
			@Override
			public void onSwitched(int newPosition) {
				animatePageIn(newPosition);
				((RadioButton) pageGroup.getChildAt(newPosition)).setChecked(true);
				currentPage = newPosition ;
				scrollLayout.snapToScreen(currentPage);
			}
		});
		gridView.setAdapter(new FavorGridAdapter(this, pageIndex, handler));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The add item (group 9) is not an app. updateEmptyView relies on the same layout
				// and counts a page as empty at one item.
				FavorGridAdapter adapter = (FavorGridAdapter) parent.getAdapter();
				//新增项不响应点击
				if (adapter.getItem(position).getGroup() == 9){
					return;
				} else {
					AppPosition item = adapter.getItem(position);
					// appMap can lack the code. Such an item is ignored, so showDeleteConfirm and
					// onAppTapped never receive a null app.
					LauncherApp app = AppPositionManager.appsByCode.get(item.getAppCode());
					if (app == null) {
						return;
					}
					// In drag mode a tap asks to delete; otherwise the app opens only when no drag
					// is under way.
					if(FavorDragGridView.dragCommitted)
						showDeleteConfirm(item, (BaseAdapter) parent.getAdapter());
					else{
						if (adapter != null && !PageScrollState.dragging) {
							onAppTapped(app, position);
						}
					}
				}
			}
			
		});
		
		pageGrids.add(gridView);
		
		return viewGo;
	}
	
	private void showDeleteConfirm(final AppPosition item,final BaseAdapter adapter) {
		// The name shown in both the title and the message comes from the cache; the click
		// listener has already made sure this lookup is not null.
		final LauncherApp app = AppPositionManager.appsByCode.get(item.getAppCode());
        DialogFactory.createDialog(FavorateActivity.this, "删除“" + app.getName() + "”",
                "若删除“" + app.getName() + "”，其所有数据也将被删除。",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	// The position and app rows are deleted, and the appMap entry is removed
                    	// before refreshPages(1) reloads favorites.
                    	favorDb.open();
                    	favorDb.deletePosition(item);
                    	favorDb.deleteApp(item);
                    	favorDb.close();
                    	
                    	
                    	AppPositionManager.appsByCode.remove(item.getAppCode());//先删除缓存里的引用
                    	// Type 1 reloads positions from the database, so the deleted item
                    	// disappears; drag mode is cleared afterwards so the rebuilt grids come
                    	// back in normal mode.
                    	refreshPages(1);
                    	FavorDragGridView.dragCommitted = false;//恢复状态
                    	
                    }
                }).show();
    }
	
	
	/**
	 * 打开或安装应用
	 * @param app
	 * @param position
	 * */
	private void onAppTapped(final LauncherApp app, final int position) {
		// Apps marked not installed only get a toast and never reach openApp.
		if (!app.isInstall()) {
			showShortToast("应用已经删除！");
		} else {
            if (app.getIsUpdate() == 1) {
                // The first listener opens the app in its current version; the second one does
                // nothing.
                DialogFactory.createDialog(FavorateActivity.this, "发现新版本", "",
                        getString(R.string.favor_string_lateron),
                        getString(R.string.favor_string_upgrade_now),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openApp(app);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            } else {
                openApp(app);
			}
		}
	}
	
	public void openApp(LauncherApp app) {
		currentPackage = app.getPakagename();
		// The five listed packages are started directly through their launch intents, with no
		// login or OAuth; appKey is not changed on this path.
		if (currentPackage.equals("com.forms.boceasypay")
				|| currentPackage.equals("com.bocop.invm")
				|| currentPackage.equals("com.bocop.loancal")
				|| currentPackage.equals("com.bocop.forexsearch")
				|| currentPackage.equals("com.bocop.nfc.read")) {
			Intent intent = getPackageManager().getLaunchIntentForPackage(
					currentPackage);
			if (intent != null) {
                startActivity(intent);
            } else {
				ToastUtil.showLongToast(FavorateActivity.this, "应用程序未能打开");
			}
				return;
		}

		// Kept in a static field so the handler's login-success branch and oauthCallback's
		// onFinish can still use it after the login dialog returns.
		appKey = app.getAppcode();
		
		Logger.d("strAppKey--->"+appKey);

		AppLauncher checker = new AppLauncher();
		// An installed app with an active session goes straight to OAuth; without a session, the
		// login dialog sends 153 and the handler then starts OAuth.
		if (checker
				.isAppInstalled(FavorateActivity.this,
						currentPackage)) {
			// 已安装
			if (SessionStore.isLoggedIn(FavorateActivity.this)) {// 登录状态，直接登录
				startOauth(appKey);
			} else {
				// 未登录，先进入登录页面
				checkLoginThen(153);
			}
		} else {
			showShortToast("该应用程序未安装！");
		}
	}
	
	/**
	 * 播放页码指示器动画
	 * @param newPage
	 */
	public void animatePageIn(int newPage) {
		
		// When the scale animation ends, the indicator is hidden; onPageChanged makes it visible
		// again before each swipe.
		Animation ani = AnimationUtils.loadAnimation(FavorateActivity.this,
				R.anim.favor_scale_in);
		ani.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				pageGroup.setVisibility(View.GONE);
			}
		});
		pageGroup.startAnimation(ani);
	}
	
	/**
	 * 加载精品推荐
	 */
	private void loadBestApps() {
		FavAppListCriteria criteria = new FavAppListCriteria();
		criteria.setType("best");
		FavorRequests.requestAppList(FavorateActivity.this, criteria, bestAppsCallback);
	}
	
	private void loadFavorites() {
		FavoriteListCriteria criteria = new FavoriteListCriteria();
		// The database is opened only long enough to read the criteria list the request sends.
		favorDb.open();
		criteria.setApplist(favorDb.getFavoriteAppCriteriaList());
		favorDb.close();
		ShellApiClient.getFavoriteApps(FavorateActivity.this, criteria, favoriteListCallback);
	}
	
	private void startOauth(String appKey) {
		OAuthManager.requestAppLogin(FavorateActivity.this, appKey,
				oauthCallback);
	}
	
	/**
	 * 登录对话框：成功时以loginCode发消息给handler（153继续为appKey授权），失败时发150
	 */
	void checkLoginThen(final int loginCode) {
		OAuthManager.showLoginDialog(FavorateActivity.this, new OAuthCallback() {
			@Override
			public void onSuccess(OAuthResponseInfo info) {
				// The message code is the caller's loginCode, so the handler decides what follows
				// a successful login; failures and cancels send nothing.
				handler.sendMessage(handler.obtainMessage(loginCode, info));
			}

			@Override
			public void onError(ResponseError error) {
				handler.sendMessage(handler.obtainMessage(150, error.getRtnmsg()));
			}

			@Override
			public void onFailure(String message) {
			}

			@Override
			public void onCancel() {
			}
		});
	}
	
	/**
     * 获取最佳应用的回调
     */
	private JsonResponseHandler<FavAppListResponse> bestAppsCallback = new JsonResponseHandler<FavAppListResponse>(
            FavAppListResponse.class) {

        @Override
        public void onSuccessData(int statusCode, Header[] headers, String body, FavAppListResponse response) {
        	// The app list cache is cleared and then replaced by the response list.
        	appDb.deleteAll();
        	// The response list replaces the cached list, with all old rows removed first.
        	appDb.saveAll(response.getOtherInfo());
        }

        @Override
        public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        }

        @Override
        public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Rebuilds the pages with type 4 so that app data is reloaded while positions stay as
            // they are.
            refreshPages(4);
        }
    };
    
    /**
     * 获取我的收藏的回调
     */
	private JsonResponseHandler<FavoriteListResponse> favoriteListCallback = new JsonResponseHandler<FavoriteListResponse>(
            FavoriteListResponse.class) {

        @Override
        public void onSuccessData(int statusCode, Header[] headers, String body, FavoriteListResponse response) {
            //批量插入数据库
        	saveFavorites(response.getApplist());
        }

        @Override
        public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        }

        @Override
        public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        }

        @Override
        public void onFinish() {
            super.onFinish();
        	// Reloads favorites from the database. The batch insert from onSuccess has already
        	// completed.
        	refreshPages(1);

			// Initializes the position cache again after the rebuild, so the cache reflects what
			// saveFavorites wrote.
			AppPositionManager.initialize(FavorateActivity.this);// 再次重新赋值
        }
    };
    
    //用于oauth
    public JsonResponseHandler<AppOauthInfo> oauthCallback = new JsonResponseHandler<AppOauthInfo>(
            AppOauthInfo.class) {

        @Override
        public void onSuccessData(int statusCode, Header[] headers, String body, AppOauthInfo response) {
            // 授权成功后带令牌打开应用
            new AppLauncher().launchApp(FavorateActivity.this, currentPackage, response.getUser_id(),
                    response.getAccess_token(), response.getExpires_in(), response.getRefresh_token());
        }

        @Override
        public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        }

        @Override
        public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

        }

        @Override
        public void onFinish() {
            super.onFinish();
            // The key is written to preferences in onFinish, which runs after both success and
            // error.
            SharedPreferenceUtils.setStringDataIntoSP("spInfo",
                    "appKey", appKey);
        }

};
    
    /**
     * Notifies every page grid so that items redraw when drag mode is switched off.
     */
    public void notifyAdapters(){
    	for(FavorDragGridView gv : pageGrids){
    		((BaseAdapter) gv.getAdapter()).notifyDataSetChanged();
    	}
    }
    
    @Override
	public void onDestroy() {
    	// The receiver registered in initData is removed here; drag mode is also cleared because
    	// its flag is static and would otherwise outlive this activity.
    	if(installReceiver != null)
    		unregisterReceiver(installReceiver);
    	
    	if(FavorDragGridView.dragCommitted) {
			FavorDragGridView.dragCommitted = false;
			notifyAdapters();
		}
		super.onDestroy();
	}
	
	/**
     * Quit dragging mode on key press if it is active.
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While drag mode is on, any key only leaves drag mode and is consumed, so Back does not
		// close the screen until a second press.
		if(FavorDragGridView.dragCommitted) {
			FavorDragGridView.dragCommitted = false;
			notifyAdapters();
			return true;
		} 
		
		return super.onKeyDown(keyCode, event);
	}
	
	private void refreshInstalledApps() {
		if (AppPositionManager.appsByCode != null) {
			new Thread(new RefreshInstalledTask(this)).start();
		}
	}
	
	/**
     * 保存我的收藏
     */
	private void saveFavorites(final List<FavoriteAppInfo> list) {
		// Fields of each entry are copied into a new LauncherApp marked installed, with clientkey
		// used as the app code, and then added to both the cache and the position table.
		if(list != null) {
			// A null list writes nothing. The insert runs on the calling thread; apps already in
			// appMap are not inserted again.
			for (FavoriteAppInfo info : list) {
				if (AppPositionManager.appsByCode.get(info.getClientkey()) == null) {
					LauncherApp app = new LauncherApp();
					app.setAppcode(info.getClientkey());
					app.setName(info.getAppname());
					app.setPakagename(info.getPackagename());
					app.setIcon(info.getLogourl());
					app.setVersion(info.getAppversion());
					app.setInstall(true);
					AppPositionManager.insertApp(FavorateActivity.this, app);
					AppPositionManager.insertPosition(FavorateActivity.this, app);
				}
			}
		}
	}
	
	private void deleteApkFile(String fileName) {
        File file = new File(fileName);
        // The file is removed only if it exists; both outcomes are only logged.
        if (file.exists()) {
            TextHelper.deleteFile(file);
            Logger.d("删除文件成功");
        } else {
            Logger.d("你要的文件没找到哦");
        }
    }

	private void updateEmptyView() {
		// A page with more than one item holds at least one app. Two pages with one item each
		// leave hasApp false and show the empty view.
		boolean hasApp = false;
		for (FavorDragGridView grid : pageGrids)
			if(grid.getAdapter().getCount() > 1) {
				hasApp = true;
				break;
			}
		emptyView.setVisibility(hasApp ? View.GONE : View.VISIBLE);
		
		// With no apps left there is nothing to delete, so drag mode is switched off and the grids
		// redraw.
		if(!hasApp && FavorDragGridView.dragCommitted){
			FavorDragGridView.dragCommitted = false;//先重置长按操作
			notifyAdapters();
		}
	}
}
