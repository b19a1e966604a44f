/*
 * Loads a payment web page in a WebView and lets that page start a payment by calling dlbPay on
 * the object exposed as "bocyspay". The call runs a chain: parse the page's JSON into criteria,
 * load a card, run a norm check on the amount, then either pay directly or open a verification
 * screen. The steps share mJsonInfo, payMoney, mOutCard and mRealName, each set by an earlier step
 * before a later one reads it. When either the success screen or the verification screen returns
 * RESULT_OK, this activity also closes with RESULT_OK.
 */
package com.welmenix.bocop.container.activity.duolabao;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.wavetradenew.WavePayMsgCodeActivity;
import com.welmenix.bocop.container.bean.DuoLaBaoPayCriteria;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.bean.more.NormCheckCriteria;
import com.welmenix.bocop.container.bean.more.NormCheckFields;
import com.welmenix.bocop.container.bean.more.NormCheckResponse;
import com.welmenix.bocop.container.bean.wav.WavePaySoundResponse;
import com.welmenix.bocop.container.card.CardInfoManager2;
import com.welmenix.bocop.container.card.IObtainCardInfoHandler;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.qrpay.QrPayService;
import com.welmenix.bocop.container.service.wave.NormCheckService;
import com.welmenix.bocop.container.utils.AmountFormatter3;
import com.welmenix.bocop.container.utils.DateUtils;
import com.dratania.ofa.http.asynchttpclient.expand.BeanUtils;
import com.dratania.ofa.log.Logger;

/**
 * 第三方储蓄卡/信用卡付款
 */
public class DuoLaBaoPayActivity extends BaseActivity {

