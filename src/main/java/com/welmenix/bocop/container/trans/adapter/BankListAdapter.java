/*
 * Feeds a list widget with rows for TransBankDetail entries, each row showing a logo, the
 * organisation name and a selection mark. The constructor fills the static icon map and records
 * which bank name counts as selected; setBanks swaps in the data and refreshes the view. getView
 * recycles row views through a holder, looks up the logo by the entry's image key, and shows the
 * mark only on the row whose name equals the selected name.
 */
package com.welmenix.bocop.container.trans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.bean.TransBankDetail;
import com.dratania.ofa.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择金融机构页面adapter
 */
public class BankListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * Compared by equals with each entry's org name in getView; null or empty means no row is
	 * marked.
	 */
	private String selectedBankName;

	/**
	 * Starts empty so getCount returns 0 before setBanks is called.
	 */
	private List<TransBankDetail> banks = new ArrayList<>();

	/**
	 * Static and public, so all instances share it, and it is replaced with a new map each time an
	 * adapter is constructed.
	 */
	public static Map<String, Integer> bankIconMap;

	public BankListAdapter(Context context, String selectedBankName) {
		initBankIcons();
		this.inflater = LayoutInflater.from(context);
		this.selectedBankName = selectedBankName;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, then asks the widget to redraw.
	 */
	public void setBanks(List<TransBankDetail> banks) {
		this.banks = banks;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return banks.size();
	}

	@Override
	public Object getItem(int position) {
		return getBank(position);
	}

	public TransBankDetail getBank(int position) {
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankViewHolder holder = null;
		// A new row is inflated only when there is no recycled view; otherwise the holder stored
		// in its tag is reused, so every visible field must be set again below.
		if (convertView == null) {
			holder = new BankViewHolder();
			convertView = inflater.inflate(R.layout.trans_item_select_bank, null);
			holder.ivBankLogo = (ImageView) convertView.findViewById(R.id.iv_bank_logo);
			holder.ivBankSelected = (ImageView) convertView.findViewById(R.id.iv_bank_selected);
			holder.tvBankName = (TextView) convertView.findViewById(R.id.tv_bank_name);
			convertView.setTag(holder);
		} else {
			holder = (BankViewHolder) convertView.getTag();
		}

		TransBankDetail TransBankDetail = getBank(position);
		// The image key must be present in bankIconMap, since the looked-up Integer is unboxed for
		// setImageResource.
		holder.ivBankLogo.setImageResource(bankIconMap.get(TransBankDetail.getImgUri()));
		holder.tvBankName.setText(TransBankDetail.getOrgName());
		// Both non-matching branches set INVISIBLE explicitly, because a recycled row may still
		// show the mark from an earlier position.
		if (!StringUtils.isEmpty(selectedBankName)) {
			if (selectedBankName.equals(TransBankDetail.getOrgName())) {
				holder.ivBankSelected.setVisibility(View.VISIBLE);
			} else {
				holder.ivBankSelected.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.ivBankSelected.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private class BankViewHolder {

		ImageView ivBankLogo;
		ImageView ivBankSelected;
		TextView tvBankName;
	}

	/**
	 * Maps 15 drawable names and the 15 matching Chinese bank names to the same drawables, 30 keys
	 * in all, so an entry's image key may take either form.
	 */
	private void initBankIcons() {
		bankIconMap = new HashMap<>();
		// code,label 对应的本地图片
		bankIconMap.put("icon_logo_zhonghang", R.drawable.icon_logo_zhonghang);
		bankIconMap.put("trans_ic_logo_gongshang", R.drawable.trans_ic_logo_gongshang);
		bankIconMap.put("trans_ic_logo_jianhang", R.drawable.trans_ic_logo_jianhang);
		bankIconMap.put("trans_ic_logo_nonghang", R.drawable.trans_ic_logo_nonghang);
		bankIconMap.put("trans_ic_logo_zhaoshang", R.drawable.trans_ic_logo_zhaoshang);
		bankIconMap.put("trans_ic_logo_jiaotong", R.drawable.trans_ic_logo_jiaotong);
		bankIconMap.put("trans_ic_logo_youzheng", R.drawable.trans_ic_logo_youzheng);
		bankIconMap.put("trans_ic_logo_xingye", R.drawable.trans_ic_logo_xingye);
		bankIconMap.put("trans_ic_logo_zhongxin", R.drawable.trans_ic_logo_zhongxin);
		bankIconMap.put("trans_ic_logo_minsheng", R.drawable.trans_ic_logo_minsheng);
		bankIconMap.put("trans_ic_logo_pufa", R.drawable.trans_ic_logo_pufa);
		bankIconMap.put("trans_ic_logo_huaxia", R.drawable.trans_ic_logo_huaxia);
		bankIconMap.put("trans_ic_logo_guangda", R.drawable.trans_ic_logo_guangda);
		bankIconMap.put("trans_ic_logo_pingan", R.drawable.trans_ic_logo_pingan);
		bankIconMap.put("trans_ic_logo_guangfa", R.drawable.trans_ic_logo_guangfa);
		// label 作为key 的图片map 与上面对应
		bankIconMap.put("中国银行", R.drawable.icon_logo_zhonghang);
		bankIconMap.put("中国工商银行", R.drawable.trans_ic_logo_gongshang);
		bankIconMap.put("中国建设银行", R.drawable.trans_ic_logo_jianhang);
		bankIconMap.put("中国农业银行", R.drawable.trans_ic_logo_nonghang);
		bankIconMap.put("招商银行", R.drawable.trans_ic_logo_zhaoshang);
		bankIconMap.put("交通银行", R.drawable.trans_ic_logo_jiaotong);
		bankIconMap.put("邮政储蓄银行", R.drawable.trans_ic_logo_youzheng);
		bankIconMap.put("兴业银行", R.drawable.trans_ic_logo_xingye);
		bankIconMap.put("中信银行", R.drawable.trans_ic_logo_zhongxin);
		bankIconMap.put("民生银行", R.drawable.trans_ic_logo_minsheng);
		bankIconMap.put("浦发银行", R.drawable.trans_ic_logo_pufa);
		bankIconMap.put("华夏银行", R.drawable.trans_ic_logo_huaxia);
		bankIconMap.put("光大银行", R.drawable.trans_ic_logo_guangda);
		bankIconMap.put("平安银行", R.drawable.trans_ic_logo_pingan);
		bankIconMap.put("广发银行", R.drawable.trans_ic_logo_guangfa);
	}

}
