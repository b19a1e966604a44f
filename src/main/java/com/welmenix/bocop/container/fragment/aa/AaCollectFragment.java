/*
 * Collects a participant count, a total amount and a note for splitting a bill, checks them, and
 * asks for a shareable payment QR code. setEventListener attaches input filters and text watchers
 * to the two inputs. The focus, popup and click listeners are separate helper objects that are
 * given this fragment. btnFinishClick takes a snapshot of the inputs through initData, checks it,
 * and sends the request whose response goes to getAaQrcodeHttp; jumpResult reads the same snapshot
 * to open the result screen. The popup next to ivShowPop is built when first needed, toggled by
 * its icon, and nulled by gonePopWindow so the next click builds it again.
 */
package com.welmenix.bocop.container.fragment.aa;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.aa.AaPayQrcodeReq;
import com.welmenix.bocop.container.bean.aa.AaPayQrcodeResVo;
import com.welmenix.bocop.container.card.CardInfoManager2;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.aa.AaRequestService;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.view.ToastUtil;
import com.dratania.ofa.log.Logger;

public class AaCollectFragment extends BaseFragment {
	EditText etAaCollectNum;
	EditText etAaCollectMoney;
	EditText etAaCollectTips;
	TextView tvAaCollectMoney;
	TextView tvAaCollectNum;
	Button btnFinish;
	Button btnAaCollectBtnNum;
	Button btnAaCollectBtnMoney;

	String collectNum; //参与人数
	String collectMoney; //金额
	private String collectTips; //备注
	/**
	 * Read from the on-screen per-person label rather than computed here; jumpResult passes it on
	 * as the per-person amount.
	 */
	private String targetMoney; //平均每人的金额
	/**
	 * Holds the same text as collectMoney; the request formats this copy, while jumpResult passes
	 * the unformatted collectMoney.
	 */
	private String totalMoney; //总的金额
	
