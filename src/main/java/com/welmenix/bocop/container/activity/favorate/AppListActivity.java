/*
 * Shows the app store list with three tabs. The "good" tab shows apps stored by AppListDao and
 * asks the server for type "best" only when there are none. The "hot" and "newest" tabs always
 * request "hot" or "new". Tapping a row opens AppDetailActivity with the row's code and version.
 * openApply either launches a fixed set of packages directly or, for other installed apps, runs
 * app OAuth once the user is logged in, first running container login under code 153.
 * FavoriteHandler handles code 153 and shares strAppKey with openApply, so that app OAuth resumes
 * for the same app after login.
 */
package com.welmenix.bocop.container.activity.favorate;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.favorate.AppListAdapter;
import com.welmenix.bocop.container.db.favorate.AppListDao;
import com.welmenix.bocop.container.bean.app.LauncherApp;
import com.welmenix.bocop.container.bean.favorate.FavAppEntity;
import com.welmenix.bocop.container.bean.favorate.FavAppListCriteria;
import com.welmenix.bocop.container.bean.favorate.FavAppListResponse;
import com.welmenix.bocop.container.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.container.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.core.oauth.AppAuthorizer;
import com.welmenix.bocop.container.core.oauth.UserIdProvider;
import com.welmenix.bocop.container.request.favorate.AppInfoRequest;
import com.welmenix.bocop.container.utils.AppInstallChecker;
import com.welmenix.bocop.container.utils.SessionUtils;
import com.dratania.ofa.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义：应用商店
 * 
 */
