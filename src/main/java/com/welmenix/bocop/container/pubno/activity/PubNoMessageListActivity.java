/*
 * Shows a public account's messages stored in the local PnoMsgDao and marks them read each time
 * the list is loaded or reloaded from there. A bottom menu is built from the account's PubNoMenu
 * list: level "1" entries become buttons, and level "2" entries are placed in the popup list of
 * the button whose id matches their parent. A receiver registered in onResume and unregistered in
 * onPause reloads the list on a refresh broadcast, and a shared-preference flag records whether
 * the screen is in the foreground. enterSelectMode and exitSelectMode switch between taps that
 * open a message's details and taps that toggle its selection, with the bottom bar then showing
 * only the delete button.
 */
package com.welmenix.bocop.container.pubno.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.adapter.BaseListAdapter;
import com.welmenix.bocop.base.bean.pubno.PubNoMsg;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.db.pubno.PnoMsgDao;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.base.db.pubno.PubNoMenu;
import com.welmenix.bocop.base.receiver.AppReceivers;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.pubno.R;
import com.welmenix.bocop.container.pubno.adapter.MessageAdapter;
import com.welmenix.bocop.container.pubno.bean.PubNoMenuParam;
import com.welmenix.bocop.container.pubno.util.PubNoState;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 公众号消息管理界面功能：Activity实现PullToRefreshBase.OnRefreshListener<ListView>监听接口
 *                     功能：公众号消息显示
 * </pre>
 */
