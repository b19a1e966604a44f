/*
 * Shows the user's favorite apps as pages of draggable four-column grids inside a sliding layout,
 * with a row of radio buttons as the page indicator. initData creates the data stores, loads
 * FavoriteStore, registers a package add/remove receiver that is handed FavoriteHandler, sends two
 * list requests and builds one grid per page. Handler messages and other callbacks call
 * cleanItems, which clears parts of FavoriteStore and rebuilds every page and the indicator.
 * Opening an app either launches one of a fixed set of packages directly or runs app OAuth, with a
 * container login first when no user is logged in. The static strAppKey and pageTag carry the
 * pending app code and the current page across those steps.
 */
package com.welmenix.bocop.container.fragment;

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

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.favorite.FavoriteGridAdapter;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.app.LauncherApp;
import com.welmenix.bocop.container.bean.app.LauncherAppInfo;
import com.welmenix.bocop.container.bean.favorate.FavAppEntity;
import com.welmenix.bocop.container.bean.favorate.FavAppListCriteria;
import com.welmenix.bocop.container.bean.favorate.FavAppListResponse;
import com.welmenix.bocop.container.bean.favorate.FavoriteListCriteria;
import com.welmenix.bocop.container.bean.favorate.FavoriteListResponse;
import com.welmenix.bocop.container.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.container.bean.oauth.ContainerInfo;
import com.welmenix.bocop.container.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.container.config.ApiCodes;
import com.welmenix.bocop.container.core.TabFragment;
import com.welmenix.bocop.container.core.auth.AppAuthorizer;
import com.welmenix.bocop.container.core.auth.UserIdProvider;
import com.welmenix.bocop.container.core.response.ResponseHandler;
import com.welmenix.bocop.container.database.dao.AppDataStore;
import com.welmenix.bocop.container.database.dao.AppListDao;
import com.welmenix.bocop.container.http.request.AppInfoRequest;
import com.welmenix.bocop.container.utils.AppInstallChecker;
import com.welmenix.bocop.container.utils.ContainerAuthHelper;
import com.welmenix.bocop.container.utils.LauncherInstalledReceiver;
import com.welmenix.bocop.container.utils.SessionUtils;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.welmenix.bocop.container.view.ToastUtil;
import com.welmenix.bocop.container.view.favorate.AppInstallHolder;
import com.welmenix.bocop.container.view.favorate.DragGridView;
import com.welmenix.bocop.base.view.favorate.FavScrollLayout;
import com.welmenix.bocop.container.view.favorate.FavoriteItem;
import com.welmenix.bocop.container.view.favorate.FavoriteStore;
import com.dratania.ofa.log.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
 * 收藏夹
 */
public class FavorateFragment extends TabFragment{
	
	/**
	 * Message codes compared with msg.what in FavoriteHandler.handleMessage.
	 */
	public static final int GRIDVIEWDEL = 99;		//卸载广播接收
	public static final int GRIDVIEWCHANGE = 100;	//切换广播接收
	public static final int GRIDVIEWUPDATE = 101;	//安装广播接收
	public static final int OAUTHERROR = 150;		//OAUTH授权失败
	public static final int SHAKELISTENER = 151;	//摇一摇刷新切换
	public static final int APPVERSIONNEEW = 152;		//收藏夹应用更新
	public static final int OAUTH_APP = 153;				//应用 OAUTH 授权
	public static final int CONTAINER_DEL_OAUTH = 154;		//应用容器删除授权
	public static final int CONTAINER_REG_OAUTH = 155;		//应用容器注册授权

	private static final String TAG = "FavoriteFragment";
    
    /**
     * Created in init; registerInstallReceiver passes it to the package receiver and addGridView
     * passes it to every page adapter.
     */
    FavoriteHandler myFavoriteHandler;
    
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static FavorateFragment sInstance;
    