public class AppListActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvAppGood, tvAppHot, tvAppNewest;
	/**
	 * App code saved by openApply before login so that the handler's code 153 branch can start
	 * OAuth for the same app.
	 */
	private String strAppKey = "";
	
	ListView lvFavApps;
    /**
     * Value of intent extra "item", forwarded to the detail page as its "item" extra.
     */
    private int mPage = 0;
    
    private int myposition = 0;
	
	AppListDao appListDao;

	List<FavAppEntity> mListFavApps;
	AppListAdapter appAdapter;
	
	FavoriteHandler myFavoriteHandler;
	 String strOpenPackageName;
	 String mType;
	public AppListActivity getInstance() {
		return this;
	}
	@Override
	public int getPermission() {
		return 0;
	}
	
	@Override
	public void getDataFromBefore() {
		// Both extras default to 0 when absent.
		mPage =this.getIntent().getIntExtra("item", 0);
		//点击列表的第几项
		myposition =this.getIntent().getIntExtra("position", 0);
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_fav_app_list);
	}

	@Override
	public void init() {
		tvAppGood = (TextView) findViewById(R.id.tv_app_good);
		tvAppHot = (TextView) findViewById(R.id.tv_app_hot);
		tvAppNewest = (TextView) findViewById(R.id.tv_app_newest);
		lvFavApps = (ListView) findViewById(R.id.lv_fav_apps);
	}

	@Override
	public void setEventListener() {
		tvAppGood.setOnClickListener(this);
		tvAppHot.setOnClickListener(this);
		tvAppNewest.setOnClickListener(this);
		
		lvFavApps.setOnItemClickListener(appItemClick);
	}

	@Override
	public void initData() {
		getTitlebarView().setTitle(R.string.str_fav_shop);
		
		mListFavApps = new ArrayList<FavAppEntity>();
		myFavoriteHandler = new FavoriteHandler(this);
		
		// Tab styling runs before the adapter exists, and the DAO is created before clickGoodPart
		// because that method queries it at once.
		selectGoodPart();
		appAdapter = new AppListAdapter(this);
		lvFavApps.setAdapter(appAdapter);
		
		appListDao = new AppListDao(this);
		clickGoodPart();
	}

	private AdapterView.OnItemClickListener appItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Each row must hold a mark_last text view with the app code and a mark text view with
			// the version; these strings become the detail page's extras.
			if (view != null) {
				TextView strAppCode = (TextView) view.findViewById(R.id.mark_last);
				TextView strAppVersion = (TextView) view.findViewById(R.id.mark);
				toAppDetail(strAppCode.getText().toString(), strAppVersion.getText().toString());
			}
		}
	};
	@Override
	public void onClick(View v) {
		if (v == tvAppGood) {
			clickGoodPart();
		} else if (v == tvAppHot) {
			clickHotPart();
		} else if (v == tvAppNewest) {
			clickNewestPart();
		}
	}

	/**
	 * 伴友程序
	 */
	private void clickGoodPart() {
		selectGoodPart();
		// Stored apps are shown without a network call; a null or empty result falls back to a
		// server request of type "best".
		mListFavApps.clear();
		
		List<FavAppEntity> fae = appListDao.queryAll();
		if(fae!=null&&fae.size()>0){
			mListFavApps.addAll(fae);
			// A fresh adapter replaces the current one whenever stored data exists.
			appAdapter = new AppListAdapter(this);
			lvFavApps.setAdapter(appAdapter);
			appAdapter.setList(mListFavApps);
			appAdapter.notifyDataSetChanged();
		}else{
			getAppListRequest("best");
		}
	}

	/**
	 * 热门程序
	 */
	private void clickHotPart() {
		mListFavApps.clear();
		selectHotPart();
		getAppListRequest("hot");
	}

	/**
	 * 最新程序
	 */
	private void clickNewestPart() {
		mListFavApps.clear();
		selectNewestPart();
		getAppListRequest("new");
	}

	/**
	 * 伴友程序
	 */
	private void selectGoodPart() {
		// Background resource 0 clears the highlight; only the selected tab gets the highlight
		// drawable and the red text colour.
		tvAppGood.setBackgroundResource(R.drawable.fav_app_top_selected);
		tvAppHot.setBackgroundResource(0);
		tvAppNewest.setBackgroundResource(0);
		tvAppGood.setTextColor(getResources().getColor(R.color.flat_default_text_red_light));
		tvAppHot.setTextColor(getResources().getColor(R.color.flat_default_text_black));
		tvAppNewest.setTextColor(getResources().getColor(R.color.flat_default_text_black));
	}
	
	/**
	 * 热门程序
	 */
	private void selectHotPart() {
		tvAppGood.setBackgroundResource(0);
		tvAppHot.setBackgroundResource(R.drawable.fav_app_top_selected);
		tvAppNewest.setBackgroundResource(0);
		tvAppGood.setTextColor(getResources().getColor(R.color.flat_default_text_black));
		tvAppHot.setTextColor(getResources().getColor(R.color.flat_default_text_red_light));
		tvAppNewest.setTextColor(getResources().getColor(R.color.flat_default_text_black));
	}
	
	/**
	 * 最新程序
	 */
	private void selectNewestPart() {
		tvAppGood.setBackgroundResource(0);
		tvAppHot.setBackgroundResource(0);
		tvAppNewest.setBackgroundResource(R.drawable.fav_app_top_selected);
		tvAppGood.setTextColor(getResources().getColor(R.color.flat_default_text_black));
		tvAppHot.setTextColor(getResources().getColor(R.color.flat_default_text_black));
		tvAppNewest.setTextColor(getResources().getColor(R.color.flat_default_text_red_light));
	}
	
	private ResponseHandler<FavAppListResponse> getAppListResponse = new FavAppListHandler(this,
			FavAppListResponse.class);
	
	private void getAppListRequest(String type) {
		// Empties the list on screen before the request, so rows from the previous tab are not
		// shown while loading.
		mListFavApps.clear();
		appAdapter.setList(mListFavApps);
		appAdapter.notifyDataSetChanged();
		
		//请求微应用列表的类型
		mType=type;
		FavAppListCriteria favAppListCriteria = new FavAppListCriteria();
		favAppListCriteria.setType(type);
		// The result goes to getAppListResponse; the final flag is passed through as given.
		AppInfoRequest.queryAppList(this, favAppListCriteria, getAppListResponse, true);
	}

	/**
	 * Static class holding only a weak reference, so queued messages do not keep the activity
	 * alive.
	 */
	public static final class FavoriteHandler extends Handler {
	    WeakReference<AppListActivity> activityRef;

	    public FavoriteHandler(AppListActivity context) {
	        activityRef = new WeakReference<AppListActivity>(context);
	    }

	    @Override
	    public void handleMessage(Message msg) {
	        super.handleMessage(msg);

	        AppListActivity context = activityRef.get();
	        // Once the activity has been collected, messages are dropped.
	        if (context == null) {
	            return;
	        }
	        
	        // 应用用户，登陆
	        if (153 == msg.what) {
	            if (msg.obj instanceof OAuthResponseInfo) {
	                // 处理用户登陆成功之后的结果
	                OAuthResponseInfo oauthResponseInfo = (OAuthResponseInfo) msg.obj;
	                SessionUtils.saveOauthInfo(context, oauthResponseInfo);
	                // 登陆后置返回标识
	                SessionUtils.setLoginFlag(context, true);
	                context.startAppOauth(context.strAppKey);
	            }
	        } else if(150 == msg.what) {
	            // 显示提示信息
	            context.showShortToast((String) msg.obj);
	        }
	    }
	}
	
	public void openApply(LauncherApp app){
		strOpenPackageName = app.getPakagename();
		// The app must have a non-null package name, since equals is called on it. Listed packages
		// skip OAuth and start from their launch intent, and a null intent shows a toast.
		if(strOpenPackageName.equals("com.forms.boceasypay")||strOpenPackageName.equals("com.bocop.invm")||
				strOpenPackageName.equals("com.bocop.invm")||strOpenPackageName.equals("com.bocop.loancal")||
				strOpenPackageName.equals("com.bocop.forexsearch")||strOpenPackageName.equals("com.bocop.nfc.read")){
			// 以上应用直接启动
			PackageManager packageManager = getPackageManager();
			Intent intent = packageManager.getLaunchIntentForPackage(strOpenPackageName);
			if (intent != null) {
				startActivity(intent);
			}else{
				showShortToast("应用程序未能打开");
			}
		}else{
			strAppKey = app.getAppcode();
			Logger.d("strAppKey--->"+strAppKey);
			//安装的应用打开
			AppInstallChecker ac = new AppInstallChecker();
			// Apps that are not installed show a toast. Installed apps go to app OAuth straight
			// away when logged in; otherwise container login runs first, and code 153 resumes the
			// flow.
			boolean  appvisible = ac.isInstalled(this, strOpenPackageName);
			
			if(appvisible){
				if (UserIdProvider.isLoggedIn(this)) {
		            startAppOauth(strAppKey);
		        } else {
		            containerOauthLogin(153);
		        }
			}else{
				showShortToast("该应用程序未安装！");
			}
		}
	}
	/**
	 * 应用授权请求的响应处理
	 */
    public ResponseHandler<AppOauthInfo> appLoginResponse = new AppLoginHandler(this, AppOauthInfo.class);
	
	
	/**
	 * 容器授权
	 * 
	 * @param requestCode
	 *            请求码
	 */
	private void containerOauthLogin( int requestCode) {
	    // The request code travels inside the callback object together with this activity.
	    AppAuthorizer.containerLogin(this, new ContainerLoginCallback(this, requestCode));
	}
	
	/**
	 * 启动应用授权
	 */
	private void startAppOauth(final String appKey) {
		// The OAuth result is delivered to appLoginResponse.
		AppAuthorizer.appOauth(AppListActivity.this, appKey, appLoginResponse);
	}
	
	public void toAppDetail(String appCode,String appVersion){
		Intent intent = new Intent(this, AppDetailActivity.class);
		intent.putExtra("appCode", appCode);
		intent.putExtra("appVersion", appVersion);
		// mPage becomes the detail page's "item", which it copies into its saved install info.
		intent.putExtra("item", mPage);
		startActivity(intent);
	}
}
