/*
 * Shows the balance, card details and recent transactions of an NFC-read card received in the
 * intent extra "info". init reads that extra first, then builds the title bar, binds the views and
 * fills them by card type. Type 0 gets a reduced layout with the top-up controls hidden. Types 1
 * and 2 get per-currency bank data, and the currency buttons re-run setBankData for the chosen
 * currency. The bank name and logo come from a database match on the card-number prefix, resolved
 * to resources by reflection. Log strings are parsed into items that the inner adapter renders.
 */
package com.welmenix.bocop.container.nfc.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.nfc.bean.BankNameItem;
import com.welmenix.bocop.container.nfc.bean.CardBalanceInfo;
import com.welmenix.bocop.container.nfc.bean.ICCardTransItem;
import com.welmenix.bocop.container.nfc.db.BankNameDbHelper;
import com.welmenix.bocop.container.utils.LoginChecker;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.account.FlipperView;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.ui.TitlebarView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class NfcQuancunSuccessActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Currency indices passed to setBankData: 1 selects the getCard...1 getters and 2 the
	 * getCard...2 getters of the card info.
	 */
	private static final int CURRENCY1 = 1;
	private static final int CURRENCY2 = 2;

	/**
	 * 卡类型
	 */
	private int cardType = -1;

	/**
	 * data from intent
	 */
	private CardBalanceInfo cardInfo;
	/**
	 * Filled by getIntentResult from "ZH;EN" strings; they stay null when a currency string does
	 * not split into exactly two parts.
	 */
	private String currencyZH1;
	private String currencyEN1;
	private String currencyZH2;
	private String currencyEN2;

	/**
	 * UI
	 */
	ImageView ivCardTrans;
	/**
	 * Set to GONE in initViews and hidden again by setListData when the card log is empty.
	 */
	LinearLayout llTransList;

	private LinearLayout llTrans;
	private LinearLayout llCurrency;
	private LinearLayout llBankIcon;
	private LinearLayout llTlimit;

	private Button btCurrency1, btCurrency2, btQuancun;

	private LinearLayout llCardInfo;
	private ImageView ivBankIcon;
	private TextView tvBankName, tvCardNo;
	private TextView tvBalancePre, tvBalanceLast, tvBalanceCurrency,
			tvTransCount;
	private TextView tvDate;
	private TextView tvDlimitHint, tvDlimit;
	private TextView tvTlimit;
	private TextView tvTransRecent;

	private ListView listTrans;
	ArrayList<ICCardTransItem> listData = new ArrayList<ICCardTransItem>();
	ICCardTransListAdapter adapter = null;

	private FlipperView flipperView;

	private RelativeLayout rl = null;

	private Button btn_cz = null;

	private View.OnClickListener btnCzOnClick = new BtnCzClickListener(this);

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void init() {
		// Order matters: cardInfo and cardType must be set before setCardData reads them, and
		// initViews must create the views and adapter before any data is filled in. Without the
		// extra, the activity closes before any view is touched.
		if (getIntentResult()) {
			initTitle();
			initViews();
			setCardData();
		} else {
			finish();
		}
	}

	private void initTitle() {
		TitlebarView title = getTitlebarView();
		title.setTitle(R.string.nfc_iccard_info);
		title.initRightBtn(R.drawable.btn_nfc_quancun_selector,
				new TitleRightClickListener(this));
		getTitlebarView().initLeft(Integer.valueOf(R.drawable.btn_nfc_back_selector),
				new TitleLeftClickListener(this));

	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_nfc_quancun_success);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen directly and consumes the event, so the base class never sees
		// it.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The background drawable marks the left tab as selected, the text colors mark the active
		// button, and the bank data is then redrawn from the first-currency fields.
		case R.id.bt_currency1: // 卡内币种按钮
			llCurrency.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.nfc_left_currency));
			btCurrency1.setTextColor(getResources().getColor(
					R.color.nfc_card_font_valid));
			btCurrency2.setTextColor(getResources().getColor(
					R.color.nfc_card_font_invalid));
			setBankData(CURRENCY1);
			break;
		case R.id.bt_currency2:
			llCurrency.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.nfc_right_currency));
			btCurrency1.setTextColor(getResources().getColor(
					R.color.nfc_card_font_invalid));
			btCurrency2.setTextColor(getResources().getColor(
					R.color.nfc_card_font_valid));
			setBankData(CURRENCY2);
			break;
		case R.id.bt_hint: 
			// Opening the top-up flow requires login level 1 or 2; otherwise the login prompt is
			// shown and nothing is opened.
			if (LoginChecker.getInstance().checkLevel(this, 1) ||
					LoginChecker.getInstance().checkLevel(this, 2)) {
				transWriteSelectActivity();
			} else {
				LoginChecker.getInstance().promptLogin(this);
			}
			break;
		}
	}

	/**
	 * 跳转到圈存提示页面
	 */
	final void transWriteSelectActivity() {
		Intent i = new Intent(this, NfcWriteSelectActivity.class);
		// Only the card serial number is forwarded, under the key "cardinfo", not the whole card
		// info object.
		i.putExtra("cardinfo", cardInfo.getCardSn());
		startActivity(i);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	private void setCardData() {
		// Type 0 uses the reduced layout. Type 1 keeps the second currency button INVISIBLE, so it
		// still takes up space. Type 2 labels both buttons. Any other value, including the initial
		// -1, leaves the views unfilled.
		switch (cardType) {
		case 0:
			setTransportationData();
			break;
		case 1:
			btCurrency1.setText(currencyEN1);
			btCurrency2.setVisibility(View.INVISIBLE);
			setBankData(CURRENCY1);
			break;
		case 2:
			btCurrency1.setText(currencyEN1);
			btCurrency2.setText(currencyEN2);
			setBankData(CURRENCY1);
			break;
		}
	}

	/**
	 * Reuses the daily-limit row as the balance row: its hint is retitled, the value is colored
	 * green, and the total-limit row is hidden. No bank icon lookup happens for this type.
	 */
	private void setTransportationData() {
		/**
		 * 隐藏"卡圈存"按钮，右按钮
		 */
		getTitlebarView().getRightBtn().setVisibility(View.GONE);
		btQuancun.setVisibility(View.GONE);

		llCurrency.setVisibility(View.GONE);

		llTlimit.setVisibility(View.GONE);
		// The card number here is cardId and cardSn joined by a space, unlike the formatted serial
		// used for bank cards.
		tvDlimitHint.setText(getResources().getString(R.string.balance));

		tvCardNo.setText(cardInfo.getCardId() + " " + cardInfo.getCardSn());

		tvDlimit.setText(cardInfo.getCardBalance());
		tvDlimit.setTextColor(getResources().getColor(R.color.nfc_green));

		tvDate.setText(cardInfo.getCardDate());

		setListData();
	}

	/**
	 * 设置金融卡数据展示内容
	 * 
	 * @param currencyIndex
	 *            币种序号
	 */
	private void setBankData(int currencyIndex) {
		Logger.e("卡序号：  " + cardInfo.getCardId());
		
		// 余额，额度
		if (CURRENCY1 == currencyIndex) {
			// For example, "123.45" is split into "123" for the large text and ".45" for the small
			// text.
			String[] balanceSplit = splitBanlance(cardInfo.getCardEcash1()); // 余额拆分
			tvBalancePre.setText(balanceSplit[0]);// 余额整数部分
			tvBalanceLast.setText(balanceSplit[1]);// 余额包含小数点和小数部分
			tvBalanceCurrency.setText(currencyEN1);
			tvTlimit.setText(cardInfo.getCardTlimit1());
			tvDlimit.setText(cardInfo.getCardDlimit1());

		} else if (CURRENCY2 == currencyIndex) {
			String[] balanceSplit = splitBanlance(cardInfo.getCardEcash2());// 余额拆分
			tvBalancePre.setText(balanceSplit[0]);// 余额整数部分
			tvBalanceLast.setText(balanceSplit[1]);// 余额包含小数点和小数部分
			tvBalanceCurrency.setText(currencyEN2);
			tvTlimit.setText(cardInfo.getCardTlimit2());
			tvDlimit.setText(cardInfo.getCardDlimit2());
		}

		// These fields do not depend on the currency, so they are rewritten on every switch. The
		// icon lookup and list rebuild below also rerun each time a currency button is pressed.
		tvCardNo.setText(StringUtils.formatCardNo(cardInfo.getCardSn()));
		tvDate.setText(cardInfo.getCardDate());
		tvTransCount.setText(cardInfo.getCardCount());

		setBankIcon();
		setListData();
	}

	/**
	 * 设置银行Logo图标
	 */
	private void setBankIcon() {
		// Uses at most the first six characters, so "6217001234" queries "621700", and a shorter
		// number is used whole. Only the first match is used; with no match the icon row keeps its
		// layout state.
		final String str = cardInfo.getCardSn();
		String prefixFix = str.substring(0,
				str.length() <= 6 ? str.length() : 6);
		BankNameDbHelper dbHelper = new BankNameDbHelper(this);
		// The read query runs inside a transaction that is committed and closed before the result
		// is used.
		dbHelper.beginTransaction();
		ArrayList<BankNameItem> items = dbHelper.queryLike(prefixFix);
		dbHelper.commit();
		dbHelper.close();
		if (items.size() > 0) {
			String bankName = items.get(0).getName();
			setBankIcon(bankName);
		}
	}

	/**
	 * 设置银行Logo图标
	 * 
	 * @param bank_name
	 *            银行名称
	 */
	private void setBankIcon(String bank_name) {
		llBankIcon.setVisibility(View.VISIBLE);
		tvBankName.setText(getBankName(bank_name));
		ivBankIcon.setBackgroundDrawable(getBankDrawable(bank_name));
	}

	/**
	 * 获取银行名称
	 * 
	 * @param name
	 *            资源名称
	 */
	private String getBankName(String name) {
		// Looks up an R.string field named exactly as the database bank name. If there is no such
		// field, the exception is caught and "" is returned, so the bank name shows blank.
		int resId = 0;
		try {
			Field tvNameField = R.string.class.getDeclaredField(name);
			resId = tvNameField.getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return getResources().getString(resId);
	}

	/**
	 * 获取银行Logo
	 * 
	 * @param name
	 *            资源名称
	 */
	private Drawable getBankDrawable(String name) {
		// Same reflection lookup on R.drawable. A missing field returns null, and
		// setBackgroundDrawable(null) then leaves the icon with no background.
		int resId = 0;
		Drawable drawable = null;
		try {
			Field tvNameField = R.drawable.class.getDeclaredField(name);
			resId = tvNameField.getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
			return drawable;
		}
		drawable = getResources().getDrawable(resId);
		return drawable;
	}

	/**
	 * Only the empty case changes visibility: with no records, flipping is disabled, the list and
	 * its arrow are hidden, and the "no recent transactions" text is shown. A non-empty log leaves
	 * visibility as it was.
	 */
	private void setListData() {
		initTransListData();
		if (listData.size() == 0) {
			flipperView.setFlipEnabled(false);
			llTransList.setVisibility(View.GONE);
			ivCardTrans.setVisibility(View.GONE);
			tvTransRecent.setText(R.string.nfc_card_tran_no_recent); // 设置无交易记录文本
		}
	}

	/**
	 * 从intent中获取卡信息
	 */
	private boolean getIntentResult() {
		// Null when the intent has no "info" extra, in which case init finishes the activity.
		cardInfo = (CardBalanceInfo) getIntent().getSerializableExtra("info");
		if (cardInfo != null) {
			cardType = CardBalanceInfo.parseCardType(cardInfo);

			switch (cardType) {
			case 2:
				String[] currency2 = cardInfo.getCardCurrency2().split(";");
				// A value without ";" or with more than one ";" leaves the currency names null, so
				// the buttons and balance label get no text.
				if (currency2.length == 2) {
					currencyZH2 = currency2[0];
					currencyEN2 = currency2[1];
				}
				// 双币种卡继续解析第一币种
			case 1:

				String[] currency1 = cardInfo.getCardCurrency1().split(";");
				if (currency1.length == 2) {
					currencyZH1 = currency1[0];
					currencyEN1 = currency1[1];
				}
				break;

			default:
				break;
			}

			return true;

		} else {
			return false;
		}
	}

	private void initViews() {
		llTransList = (LinearLayout) findViewById(R.id.ll_trans_list);
		llTrans = (LinearLayout) findViewById(R.id.ll_trans);
		llCurrency = (LinearLayout) findViewById(R.id.ll_currency);
		llCardInfo = (LinearLayout) findViewById(R.id.ll_card_info);
		llTlimit = (LinearLayout) findViewById(R.id.ll_tlimit);
		tvDlimitHint = (TextView) findViewById(R.id.tv_dlimit_hint);

		llBankIcon = (LinearLayout) findViewById(R.id.ll_bank_icon);
		ivBankIcon = (ImageView) findViewById(R.id.iv_bank_icon);
		tvBankName = (TextView) findViewById(R.id.tv_bank_name);
		tvCardNo = (TextView) findViewById(R.id.tv_card_no);
		tvBalancePre = (TextView) findViewById(R.id.tv_balance_pre);
		tvBalanceLast = (TextView) findViewById(R.id.tv_balance_last);
		tvBalanceCurrency = (TextView) findViewById(R.id.tv_balance_currency);
		tvDate = (TextView) findViewById(R.id.tv_date);
		tvDlimit = (TextView) findViewById(R.id.tv_dlimit);
		tvTlimit = (TextView) findViewById(R.id.tv_tlimit);
		tvTransCount = (TextView) findViewById(R.id.tv_trans_count);
		listTrans = (ListView) findViewById(R.id.lv_trans);
		ivCardTrans = (ImageView) findViewById(R.id.iv_trans);
		tvTransRecent = (TextView) findViewById(R.id.tv_trans_recent);

		btCurrency1 = (Button) findViewById(R.id.bt_currency1);
		btCurrency1.setOnClickListener(this);
		btCurrency2 = (Button) findViewById(R.id.bt_currency2);
		btCurrency2.setOnClickListener(this);
		btQuancun = (Button) findViewById(R.id.bt_hint);
		btQuancun.setOnClickListener(this);

		// The adapter holds the same listData object. initTransListData clears and refills that
		// list in place, so assigning a new list to listData would cut the adapter off from later
		// updates.
		adapter = new ICCardTransListAdapter(this, listData);
		listTrans.setAdapter(adapter);

		llTransList.setVisibility(View.GONE); // 注意:初始设置为不可见

		flipperView = (FlipperView) findViewById(R.id.flipper);
		flipperView.setFlipInterval(1500);
		flipperView.setFlipListener(new FlipperListener(this));

	}

	/**
	 * 初始化交易数据
	 */
	private void initTransListData() {
		// Each log entry must have the form "amount;type;date", for example "+100.00;load;d". An
		// entry with fewer than three parts throws ArrayIndexOutOfBoundsException, and extra parts
		// are ignored. getCardLog must not return null, or the loop throws.
		listData.clear();
		String[] cardLog = cardInfo.getCardLog();
		for (String data : cardLog) {
			String[] result = data.split(";");
			ICCardTransItem item = new ICCardTransItem();

			item.setCurrency(result[0]);
			item.setType(result[1]);
			item.setDate(result[2]);
			listData.add(item);
		}
		// adapter回调刷新listview
		adapter.notifyDataSetChanged();
	}

	/**
	 * 余额拆分
	 * @param balance
	 *            余额字符串
	 * @return 整数部分与小数部分（含小数点）
	 */
	private static String[] splitBanlance(String balance) {
		// Without a dot, the whole string is the integer part and ".00" is used: "50" gives "50"
		// and ".00", "12.3" gives "12" and ".3", and "" gives "" and ".00".
		String yuanxiaosuxiaoshu = "0";
		String xiaoshusu = ".00";
		int len = balance.indexOf(".");
		if (len == -1) {
			len = balance.length();
		} else {
			xiaoshusu = balance.substring(len, balance.length());
		}
		yuanxiaosuxiaoshu = balance.substring(0, len);
		return new String[] { yuanxiaosuxiaoshu, xiaoshusu };
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When an activity started for a result by this one returns RESULT_OK, the result is
		// passed on to this screen's caller and this screen closes.
		if(resultCode == Activity.RESULT_OK){
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
	
	/**
	 * 交易记录列表适配器
	 */
	public class ICCardTransListAdapter extends BaseAdapter {

		private Context mContext;
		private LayoutInflater mInflater;
		private List<ICCardTransItem> mData;

		public ICCardTransListAdapter(Context context,
				List<ICCardTransItem> data) {
			mContext = context;
			// The context must be an Activity, since the inflater is taken from it by a cast.
			mInflater = ((Activity) mContext).getLayoutInflater();
			mData = data;
		}

		@Override
		public int getCount() {
			// A null list is treated as zero rows.
			return mData != null ? mData.size() : 0;
		}

		@Override
		public ICCardTransItem getItem(int position) {
			return mData != null ? mData.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// The row is inflated and its three text views are cached in a holder stored as the
			// tag only once. Recycled rows reuse the holder, so findViewById runs only for new
			// rows.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.item_nfc_iccard_trans, null);
				holder.currencyView = (TextView) convertView
						.findViewById(R.id.tv_currency);
				holder.typeView = (TextView) convertView
						.findViewById(R.id.tv_type);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.tv_date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ICCardTransItem item = getItem(position);
			String currency = item.getCurrency();
			// A leading "+" colors the amount green and "-" colors it red; any other value leaves
			// the text color as it is.
			if (currency.startsWith("+")) {
				holder.currencyView.setTextColor(NfcQuancunSuccessActivity.this.getResources().getColor(
						R.color.nfc_green));
			} else if (currency.startsWith("-")) {
				holder.currencyView.setTextColor(NfcQuancunSuccessActivity.this.getResources().getColor(
						R.color.nfc_red));
			}
			holder.currencyView.setText(item.getCurrency());
			holder.typeView.setText(item.getType());
			holder.dateView.setText(item.getDate());

			return convertView;
		}

		class ViewHolder {
			TextView currencyView;
			TextView typeView;
			TextView dateView;
		}
	}

}
