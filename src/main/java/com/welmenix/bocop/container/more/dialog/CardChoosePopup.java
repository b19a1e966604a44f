/*
 * Full-screen popup that lists bank cards through CardChooseAdapter and reports the tapped card to
 * a CardSelectListener. The constructor inflates the layout, wires cancel, background, back-key
 * and item handlers to this object and sizes the list. Later, setCards swaps the list in both this
 * object and the adapter so item positions stay in step. The popup closes on the cancel button, on
 * a tap on the dark background, on a released back key, and just before a selection is reported.
 */
package com.welmenix.bocop.container.more.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.adapter.CardChooseAdapter;
import com.dratania.ofa.utils.UnitUtils;

import java.util.List;

/**
 * <h3>选择银行卡的弹出窗口</h3> <br>
 */
public class CardChoosePopup implements View.OnClickListener, View.OnKeyListener,
		AdapterView.OnItemClickListener {

	private TextView titleView;
	private Button cancelButton;
	private ListView listView;
	private LinearLayout backgroundLayout;
	/**
	 * Must hold the same list as the adapter, since onItemClick looks up the tapped position here;
	 * setCards updates both.
	 */
	private List<CardInfo> cards;
	private Context context;
	private PopupWindow popupWindow;
	private View contentView;
	private CardChooseAdapter adapter;
	/**
	 * Stays null until set; while it is null, taps on items are ignored and the popup stays open.
	 */
	private CardSelectListener itemSelectedListener = null;

	public CardChoosePopup(Context context, List<CardInfo> cards) {
		this.context = context;
		this.cards = cards;
		initView();
	}

	private void initView() {
		contentView = LayoutInflater.from(context).inflate(R.layout.more_popup_window_choose, null);
		titleView = (TextView) contentView.findViewById(R.id.tv_title);
		listView = (ListView) contentView.findViewById(R.id.lv_data);
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		backgroundLayout = (LinearLayout) contentView.findViewById(R.id.lly_black);
		// Focusable and MATCH_PARENT in both directions, so the popup covers the screen and
		// receives key events, which lets the back key reach onKey.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setFocusable(true);
		// Lets the content view hold focus so that onKey receives the back key.
		contentView.setFocusableInTouchMode(true);
		adapter = new CardChooseAdapter(context, cards);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		cancelButton.setOnClickListener(this);
		backgroundLayout.setOnClickListener(this);
		contentView.setOnKeyListener(this);
		listView.setOnItemClickListener(this);

		updateListHeight(cards);
	}

	public void setTitle(String text) {
		titleView.setText(text);
	}

	public void show() {
		if (!popupWindow.isShowing()) {
			// The context must be an Activity, because its window's decor view is the anchor;
			// Gravity.FILL with zero offsets fills the window.
			popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
					Gravity.FILL, 0, 0);
		}
	}

	/**
	 * Marks the given card as selected in the adapter; the card list itself is not changed.
	 */
	public void addCard(CardInfo card){
		adapter.setSelectedCard(card);
		adapter.notifyDataSetChanged();
	}

	public void setItemSelectedListener(CardSelectListener listener) {
		itemSelectedListener = listener;
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void setCards(List<CardInfo> cards){
		this.cards = cards;
		adapter.setCards(this.cards);
		updateListHeight(this.cards);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_cancel
				|| v.getId() == R.id.lly_black) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (itemSelectedListener != null) {
			// The popup is dismissed before the listener runs, so it is already closed when
			// onCardSelected is called.
			popupWindow.dismiss();
			itemSelectedListener.onCardSelected(position, cards.get(position));
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only ACTION_UP is handled; the matching ACTION_DOWN returns false and passes on, so a
		// single back press closes the popup once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			popupWindow.dismiss();
			return true;
		}
		return false;
	}

	// 列表最多显示5项，超出部分滚动
	private void updateListHeight(List<CardInfo> cards) {
		if (cards.size() > 0) {
			int elementHeight = UnitUtils.dip2px(50);
			// Each row is 50dp and the count is capped at five: 3 cards give 150dp, while 8 cards
			// give 250dp and the rest scroll.
			int elementCount = cards.size() > 5 ? 5 : cards.size();
			listView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, elementHeight * elementCount));
		} else {
			// An empty list falls back to WRAP_CONTENT rather than a zero height.
			listView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	public interface CardSelectListener {
		void onCardSelected(int position, CardInfo card);
	}
}
