/*
 * List adapter that draws the cards held in the static CardListCache, followed by an "add card"
 * row and, when there are at least two cards, a "tips" row. getCount derives the row count from
 * the cache and stores it in count. getView reads count to decide whether a position is a card,
 * the add row or the tips row, so it relies on getCount having run after the last change to the
 * cache.
 */
package com.welmenix.bocop.container.bocopshell.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.engine.CardListCache;
import com.welmenix.bocop.container.bocopshell.util.CardUtil;
import com.dratania.ofa.utils.StringUtils;

public class CardListAdapter extends BaseAdapter {
	/**
	 * Row count from the latest getCount call; 0 until then.
	 */
	private int count;
	private Context context;

	public CardListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Example: three cached cards give 5 rows (cards at 0 to 2, add at 3, tips at 4). One card
		// gives 2 rows, and no cards give 0 rows, so the add row is hidden too.
		if (CardListCache.getCards().size() >= 2) {
			count = CardListCache.getCards().size() + 2; // 多两项"添加卡"和"温馨提示"
		} else if (CardListCache.getCards().size() == 1) {
			count = CardListCache.getCards().size() + 1; // 多一项"添加卡"
		}else {
			count = 0;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not a CardInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardItemHolder holder = null;
		if (convertView == null) {
			holder = new CardItemHolder();
			convertView = View.inflate(context, R.layout.shell_item_acc_card,
					null);
			holder.contentLayout = convertView.findViewById(R.id.content);
			holder.cardNumberText = (TextView) convertView.findViewById(R.id.tv_card_number);
			holder.defaultIcon = (ImageView) convertView.findViewById(R.id.iv_default);
			holder.cardTypeText = (TextView) convertView.findViewById(R.id.tv_card_type);
			holder.separateLine = (TextView) convertView.findViewById(R.id.iv_separate_line);
			holder.cardNicknameText = (TextView) convertView.findViewById(R.id.tv_card_nickname);
			holder.addCardLayout = (RelativeLayout) convertView.findViewById(R.id.ll_add_card); // "添加卡"的layout
			holder.bottomPromptLayout = (RelativeLayout) convertView.findViewById(R.id.ll_bottom_prompt); //"温馨提示"的layout
			holder.electronSignView = (ImageView) convertView.findViewById(R.id.electron_sign_view);
			convertView.setTag(holder);
		} else {
			holder = (CardItemHolder) convertView.getTag();
		}

		// Sets the separator fully opaque on every bind, including on recycled views.
		holder.separateLine.setAlpha(1);

		CardInfo cardInfo = null;
		// A count above 2 means two or more cards, so the last two positions are tips and add. A
		// count of 2 means exactly one card, at position 0, with add at 1.
		if (count > 2) {
			if (position == (count - 1)) { // "温馨提示"
				holder.addCardLayout.setVisibility(View.GONE);
				holder.bottomPromptLayout.setVisibility(View.VISIBLE);
				holder.contentLayout.setVisibility(View.GONE);
			} else if (position == (count - 2)) { // "添加卡"
				holder.addCardLayout.setVisibility(View.VISIBLE);
				holder.bottomPromptLayout.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.GONE);
			} else {
				holder.addCardLayout.setVisibility(View.GONE); // 卡
				holder.bottomPromptLayout.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.VISIBLE);
				cardInfo = CardListCache.getCards().get(position); //卡信息
			}
		} else if (count == 2) {
			if (position == (count - 1)) { // "添加卡"
				holder.addCardLayout.setVisibility(View.VISIBLE);
				holder.bottomPromptLayout.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.GONE);
			} else {
				holder.addCardLayout.setVisibility(View.GONE); // 卡
				holder.bottomPromptLayout.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.VISIBLE);
				cardInfo = CardListCache.getCards().get(position);
			}
			
		} else {
			// Reached only when count is 0; every section is hidden.
			holder.addCardLayout.setVisibility(View.GONE);
			holder.bottomPromptLayout.setVisibility(View.GONE);
			holder.contentLayout.setVisibility(View.GONE);
		}

		if(cardInfo!=null){ // cardInfo 是卡信息
			String cardNo = cardInfo.getScreenCardNo();
			// Keeps the last four characters, so cardNo must have at least four;
			// "6217000000001234" shows as "**** **** **** 1234".
			holder.cardNumberText.setText("**** **** **** "
					+ cardNo.substring(cardNo.length() - 4, cardNo.length()));
			// CardUtil.isShortCardNumber decides the style. True gives the red credit look with no
			// electronic badge, false gives the blue debit look.
			boolean isCredit = CardUtil.isShortCardNumber(cardNo);
			if (isCredit) {
				holder.contentLayout.setBackgroundResource(R.drawable.shell_flat_bg_credit_red);
				holder.cardTypeText.setText(R.string.card_credit);
				holder.defaultIcon.setImageResource(R.drawable.shell_flat_ic_default_red);
				holder.electronSignView.setVisibility(View.GONE);
			} else {
				String elecCardType = cardInfo.getElecCardType();
				holder.contentLayout.setBackgroundResource(R.drawable.shell_flat_bg_debit_blue);
				holder.defaultIcon.setImageResource(R.drawable.shell_flat_ic_default_blue);
				holder.cardTypeText.setText(R.string.card_debit);
				// For a debit card the badge is hidden only when the number has exactly 19
				// characters and elecCardType is neither "02" nor "03". Otherwise it shows, with
				// the wealth logo for "02" and the shortcut logo for anything else; a 16-character
				// number with type "01" gets the shortcut logo.
				if (!StringUtils.isEmpty(cardInfo.getScreenCardNo())
						&& cardInfo.getScreenCardNo().length() == 19 && !"02".equals(elecCardType) && !"03".equals(elecCardType)) {
					holder.electronSignView.setVisibility(View.GONE);
				} else {
					holder.electronSignView.setVisibility(View.VISIBLE);
					if("02".equals(elecCardType)){
						holder.electronSignView.setBackgroundResource(R.drawable.wealth_electron_logo);
					}else{
						holder.electronSignView.setBackgroundResource(R.drawable.shortcut_electron_logo);
					}
				}
			}

			// The default marker shows only when defCard is exactly "1".
			if ("1".equals(cardInfo.getDefCard())) {
				holder.defaultIcon.setVisibility(View.VISIBLE);
			} else {
				holder.defaultIcon.setVisibility(View.GONE);
			}

			String actName = cardInfo.getActName();
			// Only an exactly empty name hides both the nickname and its separator; any other
			// value is shown as text.
			if ("".equals(actName)) {
				holder.cardNicknameText.setVisibility(View.GONE); //卡昵称
				holder.separateLine.setVisibility(View.GONE); //昵称和卡号间的分割线
			} else {
				holder.cardNicknameText.setVisibility(View.VISIBLE);
				holder.separateLine.setVisibility(View.VISIBLE);
				holder.cardNicknameText.setText(actName);
			}
		}

		return convertView;
	}

	private static class CardItemHolder {
		public View contentLayout;
		public TextView cardNumberText;
		/** 是否是默认卡的标志 */
		public ImageView defaultIcon;
		public TextView cardTypeText;
		public TextView separateLine;
		public TextView cardNicknameText;
		public ImageView electronSignView;
		private RelativeLayout addCardLayout;
		private RelativeLayout bottomPromptLayout;
	}

}
