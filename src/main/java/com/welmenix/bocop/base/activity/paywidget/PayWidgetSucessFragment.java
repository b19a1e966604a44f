/*
 * Payment success screen that shows the flow id, receiver, payer, amount and a timestamp, with
 * finish and share buttons. All the values except the timestamp come from the fragment arguments.
 * The finish button returns to the merchant app by starting the activity named in
 * PayWidgetActivity's package and class fields with "paystate" set to "0", then closes the host
 * activity. The fragment comes from a lazily created shared instance.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.widget.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：付款成功界面
 */

public class PayWidgetSucessFragment extends BaseFragment implements View.OnClickListener {

    /**
     * A single shared instance is reused, so each new view overwrites its fields, currentTime
     * included.
     */
    private static PayWidgetSucessFragment instance;
    private ImageView successIcon;
    private Button finishButton;
    private TextView flowIdText;
    private TextView receiverText;
    private TextView payerText;
    private TextView receiverTimeText;
    private TextView amountText;
    private Bundle arguments;
    private String flowId;
    private String receiverName;
    private String realName;
    private String money;
    private String currentTime;
    private Button shareButton;

    public static PayWidgetSucessFragment getInstance() {
        // Creation happens under the class lock so that two callers cannot make two instances;
        // later calls return the existing instance.
        synchronized (PayWidgetSucessFragment.class){
            if (instance == null){
                instance = new PayWidgetSucessFragment();
            }
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The timestamp is when the view was created, formatted as yyyy-MM-dd HH:mm:ss in the
            // device's default time zone.
            currentTime = sdf.format(date);
        return obtainTitleContentView(R.layout.fragment_paywidget_pay_success,container);
    }

    @Override
    public void init() {
        successIcon = (ImageView) getActivity().findViewById(R.id.iv_success);
        finishButton = (Button) getActivity().findViewById(R.id.btn_finish);
        flowIdText = (TextView) getActivity().findViewById(R.id.tv_flow_id);
        receiverText = (TextView) getActivity().findViewById(R.id.tv_receiver);
        payerText = (TextView) getActivity().findViewById(R.id.tv_payer);
        receiverTimeText = (TextView) getActivity().findViewById(R.id.tv_receiver_time);
        amountText = (TextView) getActivity().findViewById(R.id.tv_trade_amount);
        shareButton = (Button) getActivity().findViewById(R.id.btn_share);
        getTitlebarView().setTitle("支付成功");
        // The arguments must be set and must contain "money", because the amount is used right
        // away in the check below.
        arguments = getArguments();
        receiverName = arguments.getString("name");
        flowId = arguments.getString("flowid");
        realName = arguments.getString("realname");
        money = arguments.getString("money");
        // An amount with one decimal digit gets a trailing zero: "12.5" becomes "12.50". "12" has
        // no dot and stays "12", and "12.50" is unchanged.
        if (money.contains(".") && money.split("\\.")[1].length() < 2) {
            money = money + "0";
        }
        // The title bar's left button gets its own listener built with this fragment, separate
        // from the finish and share buttons.
        getTitlebarView().getLeftBtn().setOnClickListener( new SuccessClickListener(this));
    }

    @Override
    public void setEventListener() {
        finishButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void setData() {
        successIcon.setImageResource(R.drawable.qr_merchant_transfer_success);
        flowIdText.setText(flowId);
        receiverText.setText(receiverName);
        payerText.setText(realName);
        receiverTimeText.setText(currentTime);
        // The yuan suffix is appended to whatever text the amount ends up with, such as "12.50元".
        amountText.setText(money + "元");
    }

    final void returnToMerchant() {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("paystate", "0");
            intent.putExtras(bundle);
        // Only the launch is inside the try. If no app matches the package and class, the
        // exception is caught, a toast is shown and the host activity is not finished.
        try {
            String packName = PayWidgetActivity.packName;
            String className = PayWidgetActivity.className;
            intent.setClassName(packName, className);
            startActivity(intent);
            getActivity().finish();
        } catch (Exception e) {
            ToastUtil.showLongToast(getActivity(), "没有检测到对应的商家客户端");
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id, so any other view that uses the finish or share id
        // triggers the same action.
        if (view.getId() == R.id.btn_finish) {//完成返回商户应用
             returnToMerchant();
        } else if (view.getId() == R.id.btn_share) {
            ShareUtil.showShare(getActivity());
        }
    }
}
