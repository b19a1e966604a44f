/*
 * Screen where the user enters a participant count, a total amount and a note, then asks for a
 * collection QR code. init binds the views and listeners and starts a default-card query; if that
 * query fails, the activity closes. Before submit runs, the submit listener calls initData to
 * snapshot the fields and validates them. goToResult is reachable by package classes through
 * accessGoToResult, and it opens the result screen with those snapshots. A popup opened from the
 * icon fills the notes field with one of three option labels.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.CardListManager;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.PayApi;
import com.welmenix.bocop.container.pay.bean.aa.PayAaQrcodeCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAaQrcodeResponse;
import com.dratania.ofa.log.Logger;

public class PayAaReceiptFragment extends BaseFragment {

  /**
   * 参与人数
   */
  EditText peopleNumEdit;

  /**
   * 总金额
   */
  EditText moneyEdit;

  /**
   * 备注
   */
  EditText tipsEdit;

  /**
   * 参与人数提示框
   */
  Button peopleNumButton;

  /**
   * 清空总金额按钮
   */
  Button moneyButton;

  /**
   * 完成按钮
   */
  Button finishButton;

  /**
   * Non-null while a popup exists. showPopup creates it, dismissPopup clears it, and togglePopup
   * decides by this null check.
   */
  PopupWindow popupWindow;

  /**
   * dismissPopup restores its plain drawable. While the popup shows, ShowPopupClickListener sets a
   * copy rotated 180 degrees.
   */
  ImageView popIcon;

  ImageView popArrow;

  /**
   * These option labels and popArrow exist only after showPopup has inflated the popup.
   */
  TextView singText;

  TextView partyText;

  TextView outingText;

  private View rootView;

  /**
   * peopleNum and money are snapshotted by initData from the count and amount fields; realName is
   * set by CardInfoCallback.
   */
  String peopleNum, money, realName;

  /**
   * Also snapshotted by initData. moneyDisplay is read from moneyText, while moneyInput repeats
   * moneyEdit's text for the request.
   */
  private String tips, moneyDisplay, moneyInput;

  TextView peopleNumText, moneyText;

  // 供同包监听器调用私有方法的入口
  static BitmapDrawable accessRotateBitmap(PayAaReceiptFragment fragment, Bitmap bitmap) {
    return fragment.rotateBitmap(bitmap);
  }

  static void accessGoToResult(PayAaReceiptFragment fragment, String flowId, String invalidtime) {
    fragment.goToResult(flowId, invalidtime);
  }

  static void accessHandleCardError(PayAaReceiptFragment fragment, boolean needCard, int res) {
    fragment.handleCardError(needCard, res);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = obtainTitleContentView(R.layout.pay_fragment_aa_receipt, container);
    return rootView;
  }

  @Override
  public void init() {
    peopleNumEdit = (EditText) rootView.findViewById(R.id.pay_et_aa_collect_num);
    moneyEdit = (EditText) rootView.findViewById(R.id.pay_et_aa_collect_money);
    tipsEdit = (EditText) rootView.findViewById(R.id.pay_et_aa_collect_tips);
    peopleNumButton = (Button) rootView.findViewById(R.id.pay_btn_aa_collect_btn_num);
    moneyButton = (Button) rootView.findViewById(R.id.pay_btn_aa_collect_btn_money);
    finishButton = (Button) rootView.findViewById(R.id.pay_aa_btn_finish);
    peopleNumText = (TextView) rootView.findViewById(R.id.pay_tv_aa_collect_num);
    moneyText = (TextView) rootView.findViewById(R.id.pay_tv_aa_collect_money);
    popIcon = (ImageView) rootView.findViewById(R.id.pay_iv_show_pop);
    getTitlebarView().setTitle(R.string.pay_aa_collect_money_title);
    getTitlebarView().initRightBtn(R.drawable.pay_btn_title_right_aa, titlebarRightListener);
    peopleNumEdit.setOnFocusChangeListener(peopleFocusListener);
    moneyEdit.setOnFocusChangeListener(moneyFocusListener);
    peopleNumButton.setOnClickListener(new ClearClickListener(this));
    moneyButton.setOnClickListener(new ClearMoneyClickListener(this));
    finishButton.setOnClickListener(new SubmitClickListener(this));
    popIcon.setOnClickListener(new ShowPopupClickListener(this));
    // Runs once the views and listeners are set. The card query can end the activity if there is
    // no card, no default card set, or a server error.
    queryCard();

  }


  @Override
  public void onStart() {
    super.onStart();
    // Both fields are cleared each time the fragment starts, so coming back from the result screen
    // shows an empty form.
    peopleNumEdit.setText("");
    moneyEdit.setText("");
  }

  @Override
  public void initData() {
    // money and moneyInput hold the same text. Later code uses money for validation and the result
    // bundle, and moneyInput for the request.
    peopleNum = peopleNumEdit.getText().toString();
    money = moneyEdit.getText().toString();
    tips = tipsEdit.getText().toString();
    moneyDisplay = moneyText.getText().toString();
    moneyInput = moneyEdit.getText().toString();
  }

  @Override
  public void setEventListener() {
    peopleNumEdit.setFilters(new InputFilter[] {this.peopleFilter});
    moneyEdit.setFilters(new InputFilter[] {this.moneyFilter});
    peopleNumEdit.addTextChangedListener(this.peopleWatcher);
    moneyEdit.addTextChangedListener(this.moneyWatcher);

  }

  /**
   * These helpers are built when the fragment is constructed, so they hold this fragment before
   * any view exists.
   */
  private InputFilter peopleFilter = new PeopleCountInputFilter(this);

  private TextWatcher peopleWatcher = new PeopleCountWatcher(this);

  private BitmapDrawable rotateBitmap(Bitmap bitmap) {
    Matrix matrix = new Matrix();
    // Turning the pull icon 180 degrees flips it upside down. createBitmap copies the full width
    // and height and filters the result.
    matrix.postRotate(180);
    // 创建新的图片
    Bitmap resizeBmp =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    return new BitmapDrawable(getResources(), resizeBmp);
  }

  private InputFilter moneyFilter = new MoneyInputFilter(this);

  private TextWatcher moneyWatcher = new MoneyTextWatcher(this);

  View.OnFocusChangeListener peopleFocusListener = new ReceiptFocusListener(this);

  View.OnFocusChangeListener moneyFocusListener = new ReceiptFocusShowListener(this);

  View.OnFocusChangeListener tipsFocusListener = new ReceiptFocusHideListener(this);

  /**
   * 顶部按钮响应函数
   */
  View.OnClickListener titlebarRightListener = new RecordClickListener(this);

  private JsonResponseHandler<PayAaQrcodeResponse> queryCallback =
      new QrcodeCallback(this, PayAaQrcodeResponse.class);

  final void submit() {
    // Reads only the values from the last initData, so initData must run first, as
    // SubmitClickListener does.
    PayAaQrcodeCriteria requestBean = new PayAaQrcodeCriteria();
    requestBean.setJoinNum(peopleNum);
    requestBean.setNotes(tips != null ? tips : "");
    requestBean.setPromotersID(SessionStore.getCurrentEasyPayUserId(getActivity()));
    requestBean.setTotalAmount(AmountFormatter.padToTwelveDigits(moneyInput));
    PayApi.createAaQrcode(getActivity(), requestBean, queryCallback);
  }

  private void goToResult(String flowId, String invalidtime) {
    Logger.d("flowid------>" + flowId);
    Bundle bundle = new Bundle();
    // num is one less than the entered count: 5 becomes "4". parseInt relies on peopleNum having
    // passed the 2 to 50 check.
    bundle.putString("num", (Integer.parseInt(peopleNum) - 1) + "");
    bundle.putString("money", moneyDisplay);
    bundle.putString("totalmoney", money);
    bundle.putString("tips", tips);
    bundle.putString("flowId", flowId);
    bundle.putString("invalidtime", invalidtime);
    // The result fragment receives its values through setTag. addToBackStack lets back return to
    // this form.
    PayAaQrResultFragment fragment = PayAaQrResultFragment.getInstance();
    fragment.setTag(bundle);
    getFragmentManager().beginTransaction().replace(R.id.pay_flt_aa_content, fragment)
        .addToBackStack(null).commit();

  }

  /**
   * 查询默认卡
   */
  private void queryCard() {
    // The outcome goes to CardInfoCallback, which may finish the activity or set realName.
    CardListManager.getInstance().queryCardList(getActivity(), new CardInfoCallback(this), false);
  }

  private void handleCardError(boolean needCard, int res) {
    // A detached fragment has no activity, so both the toast and finish are skipped.
    if (getActivity() != null) {
      ToastUtil.showShortToast(getActivity(), res);
      getActivity().finish();
    }
  }

  final void togglePopup() {
    // Decides by the null check alone: an existing popup is dismissed, otherwise a new one is
    // built.
    if (popupWindow != null) {
      popupWindow.dismiss();
    } else {
      showPopup();
    }
  }

  private void showPopup() {
    View popView =
        getActivity().getLayoutInflater().inflate(R.layout.pay_popup_window_aa, null);
    // The popup is a third of currWidth wide and 12/5 of that tall. For example, 1080 gives 360 by
    // 864.
    int width = BaseApplication.currWidth / 3;
    int height = width * 12 / 5;
    popupWindow = new PopupWindow(popView, width, height);
    // The focusable popup, together with content that is focusable in touch mode, lets
    // PopupKeyListener receive the back key.
    popupWindow.setFocusable(true);
    popView.setFocusableInTouchMode(true);
    popView.setOnKeyListener(new PopupKeyListener(this));
    popView.setOnTouchListener(new PopupTouchListener(this));
    popArrow = (ImageView) popView.findViewById(R.id.pay_iv_arrow_pop);
    // -2 is WRAP_CONTENT for the height. The arrow is as wide as its drawable and starts two
    // thirds of the way across the popup, and ShowPopupClickListener relies on that offset to
    // centre it on the icon.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources()
        .getDrawable(R.drawable.pay_aa_popup_arrow).getIntrinsicWidth(), -2);
    params.leftMargin = popupWindow.getWidth() * 2 / 3;
    popArrow.setLayoutParams(params);
    singText = (TextView) popView.findViewById(R.id.pay_tv_sing);
    partyText = (TextView) popView.findViewById(R.id.pay_tv_party);
    outingText = (TextView) popView.findViewById(R.id.pay_tv_outing);
    singText.setOnClickListener(new SingOptionClickListener(this));
    partyText.setOnClickListener(new PartyOptionClickListener(this));
    outingText.setOnClickListener(new OutingOptionClickListener(this));
  }

  final void dismissPopup() {
    // Needs a non-null popupWindow. Clearing the field lets the next togglePopup build a fresh
    // popup.
    popupWindow.dismiss();
    popupWindow = null;
    popIcon.setImageDrawable(getResources().getDrawable(R.drawable.pay_icon_pull));
  }

}
