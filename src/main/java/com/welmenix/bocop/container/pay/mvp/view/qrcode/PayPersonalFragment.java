/*
 * Shows a personal payee's masked name and card tail, takes an amount, and drives a
 * QrTransferPresenter through the transfer. init creates the presenter and binds the views;
 * initData hands the scanned code from the "result" argument to the presenter and queries card
 * info. The presenter calls back through PayPersonalView methods such as setPayeeInfo,
 * showConfirmDialog, openValidate and showSuccess. The next button stores the trimmed amount and
 * asks the presenter to validate it, and confirming the dialog refreshes the balance. A child page
 * result of 222 finishes the host activity and the scan activity.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.activity.MipcaCaptureActivity;
import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.activity.ValidateActivity;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.trans.QrcodeTransferCriteria;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.editText.AutoCheckCashEdit;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.ui.PayTipDialogs;
import com.welmenix.bocop.container.pay.mvp.qrpresenter.QrTransferPresenter;
import com.dratania.ofa.log.Logger;

public class PayPersonalFragment extends BaseFragment implements PayPersonalView {

    /**
     * Package-private so PersonalNextListener and PersonalConfirmListener can reach it; created in
     * init, so no listener may fire before init.
     */
    QrTransferPresenter presenter;

    private View root_view;
    private ImageView iv_icon;
    private TextView tv_person;
    private TextView tv_cardnum;
    /**
     * The amount field and next button are package-private because the listener and watcher
     * classes read or toggle them directly.
     */
    AutoCheckCashEdit et_input;
    Button btn_sure;

    private String payeeName;
    private String cardNumber;
    /**
     * Trimmed amount last captured by PersonalNextListener when next was pressed.
     */
    String amountText;

    /**
     * Shared reference handed out by getInstance; both reads and writes take the class lock.
     */
    private static PayPersonalFragment instance;

    /**
     * Every call returns the same instance until it is destroyed, so payeeName and cardNumber
     * carry over until setPayeeInfo runs again.
     */
    public static PayPersonalFragment getInstance() {
        synchronized (PayPersonalFragment.class) {
            if (instance == null) {
                instance = new PayPersonalFragment();
            }
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because bindViews looks up every child view inside it.
        root_view = obtainTitleContentView(R.layout.pay_fragment_qr_personal_info, container);
        return root_view;
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.first_title_pay);
        presenter = new QrTransferPresenter(this, getActivity());
        bindViews();
        // Needs the presenter created two lines above; the current user id is read from
        // SessionStore.
        presenter.setCustNo(SessionStore.getCurrentEasyPayUserId(getActivity()));
    }

    private void bindViews() {
        iv_icon = (ImageView) root_view.findViewById(R.id.pay_iv_icon);
        btn_sure = (Button) root_view.findViewById(R.id.pay_btn_sure);
        tv_person = (TextView) root_view.findViewById(R.id.pay_tv_person);
        tv_cardnum = (TextView) root_view.findViewById(R.id.pay_tv_cardnum);
        et_input = (AutoCheckCashEdit) root_view.findViewById(R.id.pay_et_input);
        iv_icon.setImageResource(R.drawable.pay_ic_user);
        // Sets the amount field's maximum integer length to 10.
        et_input.setMaxIntegerLength(10);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the amount on every start, including when returning from the success or validate
        // page; if amountWatcher is already attached, the empty text also disables btn_sure.
        et_input.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (PayPersonalFragment.class) {
            // Clears the shared reference only if it still points to this fragment, so a newer
            // instance created by getInstance is not dropped.
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public void initData() {
        // The scanned code arrives under "result", the key PayQrResultActivity puts in the
        // arguments bundle.
        String bundle = getArguments().getString("result");
        Logger.d(bundle);
        presenter.parseQrCode(bundle);
        presenter.queryCardInfo(false);
    }

    @Override
    public void setEventListener() {
        btn_sure.setOnClickListener(new PersonalNextListener(this));
        et_input.addTextChangedListener(amountWatcher);
    }

    /**
     * Enables btn_sure only while the amount field has text.
     */
    private TextWatcher amountWatcher = new PersonalInputWatcher(this);

    @Override
    public void setData() {
        tv_person.setText("向" + TextHelper.maskName(getActivity(), payeeName) + "付款");
        // Shows only the last four characters of cardNumber; for example, "12345678" is shown as
        // "( 5678 )". Needs setPayeeInfo to have run first.
        tv_cardnum.setText("账户尾号        ( " + cardNumber.substring(
                cardNumber.length() - 4, cardNumber.length()) + " )");
    }

    @Override
    public void showConfirmDialog() {
        showPayConfirmDialog();
    }

    @Override
    public void showToast3(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        }
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }

    @Override
    public void requestAuthCode() {
        // An auth code request is handled by querying the default card through the presenter.
        presenter.queryDefaultCard();
    }

    @Override
    public void setPayeeInfo(String payeeUserName, String payeeCardNumber) {
        // The values are only stored here; setData and showPayConfirmDialog read them later.
        this.payeeName = payeeUserName;
        cardNumber = payeeCardNumber;
    }

    @Override
    public void showSuccess(TransferInfo result) {
        Intent intent = new Intent(getActivity(), TransferSuccessActivity.class);
        intent.putExtra("transferinfo", result);
        // Both child pages get this action and request code 0; onActivityResult checks only the
        // result code.
        intent.setAction("PayShakePayActivity");
        startActivityForResult(intent, 0);
    }

    @Override
    public void openValidate(String authType, QrcodeTransferCriteria transferCriteria, TransferInfo mTransferInfo) {
        Intent intent = new Intent(getActivity(), ValidateActivity.class);
        intent.putExtra("authCode", authType);
        intent.putExtra("SelfTransfer", transferCriteria);
        intent.putExtra("transferinfo", mTransferInfo);
        intent.setAction("PayShakePayActivity");
        startActivityForResult(intent, 0);
    }

    @Override
    public void openPayNotice() {
        PayTipDialogs.showPayPwdTip(getActivity());
    }

    @Override
    public void openPayDetail() {
        PayTipDialogs.showBindEtokenTip(getActivity());
    }

    /**
     * 显示支付确认对话框
     */
    private void showPayConfirmDialog() {
        String cardNum = cardNumber.substring(cardNumber.length() - 4,
                cardNumber.length());

        // For example, card tail "5678" and input "100" give "向<masked name>(5678)付款100元".
        String content = "向" + TextHelper.maskName(getActivity(), payeeName) + "(" + cardNum + ")"
                + "付款" + et_input.getText() + "元";
        DialogFactory.createDialog(getActivity(), "确定支付？", content,
                new PersonalConfirmListener(this)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 222 is acted on; other results and request codes are ignored.
        if (resultCode == 222) {
            closeScanFlow();
        }
    }

    private void closeScanFlow() {
        // Finishes the host, then the scan activity through its static instance if one is still
        // set.
        getActivity().finish();
        if (MipcaCaptureActivity.instance != null) {
            MipcaCaptureActivity.instance.finish();
        }
    }
}
