/*
 * Drives a screen that reads a payment card over NFC. init checks the device adapter, reads the
 * "type" extra into iValue and the lock flag, creates the NfcManager, and feeds the launching
 * intent to onNewIntent. Each tag intent either sends the user to login while the application is
 * locked, or goes to NfcManager.readCard with an NfcPage. Intents that NfcPage.isSendByMe accepts
 * are diverted by setIntent to loadNfcPage. initData fills the bank name table on a background
 * thread and requests AID/RID data, and loadData shows one-time notices for the stored top-up
 * records of the logged-in user.
 */
package com.welmenix.bocop.container.nfc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.HomeLoginActivity;
import com.welmenix.bocop.container.activity.nfc.NfcNotSupportActivity;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.session.UserIdProvider;
import com.welmenix.bocop.container.nfc.bean.AidRidResponse;
import com.welmenix.bocop.container.nfc.bean.BankNameItem;
import com.welmenix.bocop.container.nfc.bean.CardBalanceInfo;
import com.welmenix.bocop.container.nfc.bean.CardChongZhengList;
import com.welmenix.bocop.container.nfc.bean.CardChongZhengPara;
import com.welmenix.bocop.container.nfc.cmd.AidRidManager;
import com.welmenix.bocop.container.nfc.cmd.AidRidRealHttpHandler;
import com.welmenix.bocop.container.nfc.cmd.CardCZManager;
import com.welmenix.bocop.container.nfc.cmd.CardInfoManager;
import com.welmenix.bocop.container.nfc.cmd.CmdGenUtil;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.db.BankNameDbHelper;
import com.welmenix.bocop.container.nfc.nfc.NfcManager;
import com.welmenix.bocop.container.nfc.ui.NfcPage;
import com.welmenix.bocop.container.nfc.utils.Util;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.DateUtils;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.welmenix.bocop.container.view.ToastUtil;
import com.dratania.ofa.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述： NFC圈存界面
 * 
 */
public class NfcReadActivity extends BaseActivity {