    /**
     * One grid per page. cleanItems replaces this list before rebuilding and addGridView appends
     * in page order, so index i holds page i's grid, which FavoriteHandler relies on with
     * gridviews.get(appPageIndex).
     */
    private ArrayList<DragGridView> gridviews = new ArrayList<DragGridView>();
    
    /**
     * Set true by the shake message just before a rebuild; cleanItems sets it back to false.
     */
    boolean isClean = false;
	
    /**
     * Registered in registerInstallReceiver; onDestroy unregisters it only when it is non-null.
     */
    private LauncherInstalledReceiver installedReceiver = null;
    
    
	/**
	 * 最近创建的页签GridView
	 */
	DragGridView dargGridView;

	/**
	 * 父布局滑动控制
	 */
    FavScrollLayout slViews;

    /**
     * Page indicator: one RadioButton per page, each tagged with its page index.
     */
    RadioGroup rgPage;
	/**
	 * Also matched against msg.what in FavoriteHandler; values 1 and 2 stay clear of the 99 to 155
	 * codes above.
	 */
	static int REFRESH_APP_INSERT = 1;
	static int REFRESH_APP_DELETE = 2;
	

    /**
     * 获取应用列表业务处理类
     */
    AppListDao appListDao;
    /**
     * Computed once at class load from the external storage path; FavoriteHandler deletes this
     * file after an install message is handled.
     */
    public static String 			mstrFile = Environment.getExternalStorageDirectory().getPath()+ "/" + "user1.apk";
	/**
	 * 获取本地应用列表
	 */
    List<PackageInfo> mPackageInfos;
    /**
     * 用于存储应用信息
     */
    AppDataStore laucher_database;

	public static boolean isCheckWaveIcon = false;
    
    /**
     * Receives the reply to requestAllFavoriteList.
     */
    private ResponseHandler<FavAppListResponse> getAppListResponse = new AppListResponseHandler(this, FavAppListResponse.class);
	/**
	  * EasyPay应用标识
	  */
    private static final String PACKAGE_NAME = "com.forms.boceasypay";
    /**
     * 金融计算器应用标识
     */
    private static final String PACKAGE_NAME_COUNT = "com.bocop.invm";
    /**
     * 贷款计算器应用标识
     */
    private static final String PACKAGE_NAME_LOAN = "com.bocop.loancal";
    /**
     * 外汇查询应用标识
     */
    private static final String PACKAGE_NAME_FORSEARCH = "com.bocop.forexsearch";
    /**
     * NFC读卡应用标识
     */
    private static final String PACKAGE_NAME_NFCREAD = "com.bocop.nfc.read";
    
    /**
     * 用于标记页签
     */
    static int pageTag = 0;
    
	/**
	 * Reassigned for each button built in setRadioGroupTag and showScrollView, so afterwards it
	 * holds the last page's button.
	 */
	private RadioButton rbtn;
	
	//处理安装、卸载、授权及刷新消息
	public static final class FavoriteHandler extends Handler {
		 /**
		  * A weak reference does not keep the fragment reachable while messages wait in the queue.
		  */
		 WeakReference<FavorateFragment> fragmentRef;

		 public FavoriteHandler(FavorateFragment fragment) {
			 fragmentRef = new WeakReference<FavorateFragment>(fragment);
		}

