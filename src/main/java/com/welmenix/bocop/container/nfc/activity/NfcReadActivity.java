/*
 * Drives a screen that reads a transit card over NFC and shows the result. init sets the title bar
 * and checks that NFC is present and enabled, then reads the launch "type" extra. It builds the
 * NfcManager and feeds the launch intent through onNewIntent, which either starts a card read or
 * leaves for the home login page. Read results come back as intents that setIntent sends to
 * loadNfcPage, which opens the result page or shows a toast. loadData shows stored CZ records once
 * per record, and initData loads bank names and AID/RID data.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.bean.NfcBankNameItem;
import com.welmenix.bocop.container.nfc.bean.NfcCardBalanceInfo;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengList;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengPara;
import com.welmenix.bocop.container.nfc.cmd.NfcAidRidManager;
import com.welmenix.bocop.container.nfc.cmd.NfcCardCZManager;
import com.welmenix.bocop.container.nfc.cmd.NfcCardInfoManager;
import com.welmenix.bocop.container.nfc.cmd.NfcCmdGenUtil;
import com.welmenix.bocop.container.nfc.cmd.NfcManager;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.common.Page;
import com.welmenix.bocop.container.nfc.db.NfcBankNameDbHelper;
import com.welmenix.bocop.container.nfc.utils.NfcUtil;
import com.bocop.gopushlibrary.utils.DateFormatUtil;
import com.dratania.ofa.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  nfc 读卡 读取一卡通信息
 */
public class NfcReadActivity extends BaseActivity {

	/**
	 * Selects what onNewIntent does; only 1 starts a card read. getValueFromIntent sets it.
	 */
	private int iValue = 1;	// NFC页面标识

	/**
	 * Created in init before the first onNewIntent call; onPause and onResume use it too.
	 */
	private NfcManager nfc;

