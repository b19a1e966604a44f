/*
 * Drives the split-bill collection entry screen, where the user types a head count and a total
 * amount. Package-level filters and watchers validate those fields and pass them to
 * AaQrcodePresenter, whose results come back through view callbacks such as showTotalMoney. init
 * must run before setEventListener and initData, because both use the views and presenter that
 * init looks up. showPayResult packs the entered values into a bundle and replaces this screen
 * with the QR result screen. An arrow icon toggles a popup menu, and popupWindow holds the state
 * shared by the toggle, dismiss and key handlers.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.aapay.AaQrcodePresenter;
import com.dratania.ofa.log.Logger;

/**
 * 描述：AA收款入口页面
 */
public class PayAaReceiptFragment extends BaseFragment implements SplitCollectView {
	// 接收根布局
	private View rootView;
	/**
	 * Held statically and set in init. showEmptyState passes it to the presenter to create the QR
	 * code.
	 */
	private static Context activity;
	
	// 人数输入框
	EditText numInput;
	/**
	 * The filters and watchers are created when the fragment is constructed, but they are only
	 * attached in setEventListener.
	 */
	private InputFilter peopleFilter = new PeopleCountFilter(this);
	private TextWatcher peopleWatcher = new PeopleCountWatcher(this);

	// 金额输入框
	EditText moneyInput;
	private InputFilter moneyFilter = new MoneyInputFilter(this);
	private TextWatcher moneyWatcher = new MoneyTextWatcher(this);

	// 备注输入框
	EditText tipsInput;

	/**
	 * Created in init. The helper listener classes use this package-private field directly.
	 */
	AaQrcodePresenter presenter;

	// 清除人数按钮
	Button numButton;
	// 清除总额按钮
	Button moneyButton;
	// 完成按钮
	Button finishButton;
	// 人数
	TextView numLabel;
	// 总额
	TextView moneyLabel;
	
	String savedValue;

	/**
	 * Null means no menu has been built yet, or the last one was closed through dismissPopup or
	 * the back key.
	 */
	PopupWindow popupWindow;
	ImageView popupArrow;
	ImageView arrowImage;
	TextView singleItem;
	TextView partyItem;
	TextView outingItem;
	
	View.OnFocusChangeListener numFocusListener = new CollectNumFocusListener(this);