		 @Override
		 public void handleMessage(Message msg) {
			 super.handleMessage(msg);
			 FavorateFragment fragment = fragmentRef.get();
			 // After a container login for OAUTH_APP, stores the OAuth reply, marks the session
			 // logged in, then resumes app authorization with the code openApply saved in
			 // strAppKey.
			 if (OAUTH_APP == msg.what){
				 if (msg.obj instanceof OAuthResponseInfo) {
					 SessionUtils.saveOauthInfo(fragment.getActivity(), (OAuthResponseInfo)msg.obj);
					 SessionUtils.setLoggedIn(fragment.getActivity(), true);
					 fragment.startAppOauth(strAppKey);
				 }
			 }else if (OAUTHERROR == msg.what) {	//授权失败
				 fragment.showShortToast((String)msg.obj);
			 }else if (CONTAINER_REG_OAUTH == msg.what) {
				 // Container registration message: enables sound on the application and creates a
				 // ContainerAuthHelper for the activity.
				 IApplication.getInstance().setSoundEnabled(true);
				 new ContainerAuthHelper(fragment.getActivity());
			 }else if (GRIDVIEWUPDATE == msg.what) {
				 // Install messages count only while an install is pending; otherwise the else
				 // branch shows a toast and clears both flags.
				 if (AppInstallHolder.installPending){
					 LauncherAppInfo appinfo = new LauncherAppInfo();
					 LauncherApp app = new LauncherApp();
					 appinfo = (LauncherAppInfo) msg.obj;
					 if (appinfo != null) {
						app = appinfo.getApp();
						app.setInstall(true);
						int appPageIndex = appinfo.getItem();
						// FavoriteStore.apps is keyed by app code: a new app is added to apps and
						// pages and everything is rebuilt with cleanItems(2); a known app is
						// updated, apps are rebuilt with cleanItems(4), and the grid at the page
						// index from the message is refreshed.
						if (FavoriteStore.apps.get(app.getAppcode()) == null) {
							FavoriteStore.addApp(fragment.getActivity(), app);
							FavoriteStore.addToPages(fragment.getActivity(), app);
							fragment.cleanItems(2);
						}else {
							FavoriteStore.updateApp(fragment.getActivity(), app);
							fragment.cleanItems(4);
							BaseAdapter qus = null;
							DragGridView gridView = fragment.gridviews.get(appPageIndex);
							qus =  ((BaseAdapter) gridView.getAdapter());
							qus.notifyDataSetChanged();
						}
						// Clearing the pending flag makes later install messages take the else
						// branch until a new install is started.
						AppInstallHolder.installPending = false;
						AppInstallHolder.installDone = true;
						fragment.delFile(mstrFile);
					 }
				 } else {
					 fragment.showShortToast("\u5e94\u7528\u7a0b\u5e8f\u672a\u5b89\u88c5,\u8bf7\u91cd\u65b0\u9009\u62e9\u5b89\u88c5\uff01");
					 AppInstallHolder.installPending = false;
					 AppInstallHolder.installDone = true;
				 }
			 } else if (GRIDVIEWDEL == msg.what) {
				//卸载
				if (AppInstallHolder.uninstallPending){
					// The message object is the FavoriteItem for the removed package; it is
					// deleted and added again in the data store between open and close, then pages
					// and apps are rebuilt.
					FavoriteItem favoriteItem = (FavoriteItem) msg.obj;
					if (favoriteItem != null) {
						fragment.laucher_database.open();
						fragment.laucher_database.deleteItem(favoriteItem);
						fragment.laucher_database.addItem(favoriteItem);
						fragment.laucher_database.close();
						fragment.cleanItems(2);
						AppInstallHolder.uninstallPending = false;
						AppInstallHolder.uninstallDone = true;
					}
				}else {
					fragment.showShortToast("\u5e94\u7528\u7a0b\u5e8f\u672a\u5378\u8f7d,\u8bf7\u91cd\u65b0\u9009\u62e9\u5378\u8f7d\uff01");
					AppInstallHolder.uninstallPending = false;
					AppInstallHolder.uninstallDone = true;
				}
			}
			else if (GRIDVIEWCHANGE == msg.what) {
				// Code 9 clears both pages and apps before the rebuild.
				fragment.cleanItems(9);
			}else if (SHAKELISTENER == msg.what) {
				fragment.isClean = true;
				fragment.cleanItems(9);
			}else if (REFRESH_APP_INSERT == msg.what) {
				//添加
				fragment.cleanItems(2);
			}else if (REFRESH_APP_DELETE == msg.what) {
				//删除
				fragment.cleanItems(2);
				// After the rebuild, dargGridView is the grid created by the last addGridView
				// call, i.e. the last page's grid, and only its adapter is notified here.
				BaseAdapter qus = null;
				//页签下的GridView
				qus = ((BaseAdapter)fragment.dargGridView.getAdapter());
				qus.notifyDataSetChanged();
			}
		 } 
	 } 
	 
	
    /**
     * Returns the same instance on every later call.
     */
    public static FavorateFragment getInstance() {
		if(sInstance == null){
			sInstance = new FavorateFragment();
		}
    	return sInstance;
    }
    