	private TextView tvNfcCzMasking;
	private Button btn_cz = null;
	LinearLayout llNfcReadCzMasking;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.nfc_activity_read);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.nfc_read);
		// The right button opens the CZ list and the left button leaves the page.
		getTitlebarView().initRightBtn(R.drawable.nfc_btn_correct_selector, new ChongZhengLstClickListener(this));
		getTitlebarView().initLeft(R.drawable.nfc_btn_back_selector, new NfcReadFinishClickListener(this));

		// NfcAdapter.getDefaultAdapter returns null when the device has no NFC.
		checkNfcFun();

		// Must run before onNewIntent below, because onNewIntent reads the home-read flag and
		// iValue that this call sets.
		getValueFromIntent();

		// Must exist before the onNewIntent call on the next line, which calls nfc.readCard.
		nfc = new NfcManager(this);

		onNewIntent(getIntent());

		tvNfcCzMasking = (TextView) findViewById(R.id.tv_nfc_cz_masking);
		btn_cz = (Button) findViewById(R.id.btn_cz);
		llNfcReadCzMasking = (LinearLayout) findViewById(R.id.ll_nfc_read_cz_masking);

		// Click handling for the masking layout that loadData may show.
		tvNfcCzMasking.setOnClickListener(new NfcReadHideMaskClickListener(this));
	}

	@Override
	public void initData() {
		initBankData();
		NfcCmdGenUtil.initAidRidData();
		queryAidRid(this);
	}

	@Override
	public void loadData() {

		showPreCZInfo();

		// The mask and btn_cz listener are set up only when ICardPara.isCZNotify allows it.
		// Otherwise btn_cz has no listener from this class.
		if (ICardPara.isCZNotify(this)) {
			llNfcReadCzMasking.setVisibility(View.VISIBLE);
			btn_cz.setOnClickListener(btnCzOnClick);
		}

	}

	/**
	 * 检查NFC功能
	 */
	private void checkNfcFun() {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
		if (adapter == null) { // 不支持
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("type", "1");
			// With no adapter, the page opens the not-supported screen with type "1" and closes.
			// finish only schedules the close, so the rest of init still runs.
			ProtocolRouter.navigateWithParams(this, "PayNfcNotSupportActivity", param);
			finish();
		} else { // 支持，但是是否打开
			// When NFC is off, a dialog offers the system settings, and the page stays open.
			if (!adapter.isEnabled()) { // 提示打开设置
				DialogFactory.createDialog(this, getString(R.string.nfc_tip_title),
						getString(R.string.nfc_disable_nfc), getString(R.string.nfc_setting),
						new NfcReadOpenSettingsClickListener(this)).show();
			}
		}
	}
	
	/**
	 * Shows each stored CZ record's message at most once and saves the flags. For example, a
	 * record of the current user with isSuccess, isAutoCZSuccess and a false show flag gets the
	 * success dialog and the flag set. On the next visit neither branch matches, because the
	 * second branch needs !isSuccess.
	 */
	private void showPreCZInfo() {
		// 显示 提前冲正情况
		NfcCardChongZhengList czList = NfcCardCZManager.readCZSp();
		List<NfcCardChongZhengPara> cardLst = null;
		if (null != czList) {
			cardLst = czList.getCardLst();
		} else {
			czList = new NfcCardChongZhengList();
			cardLst = new ArrayList<NfcCardChongZhengPara>();
		}
		// The list is processed only for a logged-in user. Records whose user id differs from the
		// current one are skipped.
		if (null != cardLst && SessionStore.isLoggedIn(this)) {
			String currentUserId = SessionStore.getCurrentEasyPayUserId(this);
			for (int i = 0; i < cardLst.size(); i++) {
				if (null == cardLst.get(i)) {
					return;
				}
				if (!cardLst.get(i).getUsrid().equals(currentUserId)) {
					continue;
				}
				if (cardLst.get(i).isSuccess() && cardLst.get(i).isAutoCZSuccess()
						&& !cardLst.get(i).isAutoCZSuccessShow()) {
					cardLst.get(i).setAutoCZSuccessShow(true);
					String trnpan = CardNumberFormatter.tailNumberLabel(this, cardLst.get(i).getTrnpan());
					// getCadamt is in cents and centsToYuan converts it to the amount shown.
					String money = AmountFormatter.centsToYuan(cardLst.get(i).getCadamt());
					String info = this.getString(R.string.nfc_czwrite_success_info1) + trnpan
							+ this.getString(R.string.nfc_czwrite_success_info2) + money
							+ this.getString(R.string.nfc_czwrite_success_info3);
					NfcUtil.transCZSuccess(this, this.getString(R.string.nfc_czwrite_success_title), info);
				} else if (!DateFormatUtil.isNfcToday(cardLst.get(i).getCardCorrectDate())
						&& !cardLst.get(i).isCZOutofDateShow() && !cardLst.get(i).isCZWrongATC() && !cardLst.get(i).isSuccess() ) {
					cardLst.get(i).setCZOutofDateShow(true);
					String trnpan = CardNumberFormatter.tailNumberLabel(this, cardLst.get(i).getTrnpan());
					String info = this.getString(R.string.nfc_czwrite_success_info1) + trnpan
							+ this.getString(R.string.nfc_czwrite_out_text);
					NfcUtil.transCZSuccess(this, this.getString(R.string.nfc_czwrite_out_title), info);
				}
			}
			czList.setCardLst(cardLst);
			// 清除本地冲正数据
			NfcCardCZManager.clearCZSp();
			NfcCardCZManager.keepCZSp(czList);
		}
	}

	/**
	 * 从Intent中获取数值
	 */
	private void getValueFromIntent() {
		// A missing extra gives 0. For example, no "type" sets the home-read flag and iValue 1.
		// Any nonzero value clears the flag and is kept as iValue.
		iValue = getIntent().getIntExtra("type", 0);
		if (iValue == 0) {
			BaseApplication.getInstance().setHomeCardRead(true);
			iValue = 1; // 设置成读卡操作
		} else {
			BaseApplication.getInstance().setHomeCardRead(false);
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		// Intents that Page.isSendByMe recognises are treated as read results. They do not replace
		// the activity's intent.
		if (Page.isSendByMe(newIntent)) { // 若为从指定页面返回结果
			loadNfcPage(newIntent);
		} else { // 从指定页面调用回来的内容，不是指定的结果
			super.setIntent(newIntent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		nfc.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		nfc.onResume();
	}

	// 通过启动的Activity的onNewIntent的方法来处理NFC标签的intent。
	@Override
	public void onNewIntent(Intent intent) {
		Logger.d("NFCReading intent--->");
		// When the page was opened without a "type" extra, the home-read flag is set. Every NFC
		// intent then goes to ShellHomeLoginActivity with fromHome=true and no card is read.
		if (BaseApplication.getInstance().isHomeCardRead()) {
			// 点击主页go传递参数
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("fromHome", "true");
			ProtocolRouter.navigateWithParams(this, "ShellHomeLoginActivity", params);
		} else {
			if (1 == iValue) { // 读卡
				nfc.readCard(intent, this, new Page(this));
			}
		}
	}

	private void loadNfcPage(Intent intent) {
		// 获取读出来的数据
		CharSequence payInfo = Page.getContent(this, intent);
		NfcCardBalanceInfo pageBalanceInfo = Page.getCardBalanceInfo(this, intent);

		if (Page.isNormalInfo(intent)) { // 读取正常信息
			// The card info is passed on only when it is non-null and isCompleteInfo accepts it.
			if (null != pageBalanceInfo && NfcCardBalanceInfo.isCompleteInfo(pageBalanceInfo)) { // 信息正常
				// pass data to a static class
				NfcCardInfoManager.getInstance().setCardInfo(pageBalanceInfo);

				Intent intentSR = new Intent(this, NfcQuancunSuccessActivity.class);
				intentSR.putExtra("info", pageBalanceInfo);
				// The false "type" extra tells the result page that the data came from a card
				// read. The page is started with request code 1.
				intentSR.putExtra("type", false); // 从读卡而来
				startActivityForResult(intentSR, 1);

			} else { // 信息异常
				ToastUtil.showShortToast(this, R.string.nfc_read_error);
			}
		} else {
			// Two error strings map to fixed messages. Any other text is shown as it is in a long
			// toast.
			if ("CARD_IOEXCEPTION".contentEquals(payInfo)) { // 操作过程有误
				ToastUtil.showShortToast(this, R.string.nfc_info_error);
				Logger.d("exception info --->" + payInfo.toString());
			} else if ("CARD_UNKNOWN".contentEquals(payInfo)) { // 未知错误
				ToastUtil.showShortToast(this, R.string.nfc_info_unknown);
				Logger.d("exception info --->" + payInfo.toString());
			} else { // 其他错误
				ToastUtil.showLongToast(this, payInfo.toString());
				Logger.d("exception info --->" + payInfo.toString());
			}
		}
	}

	// 关闭页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page and consumes the key.
		if (KeyEvent.KEYCODE_BACK == keyCode) { // back key
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化数据库中的数据
	 */
	private void initBankData() {
		// Starts the bank-name load on a separate thread.
		Thread thread = new NfcBankNameDbInitThread(this);
		thread.start();
	}

	/**
	 * Loads a UTF-8 raw resource into the bank-name table in one transaction. Each line is split
	 * on '|': field 0 becomes the name and field 1 the number. For example, "X|123" is stored as
	 * name "X" and number "123". Every line needs at least one '|'.
	 */
	final void fileToDb(final int resourceId) {
		InputStream inputStream = null;
		BufferedReader bufferedReader = null;
		try {
			int count = 0;
			Resources resources = this.getResources();
			inputStream = resources.openRawResource(resourceId);
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
			bufferedReader = new BufferedReader(inputStreamReader);
			String line = null;
			NfcBankNameDbHelper helper = new NfcBankNameDbHelper(this);
			helper.beginTransaction();
			while ((line = bufferedReader.readLine()) != null) {
				NfcBankNameItem item = new NfcBankNameItem();
				String[] lineContent = line.split("\\|");
				item.setName(lineContent[0]);
				item.setNo(lineContent[1]);
				helper.insert(item);
				count++;
			}
			// If reading throws IOException, commit and close are skipped and only the stack trace
			// is printed.
			helper.commit();
			helper.close();
			Logger.i("file count : " + count);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// close
			try {
				inputStream.close();
				bufferedReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 查询AID/RID信息
	 */
	private void queryAidRid(Context context) {
		// The context parameter is not used; the call passes this. Results go to
		// NfcAidRidLogListener.
		NfcAidRidManager.getInstance().getAidRidInfo(this, false, new NfcAidRidLogListener(this));
	}

	/**
	 * 冲正
	 */
	private View.OnClickListener btnCzOnClick = new NfcReadOpenChongZhengClickListener(this);

}
