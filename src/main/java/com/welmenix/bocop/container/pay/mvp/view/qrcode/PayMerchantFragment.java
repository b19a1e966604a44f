/*
 * Lets the user pay a merchant found by a QR scan, typing the amount by hand. init binds the views
 * and strips the first two characters of the result argument. It builds a QrOrderPresenter from
 * that text, sets the current easy-pay user id, then queries the merchant and card info. The sure
 * button hands control to presenter.dispatchBindResult. The remaining methods are PayMerchantView
 * callbacks. They show names, toasts and errors, validate the amount into a confirm dialog handled
 * by MerchantConfirmListener, or route to the password, e-token, auth-code and success screens,
 * using request code 222 where a result is expected.
 */
package com.welmenix.bocop.container.pay.mvp.view.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.qrpresenter.QrOrderPresenter;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * @ClassName: PayMerchantFragment
 */
public class PayMerchantFragment extends BaseFragment implements View.OnClickListener,
        PayMerchantView {

    private static PayMerchantFragment instance;
    private ImageView iv_icon;
    private Button btn_sure;
    private TextView tv_shop_name;
    EditText et_input;
    private View contentView;

    QrOrderPresenter presenter;

    /**
     * Lazily creates one shared fragment under the class lock; every later call returns that same
     * instance.
     */
    public static PayMerchantFragment getInstance() {
        synchronized (PayMerchantFragment.class) {
            if (instance == null) {
                instance = new PayMerchantFragment();
            }
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView =
                obtainTitleContentView(R.layout.pay_fragment_qr_merchant_info, container);

        return contentView;
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.pay_merchant_title);

        iv_icon = (ImageView) contentView.findViewById(R.id.pay_iv_icon);
        btn_sure = (Button) contentView.findViewById(R.id.pay_btn_sure);
        tv_shop_name = (TextView) contentView.findViewById(R.id.pay_tv_shop_name);
        et_input = (EditText) contentView.findViewById(R.id.pay_et_input);
        iv_icon.setImageResource(R.drawable.pay_ic_merchant);

        // The result argument must hold at least two characters. The first two are dropped, so
        // XY123 becomes 123.
        String content = getArguments().getString("result");
        content = content.substring(2);
        this.presenter = new QrOrderPresenter(getActivity(), this, content);
        String custNo = SessionStore.getCurrentEasyPayUserId(this.getActivity());
        presenter.setCustNo(custNo);
        presenter.queryMerchant();
        this.presenter.queryCardInfo();
    }

    @Override
    public void setEventListener() {
        btn_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        presenter.dispatchBindResult();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the amount every time the fragment starts, including on return from another
        // screen.
        et_input.setText("");
    }

    @Override
    public void showShopName(String name) {
        this.tv_shop_name.setText(name);
    }

    @Override
    public void showNotRegistered() {
        showShortToast(getActivity().getString(R.string.first_tip_notreg));
    }

    @Override
    public void showNotSetDefault() {
        showShortToast(getActivity().getString(R.string.first_tip_notsetdef));
    }

    @Override
    public void showError(ResponseError responseError) {
        showShortToast(responseError.getRtnmsg());
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * The checks run in order: empty input first, then a value not above zero. "0.00" parses to 0 and is
     * rejected. The dialog shows the raw text, e.g. "向<shop>付款12.5元".
     */
    @Override
    public void validateAmount() {
        String amount = et_input.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showShortToast("输入金额不能为空!");
            return;
        }

        double value;
        try {
            // Text that does not parse, such as 1.2.3, becomes 0. The negated test below also
            // rejects NaN, which a plain value <= 0 check would let through.
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (!(value > 0)) {
            showShortToast("输入金额必须大于0!");
            return;
        }

        // The amount is followed by the literal 元 here, unlike PayOrderFragment, whose amount text
        // already carries the unit.
        String content = "向" + tv_shop_name.getText() + "付款" + et_input.getText() + "元";
        showConfirmDialog(this.getActivity(), "确定支付？", content);
    }

    @Override
    public void requestEtokenCheck() {
        presenter.submitPayment();
    }

    @Override
    public void checkPayPasswordSet() {
        // Permission code 1 gates the action. When it is granted, a toast is shown and the
        // presenter is asked for OAuth info; otherwise the permission manager may show its dialog.
        boolean checkPermission =
                PermissionManager.getInstance().checkPermission(getActivity(), 1);
        if (checkPermission) {
            showShortToast("设置支付密码");
            this.presenter.queryOauthInfo();
        } else {
            PermissionManager.getInstance().showDialogIfNeeded(getActivity());
        }
    }

    @Override
    public void onEmptyAction() {

    }

    @Override
    public void checkEtokenSet() {
        // The toast appears before the permission check, so it shows even when permission 1 is
        // missing and only the dialog follows.
        showShortToast("设置ETOKEN验证码");
        boolean checkPermission =
                PermissionManager.getInstance().checkPermission(getActivity(), 1);
        if (checkPermission) {
            com.welmenix.bocop.base.nav.ProtocolRouter
                    .navigate(getActivity(), "MoreQuataActivity");
        } else {
            PermissionManager.getInstance().showDialogIfNeeded(getActivity());
        }
    }

    @Override
    public void openAuthCodeActivity(String authCode) {
        // Copies the merchant, payer, criteria, card and order fields into extras and marks isPad
        // false. Request 222 matches the result code PayAuthCodeActivity passes back.
        Intent intent = new Intent(getActivity(), PayAuthCodeActivity.class);
        intent.putExtra("authcode", authCode);
        intent.putExtra("merchantName", presenter.getMerchantName());
        intent.putExtra("realname", presenter.getPayerName());
        intent.putExtra("PayDTOCriteria", presenter.getPayCriteria());
        intent.putExtra("cardSeq", presenter.getCardSeq());
        intent.putExtra("trsAmt", presenter.getOrderResponse().getTrsAmt());
        intent.putExtra("ccy", presenter.getOrderResponse().getCcy());
        intent.putExtra("sellVcpNo", presenter.getOrderResponse().getSellVcpNo());
        intent.putExtra("isPad", false);
        // Started from the fragment, so the result is delivered to this fragment rather than only
        // to its activity.
        PayMerchantFragment.this.startActivityForResult(intent, 222);
    }

    @Override
    public void showTransferSuccess(TransferInfo info) {
        HashMap<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("transferinfo", gson.toJson(info));
        ProtocolRouter
                .navigateWithParamsForResult(getActivity(), "TransferSuccessActivity", map, 222);
    }

    @Override
    public void openSetPayPassword(AppOauthInfo oauthInfo) {
        // A null oauthInfo is ignored; otherwise only the access token is forwarded to the
        // set-password screen.
        if (oauthInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("accessToken", oauthInfo.getAccess_token());
            ProtocolRouter
                    .navigateWithParams(this.getActivity(), "MoreSetPayPwdActivity", map);
        }
    }

    private void showConfirmDialog(Context context, String title, String message) {
        DialogFactory.createDialog(context, title, message,
                new MerchantConfirmListener(this)).show();
    }
}