    /**
     * 删除文件
     */
    private void delFile(String filePath){
		// Logs one message when the file exists and deletion is attempted, another when it is
		// absent.
		File file = new File(filePath);
		if (file.exists()) {
			file.delete(); 
			Logger.d("\u5220\u9664\u6587\u4ef6\u6210\u529f");
		} else {
			Logger.d("\u4f60\u8981\u7684\u6587\u4ef6\u6ca1\u627e\u5230\u54e6");
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mEmpty must be set here because showEmptyIfNeed toggles it after each rebuild.
		View root = obtainTitleContentView(R.layout.fragment_tab_favorite, container);
        mEmpty = root.findViewById(R.id.empty);
        return root;
	}

    @Override
	public void init() {
        startInject();
        getTitlebarView().setTitle(R.string.favorite).hideLeft();
        
        // Passed later to the receiver and to each grid adapter, so page messages arrive in
        // handleMessage.
        myFavoriteHandler = new FavoriteHandler(this);
        
        AppInstallHolder.init(getActivity());
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        params.rightMargin = 10;
        params.leftMargin = 10;
        params.topMargin = 10;
        params.bottomMargin = 10;
	}
    

	@Override
	public void initData() {
	        // fillData must run first: it creates laucher_database, which requestFavoriteNewList
	        // and every addGridView call use.
	        fillData();
	        // Fills FavoriteStore pages, apps and pageCount, which the indicator and the grid loop
	        // below read.
	        FavoriteStore.loadFavorites(getActivity());
	        
	        // Container key and secret are set before any login or authorization request.
	        initContainerInfo();
	        showScrollView();
	        registerInstallReceiver();
	        requestAllFavoriteList();
	        requestFavoriteNewList();
	        //进行数据显示
	        for (int i = 0; i < FavoriteStore.pageCount; i++) {
	            slViews.addView(addGridView(i));
	        }
	        
	        //滑动切换时设置当前页签
	        slViews.setOnScreenChangeListener(new FavoriteScreenChangeListener(FavorateFragment.this));
	}

	@Override
	public void onResume() {
		// Only when IApplication's pending count is exactly 2 does it reload installed packages
		// and start DeleteUninstalledAppsTask on a new thread.
		super.onResume();
		// 刷新应用列表重新查找新增或缩减的应用信息
		if(IApplication.getInstance().getPendingCount() == 2){
			//获取手机上已安装的应用信息
			mPackageInfos =  getActivity().getPackageManager().getInstalledPackages(0); 
			deleteUninstalledApp();
		}
	}

	   /**
     * 获取应用的数据详细
     */
    private void fillData() {
    	
    	// Both objects are bound to the current activity, so this needs an attached fragment.
    	appListDao = new AppListDao(getActivity());
    	laucher_database = new AppDataStore(getActivity());
    	
}
    
    private void initContainerInfo() {
    	ContainerInfo.setContainerKeyValue(ApiCodes.CONTAINER_KEY);//app key
    	ContainerInfo.setContainerSecretValue( ApiCodes.CONTAINER_SECRET);//app secret
	}

    
    /**
     * 注册软件安装和卸载的广播
     */
    private void registerInstallReceiver() {
		// The receiver gets the fragment's handler. The "package" data scheme is needed because
		// package added and removed broadcasts carry a package: URI, and a filter without that
		// scheme would not match them.
		installedReceiver = new LauncherInstalledReceiver(myFavoriteHandler); 
		IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.PACKAGE_ADDED");
			filter.addAction("android.intent.action.PACKAGE_REMOVED");
			filter.addDataScheme("package");
			getActivity().registerReceiver(installedReceiver, filter);
	}

	/**
     * 设置RadioGroup
     */
    private void setRadioGroupTag() {
        //清除RadioGroup掉所有子控件
        rgPage.removeAllViews();
        // Precondition: pageTag must be below pageCount, since the button at index pageTag is
        // checked after the loop.
        for (int i = 0; i < FavoriteStore.pageCount; i++) {
        	rbtn = new RadioButton(getActivity());
            rbtn.setButtonDrawable(R.drawable.fav_radiobuttton_selector); //去除按钮自身所带文字图片
            //将RadioButton 增加到radioGroup中
            rgPage.addView(rbtn);
            // The tag carries the page index to PageTagCheckedListener.
            rbtn.setTag(i);
            //增加RadioButton的点击事件
            rbtn.setOnCheckedChangeListener(new PageTagCheckedListener(FavorateFragment.this));
        }
        //选中当前页签对应的RadioButton
        RadioButton rb = (RadioButton) rgPage.getChildAt(pageTag);
        rb.setChecked(true);
        //显示当前页签
        slViews.snapToScreen(pageTag);
    }
    
	/*
	 * 显示scrollview
	 */
	protected void showScrollView() {
		// Unlike setRadioGroupTag, this also empties the sliding layout, attaches
		// ScrollPageCheckedListener and does not snap to a page.
		slViews.removeAllViews();
		rgPage.removeAllViews();
        //根据页签大小new出RadioButton
        for (int i = 0; i < FavoriteStore.pageCount; i++) {
        	rbtn = new RadioButton(getActivity());
            rbtn.setButtonDrawable(R.drawable.fav_radiobuttton_selector); //去除按钮自身所带文字图片
            //将RadioButton 增加到radioGroup中
            rgPage.addView(rbtn);
            rbtn.setTag(i);
            //增加RadioButton的选种事件
			rbtn.setOnCheckedChangeListener(new ScrollPageCheckedListener(FavorateFragment.this));
		}
        //选中当前页签对应的RadioButton
        RadioButton rb = (RadioButton) rgPage.getChildAt(pageTag);
        rb.setChecked(true);
	}
	
	
	
	/**
	* 添加移除之后更新FavoriteStore
	* 	@param changeTag 0：仅刷新当前页签；其他值按类型清理后重建页签
	*/
	public void cleanItems(int changeTag){
		
		// Cases 1 and 3 clear pages, 4 clears apps, 2 and 9 clear both; 0 and any other value
		// clear nothing. Example: cleanItems(4) clears apps only, then rebuilds all grids.
		switch (changeTag) {
		case 0:
			break;
		case 1:
			FavoriteStore.clearPages(getActivity());
			break;
		case 2:
			FavoriteStore.clearPages(getActivity());
			FavoriteStore.clearApps(getActivity());
			break;
		case 3:
			FavoriteStore.clearPages(getActivity());
			break;
		case 4:
			FavoriteStore.clearApps(getActivity());
			break;
		case 9:
			FavoriteStore.clearPages(getActivity());
			FavoriteStore.clearApps(getActivity());
			break;
		default:
			break;
		}
		
		// Any nonzero code rebuilds, even one the switch ignores, such as 5.
		if (changeTag != 0) {
			
			slViews.removeAllViews();
			// A fresh list keeps grid indexes equal to page indexes for the new pages.
			gridviews = new ArrayList<DragGridView>();
	        //进行数据显示
	        for (int i = 0; i < FavoriteStore.pageCount; i++) {
	            slViews.addView(addGridView(i));
	        }
	        // Runs after the grids are added so snapToScreen has its target page.
	        setRadioGroupTag();
	        
	        isClean = false;
	        
	        //显示当前页签
	        slViews.snapToScreen(pageTag);
	        
	        // Rechecks whether every page is empty now that the grids are rebuilt.
	        showEmptyIfNeed();
		}else{
			((BaseAdapter) gridviews.get(AppInstallHolder.currentPage).getAdapter()).notifyDataSetChanged();
		}
		
	}


	
	/**
	* 收藏夹应用界面
	* @param pageIndex		页签编号
	* @return
	 */
	 
	public View addGridView(int pageIndex) {
	    					
		//根据屏幕宽高计算应用间距（仅输出日志）
		int screenWidth = IApplication.screenWidth;
		int screenHeight = IApplication.screenHeight;
		
		// Example: a 720x1280 portrait screen gives (1280 - 200 - 720) / 5 = 72.
		int appWidth =0;
		if(screenWidth < screenHeight){
			appWidth = (screenHeight-200 - screenWidth) / 5;
		}else{
			appWidth = (screenWidth-200 - screenHeight) / 5;
		}
		Log.e(TAG, "Item \u95f4\u8ddd=" + appWidth);
		
		//绑定布局文件
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_fav_drag_grid_view_file, null);
		//找到GridView
		dargGridView = (DragGridView) view.findViewById(R.id.dargGridView);
		//根据页签位置，获取对应的内容
		final List<FavoriteItem> pageItems = FavoriteStore.pages.get(pageIndex);
		
		//设置列数
		dargGridView.setNumColumns(4);
		
		//根据屏幕密度和高度设置行间距
		DisplayMetrics metric12 = getResources().getDisplayMetrics();
		// DENSITY_XHIGH is 320 dpi. Screens at or below it and shorter than 1280 pixels get 10 dp
		// of row spacing, others 28 dp; at density 2.0 that is 20 or 56 pixels.
		if(metric12.densityDpi <= DisplayMetrics.DENSITY_XHIGH&&metric12.heightPixels<1280){
            int wide=  (int) (10*getResources().getDisplayMetrics().density);// 设置行间距
            dargGridView.setVerticalSpacing(wide);
        }else{
             int wide=  (int) (28*getResources().getDisplayMetrics().density);      // 设置行间距
             dargGridView.setVerticalSpacing(wide);
        }
		
		//数据存取处理器
		dargGridView.setDataStore(laucher_database);
		
		//当前的页面的索引
		dargGridView.setPageIndex(pageIndex);
		
		dargGridView.setFragment(FavorateFragment.this);
		
		//添加拖动事件处理器
		dargGridView.setDragCallback(new DragCallback(FavorateFragment.this));
		// The adapter builds its items from pageIndex and can post to the fragment's handler.
		dargGridView.setAdapter(new FavoriteGridAdapter(getActivity(), pageIndex, myFavoriteHandler));
		
		//添加OnItemClick事件处理器
		dargGridView.setOnItemClickListener(new GridItemClickListener(FavorateFragment.this, pageIndex));
		
		// Appending in call order keeps index equal to pageIndex when pages are built 0 to
		// pageCount-1 after a reset.
		gridviews.add(dargGridView);
		return view;
	}

				
	/**
	 * 删除收藏夹应用前弹出确认框
	 * @param favItem
	 * @param qus
	 */
	final void uninsertall(final FavoriteItem favItem, final BaseAdapter qus){
		// The app name for the dialog comes from FavoriteStore.apps under the item's app code; the
		// item and adapter go to DeleteAppClickListener, which runs on confirm.
		LauncherApp launcherApp;
		launcherApp = FavoriteStore.apps.get(favItem.getAppCode());
		ConfirmDialog.create(getActivity(),
				"\u5220\u9664\u201c" + launcherApp.getName() + "\u201d",
				"\u82e5\u5220\u9664\u201c" + launcherApp.getName() + "\u201d\uff0c\u5176\u6240\u6709\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664\u3002",
				new DeleteAppClickListener(FavorateFragment.this, favItem, qus)).show();
	}
	
	
    final void fileGridViewOnItemClick(final LauncherApp app, final int position){
		// Three cases: an uninstalled app only shows a toast, an app with isUpdate 1 offers later
		// or upgrade now, and any other app is opened.
		if (!app.isInstall()) {
			showShortToast("\u5e94\u7528\u5df2\u7ecf\u5220\u9664\uff01");
		} else if(app.getIsUpdate() == 1) {
			ConfirmDialog.createWithButtons(
					getActivity(),
					"\u53d1\u73b0\u65b0\u7248\u672c", "",
					getString(R.string.string_lateron),
					getString(R.string.string_upgrade_now),
					new UpdateLaterClickListener(FavorateFragment.this, app),
					new UpdateNowClickListener(FavorateFragment.this, app, position)).show();
		} else {
			openApply(app);
		}
	}
    
