/*
 * Shows the current user's stored push messages in a swipe-to-delete list, with a switch for
 * receiving messages and a title-bar button that clears them all. init builds the views, loads
 * messages from PushMessageDao into the messages field and wraps them in a MessageAdapter. Each
 * onResume, and each what-0 message sent to the static handler, reloads from the database and
 * swaps the adapter's list. The static isResumed flag and handler are shared with the push
 * receiver, so a message that arrives while this screen is in front refreshes it at once. Tapping
 * a row opens MsgDetailActivity, and a swipe dismissal deletes rows from the database and then
 * reloads.
 */
package com.welmenix.bocop.container.gopush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.HomeActivity;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.login.LoginInfo;
import com.welmenix.bocop.container.db.PushMessageDao;
import com.welmenix.bocop.container.gopush.model.PushMessageInfo;
import com.welmenix.bocop.container.gopush.parser.PushMessageParser;
import com.welmenix.bocop.container.gopush.title.MessageTitles;
import com.welmenix.bocop.container.gopush.view.swipedel.BaseSwipeListener;
import com.welmenix.bocop.container.gopush.view.swipedel.SwipeListView;
import com.welmenix.bocop.container.utils.PreferencesHelper;
import com.welmenix.bocop.container.utils.StringHelper;
import com.welmenix.bocop.container.utils.TimeUtils;
import com.welmenix.bocop.container.view.ConfirmDialogFactory;
import com.welmenix.bocop.container.view.ToastHelper;
import com.welmenix.bocop.container.view.more.SlideToggle;
import com.bocop.gopushlibrary.bean.PushMessage;
import com.bocop.gopushlibrary.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MsgList2Activity extends BaseActivity {
	/*
	 * 推送消息列表
	 */
	private ArrayList<PushMessage> messages;
	private SlideToggle receiveSwitch;// 消息接收开关
	SwipeListView swipeListView;
	private LinearLayout noMsgLayout;
	public MessageAdapter adapter;
	/**
	 * Static so the push receiver can post to it; it is set at the end of init, so it is null
	 * until a screen has been created. Message what 0 triggers refreshList.
	 */
	public static Handler handler;

	/**
	 * True only between onResume and onPause; the push receiver reads it to decide whether to send
	 * the refresh message.
	 */
	public static boolean isResumed = false;// Activity是否在前台运行

	@Override
	protected void onResume() {
		// Clears the exit flag that the push receiver sets to true when a message arrives.
		IApplication.getInstance().setExitFlag(false);
		isResumed = true;
		// Reloads so that messages stored while this screen was hidden appear; refreshList does
		// nothing before the adapter exists.
		refreshList();// 调用从数据库获取数据列表，并重新绑定
		super.onResume();
	}

	@Override
	protected void onPause() {
		isResumed = false;
		super.onPause();
	}

	@Override
	public void init() {
		getTitlebarView().setTitle("消息列表");
		getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener());
		getTitlebarView().initRightBtn(R.drawable.flat_btn_title_right_empty, new ClearClickListener());
		receiveSwitch = (SlideToggle) findViewById(R.id.receive_message_switch);
		swipeListView = (SwipeListView) findViewById(R.id.msg_listview);
		noMsgLayout = (LinearLayout) findViewById(R.id.nomsg_layout);

		// initData must run before initList, because the adapter is built around the messages list
		// that initData loads.
		initData();
		initList();

		// Replaces any handler from an earlier instance, so refresh messages go to the newest
		// screen; the weak reference inside lets this screen be collected.
		handler = new ActivityHandler(this);
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_pushmsg_msg_list);
	}

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void initData() {
		// 1.从数据库获取内容，并绑定
		String userId = LoginInfo.getUserId(this);
		// The cast relies on queryMessages returning an ArrayList; the size of the result decides
		// whether the empty-state layout is shown.
		messages = (ArrayList<PushMessage>) new PushMessageDao(this)
				.queryMessages(userId);
		if (messages != null && messages.size() > 0) {
			noMsgLayout.setVisibility(View.GONE);
		} else {
			noMsgLayout.setVisibility(View.VISIBLE);
			// Keeps the field non-null so the adapter's getCount can call size on it.
			messages = new ArrayList<PushMessage>();
		}

	}

	public void initList() {
		initReceiveSwitch();
		// The adapter holds the same list object as the field until refreshList hands it a newer
		// one.
		adapter = new MessageAdapter(this, messages);
		swipeListView.setAdapter(adapter);
		// 添加点击事件
		swipeListView.setSwipeListener(new SwipeEventListener());

		initSwipeList();
	}

	/**
	 * 滑动ListView的相关参数设置
	 */
	private void initSwipeList() {
		swipeListView.setSwipeMode(3);
		swipeListView.setSwipeAction(0);

		// 设置打开是多少位置触发滑动,并且最小滑动到这个位置,然后才能进行删除
		swipeListView.setOffset(getResources().getDisplayMetrics().widthPixels * 2 / 3f);

		// The offset set just above is two thirds of the screen width, for example 720 px on a
		// 1080 px wide screen.
		swipeListView.setAnimationTime(0);

		swipeListView.setOpenOnLongPress(false);
	}

	/*
	 * 绑定数据
	 */
	public void bindItem(Context context, ViewHolder holder, PushMessage msgObj) {
		// ----重构DateTime格式
		String strTime = String.valueOf(msgObj.mid);
		// Drops the last four digits of mid and reads the rest as epoch milliseconds, so a mid of
		// 14500000000001234 gives 1450000000000; this time is shown only when the parsed message
		// carries no time of its own.
		String mid = strTime.substring(0, strTime.length() - 4);

		String dateTime = TimeUtils
				.formatDate(new Date(Long.parseLong(mid)));
		// 从数据库获取格式化消息对象
		PushMessageInfo msg = PushMessageParser.parse(
				context, msgObj);
		// Rows whose message cannot be parsed get none of their views set here.
		if (msg != null) {
			int msgType = msg.msgType;
			String msgTitle = MessageTitles.getTitle(msgType);
			holder.titleView.setText(msgTitle);
			// infoJson中优先存在时间标识，如果没有则使用默认的
			String showTime = StringHelper.isNotEmpty(msg.time) ? msg.time
					: dateTime;
			showTime = TimeUtils.formatShowTime(showTime);
			holder.timeView.setText(showTime);
			holder.contentView.setText(msg.content);

			// 根据消息的状态和类型匹配内容
			if ("0".equals(msgObj.isRead)) {// 未读消息
				holder.titleView.setTextColor(context.getResources().getColor(R.color.msg_title_default));
			} else {// 已读消息
				holder.titleView.setTextColor(context.getResources().getColor(R.color.msg_title_isread));
			}

			// Type 0 and types 1 to 4 each pick an unread or a read icon; any other type leaves
			// the icon background unchanged.
			switch (msgType) {
			case 0:// 系统通知
				if ("0".equals(msgObj.isRead)) {// 未读消息
					holder.icon.setBackgroundResource(R.drawable.flat_ic_msgtype_sysout_default);
				} else { // 已读消息
					holder.icon.setBackgroundResource(R.drawable.flat_ic_msgtype_sysout_isread);
				}
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				if ("0".equals(msgObj.isRead)) {// 未读消息
					holder.icon.setBackgroundResource(R.drawable.flat_ic_msgtype_trade_default);
				} else { // 已读消息
					holder.icon.setBackgroundResource(R.drawable.flat_ic_msgtype_trade_isread);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 刷新列表数据
	 */
	public void refreshList() {
		// Does nothing until initList has created the adapter; otherwise it reloads from the
		// database and hands the new list to the adapter, which redraws.
		if (adapter != null) {
			initData();
			adapter.setMessages(messages);
		}
	}

	public class MessageAdapter extends BaseAdapter {

		/**
		 * Separate from the activity's field; setMessages replaces it, and onDismiss reads it to
		 * find the message behind a dismissed position.
		 */
		private ArrayList<PushMessage> messages;
		// 上下文对象
		private Context context;

		public MessageAdapter(Context context, ArrayList<PushMessage> messages) {
			this.context = context;
			this.messages = messages;
		}

		/**
		 * 刷新消息列表数据
		 */
		public void setMessages(ArrayList<PushMessage> messages) {
			this.messages = messages;
			this.notifyDataSetChanged();
		}

		/*
		 * 获取消息列表数据
		 */
		public ArrayList<PushMessage> getMessages() {
			return messages;
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so an id changes when rows above it are deleted.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Child views are inflated and looked up only for new rows; recycled rows reuse the
			// ViewHolder stored in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_pushmsg_msg_list_item, null);

				holder.icon = (ImageView) convertView.findViewById(R.id.msg_type_icon);
				holder.titleView = (TextView) convertView.findViewById(R.id.msg_trantype);
				holder.timeView = (TextView) convertView.findViewById(R.id.msg_datetime);
				holder.contentView = (TextView) convertView.findViewById(R.id.msg_content);
				holder.deleteButton = (Button) convertView.findViewById(R.id.delete);
				holder.frontLayout = (LinearLayout) convertView.findViewById(R.id.front);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The delete listener below is attached again on every call, because a recycled row
			// can now stand for a different position.
			PushMessage msgObj = (PushMessage) getItem(position);
			bindItem(context, holder, msgObj);

			// 删除事件
			holder.deleteButton.setOnClickListener(new DeleteItemListener(this, position));
			return convertView;
		}

	};

	/**
	 * Static and holding only a weak reference, so a pending message does not keep the activity
	 * alive; what 0 is the only code it acts on.
	 */
	static class ActivityHandler extends Handler {

		private WeakReference<MsgList2Activity> weakActivity;

		public ActivityHandler(MsgList2Activity activity) {
			super();
			this.weakActivity = new WeakReference<MsgList2Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MsgList2Activity activity = weakActivity.get();
			switch (msg.what) {
			case 0:
				activity.refreshList();
				break;

			default:
				break;
			}

		}

	}

	/**
	 * ListView视图保持类
	 */
	class ViewHolder {
		ImageView icon;
		TextView titleView, timeView, contentView;
		Button deleteButton;
		LinearLayout frontLayout;
	}

	/**
	 * 监听ListView中的条目左滑时触发的事件
	 */
	class SwipeEventListener extends BaseSwipeListener {
		/**
		 * 点击后面布局item触发的事件
		 */
		@Override
		public void onClickBackView(int position) {
			// 点击条目
			swipeListView.closeOpenedItems();
			Logger.i("MsgList", "onClickBackView");
		}

		/**
		 * 点击前面布局item触发的事件
		 */
		@Override
		public void onClickFrontView(int position) {
			// 点击条目
			super.onClickFrontView(position);
			// Closes any opened row first, then passes the tapped PushMessage to the detail screen
			// under the key msg.
			swipeListView.closeOpenedItems();
			// 跳转至消息详情界面
			Intent intent = new Intent(MsgList2Activity.this, MsgDetailActivity.class);
			intent.putExtra("msg", (PushMessage) swipeListView.getAdapter().getItem(position));
			MsgList2Activity.this.startActivity(intent);
			Logger.i("MsgList", "onClickFrontView");
		}

		/**
		 * 启动打开模式时的时间
		 */
		@Override
		public void onStartOpen(int position, int toRight, boolean swapRight) {
			// Closes rows that are already open when another one starts opening.
			swipeListView.closeOpenedItems();
			Logger.i("MsgList", "onStartOpen");
		}

		/**
		 * 启动关闭模式时触发的事件
		 */
		@Override
		public void onStartClose(int position, boolean swapRight) {
			// position :关闭的位置
			// swapRight : 是否是向右 关闭
			Logger.i("MsgList", "onStartClose");
		}

		/**
		 * position 正在滑动的item position swapRight 是否是向右滑动 当一个条目打开时触发
		 */
		@Override
		public void onOpened(int position, boolean swapRight) {
			// position:打开的位置
			// swapRight : 是否是向右侧滑透出删除
			Logger.i("MsgList", "onOpened");
		}

		/**
		 * position 正在滑动的item offset 代表滑动偏移，其值是在 0 和 1之间。当前的偏移量 ，值量泛指定ListView是否拖动
		 * （滚动） 滑动条目时触发的事件
		 */
		@Override
		public void onMove(int position, float offset) {
			Logger.i("MsgList", "onMove");
		}

		/**
		 * 关闭一个指定位置在列表中所有的item时被触发的回调 ()
		 */
		@Override
		public void onListChanged() {
			Logger.i("MsgList", "onListChanged");
		}

		/**
		 * 列表中最后一个条目被触发
		 */
		@Override
		public void onLastListItem() {
			Logger.i("MsgList", "onLastListItem");
		}

		/**
		 * 第一个列表的开始
		 */
		@Override
		public void onFirstListItem() {
			Logger.i("MsgList", "onFirstListItem");
		}

		/**
		 * 该事件在关闭一个指定位置的item条目 position 关闭的位置 swapRight 是否是向右侧滑透出删除
		 */
		@Override
		public void onClosed(int position, boolean swapRight) {
			Logger.i("MsgList", "onClosed");
		}

		/**
		 * 当多个条目可以被选择时且这些条目启动选择模式 MODE_MULTIPLE, MODE_SINGLE
		 */
		@Override
		public void onChoiceStarted() {
			Logger.i("MsgList", "onChoiceStarted");
		}

		/**
		 * 退出选择模式 MODE_SINGLE, MODE_SINGLE
		 */
		@Override
		public void onChoiceEnded() {
			Logger.i("MsgList", "onChoiceEnded");
		}

		/**
		 * position 是 更改后位置 selected 是当前条目的选中状态
		 */
		@Override
		public void onChoiceChanged(int position, boolean selected) {
			Logger.i("MsgList", "onChoiceChanged");
		}

		@Override
		public int onChangeSwipeMode(int position) {
			Logger.i("MsgList", "onChangeSwipeMode");
			return -1;
		}

		/**
		 * 选中项删除,会被执行
		 */
		@Override
		public void onDismiss(int[] reverseSortedPositions) {
			super.onDismiss(reverseSortedPositions);
			for (int position : reverseSortedPositions) {
				// Positions reported by the list count the header row, so one is subtracted to
				// index into the adapter's messages.
				if (swipeListView.hasHeaderView) {
					position = position - 1;
				}
				// The adapter's list is not changed inside this loop, so later positions still
				// point to the same messages; each one is deleted from the database by its mid.
				PushMessage msgObj = adapter.getMessages()
						.get(position);
				PushMessageDao database = new PushMessageDao(
						MsgList2Activity.this);
				database.deleteMessage(String.valueOf(msgObj.mid));
			}
			// Reloads from the database, so dismissed rows disappear only after the deletes above
			// have run.
			refreshList();

			swipeListView.closeOpenedItems();

			Logger.i("MsgList", "onDismiss");
		}
	}

	/**
	 * '清空消息'项点击事件处理
	 */
	class ClearClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// 从数据库获取内容
			String userId = LoginInfo.getUserId(MsgList2Activity.this);
			// Checks the database rather than the shown list, so the confirmation appears only
			// when stored messages exist for this user.
			List<PushMessage> messages = new PushMessageDao(
					MsgList2Activity.this).queryMessages(userId);
			if (messages != null && messages.size() > 0) {
				ConfirmDialogFactory
						.create(MsgList2Activity.this, "信息删除确认",
								"您确定清空您的信息管理中的所有信息吗？", "取消", "确定", new ClearConfirmListener(this)).show();
			} else {
				ToastHelper.show(MsgList2Activity.this, "消息列表为空");
			}

		}
	}

	/**
	 * '返回'显示事件处理
	 */
	class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Returns to an existing HomeActivity and clears the screens above it instead of
			// stacking a new one; onKeyDown does the same for the Back key.
			Intent intent = new Intent(MsgList2Activity.this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	private void initReceiveSwitch() {
		// 设置模块Toggle的显示样式
				receiveSwitch.setToggleImages(R.drawable.flat_toggle_open,
						R.drawable.flat_toggle_close,
						R.drawable.flat_toggle_del_btn);

				// 设置模块Toggle初始状态
				boolean isReceiveMessage = PreferencesHelper
						.getInstance(MsgList2Activity.this).getBoolean("isReceiveMessage", true);
				// The default of true means receiving stays on until the user switches it off; the
				// push receiver reads the same isReceiveMessage key.
				receiveSwitch.setToggleState(isReceiveMessage);
				receiveSwitch.invalidate();

				// 响应Toggle事件
				receiveSwitch.setOnToggleListener(new ReceiveSwitchListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(MsgList2Activity.this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			// Consumes Back so the default handling does not also run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