	private WebView wvDuoLaBao;
	private DuoLaBaoPayCriteria criteria;
	/**
	 * Registered with the WebView under the name "bocyspay" in initData, so page scripts reach
	 * dlbPay through it.
	 */
	public JS js = new JS();
	private String mJsonInfo, userId, urlDuoLaBao;
	String mRealName;
	CardInfo mOutCard;
	String payMoney;
	private static final int PAY_REQUEST=1;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_duo_la_bao);
	}

	@Override
	public void getDataFromBefore() {
		urlDuoLaBao = getIntent().getStringExtra("payUrl");
	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle(R.string.first_pay_duolabao);
	}

	@Override
	public void initData() {
		// This criteria object is replaced by the one parsed from the page's JSON in dlbPay before
		// any payment request uses it.
		criteria = new DuoLaBaoPayCriteria();
		userId = UserIdProvider.getUserId(this);
		// 设置可以支持Javascript
		wvDuoLaBao.getSettings().setJavaScriptEnabled(true);
		wvDuoLaBao.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		wvDuoLaBao.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		wvDuoLaBao.addJavascriptInterface(js, "bocyspay");
		wvDuoLaBao.loadUrl(urlDuoLaBao);
	}

	/**
	 * 多拉宝支付请求
	 * */
	private void requestDuoLaBaoPay() {
		// payMoney is the amount formatted in dlbPay; the other fields come from the parsed JSON,
		// with the payer id and trade type set here.
		criteria.setMoney(payMoney);
		criteria.setPayuserid(userId);
		// The originate date sent by the page is reformatted in place through
		// DateUtils.formatDate.
		criteria.setOriginatedate(DateUtils.formatDate(criteria.getOriginatedate()));
		criteria.setTrantype("7");
		QrPayService.pay(this, criteria, payResponse);
	}

	private ResponseHandler<WavePaySoundResponse> payResponse = new ResponseHandler<WavePaySoundResponse>(
			this, WavePaySoundResponse.class) {

		@Override
		public void onSuccess(WavePaySoundResponse response) {
			// Opened under PAY_REQUEST; when it returns RESULT_OK, onActivityResult closes this
			// screen as well.
			Intent intent = new Intent(DuoLaBaoPayActivity.this, DuoLaBaoPaySuccessActivity.class);
			intent.putExtra("getrealname", mRealName);
			intent.putExtra("getaccno", mOutCard.getAccno());
			intent.putExtra("payresponse", response);
			startActivityForResult(intent, PAY_REQUEST);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/**
		 * 控制WebView里面的go_Back()方法，实现点返回键时逐级返回上一层，而不是直接退出Activity
		 * */
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first walks the WebView's page history. Only on the first page does it finish
			// with RESULT_OK, and it always consumes the key.
			if (wvDuoLaBao.canGoBack()) {
				wvDuoLaBao.goBack();
			} else {
				setResult(RESULT_OK);
				finish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public class JS {
		/**
		 * 与H5的交互，接受多拉宝传过来的jsonInfo
		 * */
		public void dlbPay(String jsonInfo) {
			Logger.e("jsonInfo---" + jsonInfo);
			mJsonInfo = jsonInfo;
			// Every '/' is stripped from the JSON before it is parsed.
			Logger.e(jsonInfo + "\n" + jsonInfo.replace("/", ""));
			criteria = BeanUtils.jsonToObject(mJsonInfo.replace("/", ""),
					DuoLaBaoPayCriteria.class);

			// The money field is parsed as a double and reformatted; a null or non-numeric value
			// makes parseDouble throw.
			payMoney = AmountFormatter3.format(Double
					.parseDouble(criteria.getMoney()));
			startPay();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (wvDuoLaBao != null) {
			wvDuoLaBao.destroy();
			wvDuoLaBao = null;
		}
	}
	final void queryWavePayerInfo(String tranamt) {
    	NormCheckCriteria norm = new NormCheckCriteria();
    	norm.setUserid(UserIdProvider.getUserId(this));
    	norm.setTranamt(tranamt);
    	NormCheckService.checkNorm(this, norm, normPayResponseHandler, false);
    }
	private ResponseHandler<NormCheckResponse> normPayResponseHandler = new ResponseHandler<NormCheckResponse>(this, NormCheckResponse.class) {
		
    	public void onSuccess(NormCheckResponse response) {
    		// If the card number passes checkCardNo, the norm-check fields decide the next step.
    		// Otherwise the payment is sent directly, provided the page's JSON has arrived.
    		if(CardInfo.checkCardNo(mOutCard.getAccno())){
    			NormCheckFields fields = response.getFields();
    			afterCheckNorm(fields.getMainCode(), fields.getLimitamt(), fields.getEtockMainCode());
    		}else{
    			if(mJsonInfo!=null){
    				requestDuoLaBaoPay();
    			}
    		}
		};
		public void onFailure(com.dratania.ofa.http.HttpException error, String msg) {
			super.onFailure(error, msg);
		};
	};
	
	
	private void startPay(){
		// The card is loaded asynchronously; only after a non-null card arrives are mOutCard and
		// mRealName set and the norm check started.
		CardInfoManager2.getInstance().loadCardInfo(2, this, new IObtainCardInfoHandler() {

			@Override
			public void OnFailed(String error) {
				showShortToast(error);
			}

			@Override
			public void OnCardObtained(CardInfo card, String realName) {
				if(card==null){
					showShortToast(R.string.wavepay_msg_card_null);
					return;
				}
				mOutCard=card;
				mRealName=realName;
				queryWavePayerInfo(payMoney);
			}
		});
	}
	
	/**
	 * Routes on mainCode. "0" pays directly. "1" with limitAmt "0", or "2" with EtokenFlag "0",
	 * opens the verification screen. Other "1" or "2" cases show a limit or token warning, and any
	 * other code does nothing.
	 */
	final void afterCheckNorm(String mainCode,String limitAmt,String EtokenFlag){
		if("0".equals(mainCode)){
			requestDuoLaBaoPay();
		}else{
			if(("1".equals(mainCode)&&"0".equals(limitAmt))||("2".equals(mainCode)&&"0".equals(EtokenFlag))){
				Intent it=new Intent(this,WavePayMsgCodeActivity.class);
				it.putExtra("outLmtamt", mOutCard.getLmtamt());
				it.putExtra("outRealname", mRealName);
				it.putExtra("outCardnum", mOutCard.getAccno());
				// The raw page JSON is passed on so the verification screen can finish the same
				// order; showEtoken is true unless mainCode is "1".
				it.putExtra("payJSON",mJsonInfo);
				it.putExtra("codeType", "duolabao");
				it.putExtra("showEtoken", !"1".equals(mainCode));
				startActivityForResult(it, PAY_REQUEST);
			}else{
				if("1".equals(mainCode)&&(!limitAmt.equals("0"))){
					showShortToast(R.string.wavepay_limitmiddle_alert);
				}else if("2".equals(mainCode)&&(!EtokenFlag.equals("0"))){
					showShortToast(R.string.wavepay_etoken_alert);
				}
			}
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts; a RESULT_OK from either child screen closes this screen too.
		if(resultCode==RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}

}
