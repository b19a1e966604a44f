/*
 * Result screen after paying a friend. It shows payee and payer with masked names and card-tail
 * labels, plus the time and the amount. init binds the views and, when arguments exist, copies the
 * PayAaSucExtra values into fields, and setData then formats them into the text views. Button
 * handlers are separate classes built with this fragment, and they can call addContact and
 * finishAndGoHome. One instance is reused through getInstance until it is destroyed.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.bean.aa.PayAaSucExtra;

/**
 * 向好友付款成功后的fragment
 */
public class PayAaSuccessFragment extends BaseFragment {

  /**
   * One shared instance until it is destroyed. Fields keep the previous payment's values when no
   * arguments are given.
   */
  private static PayAaSuccessFragment instance;

  /**
   * 完成按钮
   */
  private Button finishBtn;

  /**
   * 收款人
   */
  private TextView receiverText;

  /**
   * 付款人
   */
  private TextView payerText;

  /**
   * 收款时间
   */
  private TextView receiverTimeText;

  /**
   * 交易金额
   */
  private TextView amountText;

  /**
   * 分享按钮
   */
  private Button shareButton;

  /**
   * 是不是联系人
   */
  boolean isContacts;

  /**
   * 添入联系人的checkBox
   */
  CheckBox addContactCheckBox;

  /**
   * Read by setData and addContact. A fresh instance given no arguments leaves them null.
   */
  private String targetName, targetAccount, targetUserId, myName, myAccount, time, amount;

  private View rootView;

  /**
   * The first call creates the instance, and every later call returns that same object until it is
   * destroyed.
   */
  public static PayAaSuccessFragment getInstance() {
    synchronized (PayAaSuccessFragment.class) {
      // Created under the class lock so that concurrent callers share one object.
      if (instance == null) {
        instance = new PayAaSuccessFragment();
      }
    }
    return instance;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = obtainTitleContentView(R.layout.pay_fragment_aa_pay_success, container);
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    synchronized (PayAaSuccessFragment.class) {
      // Clears the static reference only if it still points to this fragment.
      if (instance == this) {
        instance = null;
      }
    }
  }

  @Override
  public void init() {
    finishBtn = (Button) rootView.findViewById(R.id.pay_aa_btn_finish);
    receiverText = (TextView) rootView.findViewById(R.id.pay_aa_tv_receiver);
    payerText = (TextView) rootView.findViewById(R.id.pay_aa_tv_payer);
    receiverTimeText = (TextView) rootView.findViewById(R.id.pay_aa_tv_receiver_time);
    amountText = (TextView) rootView.findViewById(R.id.pay_aa_tv_trade_amount);
    shareButton = (Button) rootView.findViewById(R.id.pay_aa_btn_share);
    addContactCheckBox = (CheckBox) rootView.findViewById(R.id.pay_aa_chb_add);

    getTitlebarView().setTitle("AA付款成功");
    getTitlebarView().getLeftBtn().setOnClickListener(new SuccessHomeClickListener(this));

    // Arguments are optional. When present, they must carry a PayAaSucExtra under "extraParam",
    // because the cast result is used without a null check.
    Bundle bundle = getArguments();
    if (bundle != null) {
      PayAaSucExtra extraParam = (PayAaSucExtra) bundle.getSerializable("extraParam");
      isContacts = extraParam.isContacts();
      targetAccount = extraParam.getTargetAccount();
      targetName = extraParam.getTargetName();
      targetUserId = extraParam.getTargetUserid();
      myAccount = extraParam.getMyAccount();
      myName = extraParam.getMyName();
      time = extraParam.getTime();
      amount = extraParam.getAmount();
      // The add-contact box is made visible only for a payee who is not yet a contact; otherwise
      // the layout's own visibility stays.
      if (!isContacts) {
        addContactCheckBox.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void setData() {
    // Each line is the masked name, then a space, then that person's card-number tail label.
    String myAccountInfoStr =
        TextHelper.maskName(getActivity(), myName) + " "
            + CardNumberFormatter.tailNumberLabel(getActivity(), myAccount);
    String targetAccountInfoStr =
        TextHelper.maskName(getActivity(), targetName) + " "
            + CardNumberFormatter.tailNumberLabel(getActivity(), targetAccount);

    receiverText.setText(targetAccountInfoStr);
    payerText.setText(myAccountInfoStr);
    receiverTimeText.setText(time);
    // The amount text is shown as it arrives, with "元" appended, so it must already be formatted.
    amountText.setText(amount + "元");
  }

  @Override
  public void setEventListener() {
    finishBtn.setOnClickListener(new SuccessActionClickListener(this));
    shareButton.setOnClickListener(new SuccessShareClickListener(this));
  }

  /**
   * 将转账目标添加为联系人
   */
  final void addContact() {
    // Only the name and card number identify the contact; the remark and bank fields are sent
    // empty.
    AddContactsCriteria requestBean = new AddContactsCriteria();
    requestBean.setCustNo(SessionStore.getCurrentEasyPayUserId(getActivity()));
    requestBean.setRemark("");
    requestBean.setContactName(targetName);
    requestBean.setContactCardNo(targetAccount);
    requestBean.setContactBankNo("");
    requestBean.setContactBankName("");
    // Navigation happens first. The add-contacts request is then sent with the same, now
    // finishing, activity and addContactsCallback.
    finishAndGoHome();
    BocApiRequests.addContacts(getActivity(), requestBean,
        addContactsCallback);
  }

  private JsonResponseHandler<ResultOnlyResponse> addContactsCallback =
      new ResultOnlyCallback(this, ResultOnlyResponse.class);

  /**
   * 将当前Activity销毁,返回首页
   */
  final void finishAndGoHome() {
    // finish only requests that the activity end, so getActivity still returns it for the
    // navigation call that follows.
    getActivity().finish();
    ProtocolRouter.navigate(getActivity(),
        "ShellHomeActivity");
  }

}
