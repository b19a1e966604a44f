/*
 * Base activity that runs a fixed sequence of subclass hooks from onCreate, records whether a
 * content view has been set, and passes view mode switching to a DefaultModeManager that it owns.
 * It registers itself as that manager's listener, so each mode change shows or dismisses the
 * loading dialog it builds in onCreate. setTitleContentView uses TitleHelper to wrap the content
 * under a TitlebarView before setting it. startInject may run only after some setContentView
 * variant, and it uses the application's inject mapping.
 */
package com.dratania.ofa.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dratania.ofa.R;
import com.dratania.ofa.application.BocopApplication;
import com.dratania.ofa.ui.LoadingDialog;
import com.dratania.ofa.ui.TitlebarView;

/**
 * Activity基类
 * 1. 支持一个activity中多模式的flag控制
 * 2. 支持标题栏
 * 3. 模板activity
 * 4. 支持控件快速反射注入
 * 5. 构造应用上下文
 *
 */
public abstract class BocopActivity extends FragmentActivity implements ActivityWrapper,
		DefaultModeManager.OnModeChangeListener, ModeManager {

	/**
	 * Created once in onCreate through the overridable obtainLoaingDialog, so a subclass can
	 * supply a different Dialog; it is null before onCreate.
	 */
	private Dialog mLoadingDialog;
	private DefaultModeManager mModeManager = new DefaultModeManager();
	/**
	 * Set to this in onCreate; the toast and dialog helpers check it, so calls made before
	 * onCreate do nothing.
	 */
	private Context mContext = null;
	/**
	 * 标题栏
	 */
	private TitlebarView titlebarView;
	/**
	 * 是否调用了setContentView方法
	 */
	private boolean isSetView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Registered before the template hooks run, so a mode change made inside those hooks
		// already toggles the loading dialog.
		mModeManager.setOnViewModeChangeListener(this);
		// Must come after mContext is set and before the hooks, because a hook may show or dismiss
		// the dialog.
		mLoadingDialog = obtainLoaingDialog();
		invokeTempletMothod(savedInstanceState);
	}
	
	/**
	 * 开始注入
	 */
	public void startInject() {
		// isSetView is set only by the three-argument setContentView, which every other
		// setContentView overload and setTitleContentView end in.
		if(!isSetView){
			throw new IllegalStateException("开始注入之前必须为activity设置视图");
		}
		ViewInjectHelper injectHelper = new ViewInjectHelper(this, getBocopApplication().getInjectMapping());
		injectHelper.startInject();
	}
	/**
	 * 获取标题栏子视图
	 * @param contentView
	 * @return
	 */
	private View obtainTitleContentView(View contentView){
		View parent = TitleHelper.obtainTitleContentView(this, contentView);
        // The title bar is found by the id TitleHelper gives it; titlebarView stays null until
        // setTitleContentView is used.
        titlebarView = (TitlebarView) parent.findViewById(R.id.bocop_titlebar_view);
        return parent;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 模板方法
	 * @param savedInstanceState
	 */
	private void invokeTempletMothod(Bundle savedInstanceState) {
        // getDataFromBefore and getSavedInstanceState run before setLayout and init, and loadData
        // and setData run last, on every creation; subclasses rely on this order.
        getDataFromBefore();
        getSavedInstanceState(savedInstanceState);
		setLayout();
		init();
		setEventListener();
		initData();
		loadData();
		setData();
	}

	@Override 
	public void setContentView(int id) {
		// Inflating with a null parent means layout attributes on the XML root are not applied.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override 
	public void setContentView(View view) {
		setContentView(view, null);
	}

	@Override 
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// Null params fall back to the single-argument super call, so the platform's default
		// layout params are used.
		if(null == params)
			super.setContentView(view);
		else
			super.setContentView(view, params);
		isSetView = true;
	}

	@Override
	public void getSavedInstanceState(Bundle savedInstanceState) {}

	@Override
	public void setEventListener() {}

	@Override
	public void getDataFromBefore() {}

	@Override
	public void setData() {}

	@Override
	public void initData() {}

	@Override
	public void loadData() {}
	
	/**
	 * @return 对应的activity
	 */
	public BocopActivity getContext(){
		return this;
	}

	public Dialog obtainLoaingDialog(){
		return new LoadingDialog(this);
	}

	@Override
	public ModeManager pushVisibleView(int flag, View... views) {
		mModeManager.pushVisibleView(flag, views);
		return this;
	}

	@Override
	public ModeManager pushInvisibleView(int flag, View... views) {
		mModeManager.pushInvisibleView(flag, views);
		return this;
	}

	@Override
	public ModeManager pushGoneView(int flag, View... views) {
		mModeManager.pushGoneView(flag, views);
		return this;
	}

	@Override
	public void changeModeByFlag(int flag) {
		mModeManager.changeModeByFlag(flag);
	}

	@Override
	public void changeModeByFlag(int flag, Object param) {
		mModeManager.changeModeByFlag(flag, param);
	}

	@Override
	public int getCurrentFlag() {
		return mModeManager.getCurrentFlag();
	}

	@Override
	public void onModeChange(int oldFlag, int newFlag, Object param) {
		// 加载模式时显示加载对话框
		if(newFlag == -2147483647){
			showLoadingDialog();
		}else{
			dismissLoadingDialog();
		}
	}
	public void setTitleContentView(View view){
		setTitleContentView(view, null);
	}
	public void setTitleContentView(int id){
		setTitleContentView(getLayoutInflater().inflate(id, null));
	}
	public void setTitleContentView(View view, ViewGroup.LayoutParams params){
		// Example: setTitleContentView(R.layout.x) inflates x, wraps it below a new TitlebarView,
		// then sets the wrapper, which also marks isSetView.
		setContentView(obtainTitleContentView(view), params);
	}
	
	public TitlebarView getTitlebarView(){
		return titlebarView;
	}
	public void showShortToast(String text){
		// Nothing is shown before onCreate has set mContext.
		if(null != mContext){
			showToast(text, Toast.LENGTH_SHORT);
		}
	}
	public void showShortToast(int resId){
		if(null != mContext)
			showShortToast(getString(resId));
	}
	public void showLongToast(String text){
		if(null != mContext){
			showToast(text, Toast.LENGTH_LONG);
		}
	}
	public void showLongToast(int resId){
		if(null != mContext)
			showLongToast(getString(resId));
	}
	public void showToast(String text, int duration){
		Toast.makeText(this, text, duration).show();
	}
	public void showToast(int resId, int duration){
		Toast.makeText(this, getString(resId), duration).show();
	}
	
	public BocopApplication getBocopApplication(){
		try {
			// Returns null instead of throwing when the application object is some other class;
			// startInject calls getInjectMapping on this result.
			return (BocopApplication) getApplication();
		} catch (ClassCastException e) {
		}
		return null;
	}

	public void showLoadingDialog() {
		if(null != mContext)
			mLoadingDialog.show();
	}

	public void dismissLoadingDialog() {
		if(null != mContext)
			mLoadingDialog.dismiss();
	}
	
	public Dialog getLoadingDialog(){
		return mLoadingDialog;
	}
	
	@Override
	public final WindowManager getWindowManager() {
		return (WindowManager) getSystemService(WINDOW_SERVICE);		
	}
	public final InputMethodManager getInputMethodManager(){
		return (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}
	public final ActivityManager getActivityManager(){
		return (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	}

	public void hideSoftInputFromInputMethod(IBinder token){
		// Passes 0 as the flags argument, so no extra hide conditions apply.
		getInputMethodManager().hideSoftInputFromInputMethod(token, 0);
	}
}
