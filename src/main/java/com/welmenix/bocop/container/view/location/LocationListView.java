/*
 * Switches a search-result panel between a loading view, a failure view, a result list and an
 * empty view, using a DefaultModeManager keyed by integer flags. Every show method goes through
 * changeMode, which keeps the loading view up for at least 500 ms before another mode replaces it.
 * onModeChange reacts to each switch by running or stopping the loading animation, refreshing the
 * list, or filling in the empty message and picture. startSearch enters loading mode and then asks
 * the SearchListener to search; results reach the adapter through setBranches.
 */
package com.welmenix.bocop.container.view.location;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.location.BranchListAdapter;
import com.welmenix.bocop.container.bean.location.map.BranchInfo;
import com.welmenix.bocop.container.location.map.LifecycleManager;
import com.dratania.ofa.activity.DefaultModeManager;

import java.util.List;

/**
 * 网点搜索列表视图.
 * 
 * 
 */
public class LocationListView extends RelativeLayout implements
		DefaultModeManager.OnModeChangeListener {

	/** LOG TAG. */
	private static final String TAG = LocationListView.class.getSimpleName();

	/**
	 * 网点检索监听.
	 * 
	 */
	public interface SearchListener {

		/**
		 * 开始检索.
		 * 
		 */
		void onSearch();
	}

	/** 搜索列表适配器. */
	BranchListAdapter adapter;

	/** 视图模式管理器. */
	DefaultModeManager modeManager = new DefaultModeManager();

	/**
	 * Created on the constructing thread, so delayed mode changes run on that thread's looper.
	 */
	private Handler handler = new Handler();

	/**
	 * Time the loading mode was last entered. It starts at 0, so before any loading every change
	 * applies at once.
	 */
	private long lastShowTime;

	private SearchListener listener;

	/** 成功视图类. */
	private ListView branchList;

	private TextView emptyText;

	private ImageView emptyImage;

	private View emptyView;

	private TextView failText;

	private View failView;

	private AnimationDrawable loadingAnim;
	private ImageView loadingImage;
	private View loadingView;
	private TextView loadingText;

	/**
	 * 构造方法.
	 * 
	 * @param context
	 * @param attrs
	 */
	public LocationListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.loc_view_location_list, this);

		branchList = (ListView) findViewById(R.id.lv_branch);
		// 空数据
		emptyView = findViewById(R.id.ll_empty);
		emptyImage = (ImageView) findViewById(R.id.iv_empty);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		// 请求失败的视图类
		failView = findViewById(R.id.ll_fail);
		// 检索数据中的视图类
		loadingView = findViewById(R.id.ll_loading);
		loadingText = (TextView) findViewById(R.id.tv_loading);
		failText = (TextView) findViewById(R.id.tv_fail);
		loadingImage = (ImageView) loadingView
				.findViewById(R.id.iv_loading_progress_bar);
		// The animation is set as the background so that getBackground can be cast to
		// AnimationDrawable; it plays only between the start and stop calls in onModeChange.
		loadingImage.setBackgroundResource(R.anim.progress_bar);
		loadingAnim = (AnimationDrawable) loadingImage.getBackground();

		// 重试按钮
		findViewById(R.id.btn_retry).setOnClickListener(
				new RetryClickListener(this));
		branchList.setOnItemClickListener(new ItemClickListener(this));
		// 设置事项列表的适配器
		adapter = new BranchListAdapter(this.getContext());
		branchList.setAdapter(adapter);

		// onModeChange is called back on each switch. Each pushVisibleView call pairs one flag
		// with its view, and the show methods below use those same four flags.
		modeManager.setOnViewModeChangeListener(this);

		// 增加一个loadingView的模式
		modeManager.pushVisibleView(-2147483647, loadingView)
		// 增加一个failView视图的显示模式
				.pushVisibleView(-2147483645, failView)
				// 增加一个list列表的显示视图模式
				.pushVisibleView(-2147483646, branchList)
				// 增加一个数据空的显示模式
				.pushVisibleView(-2147483644, emptyView);
	}

	/**
	 * 显示检索数据.
	 */
	public void show() {
		setVisibility(VISIBLE);
	}

	/**
	 * 隐藏检索数据.
	 */
	public void hide() {
		setVisibility(GONE);
	}

	public void showList() {
		this.changeMode(-2147483646);
	}

	public void showLoading() {
		this.changeMode(-2147483647);
	}

	public void showEmpty() {
		this.changeMode(-2147483644);
	}

	public void showFail() {
		this.changeMode(-2147483645);
	}

	/**
	 * 设置正在加载的提示信息.
	 */
	public void setLoadingText(String text) {
		loadingText.setText(text);
	}

	/**
	 * 设置监听.
	 * 
	 * @param listener
	 */
	public void setListener(SearchListener listener) {
		this.listener = listener;
	}

	/**
	 * 改变视图状态类，加载视图至少显示500毫秒.
	 * 
	 * @param flag
	 */
	private void changeMode(int flag) {
		// Entering loading always applies at once and restarts the 500 ms clock.
		if (flag == -2147483647) {
			lastShowTime = System.currentTimeMillis();
			modeManager.changeModeByFlag(flag);
		} else {
			// d is how long loading has been shown. If loading was entered at t=0 and showList is
			// called at t=200, the change is posted to run after 300 ms; at t=600 it applies at
			// once. When the current mode is not loading, changes apply immediately.
			long d = System.currentTimeMillis() - lastShowTime;
			if (modeManager.getCurrentFlag() == -2147483647
					&& d < 500) {
				handler.postDelayed(new DelayedModeChange(this, flag), 500 - d);
			} else {
				modeManager.changeModeByFlag(flag);
			}

		}

	}

	/**
	 * Runs after each switch. The animation plays only in loading mode, the adapter is told its
	 * data changed whenever the list appears, and the empty view is refilled each time it appears.
	 */
	@Override
	public void onModeChange(int lastFlag, int currentFlag, Object data) {
		// 显示提示信息，播放动画
		if (currentFlag == -2147483647) {
			loadingAnim.start();
		} else {
			// 停止动画
			loadingAnim.stop();
		}
		// 显示检索后的列表
		if (currentFlag == -2147483646) {
			adapter.notifyDataSetChanged();
		}
		// 显示数据为空的视图类
		if (currentFlag == -2147483644) {

			// The image depends on the search type held by LifecycleManager; any value other than
			// 0, 1 or 2 gets a generic empty picture.
			emptyText.setText(getContext().getString(
					R.string.loc_no_result_condition_extend));
			// 0：全部，1：ATM，2：网点
			emptyImage.setImageResource(LifecycleManager.getInstance().getSearchType() == 0 ? R.drawable.loc_empty_branch_all
					: (LifecycleManager.getInstance().getSearchType() == 1 ? R.drawable.loc_empty_branch_atm
							: (LifecycleManager.getInstance().getSearchType() == 2 ? R.drawable.loc_empty_branch_bank
									: R.drawable.flat_iv_acc_card_list_empty)));
		}
	}

	/**
	 * 开始网点检索.
	 * 
	 */
	public void startSearch() {
		// Loading is entered before the listener runs, so the 500 ms clock is already set even if
		// the listener answers synchronously.
		showLoading();
		if (listener != null) {
			listener.onSearch();
		}
	}

	/**
	 * 设置检索列表.
	 * 
	 * @param branchs
	 */
	public void setBranches(List<BranchInfo> branchs) {
		// Only passes the data to the adapter; onModeChange also notifies the adapter when the
		// list mode is entered.
		if (adapter != null) {
			// 更新adapter
			this.adapter.setBranches(branchs);
		}

	}
}