	PopupWindow popupWindow;
	TextView tvSing;
	TextView tvParty;
	TextView tvOuting;	
	private ImageView ivShowPop;
	private ImageView ivArrow;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return obtainTitleContentView(R.layout.fragment_aa_collect, container);
	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle(R.string.aa_collect_money_title);
		getTitlebarView().initRightBtn(R.drawable.flat_btn_title_right_aa, aaRecordBtnListene);
		//焦点监听
 		etAaCollectNum.setOnFocusChangeListener(numFocusListener);
 		etAaCollectMoney.setOnFocusChangeListener(moneyFocusListener);
		//加载默认卡信息
		loadDefaultCardInfo();
	}
	@Override
	public void onStart() {
		super.onStart();
		// Clearing on every start means that coming back from the result screen through the back
		// stack shows empty inputs.
		etAaCollectNum.setText("");
		etAaCollectMoney.setText("");
	}
	
	@Override
	public void initData() {
		// Snapshot of the current inputs; execReqQrcodeFolwid and jumpResult read these fields, so
		// initData must run before either of them.
		collectNum = etAaCollectNum.getText().toString();
		collectMoney = etAaCollectMoney.getText().toString();
		collectTips = etAaCollectTips.getText().toString();
		//显示平均后的金额
		targetMoney = tvAaCollectMoney.getText().toString();
		totalMoney = etAaCollectMoney.getText().toString();
	}
	@Override
	public void setEventListener() {
		//输入限制
		etAaCollectNum.setFilters(new InputFilter[]{numberFilter});
		etAaCollectMoney.setFilters(new InputFilter[]{moneyFilter});
		//计算每人的费用
		etAaCollectNum.addTextChangedListener(textAaCollectNum);
		etAaCollectMoney.addTextChangedListener(textAaCollectMoney);
	}
	
	/**
	 * These helpers are created when the fragment is constructed, so they already exist when
	 * setEventListener attaches them.
	 */
	private InputFilter numberFilter = new NumberInputFilter(this);
	private TextWatcher textAaCollectNum = new AaNumTextWatcher(this);
	private InputFilter moneyFilter = new AaMoneyInputFilter(this);
	private TextWatcher textAaCollectMoney = new AaMoneyTextWatcher(this);
	/**
	 * 参与人数输入框的焦点监听
	 */
	OnFocusChangeListener numFocusListener = new NumFocusListener(this);
	/** 
	 * 金额输入框的焦点监听
	 */
	OnFocusChangeListener moneyFocusListener = new MoneyFocusListener(this);
	/**
	 * 备注输入框的焦点监听
	 */
	OnFocusChangeListener tipsFocusListener =  new TipsFocusListener(this);
	
	/**
	 * 标题栏右侧AA记录按钮的点击监听
	 */
	OnClickListener aaRecordBtnListene = new AaRecordClickListener(this);
	
	public void btnAaCollectBtnNumClick(View v){
		etAaCollectNum.setText("");
	}
	
	public void btnAaCollectBtnMoneyClick(View v){
		etAaCollectMoney.setText("");
	}
	
	public void ivShowPopClick(View v){
		// getPopupWindow builds the popup when none exists; initPopupWindow also sets ivArrow's
		// layout params, which the offset below reads.
		getPopupWindow();
		View rootView = getActivity().findViewById(R.id.rl_aa);
		int[] location = new int[2];
		ivShowPop.getLocationInWindow(location);
		Logger.e(ivArrow.getLayoutParams().width+"");
		// Places the popup so its arrow sits under the icon: x = icon left + half icon width - two
		// thirds of popup width - half arrow width, and y = icon bottom. With the icon at 600 and
		// 40 wide, a 360-wide popup and a 30-wide arrow: 600 + 20 - 240 - 15 = 365. The arrow, at
		// left margin 240, then spans 605 to 635 and centres on 620, the icon's centre.
		popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, location[0]+ ivShowPop.getWidth()/2 -popupWindow.getWidth()*2/3 - ivArrow.getLayoutParams().width/2, location[1] + ivShowPop.getHeight());
		//根据弹窗状态设置箭头图标
		if(popupWindow !=null && popupWindow.isShowing()){
			 Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_pull);
			 ivShowPop.setImageDrawable(rotateSelectImage(bitmap));
		}else{
			ivShowPop.setImageDrawable(getResources().getDrawable(R.drawable.icon_pull));
		}
	}
	
	private BitmapDrawable rotateSelectImage(Bitmap bitmap){
		Matrix m=new Matrix();
		int rotate = 180;
		m.postRotate(rotate);
		// createBitmap applies the matrix to the whole source and returns a new bitmap. A
		// 180-degree turn keeps the size, and filter true smooths the result.
		Bitmap bitmap_rotate=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		return new BitmapDrawable(getResources(),bitmap_rotate);
	}
	
	/**
	 * 输入完毕：请求共享二维码
	 */
	public void btnFinishClick(View v){
		// Refresh the snapshot before checking. Count "1" fails the count rule, count "5" with
		// amount "0.5" fails the amount rule, and count "5" with "200" goes on to the request. An
		// empty field shows the same rule toast as an out-of-range one.
		initData();
		//参与人验证
			if (TextUtils.isEmpty(collectNum))
				showShortToast(R.string.aa_people_rule);
			else//金额验证
				if (TextUtils.isEmpty(collectMoney))
					showShortToast(R.string.aa_money_rule);
			else
				if (!(TextUtils.isEmpty(collectNum)
						|| TextUtils.isEmpty(collectMoney))) {
					int num = Integer.parseInt(collectNum);
					double money = Double.parseDouble(collectMoney);

					// 验证：
					// 人数在2到50之间
					// 金额在1到5000之间
					if (num < 2 || num > 50) {
						showShortToast(R.string.aa_people_rule);
					} else if (money < 1 || money > 5000) {
						showShortToast(R.string.aa_money_rule);
					} else 
								execReqQrcodeFolwid();
				}
	}
	
	private void execReqQrcodeFolwid() {
		AaPayQrcodeReq aAaPayQrcodeReq = new AaPayQrcodeReq();
		
		aAaPayQrcodeReq.setJoinNum(collectNum);
		// An absent note is sent as an empty string.
		aAaPayQrcodeReq.setNotes((collectTips!=null) ? collectTips: "");
		aAaPayQrcodeReq.setPromotersID(UserIdProvider.getUserId(getActivity()));
		aAaPayQrcodeReq.setTotalAmount(CardUtils.formatTotalAmount(totalMoney));
		// The response is delivered to getAaQrcodeHttp, which was created with this fragment.
		AaRequestService.requestQrcode(getActivity(), aAaPayQrcodeReq, getAaQrcodeHttp);
	}
	
	/**
	 * Package-private, so the callback and listener classes in this package can call it. "num" is
	 * the participant count minus one, so "5" becomes "4"; it parses collectNum as left by the
	 * last initData.
	 */
	final void jumpResult(String flowid, String invalidTime){
		Logger.d("flowid------>"+flowid);
		AaQrResultFragment fragment = AaQrResultFragment.getInstance();
		Bundle bundle = new Bundle();
		bundle.putString("num", (Integer.parseInt(collectNum)-1)+"");
		bundle.putString("money", targetMoney);
		bundle.putString("totalmoney", collectMoney);
		bundle.putString("tips", collectTips);
		bundle.putString("flowId", flowid);
		bundle.putString("invalidtime", invalidTime);
		fragment.setObj(bundle);
 		// Replacing with a back-stack entry lets back return to this form, where onStart clears
 		// the inputs.
 		getFragmentManager()
		.beginTransaction()
		.replace(R.id.fl_aa_content, fragment).addToBackStack(null).commit();
	}
	
	
	
	/** 
	 * 默认卡信息
	 */
	private void loadDefaultCardInfo(){
		// The result is handled by a CardInfoCallback created with this fragment.
		CardInfoManager2.getInstance().loadDefaultCardInfo(1, getActivity(), new CardInfoCallback(this), false);
	}
	/**
	 * Shows the toast and finishes the host activity; when the fragment is detached it does
	 * nothing.
	 */
	final void showDialog(boolean ret, int resId) {
		if (getActivity() != null) {
			ToastUtil.showToastRes(getActivity(), resId);
			getActivity().finish();
		}
	}
	
	/**
	 * 显示或关闭popwindow
	 */
	private void getPopupWindow() {
		// Acts as a toggle: an existing popup is dismissed here and a missing one is built. Only
		// gonePopWindow clears the field.
		if (null != popupWindow) {
			popupWindow.dismiss();
		} else {
			initPopupWindow();
		}
	}
	/** 
	 * 初始化popwindow
	 */
	@SuppressWarnings("deprecation")
	private void initPopupWindow() {

		// 获取自定义布局的视图
		View customView = getActivity().getLayoutInflater().inflate(R.layout.popup_window_aa, null);
		// The popup's size scales with the screen width: on a 1080-wide screen it is 360 wide and
		// 360 * 12 / 5 = 864 high.
		int width = IApplication.screenWidth / 3;
		int higth = width * 12 / 5;
		popupWindow = new PopupWindow(customView, width, higth);
		
		// 控制键盘是否可以获得焦点
		popupWindow.setFocusable(true);
		// The content view must be focusable in touch mode for its key listener to receive key
		// events while the popup holds focus.
		customView.setFocusableInTouchMode(true);
		customView.setOnKeyListener(new PopupKeyListener(this));
		customView.setOnTouchListener(new PopupTouchListener(this));
		ivArrow = (ImageView) customView.findViewById(R.id.iv_arrow_pop);
		//绘制图片
		Drawable arrow = getResources().getDrawable(R.drawable.aa_popup_arrow);
		LayoutParams lp = new RelativeLayout.LayoutParams(arrow.getIntrinsicWidth(),LayoutParams.WRAP_CONTENT);
		// The arrow sits two thirds of the way across the popup. ivShowPopClick subtracts the same
		// fraction when placing the popup, so the arrow lines up with the icon.
		lp.leftMargin =  2 * popupWindow.getWidth() / 3;
		ivArrow.setLayoutParams(lp);
		
		tvSing = (TextView) customView.findViewById(R.id.tv_sing);
		tvParty = (TextView) customView.findViewById(R.id.tv_party);
		tvOuting = (TextView) customView.findViewById(R.id.tv_outing);
		
		tvSing.setOnClickListener(new SingClickListener(this));
		tvParty.setOnClickListener(new PartyClickListener(this));
		tvOuting.setOnClickListener(new OutingClickListener(this));
	}
	
	/**
	 * Handler for the QR-code response, typed to AaPayQrcodeResVo.
	 */
	private ResponseHandler<AaPayQrcodeResVo> getAaQrcodeHttp = new AaQrcodeCallback(
			this, AaPayQrcodeResVo.class);
	
	
	
	/**
	 * Needs an existing popup. Nulling the field makes the next ivShowPopClick build a fresh
	 * popup, and the icon returns to its plain form.
	 */
	final void gonePopWindow(){
		popupWindow.dismiss();
		popupWindow = null;
		ivShowPop.setImageDrawable(getResources().getDrawable(R.drawable.icon_pull));
	}
}