	LinearLayout llNfcReadCzMasking;
	private NfcManager nfc;
	private TextView tvNfcCzMasking;
	/**
	 * Read mode. Only the value 1 lets onNewIntent read a card, and getValueFromIntent maps a
	 * missing or zero "type" extra to 1.
	 */
	private int iValue = 1;
	private RelativeLayout alertLayout = null;
	private Button btn_cz = null;
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.nfc_read);
		getTitlebarView().initRightBtn(R.drawable.btn_nfc_correct_selector, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NfcReadActivity.this, NfcCorrectActivity.class);
				startActivity(intent);
			}
		});
		getTitlebarView().initLeft(R.drawable.btn_nfc_back_selector, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Order matters here: getValueFromIntent must set iValue and the lock flag, and nfc must
		// exist, before onNewIntent uses them.
		checkNfcFun();
		getValueFromIntent();
		nfc = new NfcManager(this);
		// The launching intent is handled like a new tag intent, so a start caused by tag
		// discovery reads the card at once.
		onNewIntent(getIntent());
		tvNfcCzMasking = (TextView) findViewById(R.id.tv_nfc_cz_masking);
		alertLayout = (RelativeLayout) findViewById(R.id.ll_nfc_cz_alert);
		btn_cz = (Button) findViewById(R.id.btn_cz);
		llNfcReadCzMasking = (LinearLayout) findViewById(R.id.ll_nfc_read_cz_masking);
		// Tapping the masking text hides it and shows the alert layout in its place.
		tvNfcCzMasking.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tvNfcCzMasking.setVisibility(View.GONE);
				alertLayout.setVisibility(View.VISIBLE);
			}
		});

	}

	@Override
	public void initData() {
		initBankData();
		// Local AID/RID data is set up before the remote query that follows.
		CmdGenUtil.initAidRidData();
		queryAidRid(this);
	}

	@Override
	public void loadData() {
		showPreCZInfo();
		// The masking layout is shown and btn_cz gets its listener only when ICardPara.isCZNotify
		// is true.
		if (ICardPara.isCZNotify(this)) {
			llNfcReadCzMasking.setVisibility(View.VISIBLE);
			btn_cz.setOnClickListener(btnCzOnClick);
		}

	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_nfc_read);
	}

	/**
	 * Without an NFC adapter it opens NfcNotSupportActivity with type 1 and finishes, and with a
	 * disabled adapter it offers a dialog linking to settings. An enabled adapter needs nothing
	 * here.
	 */
	private void checkNfcFun() {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
		if (adapter == null) {
			Intent intent = new Intent(this, NfcNotSupportActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			finish();
		} else if (!adapter.isEnabled()) {
			ConfirmDialog
					.create(this, getString(R.string.nfc_tip_title), getString(R.string.nfc_disable_nfc),
							getString(R.string.nfc_setting), new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// SDK levels 16 and above open the NFC settings page, and older
									// ones open wireless settings.
									if (android.os.Build.VERSION.SDK_INT >= 16) {
										startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
									} else {
										startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
									}
								}
							}).show();
		}
	}

	/**
	 * Walks the stored top-up records and, for each record of the current user, shows at most one
	 * notice. It sets that record's shown flag and then rewrites the store so the flag persists.
	 * It returns without saving when the list is null or no user is logged in.
	 */
	private void showPreCZInfo() {
		CardChongZhengList bean = CardCZManager.readCZSp();
		List<CardChongZhengPara> bs;
		if (bean != null) {
			bs = bean.getCardLst();
		} else {
			bs = new ArrayList<CardChongZhengPara>();
			bean = new CardChongZhengList();
		}
		if ((bs == null) || (!UserIdProvider.isLoggedIn(this))) {
			return;
		}

		String cId = UserIdProvider.getUserId(this);

		for (int i = 0; i < bs.size(); i++) {

			CardChongZhengPara czp = bs.get(i);
			if (bs.get(i) == null) {
				return;
			}
			if (czp.getUsrid().equals(cId)) {
				// 隐式充值成功,显示提示，并设置一旦显示不再弹出
				if (czp.isSuccess() && czp.isAutoCZSuccess() && !czp.isAutoCZSuccessShow()) {
					czp.setAutoCZSuccessShow(true);
					String amt = CardUtils.formatCardNo(this, czp.getTrnpan());
					String card = CardUtils.formatAmount(czp.getCadamt());
					String info = getString(R.string.nfc_czwrite_success_info1) + amt
							+ getString(R.string.nfc_czwrite_success_info2) + card
							+ getString(R.string.nfc_czwrite_success_info3);
					Util.transCZSuccess(this, getString(R.string.nfc_czwrite_success_title), info);
				} else if (!DateUtils.isDateValid(czp.getCardCorrectDate()) && !czp.isCZOutofDateShow()
						&& !czp.isCZWrongATC() && !czp.isSuccess()) { // 隐式充值过期提示,提示一次即可以不再提示
					czp.setCZOutofDateShow(true);
					String amt = CardUtils.formatCardNo(this, czp.getTrnpan());
					String info = getString(R.string.nfc_czwrite_success_info1) + amt
							+ getString(R.string.nfc_czwrite_out_text);

					Util.transCZSuccess(this, getString(R.string.nfc_czwrite_out_title), info);
				}
			}

		}
		// The list holds the updated flags. Clearing before saving replaces the old record set
		// instead of merging with it.
		bean.setCardLst(bs);
		CardCZManager.clearCZSp();// 先清除原来的
		CardCZManager.keepCZSp(bean);// 从新保存
	}

	/**
	 * A type of 0 or a missing type turns the lock screen on and uses mode 1. Any other value
	 * turns it off and keeps that value, so type 2 stops onNewIntent from reading cards.
	 */
	private void getValueFromIntent() {
		Intent intent = getIntent();
		iValue = intent.getIntExtra("type", 0);
		if (0 == iValue) {
			IApplication.getInstance().setLockScreen(true);
			iValue = 1;
		} else {
			IApplication.getInstance().setLockScreen(false);
		}
	}

	@Override
	public void setIntent(android.content.Intent intent) {
		// Results posted back by NfcPage are handled on this screen and never replace the
		// activity's current intent.
		if (NfcPage.isSendByMe(intent)) {
			loadNfcPage(intent);
		} else {
			super.setIntent(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops NfcManager's handling while the screen is not in front.
		nfc.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes NfcManager's handling whenever the screen returns to the front.
		nfc.onResume();
	}

	@Override
	public void onNewIntent(Intent intent) {
		Logger.d("NFCReading intent--->");
		// While the application is locked, the login screen opens with fromHome set and no card is
		// read.
		if (IApplication.getInstance().isLockScreen()) {
			Intent loginIntent = new Intent(this, HomeLoginActivity.class);
			loginIntent.putExtra("fromHome", true);
			startActivity(loginIntent);
		} else {
			if (1 == iValue) {
				nfc.readCard(intent, this, new NfcPage(this));
			}
		}
	}

	/**
	 * A normal result with complete balance info is stored in the CardInfoManager singleton and
	 * opens the success screen with request code 1 and type false. An incomplete one shows a
	 * read-error toast. Other results become toast messages.
	 */
	private void loadNfcPage(Intent intent) {

		CharSequence cs = NfcPage.getContent(this, intent);
		CardBalanceInfo info = NfcPage.getCardBalanceInfo(this, intent);
		if (NfcPage.isNormalInfo(intent)) {
			// 认证通过
			if (info != null && CardBalanceInfo.isCompleteInfo(info)) {
				CardInfoManager.getInstance().setCardInfo(info);
				Intent it = new Intent(this, NfcQuancunSuccessActivity.class);
				it.putExtra("info", info);
				it.putExtra("type", false);
				startActivityForResult(it, 1);
			} else {
				ToastUtil.showToast(this, R.string.nfc_read_error);
			}
		} else {// 认证未通过显示内容
			// Two known content codes map to string resources, and any other content is shown as
			// its own text.
			if ("CARD_IOEXCEPTION" == cs) {
				ToastUtil.showToast(this, R.string.info_nfc_error);
				Logger.d("exception info --->" + cs.toString());
			} else if ("CARD_UNKNOWN" == cs) {
				ToastUtil.showToast(this, R.string.info_nfc_unknown);
				Logger.d("exception info --->" + cs.toString());
			} else {
				ToastUtil.showToast(this, cs.toString());
				Logger.d("exception info --->" + cs.toString());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens the top-up correction screen with Is_FromIndex set to true.
	 */
	private View.OnClickListener btnCzOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intet = new Intent(NfcReadActivity.this, NfcChongZhengActivity.class);
			intet.putExtra("Is_FromIndex", true);
			startActivity(intet);
		}
	};

	/**
	 * 初始化银行数据库
	 */
	private void initBankData() {
		// The database work runs off the UI thread. The raw bank file is imported only when the
		// table is empty, so later visits just count and close.
		new Thread() {
			@Override
			public void run() {
				BankNameDbHelper database = new BankNameDbHelper(NfcReadActivity.this);
				int bankDBCount = database.getCount();
				if (bankDBCount == 0) {
					fileToDb(R.raw.bank);
					database.close();
				} else {
					database.close();
				}
			}
		}.start();
	}

	/**
	 * Each line of the resource holds a name and a number separated by a pipe. For example, "X|12"
	 * becomes an item with name "X" and number "12".
	 */
	final void fileToDb(int resId) {
		InputStream is = null;
		BufferedReader br = null;
		int index = 0;
		Resources res = getResources();

		try {
			is = res.openRawResource(resId);
			br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line = null;
			BankNameDbHelper helper = new BankNameDbHelper(this);
			// All inserts go into one transaction and are committed together after the last line.
			helper.beginTransaction();
			while ((line = br.readLine()) != null) {

				BankNameItem item = new BankNameItem();
				String[] str = line.split("\\|");
				item.setName(str[0]);
				item.setNo(str[1]);
				helper.insert(item);
				index++;
			}

			helper.commit();
			helper.close();
			// index counts the lines inserted.
			Logger.i("file count : " + index);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
				br.close();
				br = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void queryAidRid(Context context) {
		// The success callback does nothing, and a failure goes to the base handler's behaviour.
		AidRidManager.getInstance().getAidRidInfo(this, false, new AidRidRealHttpHandler<AidRidResponse>(context) {

			@Override
			public void onSuccess(AidRidResponse r) {
			}

			@Override
			public void onFailure(String msg) {
				super.onFailure(msg);
			}

		});
	}

}