    /**
     * Static so the static FavoriteHandler can read it when the post-login OAUTH_APP message
     * arrives.
     */
    private static String strAppKey = "";
    /**
     * 用于EasyPay及金融计算器跳转用
     */
    String strOpenPackageName;
    /**
     * 打开应用
     * @param 	app	LauncherApp：应用对象
     */
    public void openApply(final LauncherApp app) {
    	// Packages in the fixed list are launched through their launch intent, with a toast if
    	// none exists. Any other package must be installed and is then authorized, directly if
    	// logged in, or after a container login that reports back with OAUTH_APP.
    	strOpenPackageName = app.getPakagename();
    	/**
    	 * EasyPay、计算器等应用直接启动
    	 */
    		if (strOpenPackageName.equals(PACKAGE_NAME) || 
    				strOpenPackageName.equals(PACKAGE_NAME_COUNT) ||
    				strOpenPackageName.equals(PACKAGE_NAME_COUNT) ||
    				strOpenPackageName.equals(PACKAGE_NAME_LOAN) || 
    				strOpenPackageName.equals(PACKAGE_NAME_FORSEARCH) ||
    				strOpenPackageName.equals(PACKAGE_NAME_NFCREAD)) {
    			
    			   Intent packageintent = getActivity().getPackageManager().getLaunchIntentForPackage(strOpenPackageName);
    			   if (packageintent != null) {
    			       startActivity(packageintent);
				   }else{
					   ToastUtil.showToast(this.getActivity(), "\u5e94\u7528\u7a0b\u5e8f\u672a\u80fd\u6253\u5f00");
				   }
    		
    	} else {
    		strAppKey = app.getAppcode();
    		Logger.d("strAppKey--->"+strAppKey);
    		
    		AppInstallChecker appInstallChecker = new AppInstallChecker();
    		boolean installed = appInstallChecker.isInstalled(getActivity(), strOpenPackageName);
    		if (!installed) {
    			showShortToast("\u8be5\u5e94\u7528\u7a0b\u5e8f\u672a\u5b89\u88c5\uff01");
    			return;
    		}
    		
    		// When not logged in, containerOauthLogin(OAUTH_APP) runs instead, and the handler
    		// resumes authorization after login.
    		if(UserIdProvider.isLoggedIn(getActivity())){
    			//已经登录，直接访问OAUTH
    			 startAppOauth(strAppKey);
    		}else{
    			//未登录，登陆并授权
    			containerOauthLogin(OAUTH_APP);
    		}
    	} 

    }
			