public class PubNoMessageListActivity extends BaseActivity implements
		com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase.OnRefreshListener<ListView> {

	private String title;// 标题
	PubNoInfoFields pnoInfo;// 公众号信息
	
	private PullToRefreshListView listView;// 公众号消息列表
	MessageAdapter adapter;// 消息列表适配器
	private FrameLayout bottomBar;// 底部菜单显示区域
	private LinearLayout menuBar;// 底部菜单
	private Button deleteButton;
	private View bottomLine;
	/**
	 * Holds one of "null", "menu" or "more", the values setBottomBarMode acts on; buildMenuBar
	 * sets it to "menu" when menus exist, and exitSelectMode restores the bar to it.
	 */
	public String barMode = "null";// 菜单显示模式
	PubNoMsg selectedMsg;// 被选中消息数据
	private List<PubNoMenu> pnoBars;// 公众号菜单
	private List<PubNoMenuParam> menuParams;// 菜单参数列表
	/**
	 * 处理消息库查询流程
	 */
	PnoMsgDao msgDao ;
	PopupWindow operationPopup;// 弹出窗口
	Handler handler;
	View rootView;
	/**
	 * Screen width divided evenly by the number of top-level menus; three menus on a
	 * 1080-pixel-wide screen give 360 each.
	 */
	private int menuWidth;// 每个菜单的宽度值
	private int popupY;// 弹窗纵坐标
	private int menuCount;// 菜单个数
	/**
	 * Holds popups only for menus that have children, so its indexes don't line up with
	 * menuParams.
	 */
	private ArrayList<PopupWindow> childPopups;// 子窗口popup
	
	private boolean lastPageReached = false;//标志是否滚动到底部
	
	List<PubNoMsg> messages = new ArrayList<PubNoMsg>();//消息列表数据
	/**
	 * Set in init; MenuAdapter inflates its rows with it as the context.
	 */
	public static PubNoMessageListActivity currentInstance;
	
	private RefreshBroadcastReceiver refreshReceiver;//消息推送广播
	
	/**
	 * Compared with "focuse_success" in onKeyDown to decide whether Back also closes the related
	 * public-account screens.
	 */
	String intentAction;
	
	public int getPermission() {
		return 0;
	}

	@Override
	public void getDataFromBefore() {
		// getExtras() is read without a check, so the launching intent must carry extras; with no
		// "PNOINFO" the menu params and title stay null.
		pnoInfo = (PubNoInfoFields) getIntent().getExtras().getSerializable("PNOINFO");
		if(pnoInfo!=null){
			pnoBars = pnoInfo.getPnoBar();
			// buildMenuParams iterates over pnoBars directly, so the account info must carry a
			// non-null menu list.
			menuParams = buildMenuParams(pnoBars);
			title = pnoInfo.getTitle();
		}
		//数据库连接
		msgDao = new PnoMsgDao(this);
		intentAction = getIntent().getAction();
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.pubno_activity_message_list);
	}

	@Override
	protected void onResume() {
		//点对点公众号消息推送，如果消息入库更新需要刷新视图
		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "PubNoMsgListisForeground",true);
		// A fresh receiver is made on each resume and unregistered in onPause, so one registration
		// is active at a time while the screen is visible.
		refreshReceiver = new RefreshBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.welmenix.bocop.container.intent.REFRESH_PUBNO_MSGLIST");
		// Not exported: only this app's own broadcasts reach it.
		AppReceivers.registerNotExported(this, refreshReceiver, filter);
		// needRefresh is shared through PubNoState and cleared in onPause, so it triggers a reload
		// here only if it became true after the last pause.
		if (PubNoState.getInstance().needRefresh == true) {
			refreshMessages();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "PubNoMsgListisForeground",false);
		PubNoState.getInstance().needRefresh = false;
		// Must pair with the registration in onResume; unregistering a receiver that was never
		// registered throws.
		unregisterReceiver(refreshReceiver);
		super.onPause();
	}

	public class RefreshBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshMessages();
		}
	}

	/**
	 * 更新消息视图
	 */
	public void refreshMessages() {
		// Does nothing until initData has created the adapter.
		if (adapter != null) {
			// Replaces the whole list with a fresh query for this account instead of merging, then
			// marks the account's messages read before the list is redrawn.
			messages = msgDao.queryByPnoid(pnoInfo.getPnoId());
			// 将消息标记为已读
			markRead(pnoInfo);
			adapter.setData(messages);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化公众号消息界面
	 */
	public void initData() {
		// 先从消息库中查询公众号消息数据
		messages = msgDao.queryByPnoid(pnoInfo.getPnoId());
		adapter = new MessageAdapter(this);
		adapter.setData(messages);
		listView.setAdapter(adapter);
		// Selecting position getCount() opens the list scrolled to its end.
		listView.getRefreshableView().setSelection(adapter.getCount());
		markRead(pnoInfo);
	}

	@Override
	public void init() {
		currentInstance = this;
		if (!TextHelper.isBlank(title)) {
			getTitlebarView().setTitle(title);
		}
		// 初始化标题栏公用图标
		initRightButton();
		initLeftButton();
		rootView = findViewById(R.id.activity_pubnum_msg_list);
		bottomBar = (FrameLayout) findViewById(R.id.pubno_flt_bottom_bar);
		menuBar = (LinearLayout) findViewById(R.id.pubno_llt_menu_btns);

		// 删除按钮
		deleteButton = (Button) findViewById(R.id.pubno_btn_msg_del);

		bottomLine = findViewById(R.id.pubno_view_line_in_bottom);

		// 可刷新列表
		listView = (PullToRefreshListView) findViewById(R.id.pubno_lv_message);
		// Only pulls from the top are enabled; onRefresh treats them as a reload from the
		// database.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The bar starts hidden; buildMenuBar switches it to "menu" only when the account has
		// top-level menus.
		setBottomBarMode("null");
		buildMenuBar();

		// 刷新列表数据Handler
		handler = new ListHandler(this);
	}

	/**
	 * 绘制菜单栏
	 */
	private void buildMenuBar() {
		// 显示定制菜单栏
		if (menuParams == null || menuParams.size() == 0) {

		} else {
			// 用来存放定制菜单的popupwindow对象
			childPopups = new ArrayList<PopupWindow>();

			// menuCount and menuWidth are both read later by MenuButtonClickListener to place
			// submenu popups.
			menuCount = menuParams.size();//菜单父条目
			// 获取每个菜单的宽度
			menuWidth = BaseApplication.currWidth / menuParams.size();

			barMode = "menu";
			setBottomBarMode(barMode);

			// Zero width with weight 1 gives every menu button an equal share of the bar.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

			for (int i = 0; i < menuCount; i++) {
				PubNoMenu parent = menuParams.get(i).getParentMenu();// 父菜单
				PopupWindow popup = null;// 子菜单窗口
				// Only menus with children get a popup; the rest pass a null popup and open their
				// page directly when tapped.
				if (menuParams.get(i).getChildMenus().size() > 0) {
					List<PubNoMenu> childs = menuParams.get(i).getChildMenus();
					popup = createMenuPopup(childs, menuCount);// 子菜单popupWindow
					childPopups.add(popup);
				}
				View menuItem = createMenuItem(parent.getTitle(), popup, i);
				menuBar.addView(menuItem, layoutParams);
			}
		}
	}

	private View createMenuItem(String title, PopupWindow popup, int index) {

		View view = LayoutInflater.from(this).inflate(R.layout.pubno_item_bottom_bar, null);
		TextView textView = (TextView) view.findViewById(R.id.pubno_tv_text);

		// 如果子菜单窗口为空，则不显示箭头；否则显示向下箭头
		if (popup == null) {
			// Clearing the compound drawables removes the arrow from items that have no submenu.
			textView.setCompoundDrawables(null, null, null, null);
		} else {
			textView.setCompoundDrawablePadding(6);
		}
		MenuButtonClickListener listener = new MenuButtonClickListener(popup, index);
		view.setOnClickListener(listener);
		textView.setText(title);
		return view;
	}

	public class MenuButtonClickListener implements View.OnClickListener {

		private PopupWindow popup;
		private int index;

		public MenuButtonClickListener(PopupWindow popup, int index) {
			this.popup = popup;
			this.index = index;
		}

		@Override
		public void onClick(View view) {

			// 菜单有子菜单，显示popupwindow
			if (popup != null) {
				// The y offset is 30 less than the bar's measured height, so the popup's bottom
				// edge overlaps the top of the bar.
				popupY = bottomBar.getMeasuredHeight() - 30;
				int x = 0;
				// With two menus 540 wide, index 0 gives x = -270 and index 1 gives 270; with
				// three menus 360 wide, indexes 0, 1 and 2 give -360, 0 and 360. Any other menu
				// count leaves x at 0.
				if (menuCount == 2) {
					x = menuWidth * (index - 1) + (menuWidth / 2);
				} else if (menuCount == 3) {
					x = menuWidth * (index - 1);
				}
				popup.setAnimationStyle(R.style.anim_menu_bottombar);

				popup.showAtLocation(rootView, Gravity.BOTTOM, x, popupY);
			} else {
				// 菜单无子菜单，直接跳到指定页面
				Intent intent = new Intent(PubNoMessageListActivity.this, PubNoMsgDetailsActivity.class);
				// A menu without children passes its own top-level entry to the details screen as
				// "MENU".
				intent.putExtra("MENU", menuParams.get(index).getParentMenu());
				intent.putExtra("pubno", pnoInfo);
				startActivity(intent);
			}

		}

	}

	@Override
	public void setEventListener() {

		listView.setOnItemClickListener(new MessageItemClickListener());
		listView.getRefreshableView().setOnItemLongClickListener(longClickListener);
		listView.setOnRefreshListener(this);
	}

	private class MessageItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The list position is one ahead of the messages index, so position 1 maps to
			// messages.get(0).
			PubNoMsg msg = messages.get(position - 1);
			if (adapter.isEditMode()) {
				// In select mode a tap only flips the message's selected flag and redraws; no
				// screen is opened.
				boolean check = !msg.isSelected();
				messages.get(position - 1).setSelected(check);
				adapter.notifyDataSetChanged();
			} else {
				
				if (!TextHelper.isBlank(msg.getMsgTitle())) {
					Intent intent = new Intent(PubNoMessageListActivity.this, PubNoMsgDetailsActivity.class);
					intent.putExtra("PNOMSG", msg);
					intent.putExtra("pubno", pnoInfo);
					startActivity(intent);
				}
			}
		}
	}

	public List<PubNoMsg> getSelectedMessages() {
		List<PubNoMsg> list = new ArrayList<PubNoMsg>();
		for (int i = 0; i < messages.size(); i++) {
			PubNoMsg msg = messages.get(i);
			// Reads the isSelected field directly, and the result keeps the order of messages.
			if (msg.isSelected) {
				list.add(msg);
			}
		}
		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 is the request code openDetail uses; when the details screen returns RESULT_OK, this
		// screen passes that result on and closes.
		if (RESULT_OK == resultCode && 100 == requestCode) {
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A top pull reloads from the database and closes the spinner at once, because no network
		// request is involved. Otherwise the spinner also closes, with a toast only when
		// lastPageReached is true.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			messages = msgDao.queryByPnoid(pnoInfo.getPnoId());
			adapter.setData(messages);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
		} else {
			if (!lastPageReached) {
				listView.onRefreshComplete();
			} else {
				showShortToast(R.string.wavepay_shopbill_lasttip);
				listView.onRefreshComplete();
			}
		}

	}

	/**
	 * Once operationPopup has been created, later calls only dismiss it; showOperationPopup runs
	 * only while the field is null.
	 */
	final void toggleOperationPopup() {
		if (operationPopup != null) {
			operationPopup.dismiss();
		} else {
			showOperationPopup();
		}
	}

	/**
	 * <pre>
	 * 方法名称：showOperationPopup()
	 * 内容摘要：创建操作弹出窗口
	 * </pre>
	 */
	private void showOperationPopup() {

		View root = getLayoutInflater().inflate(R.layout.pubno_popup_window_msglist_operation, null);
		// The popup is half the screen wide and a third of that tall, e.g. 540 by 180 on a
		// 1080-pixel-wide screen.
		int w = BaseApplication.currWidth / 2;
		int h = w / 3;
		operationPopup = new PopupWindow(root, w, h);
		operationPopup.setFocusable(true);
		// A PaintDrawable with color 0 gives the popup a fully transparent background.
		operationPopup.setBackgroundDrawable(new PaintDrawable(0));
		root.setOnTouchListener(new PopupTouchListener(this));
		TextView tv_del = (TextView) root.findViewById(R.id.pubno_tv_del);
		TextView tv_more = (TextView) root.findViewById(R.id.pubno_tv_more);

		tv_del.setOnClickListener(new DeleteClickListener(this));
		tv_more.setOnClickListener(new MoreClickListener(this));

	}

	private PopupWindow createMenuPopup(List<PubNoMenu> childMenus, int menuCount) {

		View root = getLayoutInflater().inflate(R.layout.pubno_popup_window_msglist_bar, null);
		// One third of the screen width plus 40 pixels, e.g. 400 on a 1080-pixel-wide screen; the
		// height follows the list content.
		int popupWidth = BaseApplication.currWidth / 3 + 40;

		// 设置popuwindow的宽和高
		PopupWindow popup = new PopupWindow(root, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		root.setOnTouchListener(new MenuPopupTouchListener(this, popup));

		ListView listView = (ListView) root.findViewById(R.id.pubno_lv_menu);
		MenuAdapter menuAdapter = new MenuAdapter(this);
		menuAdapter.setData(childMenus);
		listView.setAdapter(menuAdapter);
		listView.setOnItemClickListener(new MenuItemSelectListener(this, childMenus, popup));

		return popup;
	}

	/* <pre>
	 * 方法名称：btnMsgDelClick()
	 * 内容摘要：按钮点击事件监听（删除）
	 * </pre> */
	public void btnMsgDelClick(View v) {
		// A confirmation dialog is built only when at least one message is selected; otherwise
		// only a toast is shown.
		if (getSelectedMessages().size() > 0) {
			Dialog deleteConfirmDialog = DialogFactory.createDialog(this, "确定删除？",new DeleteConfirmListener(this));
			deleteConfirmDialog.show();
		} else {
			showShortToast("请先选中数据");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// In select mode, Back only leaves select mode and is consumed; otherwise it goes to the
		// default handling, first closing the related screens when the launch action was
		// "focuse_success".
		if (keyCode == KeyEvent.KEYCODE_BACK && adapter.isEditMode()) {
			exitSelectMode();
			handled = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK && "focuse_success".equals(intentAction) ) {
				finishRelatedActivities();
			}
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void initRightButton() {
		getTitlebarView().initRightBtn(R.drawable.pubno_msg_head, new RightClickListener(this));

	}

	private void initLeftButton() {
		getTitlebarView().initLeft(R.drawable.flat_btn_back_red, new BackClickListener(this));
	}

	public void enterSelectMode() {
		// This clears the right title button and swaps the back button for a cancel button, so
		// exitSelectMode has to restore both.
		adapter.setEditMode(true);
		adapter.notifyDataSetChanged();
		setBottomBarMode("more");
		getTitlebarView().initRight(null);
		getTitlebarView().initLeft(R.drawable.pubno_ic_cancel, new CancelSelectListener(this));
	}

	public void exitSelectMode() {
		adapter.setEditMode(false);
		adapter.notifyDataSetChanged();
		setBottomBarMode(barMode);
		initRightButton();
		initLeftButton();
	}

	/**
	 * Makes two passes: the first keeps level "1" entries as parents in list order, the second
	 * appends each level "2" entry to every parent whose id equals its parent value. Entries with
	 * other levels, and children with no matching parent, are dropped. Example: A (level 1, id a)
	 * and B (level 2, parent a) give one param for A with child B.
	 */
	public List<PubNoMenuParam> buildMenuParams(List<PubNoMenu> pnoBars) {
		List<PubNoMenuParam> menuParent = new ArrayList<PubNoMenuParam>();
		// 先获取父菜单
		for (PubNoMenu pnoMenu : pnoBars) {
			if ("1".equals(pnoMenu.getLevel())) {
				PubNoMenuParam menuParam = new PubNoMenuParam(pnoMenu);
				menuParent.add(menuParam);
			}
		}

		int parentSize = menuParent.size();
		if (parentSize == 0) {
			// With no top-level menus this returns null, not an empty list; buildMenuBar treats
			// null and empty alike.
			menuParent = null;
		} else {
			// 根据子菜单的parent属性指向与父菜单id进行对应，获取其中的子菜单
			for (PubNoMenu pnoMenu : pnoBars) {
				if ("2".equals(pnoMenu.getLevel())) {
					for (int i = 0; i < parentSize; i++) {
						// A level "2" entry must have a non-null parent value, since equals is
						// called on it.
						if (pnoMenu.getParent().equals(menuParent.get(i).getParentMenu().getId())) {
							menuParent.get(i).getChildMenus().add(pnoMenu);
						}
					}
				}
			}
		}
		return menuParent;
	}

	private class MenuAdapter extends BaseListAdapter<PubNoMenu> {

		public MenuAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {

			// A new row is inflated on every call instead of reusing the passed view, so hiding
			// the divider on one row never carries over to another.
			view = View.inflate(currentInstance, R.layout.pubno_item_menu_list, null);
			TextView tv_name = (TextView) view.findViewById(R.id.pubno_tv_classif_name);
			TextView tv_session = (TextView) view.findViewById(R.id.tv_divider);
			tv_name.setText(dataList.get(i).getTitle());
			// Hides the divider on the last row only.
			if ((this.getCount()) == (i + 1)) {
				tv_session.setVisibility(View.GONE);
			}
			return view;
		}
	}

	/*
	 * <pre> 方法名称： finishRelatedActivities() 内容摘要：退出关联页面 </pre>
	 */
	final void finishRelatedActivities() {
		// Closes each related screen by its simple class name through the application's activity
		// manager, then closes this screen.
		BaseApplication app = (BaseApplication) getApplication();
		app.getActivityManager().finishActivity(PubNoDetailInfoActivity.class.getSimpleName());
		app.getActivityManager().finishActivity(PubNoAddActivity.class.getSimpleName());
		app.getActivityManager().finishActivity(PubNoClassifyListActivity.class.getSimpleName());
		app.getActivityManager().finishActivity(PubNoSearchActivity.class.getSimpleName());
		app.getActivityManager().finishActivity(PubNoHistoryMessageActivity.class.getSimpleName());
		app.getActivityManager().finishActivity(PubNoMsgDetailsActivity.class.getSimpleName());
		finish();
	}

	/*
	 * <pre> 方法名称： openDetail() 内容摘要：公众号详情 </pre>
	 */
	final void openDetail(PubNoInfoFields pnoInfo) {
		Intent intent = new Intent(this, PubNoDetailInfoActivity.class);
		intent.putExtra("PNOINFO", pnoInfo);
		// With FLAG_ACTIVITY_REORDER_TO_FRONT, an existing details screen in the task is brought
		// forward instead of a new one being started.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);// 如果该Activity存在任务栈中，将其移到前台
		startActivityForResult(intent, 100);
	}

	public void markRead(PubNoInfoFields pnoInfo) {
		// The DAO receives the whole account info, not just its id.
		msgDao.setMsgRead(pnoInfo);
	}

	/**
	 * <pre>
	 * 方法名称：setBottomBarMode()
	 * 内容摘要：设置bottombar的显示模式
	 * </pre>
	 */
	private void setBottomBarMode(String mode) {
		// Mode "null" hides only the bar and its line, without changing menuBar or deleteButton;
		// any other unknown mode changes nothing.
		if ("more".equals(mode)) {
			// bottombar只显示删除按钮
			bottomBar.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
			menuBar.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
		} else if ("menu".equals(mode)) {
			// bottombar只有菜单
			bottomBar.setVisibility(View.VISIBLE);
			menuBar.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			bottomLine.setVisibility(View.VISIBLE);
		} else if ("null".equals(mode)) {
			// bottombar隐藏
			bottomBar.setVisibility(View.GONE);
			bottomLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Built in a field initializer with this activity, before setEventListener attaches it to the
	 * inner list view.
	 */
	private AdapterView.OnItemLongClickListener longClickListener = new ItemLongClickListener(this);

}
