package com.welmenix.bocop.container.pay;

import static com.welmenix.bocop.container.wallet.activity.WalletJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.QueryDefaultCardCriteria;
import com.welmenix.bocop.base.bean.aa.AapaymentCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.QrCodeUtil;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.pay.activity.PayMsgCodeActivity;
import com.welmenix.bocop.container.pay.activity.duolabao.PayDuoLaBaoActivity;
import com.welmenix.bocop.container.pay.activity.duolabao.PayDuoLaBaoSuccessActivity;
import com.welmenix.bocop.container.pay.mvp.qrpresenter.QrCodeRouter;
import com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcNotSupportActivity;
import com.welmenix.bocop.container.pay.mvp.view.qrcode.PayAuthCodeActivity;
import com.welmenix.bocop.container.pay.mvp.view.qrcode.PayQrResultActivity;
import com.welmenix.bocop.container.pay.mvp.view.qrcode.PayQrResultView;
import com.welmenix.bocop.container.pay.mvp.view.shake.PayShakeActivity;
import com.welmenix.bocop.container.pay.mvp.view.splitbill.PayAaConfirmTargetActivity;
import com.welmenix.bocop.container.pay.mvp.view.splitbill.PayAaReceiptActivity;

import org.apache.http.Header;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bankserver.BankServer;