	/**
	* 设置当前页签的下标：跳转动画
	* 	@param currentIndex
	*/
	public void setCurPage(int currentIndex){
		 // The scale_in animation plays on the indicator, and its listener receives the target
		 // index.
		 Animation translateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in); 
	        translateAnimation.setAnimationListener(new PageAnimationListener(FavorateFragment.this, currentIndex));
	    rgPage.startAnimation(translateAnimation);
	}
	
	/*
	 * 更新应用列表
	 */
	private void requestAllFavoriteList() {
		FavAppListCriteria criteria = new FavAppListCriteria();
		// Requests the list of type "best"; the reply goes to getAppListResponse.
		criteria.setType("best");
		AppInfoRequest.requestAppList(getActivity(), criteria, getAppListResponse,false);
	}
	
	private ResponseHandler<FavoriteListResponse> getFavoriteAppListHandler = new FavoriteListResponseHandler(this, FavoriteListResponse.class);
	/**
	 * Sends the app list read from the local database, opening it just for the read, and the reply
	 * goes to getFavoriteAppListHandler.
	 */
	private void requestFavoriteNewList() {
		FavoriteListCriteria criteria = new FavoriteListCriteria();
		// 从数据库中获取本地的应用列表
		laucher_database.open();
		criteria.setApplist(laucher_database.getAppList());
		laucher_database.close();
		AppInfoRequest.requestFavoriteList(getActivity(), criteria, getFavoriteAppListHandler);
	}
	
	private void startAppOauth(String AppKey){
		// The authorization result is delivered to appLoginResponse.
		AppAuthorizer.authorize(getActivity(),AppKey, appLoginResponse );
	}
	
	private void containerOauthLogin(int strLoginAction) {
		// The listener carries the action code so the login result can be routed to the matching
		// handler message.
		AppAuthorizer.containerLogin(getActivity(), new OauthLoginListener(FavorateFragment.this, strLoginAction));
	}
	
	public ResponseHandler<AppOauthInfo> appLoginResponse = new AppOauthResponseHandler(this, AppOauthInfo.class);

	/**
	 * Refreshes every page's adapter without rebuilding any grid.
	 */
	public void notifyDataSetChangedCustom(){
		for (DragGridView gridView:gridviews) {
			((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
		}
	}
	
	@Override
	public void onDestroy() {
		if(installedReceiver!=null)
			getActivity().unregisterReceiver(installedReceiver);
		// DragGridView.dropFinished is static: it is cleared first and then all grids are
		// refreshed.
		if (DragGridView.dropFinished) {
			DragGridView.dropFinished = false;
			notifyDataSetChangedCustom();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When a drop has just finished, the key press is consumed to refresh the grids instead of
		// going to the default handling.
		if (DragGridView.dropFinished) {
			DragGridView.dropFinished = false;
			notifyDataSetChangedCustom();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/*
	 *删除已卸载的应用信息
	 */
	private void deleteUninstalledApp() {	
		// Runs only once FavoriteStore.apps exists, and does the removal on a new thread.
		if(FavoriteStore.apps != null){
			//新起线程运行删除收藏夹内应用操作
			new Thread(new DeleteUninstalledAppsTask(FavorateFragment.this)).start();
		}
	}
	
	/*
	 * 添加安装了的应用
	 */
	final void insertInstalledApp(final List<FavAppEntity> appList) {		
		// A null list is ignored; otherwise the storing runs on a new thread.
		if (appList == null) {
			return;
		}
		//新起线程进行数据存储
		new Thread(new InsertInstalledAppsTask(FavorateFragment.this, appList)).start();
	}
/**
	 * 用来显示提示空白view
	 */
	private View mEmpty;
	/**
	 * A page counts as non-empty only when its adapter has more than one item; if no page does,
	 * the empty view is shown and a pending drop refresh is flushed.
	 */
	private void showEmptyIfNeed() {
		boolean show = false;
		for (DragGridView gridView : gridviews) {
			if (gridView.getAdapter().getCount() > 1) {
				show = true;
				break;
			}
		}
		mEmpty.setVisibility(show ? View.GONE : View.VISIBLE);
		if (!show && DragGridView.dropFinished) {
			DragGridView.dropFinished = false;
			notifyDataSetChangedCustom();
		}
	}	
}
