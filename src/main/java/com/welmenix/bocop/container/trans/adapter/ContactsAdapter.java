/*
 * Supplies rows for the frequent-contacts list in either of two display modes, setting each row's
 * name, card tail, bank name and icon, and a selected or unselected mark. setContacts and setMode
 * each store their value and trigger a redraw. The bank icon comes from the static
 * TransAccountActivity.bankLogos map, and contacts whose card number is an empty string are left
 * out of the count.
 */
package com.welmenix.bocop.container.trans.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.bean.TransContactsInfo;
import com.welmenix.bocop.container.trans.mvp.view.TransAccountActivity;
import com.dratania.ofa.utils.StringUtils;

import java.util.ArrayList;

/**
 * 常用联系人列表数据适配器
 *
 */
public class ContactsAdapter extends BaseAdapter {

	/**
	 * Used both to inflate rows and to format the card-tail string resource.
	 */
	private Activity activity;

	private ArrayList<TransContactsInfo> contacts;

	// 模式:1为转账，2为管理
	private int mode;

	/**
	 * Matched with equals against each contact in getView; the constructor sets it once and no
	 * setter changes it.
	 */
	private TransContactsInfo selected;

	public ContactsAdapter(Activity activity, TransContactsInfo selected) {
		this.activity = activity;
		this.contacts = new ArrayList<TransContactsInfo>();
		this.selected = selected;
	}

	/**
	 * 设置联系人列表数据
	 * 
	 * @param contacts
	 */
	public void setContacts(ArrayList<TransContactsInfo> contacts) {
		this.contacts = contacts;
		notifyDataSetChanged();
	}

	public void setMode(int mode) {
		this.mode = mode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Starts from the list size and subtracts one per contact whose card number equals the
		// empty string: 5 contacts with 2 blank gives 3. getView still indexes the list by raw
		// position, so the rows shown are the first 3 entries.
		int counts = this.contacts.size();
		for (int i = 0; i < contacts.size(); i++) {
			if ("".equals(contacts.get(i).getContactCardNo())) counts--;
		}
		return counts;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the contact.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.trans_item_contacts, null);
			holder = new ViewHolder();
			holder.tvCardEndNumber = (TextView) convertView.findViewById(R.id.tv_card_end_number);
			holder.tvCardName = (TextView) convertView.findViewById(R.id.tv_card_name);
			holder.ivIfSelect = (ImageView) convertView.findViewById(R.id.iv_if_select);
			holder.content = convertView.findViewById(R.id.content);
			holder.itemFg = convertView.findViewById(R.id.item_fg);
			holder.icTip = (ImageView) convertView.findViewById(R.id.ic_tip);
			holder.tvTip = (TextView) convertView.findViewById(R.id.tv_tip);
			holder.tvBankName = (TextView) convertView.findViewById(R.id.tv_bankname);
			holder.ivBankIcon = (ImageView) convertView.findViewById(R.id.iv_bankicon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Mode 2 clears the background and shows the item_fg layer; mode 1 and any other value,
		// including the initial 0, hide that layer and use the selector background.
		switch (mode) {
		case 1:// 转账
			holder.itemFg.setVisibility(View.GONE);
			holder.content.setBackgroundResource(R.drawable.trans_common_linkman_select_selector);
			break;
		case 2:// 管理
			holder.content.setBackgroundResource(0);
			holder.itemFg.setVisibility(View.VISIBLE);
			break;
		default:
			holder.itemFg.setVisibility(View.GONE);
			holder.content.setBackgroundResource(R.drawable.trans_common_linkman_select_selector);
			break;
		}

		// Fields are filled only for a non-empty card number; otherwise the row's views are left
		// as they were.
		if (!"".equals(contacts.get(position).getContactCardNo())) {
			String cardNumer = contacts.get(position).getContactCardNoLast();
			// 信息写入界面
			holder.tvCardName.setText(contacts.get(position).getContactName());
			holder.tvCardEndNumber.setText(activity.getString(R.string.trans_end_number_form, cardNumer));

			// 显示银行名称和图标，无银行名称时显示中行
			String orgName = contacts.get(position).getContactBankName();
			if (!StringUtils.isEmpty(orgName)) {
				holder.tvBankName.setText(orgName);
				// Every bankLogos key that contains orgName as a substring sets the icon, so with
				// several matches the last one in the map's iteration order wins; with none, the
				// icon is left unchanged.
				for (String key : TransAccountActivity.bankLogos.keySet()) {
					if (key.contains(orgName)) {
						holder.ivBankIcon.setImageResource(TransAccountActivity.bankLogos.get(key));
					}
				}
			} else {
				holder.tvBankName.setText(R.string.boc);
				holder.ivBankIcon.setImageResource(R.drawable.icon_logo_zhonghang);
			}

			// 显示选中
			if (contacts.get(position).equals(selected)) {
				holder.ivIfSelect.setBackgroundResource(R.drawable.trans_ic_select_red);
			} else {
				holder.ivIfSelect.setBackgroundResource(R.drawable.trans_ic_unselect);
			}
		}

		return convertView;
	}

	private static class ViewHolder {
		TextView tvCardEndNumber;
		TextView tvCardName;
		ImageView ivIfSelect;
		View content;
		View itemFg;
		ImageView icTip;
		TextView tvTip;
		TextView tvBankName;
		ImageView ivBankIcon;
	}
}