/**
 * 支付模块的交易, 对服务端替身: AA收款(发起、二维码、他人付款、详情、关闭)、商户二维码付款(短信验证码和支付密码)、哆啦宝网页支付;
 * 以及它们依赖的规则: 二维码前缀的分发、模块协议的 int 参数、NFC 不可用的去向。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayJobsTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void moduleTurnsTypeAndModeIntoIntExtras() {
		PayModule module = new PayModule();
		HashMap<String, String> params = new HashMap<>();
		params.put("mode", "0");
		params.put("result", "03M0001");
		Intent shake = module.dealRedirectProtocol(RuntimeEnvironment.getApplication(), "PayShakeActivity", params);
		assertEquals(PayShakeActivity.class.getName(), shake.getComponent().getClassName());
		assertEquals(0, shake.getIntExtra("mode", 1));
		assertEquals("03M0001", shake.getStringExtra("result"));
		assertNull(module.dealRedirectProtocol(RuntimeEnvironment.getApplication(), "NoSuchActivity", params));
	}

	@Test
	public void qrCodeGoesToThePageOfItsPrefix() {
		List<String> pages = new ArrayList<>();
		PayQrResultView view = (PayQrResultView) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {PayQrResultView.class}, (proxy, method, args) -> pages.add(method.getName()));
		QrCodeRouter router = new QrCodeRouter(view);
		for (String code : new String[] {"", "00123", "03M0001", "04abc", "06abc", "https://pay.duolabao.com/x", "99x"}) {
			router.setQrCode(code);
			router.routeQrCode();
		}
		assertEquals("[showEmptyResult, showOrderPage, showMerchantPage, showPersonalPage, openAaConfirm, onSkipped, showInvalidQr]",
				pages.toString());
	}

	@Test
	public void nfcPayWithoutNfcGoesToTheNotSupportedPage() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.nfc", false);
		Robolectric.buildActivity(com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcActivity.class).setup();
		assertNotNull(started(PayNfcNotSupportActivity.class));
	}

	@Test
	public void aaCollectionIsSharedPaidByAnotherAndClosed() throws Exception {
		logIn("zhangsan01", "abc12345");
		long promoterBefore = balance("S0001");
		FragmentActivity receipt = Robolectric.buildActivity(PayAaReceiptActivity.class).setup().get();
		idle(20);
		((EditText) receipt.findViewById(R.id.pay_et_aa_collect_num)).setText("4");
		((EditText) receipt.findViewById(R.id.pay_et_aa_collect_money)).setText("100");
		assertEquals("25.0", ((TextView) receipt.findViewById(R.id.pay_tv_aa_collect_money)).getText().toString());
		receipt.findViewById(R.id.pay_aa_btn_finish).performClick();
		LoginActivityTest.waitFor(() -> receipt.findViewById(R.id.pay_iv_qr_order) != null
				&& ((android.widget.ImageView) receipt.findViewById(R.id.pay_iv_qr_order)).getDrawable() != null);
		String qr = decode(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) receipt
				.findViewById(R.id.pay_iv_qr_order)).getDrawable()).getBitmap());
		assertTrue(qr, qr.startsWith("06"));

		// lisi scans the code and pays his share
		logIn("lisi0002", "pass6789");
		long payerBefore = balance("S0101");
		Robolectric.buildActivity(PayQrResultActivity.class, new Intent().putExtra("result", qr)).setup();
		Intent confirm = started(PayAaConfirmTargetActivity.class);
		PayAaConfirmTargetActivity pay = Robolectric.buildActivity(PayAaConfirmTargetActivity.class, confirm).setup().get();
		LoginActivityTest.waitFor(() -> ((TextView) pay.findViewById(R.id.pay_aa_tv_name)).getText().length() > 0);
		idle(20);
		pay.findViewById(R.id.pay_aa_btn_pay).performClick();
		clickConfirm();
		assertNotNull(started(TransferSuccessActivity.class));
		assertEquals(payerBefore - 2500, balance("S0101"));

		// the promoter got the share, sees the payer in the detail and closes the collection
		logIn("zhangsan01", "abc12345");
		assertEquals(promoterBefore + 2500, balance("S0001"));
		FragmentActivity again = Robolectric.buildActivity(PayAaReceiptActivity.class).setup().get();
		idle(20);
		com.welmenix.bocop.container.pay.mvp.view.splitbill.PayAaCollectDetailFragment detail =
				com.welmenix.bocop.container.pay.mvp.view.splitbill.PayAaCollectDetailFragment.getInstance();
		Bundle args = new Bundle();
		args.putString("paymentNo", qr.substring(2, 26));
		args.putString("joinNum", "3");
		args.putString("totalAmount", "100");
		args.putString("type", "getaa");
		detail.setTag(args);
		again.getSupportFragmentManager().beginTransaction().replace(R.id.pay_flt_aa_content, detail).commit();
		LoginActivityTest.waitFor(() -> text(again, R.id.pay_tv_title).contains("已有1人付款"));
		assertTrue(text(again, R.id.pay_tv_title).contains("25.00"));
		again.findViewById(R.id.pay_bt_close_collect).performClick();
		clickConfirm();
		LoginActivityTest.waitFor(() -> again.findViewById(R.id.pay_llt_handle).getVisibility() != android.view.View.VISIBLE);
	}

	@Test
	public void aaReceiptArrowOpensAndClosesThePopup() {
		logIn("zhangsan01", "abc12345");
		FragmentActivity receipt = Robolectric.buildActivity(PayAaReceiptActivity.class).setup().get();
		idle(20);
		receipt.findViewById(R.id.pay_iv_show_pop).performClick();
		android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		receipt.findViewById(R.id.pay_iv_show_pop).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void aaPayWithoutThePayeesNameOpensNoConfirmDialog() {
		logIn("lisi0002", "pass6789");
		Intent stale = new Intent().putExtra("flowId", "NOSUCHFLOW").putExtra("amout", "25.00").putExtra("userId", "100000001");
		PayAaConfirmTargetActivity pay = Robolectric.buildActivity(PayAaConfirmTargetActivity.class, stale).setup().get();
		idle(20);
		assertEquals("", text(pay, R.id.pay_aa_tv_name));
		android.app.Dialog before = ShadowDialog.getLatestDialog();
		pay.findViewById(R.id.pay_aa_btn_pay).performClick();
		assertTrue(ShadowDialog.getLatestDialog() == before);
	}

	@Test
	public void aaPaymentToAnUnknownCollectionTellsTheCallerTheError() {
		logIn("lisi0002", "pass6789");
		AapaymentCriteria criteria = new AapaymentCriteria();
		criteria.setPaymentNo("NOSUCHFLOW");
		criteria.setInCustNo("100000001");
		criteria.setTrsAmt("000000002500");
		assertEquals("ASR-100052", LoginActivityTest.errorOf(callback -> com.welmenix.bocop.container.pay.mvp.callback.PayApi.queryAapayment(RuntimeEnvironment.getApplication(), criteria,
				callback)).getMsgcde());
	}

	@Test
	public void defaultCardQueryOfAnUnknownPayeeTellsTheCallerTheError() {
		logIn("zhangsan01", "abc12345");
		QueryDefaultCardCriteria criteria = new QueryDefaultCardCriteria();
		criteria.setCustNo("999999999");
		assertEquals("ASR-100010", LoginActivityTest.errorOf(callback -> com.welmenix.bocop.container.pay.mvp.callback.PayApi.queryDefaultCard(RuntimeEnvironment.getApplication(), criteria,
				callback)).getMsgcde());
	}

	@Test
	public void appLoginInfoOfAnUnknownAppTellsTheCallerTheError() {
		logIn("zhangsan01", "abc12345");
		assertEquals("ASR-100001", LoginActivityTest.errorOf(callback -> com.welmenix.bocop.container.pay.mvp.callback.PayApi.getAppOauthInfo(
				RuntimeEnvironment.getApplication(), "NOSUCHAPP", callback)).getMsgcde());
	}

	@Test
	public void aaRecordsPaidAfterTheSessionEndedTellTheCallerTheError() {
		com.welmenix.bocop.base.widget.LoginManager.logout(RuntimeEnvironment.getApplication());
		com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyCriteria criteria = new com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyCriteria();
		criteria.setPayerID("100000001");
		assertEquals("ASR-000005", LoginActivityTest.errorOf(callback -> com.welmenix.bocop.container.pay.mvp.callback.PayApi.queryAaRecordMoney(
				RuntimeEnvironment.getApplication(), criteria, callback)).getMsgcde());
	}

	@Test
	public void orderQrUserInfoOfAnUnknownFlowTellsTheCallerTheError() {
		logIn("zhangsan01", "abc12345");
		com.welmenix.bocop.container.wave.bean.WaveGetUsrInfoCriteria criteria = new com.welmenix.bocop.container.wave.bean.WaveGetUsrInfoCriteria();
		criteria.setFlow("NOSUCHFLOW");
		assertEquals("ASR-100040", LoginActivityTest.errorOf(callback -> com.welmenix.bocop.container.pay.mvp.callback.PayApi.queryWavUserInfo(
				RuntimeEnvironment.getApplication(), criteria, callback)).getMsgcde());
	}

	@Test
	public void aaCloseOfAnUnknownCollectionTellsTheCallerTheError() {
		logIn("zhangsan01", "abc12345");
		assertEquals("ASR-100052", LoginActivityTest.errorOf(callback -> com.welmenix.bocop.container.pay.mvp.callback.PayApi.closeAaRecord(
				RuntimeEnvironment.getApplication(), new com.welmenix.bocop.container.pay.bean.aa.PayAARecordCloseCriteria("NOSUCHFLOW", "100000001"),
				callback)).getMsgcde());
	}

	@Test
	public void aaPayeeOfAnUnknownCollectionTellsTheCallerTheError() {
		logIn("lisi0002", "pass6789");
		com.welmenix.bocop.container.pay.bean.aa.PayAaTargetInfoCriteria criteria = new com.welmenix.bocop.container.pay.bean.aa.PayAaTargetInfoCriteria();
		criteria.setUserid("100000001");
		criteria.setPaymentNo("NOSUCHFLOW");
		assertEquals("ASR-100052", LoginActivityTest.errorOf(callback -> com.welmenix.bocop.container.pay.mvp.callback.PayApi.queryAaTargetInfo(
				RuntimeEnvironment.getApplication(), criteria, callback)).getMsgcde());
	}

	@Test
	public void aaCollectionForOnePersonTellsTheCallerTheError() {
		logIn("zhangsan01", "abc12345");
		com.welmenix.bocop.container.pay.bean.aa.PayAaQrcodeCriteria criteria = new com.welmenix.bocop.container.pay.bean.aa.PayAaQrcodeCriteria();
		criteria.setJoinNum("1");
		criteria.setTotalAmount("100");
		assertEquals("ASR-100050", LoginActivityTest.errorOf(callback -> com.welmenix.bocop.container.pay.mvp.callback.PayApi.queryAaQrcode(
				RuntimeEnvironment.getApplication(), criteria, callback)).getMsgcde());
	}

	@Test
	public void merchantQrPayNeedsTheSmsCodeAndThePayPassword() throws Exception {
		logIn("zhangsan01", "abc12345");
		FragmentActivity result = Robolectric.buildActivity(PayQrResultActivity.class, new Intent().putExtra("result", "03M0001")).setup().get();
		LoginActivityTest.waitFor(() -> text(result, R.id.pay_tv_shop_name).equals("示例便利店"));
		idle(20);
		((EditText) result.findViewById(R.id.pay_et_input)).setText(".");
		result.findViewById(R.id.pay_btn_sure).performClick(); // a lone point is no amount: a toast, no crash
		((EditText) result.findViewById(R.id.pay_et_input)).setText("300");
		result.findViewById(R.id.pay_btn_sure).performClick();
		clickConfirm();
		Intent auth = started(PayAuthCodeActivity.class);
		PayAuthCodeActivity code = Robolectric.buildActivity(PayAuthCodeActivity.class, auth).setup().get();
		code.findViewById(R.id.btn_send_sms).performClick();
		LoginActivityTest.waitFor(() -> BankServer.lastSmsCode("13800138000") != null);
		((EditText) code.findViewById(R.id.et_msg_code)).setText(BankServer.lastSmsCode("13800138000"));
		((EditText) code.findViewById(R.id.box_password)).setText("wrong999");
		code.findViewById(R.id.btn_confirm_security).performClick();
		idle(30);
		noneStarted(TransferSuccessActivity.class);
		code.findViewById(R.id.btn_send_sms).performClick();
		idle(10);
		((EditText) code.findViewById(R.id.et_msg_code)).setText(BankServer.lastSmsCode("13800138000"));
		((EditText) code.findViewById(R.id.box_password)).setText("abc12345");
		code.findViewById(R.id.btn_confirm_security).performClick();
		Object extra = started(TransferSuccessActivity.class).getExtras().get("transferinfo");
		TransferInfo paid = extra instanceof TransferInfo ? (TransferInfo) extra : new com.google.gson.Gson().fromJson((String) extra, TransferInfo.class);
		assertEquals("000000030000", paid.getTransferAccount());
		assertEquals("示例便利店", paid.getTargetName());
		// the order is paid once
		code.findViewById(R.id.btn_confirm_security).performClick();
		idle(30);
		noneStarted(TransferSuccessActivity.class);
	}

	@Test
	public void orderQrOfAPadIsPaidOnce() throws Exception {
		// the merchant's pad makes the order and shows it as the QR code "00" + its flow id
		java.net.HttpURLConnection pad = (java.net.HttpURLConnection) new java.net.URL(BankServer.start() + "/appserver/asr/v2/receive_order").openConnection();
		pad.setDoOutput(true);
		pad.getOutputStream().write("{\"termnos\":\"M0001\",\"trsAmt\":\"25.80\"}".getBytes("UTF-8"));
		String id = com.google.gson.JsonParser.parseString(new String(pad.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject().get("id").getAsString();
		logIn("zhangsan01", "abc12345");
		long before = balance("S0001");
		org.robolectric.android.controller.ActivityController<PayQrResultActivity> scan = Robolectric.buildActivity(PayQrResultActivity.class, new Intent().putExtra("result", "00" + id)).setup();
		FragmentActivity result = scan.get();
		LoginActivityTest.waitFor(() -> text(result, R.id.pay_scan_tv_receiver).equals("示例便利店"));
		idle(20);
		result.findViewById(R.id.pay_scan_btn_finish).performClick();
		clickConfirm();
		PayAuthCodeActivity code = Robolectric.buildActivity(PayAuthCodeActivity.class, started(PayAuthCodeActivity.class)).setup().get();
		LoginActivityTest.waitFor(() -> BankServer.lastSmsCode("13800138000") != null);
		idle(10);
		((EditText) code.findViewById(R.id.et_msg_code)).setText(BankServer.lastSmsCode("13800138000"));
		((EditText) code.findViewById(R.id.box_password)).setText("abc12345");
		code.findViewById(R.id.btn_confirm_security).performClick();
		assertNotNull(started(TransferSuccessActivity.class));
		assertEquals(before - 2580, balance("S0001"));
		scan.pause().stop().destroy();
		// the same QR code again: the order is gone
		int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
		FragmentActivity again = Robolectric.buildActivity(PayQrResultActivity.class, new Intent().putExtra("result", "00" + id)).setup().get();
		LoginActivityTest.waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
		idle(10);
		assertEquals("", text(again, R.id.pay_scan_tv_receiver));
		assertEquals(before - 2580, balance("S0001"));
	}

	@Test
	public void nfcPayToThePayeeBeamedPaysItsDefaultCard() {
		logIn("zhangsan01", "abc12345");
		long before = balance("S0001");
		com.welmenix.bocop.base.bean.WavepayUserCardInfo card = BaseApplication.getInstance().getWavepayInfo();
		card.setPayAccount("6216610100001234567");
		card.setPayLmt("S0001");
		card.setPayRealname("张三");
		// what PayNfcActivity opens for the beamed "100000002;6216610200009876543;李四"
		FragmentActivity wait = Robolectric.buildActivity(com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcWaitActivity.class, new Intent()
				.putExtra("flag", true).putExtra("usrid", "100000002").putExtra("realname", "李四").putExtra("accno", "6216610200009876543")).setup().get();
		((EditText) wait.findViewById(R.id.et_nfcpay_input)).setText(".");
		wait.findViewById(R.id.btn_nfcpay_sure).performClick(); // a lone point is no amount: a toast, no crash
		((EditText) wait.findViewById(R.id.et_nfcpay_input)).setText("50");
		wait.findViewById(R.id.btn_nfcpay_sure).performClick();
		idle(20);
		clickConfirm();
		Object extra = started(TransferSuccessActivity.class).getExtras().get("transferinfo");
		TransferInfo paid = extra instanceof TransferInfo ? (TransferInfo) extra : new com.google.gson.Gson().fromJson((String) extra, TransferInfo.class);
		assertTrue(paid.getInCardNum().endsWith("6543"));
		assertEquals(before - 5000, balance("S0001"));
	}

	@Test
	public void nfcReceiveBeamsThePayeeAndWaitsOnceTheBeamIsTaken() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
		org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
		logIn("zhangsan01", "abc12345");
		android.nfc.NfcAdapter nfc = android.nfc.NfcAdapter.getDefaultAdapter(app);
		shadowOf(nfc).setEnabled(true);
		Robolectric.buildActivity(com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcGetActivity.class).setup();
		android.nfc.NdefMessage beamed = shadowOf(nfc).getNdefPushMessageCallback().createNdefMessage(null);
		assertTrue(new String(beamed.getRecords()[0].getPayload()).startsWith("100000001;"));
		shadowOf(nfc).getOnNdefPushCompleteCallback().onNdefPushComplete(null);
		assertNotNull(started(com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcWaitActivity.class));
	}

	@Test
	public void nfcReceiveShowsThePayersTradeOnceItIsPushed() {
		logIn("zhangsan01", "abc12345");
		PayApplication.getInstance2().setNfcWaiting(true); // as PayNfcGetActivity does
		Robolectric.buildActivity(com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcWaitActivity.class, new Intent().putExtra("flag", false)).setup();
		com.bocop.gopushlibrary.bean.PushMessage push = new com.bocop.gopushlibrary.bean.PushMessage();
		push.mid = System.currentTimeMillis() * 10000;
		push.msg = "{\"type\":0,\"trantype\":\"3\",\"payRealName\":\"李四\",\"payAccount\":\"6216610200009876543\","
				+ "\"incomeRealName\":\"张三\",\"incomeAccount\":\"6216610100001234567\",\"money\":\"50.00\"}";
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(com.bocop.gopushlibrary.service.GoPushService.ACTION_GET_ONLINE_MSG).setPackage(app.getPackageName())
				.putExtra(com.bocop.gopushlibrary.service.GoPushService.ONLINE_Extra, push));
		FragmentActivity result = Robolectric.buildActivity(com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcPaySuccessActivity.class,
				started(com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcPaySuccessActivity.class)).setup().get();
		assertEquals("50.00元", text(result, R.id.pay_tv_nfc_trade_amount));
		assertTrue(text(result, R.id.pay_tv_nfc_payer).endsWith("6543"));
	}

	@Test
	public void nfcPayOpensNoPaymentForABeamWithoutAnAccount() {
		List<String> opened = new ArrayList<>();
		com.welmenix.bocop.container.pay.mvp.view.nfc.NfcPayView view = (com.welmenix.bocop.container.pay.mvp.view.nfc.NfcPayView) java.lang.reflect.Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {com.welmenix.bocop.container.pay.mvp.view.nfc.NfcPayView.class},
				(proxy, method, args) -> opened.add(method.getName() + java.util.Arrays.toString(args)));
		com.welmenix.bocop.container.pay.mvp.presenter.nfc.NfcReadPresenter reader = new com.welmenix.bocop.container.pay.mvp.presenter.nfc.NfcReadPresenter(
				view, RuntimeEnvironment.getApplication(), null);
		for (String beamed : new String[] {"100000002;6216610200009876543;李四", "100000003"}) {
			reader.handleNdefMessages(new android.os.Parcelable[] {new android.nfc.NdefMessage(
					android.nfc.NdefRecord.createMime("text/plain", beamed.getBytes()))});
		}
		assertEquals("[startWaitActivity[100000002, 李四, 6216610200009876543]]", opened.toString());
	}

	@Test
	public void aaCodeTooShortIsAnInvalidQr() {
		logIn("zhangsan01", "abc12345");
		FragmentActivity result = Robolectric.buildActivity(PayQrResultActivity.class, new Intent().putExtra("result", "06abc")).setup().get();
		assertTrue(result.isFinishing());
		noneStarted(PayAaConfirmTargetActivity.class);
	}

	@Test
	public void personalQrTransferMovesTheMoneyToThePayee() {
		logIn("zhangsan01", "abc12345");
		long before = balance("S0001");
		String code = "04" + QrCodeUtil.encryptWithAppKey("bou:100000002_bourn:李四_bouc:尾号6543");
		FragmentActivity result = Robolectric.buildActivity(PayQrResultActivity.class, new Intent().putExtra("result", code)).setup().get();
		idle(20);
		assertEquals("向*四付款", text(result, R.id.pay_tv_person));
		((EditText) result.findViewById(R.id.pay_et_input)).setText("100");
		result.findViewById(R.id.pay_btn_sure).performClick();
		idle(20);
		clickConfirm();
		assertNotNull(started(TransferSuccessActivity.class));
		assertEquals(before - 10000, balance("S0001"));
	}

	@Test
	public void shakePairsPayerAndPayeeNearbyAndPays() throws Exception {
		android.hardware.SensorManager sensors = (android.hardware.SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
		logIn("lisi0002", "pass6789");
		org.robolectric.android.controller.ActivityController<PayShakeActivity> receiving =
				Robolectric.buildActivity(PayShakeActivity.class, new Intent().putExtra("mode", 0)).setup();
		FragmentActivity receive = receiving.get();
		shake(sensors);
		LoginActivityTest.waitFor(() -> receive.getSupportFragmentManager().findFragmentById(R.id.pay_flt_shake_content)
				instanceof com.welmenix.bocop.container.pay.mvp.view.shake.PayShakeRcvSuccessFragment);
		receiving.pause().stop().destroy();

		logIn("zhangsan01", "abc12345");
		long before = balance("S0001");
		FragmentActivity pay = Robolectric.buildActivity(PayShakeActivity.class, new Intent().putExtra("mode", 1)).setup().get();
		shake(sensors);
		LoginActivityTest.waitFor(() -> pay.findViewById(R.id.pay_gv_select_users) != null);
		android.widget.GridView users = (android.widget.GridView) pay.findViewById(R.id.pay_gv_select_users);
		assertEquals(1, users.getAdapter().getCount());
		users.performItemClick(null, 0, 0);
		Intent payee = started(com.welmenix.bocop.container.pay.mvp.view.shake.PayShakePayActivity.class);
		FragmentActivity input = Robolectric.buildActivity(com.welmenix.bocop.container.pay.mvp.view.shake.PayShakePayActivity.class, payee).setup().get();
		idle(20);
		((EditText) input.findViewById(R.id.pay_et_money_input)).setText("100");
		input.findViewById(R.id.pay_btn_comfirm_pay).performClick();
		assertNotNull(started(TransferSuccessActivity.class));
		assertEquals(before - 10000, balance("S0001"));
	}

	@Test
	public void shakePayPressedTwiceQuicklyPaysOnce() {
		logIn("zhangsan01", "abc12345");
		long before = balance("S0001");
		com.welmenix.bocop.container.pay.bean.shake.PayShakeUserInfo payee = new com.welmenix.bocop.container.pay.bean.shake.PayShakeUserInfo();
		payee.setIncomeusrid("100000002");
		payee.setIncomename("李四");
		payee.setIncomeaccount("6216610200009876543");
		payee.setLmtamtin("S0101");
		FragmentActivity input = Robolectric.buildActivity(com.welmenix.bocop.container.pay.mvp.view.shake.PayShakePayActivity.class,
				new Intent().putExtra("info", payee)).setup().get();
		idle(20);
		((EditText) input.findViewById(R.id.pay_et_money_input)).setText("100");
		input.findViewById(R.id.pay_btn_comfirm_pay).performClick();
		input.findViewById(R.id.pay_btn_comfirm_pay).performClick();
		assertNotNull(started(TransferSuccessActivity.class));
		idle(20);
		assertEquals(before - 10000, balance("S0001"));
	}

	static void shake(android.hardware.SensorManager sensors) throws Exception {
		for (int i = 0; i < 3; i++) {
			float v = i % 2 == 0 ? 0 : 30;
			shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
					.setSensor(sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {v, v, v}).build());
			Thread.sleep(120);
		}
		idle(20);
	}

	@Test
	public void duolabaoPagePaysThroughItsBridgeAfterTheSmsCode() {
		logIn("zhangsan01", "abc12345");
		Robolectric.buildActivity(PayQrResultActivity.class, new Intent().putExtra("result", "https://pay.duolabao.com/order?id=1")).setup();
		Intent page = started(PayDuoLaBaoActivity.class);
		assertTrue(page.getStringExtra("payUrl").startsWith("https://pay.duolabao.com/order?id=1&PLATFORM=Android&BANKPAY=BOCYISHANG"));
		PayDuoLaBaoActivity dlb = Robolectric.buildActivity(PayDuoLaBaoActivity.class, page).setup().get();
		dlb.jsBridge.dlbPay("{\"padid\":\"M0001\",\"money\":\"300.00\",\"orderid\":\"D1\",\"originatedate\":\"20261214\"}");
		Intent sms = started(PayMsgCodeActivity.class);
		assertEquals("duolabao", sms.getStringExtra("codeType"));
		PayMsgCodeActivity code = Robolectric.buildActivity(PayMsgCodeActivity.class, sms).setup().get();
		long before = balance(code.getIntent().getStringExtra("outLmtamt"));
		code.findViewById(R.id.btn_send_sms).performClick();
		LoginActivityTest.waitFor(() -> BankServer.lastSmsCode("13800138000") != null);
		((EditText) code.findViewById(R.id.et_cardsecurity)).setText(BankServer.lastSmsCode("13800138000"));
		code.findViewById(R.id.btn_confirm_security).performClick();
		assertNotNull(started(PayDuoLaBaoSuccessActivity.class));
		assertEquals(before - 30000, balance(code.getIntent().getStringExtra("outLmtamt")));
	}

	// ---- helpers ----

	/** logs in as this seed user; lisi0002's password may have been reset by the e-bank page's test on the same server */
	static void logIn(String name, String password) {
		String userId = name.equals("lisi0002") ? "100000002" : "100000001";
		for (String tried : name.equals("lisi0002") ? new String[] {password, "newpass88"} : new String[] {password}) {
			CardListManager.getInstance().clear(); // as a log-out does
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			((EditText) login.findViewById(com.welmenix.bocop.base.R.id.et_name)).setText(name);
			((EditText) login.findViewById(com.welmenix.bocop.base.R.id.et_password)).setText(tried);
			int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
			login.findViewById(com.welmenix.bocop.base.R.id.btn_login).performClick();
			LoginActivityTest.waitFor(() -> userId.equals(SessionStore.getCurrentEasyPayUserId(login)) && SessionStore.isLoggedIn(login)
					|| org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
			idle(5);
			while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
				// the gesture password page the login opens
			}
			if (userId.equals(SessionStore.getCurrentEasyPayUserId(login)) && SessionStore.isLoggedIn(login)) {
				return;
			}
		}
		throw new AssertionError(name + " could not log in");
	}

	/** the logged-in user's debit card balance in fen, as the server stand-in keeps it */
	static long balance(String cardSeq) {
		DebitBalanceCriteria criteria = new DebitBalanceCriteria();
		criteria.setCardSeq(cardSeq);
		String[] balance = new String[1];
		BocApiRequests.getPayDebitBalance(RuntimeEnvironment.getApplication(), criteria, new JsonResponseHandler<DebitBalanceResponse>(DebitBalanceResponse.class) {
			@Override
			public void onSuccessData(int status, Header[] headers, String body, DebitBalanceResponse data) {
				balance[0] = data.getCardServiceDTO().getBalance();
			}

			@Override
			public void onErrorResponse(int status, Header[] headers, ResponseError error) {
				balance[0] = "error";
			}

			@Override
			public void onExceptionFailure(int status, Header[] headers, Throwable error) {
				balance[0] = "error";
			}
		});
		LoginActivityTest.waitFor(() -> balance[0] != null);
		return Long.parseLong(balance[0]);
	}

	static String decode(Bitmap bitmap) throws Exception {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
	}

	static String text(FragmentActivity activity, int id) {
		TextView view = (TextView) activity.findViewById(id);
		return view == null ? "" : view.getText().toString();
	}

	static void clickConfirm() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((TextView) find(dialog.getWindow().getDecorView(), "确定")).performClick();
		idle(5);
	}

	static android.view.View find(android.view.View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void noneStarted(Class<?> cls) {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			assertFalse(cls.getSimpleName() + " started", next.getComponent().getClassName().equals(cls.getName()));
		}
	}

	static Intent started(Class<?> cls) {
		Application app = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 300; i++) {
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
				return next;
			}
			idle(1);
		}
		throw new AssertionError(cls.getSimpleName() + " not started");
	}
}