	/**
	 * Focus on the amount field shows only the clear-amount button, mirroring the count field's
	 * listener.
	 */
	View.OnFocusChangeListener moneyFocusListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				numButton.setVisibility(View.GONE);
				moneyButton.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Focus on the notes field hides both clear buttons.
	 */
	View.OnFocusChangeListener tipsFocusListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				numButton.setVisibility(View.GONE);
				moneyButton.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Opens the shared record fragment in the same content container and adds the change to the
	 * back stack, so pressing back returns here.
	 */
	View.OnClickListener titleRightListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			getFragmentManager().beginTransaction().replace(R.id.pay_flt_aa_content, PayAaRecordFragment.getInstance()).addToBackStack(null)
					.commit();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept because init looks up every view from it.
		rootView = obtainTitleContentView(R.layout.pay_fragment_aa_receipt, container);
		return rootView;
	}

	@Override
	public void init() {
		activity = getActivity();
		presenter = new AaQrcodePresenter(this);

		numInput = (EditText) rootView.findViewById(R.id.pay_et_aa_collect_num);
		moneyInput = (EditText) rootView.findViewById(R.id.pay_et_aa_collect_money);
		tipsInput = (EditText) rootView.findViewById(R.id.pay_et_aa_collect_tips);
		numButton = (Button) rootView.findViewById(R.id.pay_btn_aa_collect_btn_num);
		moneyButton = (Button) rootView.findViewById(R.id.pay_btn_aa_collect_btn_money);
		finishButton = (Button) rootView.findViewById(R.id.pay_aa_btn_finish);
		numLabel = (TextView) rootView.findViewById(R.id.pay_tv_aa_collect_num);
		moneyLabel = (TextView) rootView.findViewById(R.id.pay_tv_aa_collect_money);
		popupArrow = (ImageView) rootView.findViewById(R.id.pay_iv_show_pop);

		getTitlebarView().setTitle(R.string.pay_aa_collect_money_title);
		getTitlebarView().initRightBtn(R.drawable.pay_btn_title_right_aa, titleRightListener);

		numInput.setOnFocusChangeListener(numFocusListener);
		moneyInput.setOnFocusChangeListener(moneyFocusListener);
		
		// The clear buttons empty their field. The watchers then reset the matching label.
		numButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				numInput.setText("");
			}
		});

		moneyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moneyInput.setText("");
			}
		});

		finishButton.setOnClickListener(new ReceiptInitListener(this));
		
		popupArrow.setOnClickListener(new PopupArrowClickListener(this));

		// Starts the card-list query as the last step, after every view is bound.
		requestData();

	}

	@Override
	public void onStart() {
		super.onStart();
		// Both fields are cleared on every start, so returning from another screen shows an empty
		// form. The resulting empty text makes the watchers reset the labels.
		numInput.setText("");
		moneyInput.setText("");
	}

	@Override
	public void initData() {
		// Copies the current form into the presenter. The promoter id is taken from the computed
		// amount label, not from an input field.
		presenter.setTotalAmount(moneyInput.getText().toString());
		presenter.setJoinNum(numInput.getText().toString());
		presenter.setNotes(tipsInput.getText().toString());
		presenter.setPromotersId(moneyLabel.getText().toString() );
		presenter.setRawAmount(moneyInput.getText().toString());
	}

	@Override
	public void setEventListener() {
		// setFilters replaces any filters the field already had with the single validator.
		numInput.setFilters(new InputFilter[] { peopleFilter });
		moneyInput.setFilters(new InputFilter[] { moneyFilter });

		numInput.addTextChangedListener(peopleWatcher);
		moneyInput.addTextChangedListener(moneyWatcher);
	}

	@Override
	public void showLoading() {
		// This callback is mapped to the people-count rule toast.
		showShortToast(R.string.pay_aa_people_rule);
	}

	@Override
	public void showRecordList() {
		// This callback is mapped to the amount rule toast.
		showShortToast(R.string.pay_aa_money_rule);
	}

	@Override
	public void showTotalMoney(double totalMoney) {
		// Shows the value in Double's string form, so 12.5 appears as "12.5", not "12.50".
		moneyLabel.setText(totalMoney  + "");
	}

	@Override
	public void showEmptyState() {
		// Asks the presenter to build the QR code using the statically held context.
		presenter.createQrcode(activity);
	}

	/**
	 * Returns a copy rotated 180 degrees as a drawable, with filtering on. It is used to flip the
	 * pull arrow while the menu shows.
	 */
	BitmapDrawable rotateBitmap(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(180);
		Bitmap rotateBt = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return new BitmapDrawable(getResources(), rotateBt);
	}

	@Override
	public void showPayResult(String flowId, String invalidtime) {
		Logger.d("flowid------>" + flowId);
		Bundle bundle = new Bundle();
        // num carries the count minus one, so 5 people gives "4". A non-numeric count makes
        // parseInt throw.
        bundle.putString("num",  (Integer.parseInt(presenter.getJoinNum()) - 1) + "");
		bundle.putString("money", presenter.getPromotersId());
		bundle.putString("totalmoney", presenter.getTotalAmount());
		bundle.putString("tips", presenter.getNotes());
		bundle.putString("flowId", flowId);
        bundle.putString("invalidtime", invalidtime);
		// Arguments go through setTag, and then the result screen replaces this one on the back
		// stack.
		PayAaQrResultFragment fragment = PayAaQrResultFragment.getInstance();
		fragment.setTag(bundle);
		// 进入图片展示页面
		this.getFragmentManager().beginTransaction().replace(R.id.pay_flt_aa_content, fragment).addToBackStack(null).commit();
	}

	@Override
	public void finishSplitPage() {
		showShortToast(R.string.pay_aa_null_tip);
	}

	/**
	 * 查询银行卡列表
	 */
	private void requestData() {
		// Queries with the activity context. Results go to DefaultCardCallback, which holds this
		// fragment.
		CardListManager.getInstance().queryCardList(getActivity(), new DefaultCardCallback(this),false);
	}

	/**
	 * 错误处理并关闭页面
	 */
	void showErrorAndFinish(boolean isLoading, int errorMsg) {
		// Returns quietly if the fragment is detached. Otherwise it shows the message and closes
		// the whole activity. isLoading is not read.
		if (null == getActivity())
			return;
		ToastUtil.showShortToast(getActivity(), errorMsg);
		getActivity().finish();

	}

	final void togglePopup() {
		// An existing window is dismissed but kept. On a later click, the arrow listener reshows
		// that same window instead of building a new one.
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			createPopup();
		}
	}

	private void createPopup() {
		View popupView = getActivity().getLayoutInflater().inflate(R.layout.pay_popup_window_aa, null);

		// The width is a third of the recorded screen width, and the height is 12/5 of that width.
		// For example, a width of 1080 gives a 360 by 864 window.
		int ppWindowWidth = BaseApplication.currWidth / 3;
		int ppWindowHeight = ppWindowWidth * 12 / 5;

		popupWindow = new PopupWindow(popupView, ppWindowWidth, ppWindowHeight);
		// The window is focusable so that the popup receives the back key handled below.
		popupWindow.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		popupView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					popupWindow = null;
					popupArrow.setImageDrawable(getResources().getDrawable(R.drawable.pay_icon_pull));
				}
				// Returning false lets other handlers still see the key.
				return false;
			}
		});
		popupView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Any touch release inside the popup closes it.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (popupWindow != null && popupWindow.isShowing()) {
						dismissPopup();
					}
				}
				return false;
			}
		});
		arrowImage = (ImageView) popupView.findViewById(R.id.pay_iv_arrow_pop);
		RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(getResources().getDrawable(R.drawable.pay_aa_popup_arrow).getIntrinsicWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the pointer two-thirds of the way across, e.g. 240 px in a 360 px window.
		// PopupArrowClickListener subtracts the same offset so that the pointer lines up under the
		// icon.
		layoutParams.leftMargin = popupWindow.getWidth() * 2 / 3 ;
		arrowImage.setLayoutParams(layoutParams);
		singleItem = (TextView) popupView.findViewById(R.id.pay_tv_sing);
		partyItem = (TextView) popupView.findViewById(R.id.pay_tv_party);
		outingItem = (TextView) popupView.findViewById(R.id.pay_tv_outing);
		// All three menu items only close the menu.
		singleItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopup();
			}
		});
		partyItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopup();
			}
		});
		outingItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopup();
			}
		});
	}

	final void dismissPopup() {
		// popupWindow must be non-null here. The touch handler checks this before calling.
		popupWindow.dismiss();
		popupWindow = null;
		popupArrow.setImageDrawable(getResources().getDrawable(R.drawable.pay_icon_pull));
	}

	
}
