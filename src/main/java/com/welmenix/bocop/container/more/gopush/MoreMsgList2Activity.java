/*
 * Lists the current user's stored push messages and lets the user open them, swipe-delete them or
 * clear them all. initData loads the list from PushMessageStore by the session user id,
 * MsgListAdapter renders each row through bindItem, and refreshData reloads the store and hands
 * the new list to the adapter. onResume, swipe dismissal and the static handler all go through
 * refreshData. The push receiver reads the static isForeground flag and posts what 0 to the
 * handler, so a message saved while this screen is visible appears at once. Tapping a row opens
 * MoreMsgDetailActivity, and both back paths route home before finishing.
 */
package com.welmenix.bocop.container.more.gopush;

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

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.db.PushMessageStore;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.gopush.constant.MessageType;
import com.welmenix.bocop.base.gopush.util.MsgParser;
import com.welmenix.bocop.base.gopush.bean.TradeMsgContent;
import com.welmenix.bocop.base.gopush.view.swipedel.SimpleSwipeListener;
import com.welmenix.bocop.base.gopush.view.swipedel.SwipeListView;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.scroll.SlideToggle;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.more.R;
import com.bocop.gopushlibrary.bean.PushMessage;
import com.bocop.gopushlibrary.utils.DateFormatUtil;
import com.bocop.gopushlibrary.utils.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.dratania.ofa.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoreMsgList2Activity extends BaseActivity {

	SwipeListView listView;

	private SlideToggle receiveSwitch;
	private ArrayList<PushMessage> messages;
	private LinearLayout noMsgLayout;

	public MsgListAdapter adapter;
	/**
	 * True only between onResume and onPause; the push receiver checks it before posting to
	 * handler.
	 */
	public static boolean isForeground = false;
	/**
	 * It is static so the receiver can reach it without an activity reference. It is created in
	 * init and replaced each time init runs.
	 */
	public static Handler handler;

	@Override
	protected void onResume() {
		// Clears the application's new-message flag, which the receiver sets on every push,
		// because the list is now on screen.
		BaseApplication.getInstance().setNewMsgPush(false);
		isForeground = true;
		// Reloads on every resume so that read states changed on the detail screen, and messages
		// saved while paused, show up. refreshData does nothing until setupListView has built the
		// adapter.
		refreshData();
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.more_activity_pushmsg_msg_list);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle("消息列表");
		getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener());
		getTitlebarView().initRightBtn(R.drawable.more_flat_btn_title_right_empty, new DeleteClickListener());

		receiveSwitch = (SlideToggle) findViewById(R.id.receive_message_switch);
		listView = (SwipeListView) findViewById(R.id.msg_listview);
		noMsgLayout = (LinearLayout) findViewById(R.id.nomsg_layout);

		// initData must run before setupListView, because the adapter is built around the messages
		// list that initData fills.
		initData();

		setupListView();

		// The handler is created last, after the adapter exists, so a refresh it triggers finds
		// one.
		handler = new MsgHandler(this);
	}

	@Override
	public int getPermission() {
		return 1;
	}

	@Override
	public void initData() {
		String userId = SessionStore.getCurrentEasyPayUserId(this);
		PushMessageStore messageStore = new PushMessageStore(this);
		// Only messages whose userId matches the session's current user are listed; the receiver
		// assigns that userId when it saves each message.
		messages = (ArrayList<PushMessage>) messageStore.queryByUserId(userId);
		if (messages != null && messages.size() > 0) {
			noMsgLayout.setVisibility(View.GONE);
		} else {
			noMsgLayout.setVisibility(View.VISIBLE);
			messages = new ArrayList<PushMessage>(); // 如果本地库没取到消息，赋一个空数组，防止adapter初始化空指针异常
		}
	}

	public void setupListView() {
		setupSwitch();

		adapter = new MsgListAdapter(this, messages);
		listView.setAdapter(adapter);
		listView.setSwipeListener(new SwipeListener());

		setupSwipeList();
	}

	private void setupSwitch() {
		receiveSwitch.setImageResources(R.drawable.flat_toggle_open, R.drawable.flat_toggle_close, R.drawable.flat_toggle_del_btn);
		// Reads the same "isReceiveMessage" preference the receiver checks, defaulting to true, so
		// the toggle starts in the state that decides whether notifications are shown.
		boolean isReceiveMessage = SharedPreferenceUtils.getBooleanValueFromSP("Bocop_Config",
				"isReceiveMessage", true);

		receiveSwitch.setToggleState(isReceiveMessage);
		receiveSwitch.invalidate();
		receiveSwitch.setOnToggleChangedListener(new MsgRemindToggleListener(this));
	}

	// 侧滑
	private void setupSwipeList() {
		listView.setSwipeMode(3);
		listView.setSwipeAction(0);
		// The swipe offset is two thirds of the screen width; for example, a screen 720 pixels
		// wide gives 480.
		listView.setSwipeOffset((getResources().getDisplayMetrics().widthPixels) * 2 / 3.0f);
		listView.setAnimationTime(0L);
		listView.setSwipeOpenOnLongPress(false);
	}

	class SwipeListener extends SimpleSwipeListener {

		@Override
		public void onChoiceStarted() {
			Logger.i("MsgList", "onChoiceStarted");
		};

		@Override
		public void onStartClose(int position, boolean right) {
			Logger.i("MsgList", "onStartClose");
		};

		@Override
		public void onFirstListItem() {
			Logger.i("MsgList", "onFirstListItem");
		};

		@Override
		public void onLastListItem() {
			Logger.i("MsgList", "onLastListItem");
		};

		@Override
		public void onStartOpen(int position, int action, boolean right) {
			// Closes any row left open before a new one starts to open.
			listView.closeOpenedItems();
			Logger.i("MsgList", "onStartOpen");
		};

		@Override
		public void onClickBackView(int position) {
			listView.closeOpenedItems();
			Logger.i("MsgList", "onClickBackView");
		}

		@Override
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
			listView.closeOpenedItems();
			Intent intent = new Intent(MoreMsgList2Activity.this, MoreMsgDetailActivity.class);
			// The row's PushMessage goes to the detail screen as a Serializable extra under "msg",
			// the key MoreMsgDetailActivity reads.
			PushMessage pushMessage = (PushMessage) listView.getAdapter().getItem(position);
			
			intent.putExtra("msg", pushMessage);
			startActivity(intent);
			Logger.i("MsgList", "onClickFrontView");
		}

		@Override
		public void onChoiceChanged(int position, boolean selected) {
			Logger.i("MsgList", "onChoiceChanged");
		}

		@Override
		public void onChoiceEnded() {
			Logger.i("MsgList", "onChoiceEnded");
		}

		@Override
		public void onOpened(int position, boolean right) {
			Logger.i("MsgList", "onOpened");
		}

		@Override
		public void onDismiss(int[] reverseSortedPositions) {
			super.onDismiss(reverseSortedPositions);
			// Each message is deleted from the store by its mid while the adapter's list stays
			// untouched, so every position still indexes the same list until the single refresh
			// after the loop. A header view shifts list positions by one, which is why one is
			// subtracted.
			for (int position : reverseSortedPositions) {
				if (listView.hasHeaderView) {
					position = position - 1;
				}

				PushMessage msg = adapter.getMessages().get(position);

				PushMessageStore messageStore = new PushMessageStore(MoreMsgList2Activity.this);
				messageStore.deleteByMessageId(msg.mid + "");
			}

			// One reload after all deletions rebuilds the adapter's list from the store.
			refreshData();

			listView.closeOpenedItems();
			Logger.i("MsgList", "onDismiss");
		}

		@Override
		public int getSwipeDirection(int position) {
			Logger.i("MsgList", "onChangeSwipeMode");
			return -1;
		}

		@Override
		public void onClosed(int position, boolean right) {
			Logger.i("MsgList", "onClosed");
		}

		@Override
		public void onMove(int position, float x) {
			Logger.i("MsgList", "onMove");
		}

		@Override
		public void onListChanged() {
			Logger.i("MsgList", "onListChanged");
		}
	}

	class ViewHolder {
		ImageView icon; // 消息类型图标
		TextView trantypeText; // 交易类型
		TextView datetimeText; // 消息时间
		TextView contentText; // 消息摘要

		Button deleteButton;
		LinearLayout frontLayout;
	}

	public class MsgListAdapter extends BaseAdapter {
		final MoreMsgList2Activity activity = MoreMsgList2Activity.this;

		private Context context;
		/**
		 * The adapter holds its own reference; setMessages swaps it and calls notifyDataSetChanged
		 * to redraw the rows.
		 */
		private ArrayList<PushMessage> messages;

		public MsgListAdapter(Context context, ArrayList<PushMessage> messages) {
			this.context = context;
			this.messages = messages;
		}

		public void setMessages(ArrayList<PushMessage> msg) {
			this.messages = msg;
			notifyDataSetChanged();
		}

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
			// Row ids are positions, so they change when items are removed.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// A new row is inflated, and its child views are cached in the tag, only when no
			// recycled view is passed in; otherwise the cached holder is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.more_activity_pushmsg_msg_list_item,
						null);

				holder.icon = (ImageView) convertView.findViewById(R.id.msg_type_icon);
				holder.trantypeText = (TextView) convertView.findViewById(R.id.msg_trantype);
				holder.datetimeText = (TextView) convertView.findViewById(R.id.msg_datetime);
				holder.contentText = (TextView) convertView.findViewById(R.id.msg_content);

				holder.deleteButton = (Button) convertView.findViewById(R.id.delete);
				holder.frontLayout = (LinearLayout) convertView.findViewById(R.id.front);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PushMessage item = (PushMessage) getItem(position);
			bindItem(context, holder, item);

			// The delete listener is rebuilt on every bind because a recycled row may now show a
			// different position.
			holder.deleteButton.setOnClickListener(new DeleteMsgClickListener(this, position));
			return convertView;
		}
	}

	/**
	 * Fills one row from a message. The time is taken from overDate when the parsed body has one;
	 * otherwise it comes from mid with its last four digits dropped. friendly_time formats
	 * whichever is chosen. An isRead of "0" picks the unread title colour and icon, and any other
	 * value picks the read ones.
	 */
	public void bindItem(Context context, ViewHolder holder, PushMessage pushMessage) {

		// pushMessage.mid 去掉末四位后为毫秒时间戳
		String string = pushMessage.mid + "";
		string = string.substring(0, string.length() - 4);
		long millis = Long.parseLong(string);

		String messageTime = DateFormatUtil.toString(new Date(millis));
		TradeMsgContent tradeMsgContent = MsgParser.parseTradeMsg(context, pushMessage);
		if (tradeMsgContent != null) {
			// trantype stays -1 when it is blank or not a number, so the switch below sets no icon
			// for that row.
			int trantype = -1;
			if (!TextHelper.isBlank(tradeMsgContent.trantype)) {
				try {
					trantype = Integer.parseInt(tradeMsgContent.trantype);
				} catch (NumberFormatException e) {
					// TODO 消息类型分类错误！！！此处应记录错误日志
					e.printStackTrace();
				}
			}
			String typeLbl = MessageType.labelOf(trantype);

			holder.trantypeText.setText(typeLbl);

			String date = StringUtils.isEmpty(tradeMsgContent.overDate) ? messageTime : tradeMsgContent.overDate;
			String fDatetime = DateFormatUtil.friendly_time(date);
			holder.datetimeText.setText(fDatetime);
			holder.contentText.setText(tradeMsgContent.msg);
			if ("0".equals(pushMessage.isRead)) {
				holder.trantypeText.setTextColor(context.getResources().getColor(R.color.msg_title_default));
			} else {
				holder.trantypeText.setTextColor(context.getResources().getColor(R.color.msg_title_isread));
			}

			switch (trantype) {
			case 1:
			case 2:
			case 3:
			case 4: // 交易消息
				if ("0".equals(pushMessage.isRead)) {
					holder.icon.setBackgroundResource(R.drawable.more_flat_ic_msgtype_trade_default);
				} else {
					holder.icon.setBackgroundResource(R.drawable.more_flat_ic_msgtype_trade_isread);
				}
				break;
			case 0: // 系统通知
				if ("0".equals(pushMessage.isRead)) {
					holder.icon.setBackgroundResource(R.drawable.more_flat_ic_msgtype_sysout_default);
				} else {
					holder.icon.setBackgroundResource(R.drawable.more_flat_ic_msgtype_sysout_isread);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 收到新消息时刷新列表的Handler
	 */
	static class MsgHandler extends Handler {

		/**
		 * Held weakly so a pending message does not keep a finished activity alive.
		 */
		private WeakReference<MoreMsgList2Activity> activityRef;

		public MsgHandler(MoreMsgList2Activity pv) {
			activityRef = new WeakReference<MoreMsgList2Activity>(pv);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MoreMsgList2Activity mActivity = activityRef.get();
			switch (msg.what) {
			case 0:
				// what 0 is the code the push receiver sends after it saves a message.
				mActivity.refreshData();
				break;
			default:
				break;
			}
		}
	}

	public void refreshData() {
		if (adapter != null) {
			initData();
			adapter.setMessages(messages);
		}
	}

	class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The title back button and the hardware back key both route home through
			// ProtocolRouter before finishing, rather than just closing this screen.
			MoreMsgList2Activity.this.goHome();
			MoreMsgList2Activity.this.finish();
		}
	}

	/**
	 * 处理按下手机后退键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goHome();
			finish();
			// Returning true consumes the key so the default back handling does not also run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void goHome() {
		ProtocolRouter.navigate(this, "ShellHomeActivityFromMoreMsg");
	}

	class DeleteClickListener implements View.OnClickListener {
		final MoreMsgList2Activity activity = MoreMsgList2Activity.this;

		@Override
		public void onClick(View v) {
			String userId = SessionStore.getCurrentEasyPayUserId(MoreMsgList2Activity.this);
			PushMessageStore messageStore = new PushMessageStore(MoreMsgList2Activity.this);
			// The store is queried again rather than reading the adapter's list. The confirm
			// dialog appears only when this user has at least one message; otherwise a toast says
			// the list is empty.
			List<PushMessage> messages = messageStore.queryByUserId(userId);
			if (messages != null && messages.size() > 0) {
				DialogFactory.createDialog(MoreMsgList2Activity.this, "信息删除确认", "您确定清空您的信息管理中的所有信息吗？", "取消", "确定",
						new ClearCacheListener(this)).show();
			} else {
				ToastUtil.showLongToast(MoreMsgList2Activity.this, "消息列表为空");
			}
		}
	}
}
